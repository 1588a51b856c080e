/*
 * Gson and Int/Boolean conversion helpers.
 */
package app.mobi.getassist.v2.framework.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The anonymous TypeToken keeps the full generic type, so fromJson<List<Item>>(json) yields a
 * typed list.
 */
inline fun <reified T> Gson.fromJson(json: String) = fromJson<T>(json, object : TypeToken<T>() {}.type)

/**
 * Only 1 maps to true; 0, 2 and -1 all give false.
 */
fun Int.asBoolean(): Boolean {
    return this == 1
}

fun Boolean.asInt(): Int {
    return if(this){
        1
    } else 0
}
