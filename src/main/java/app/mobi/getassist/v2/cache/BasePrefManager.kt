/*
 * Wraps one private SharedPreferences file, named by the subclass, in typed read and write
 * helpers. Writes go through an editor and apply(), so they are queued to disk asynchronously, and
 * most writers catch and print any exception instead of throwing it. Objects, string maps and
 * lists are stored as JSON text through one shared Gson instance and parsed back on read. Int sets
 * are stored as string sets and converted in both directions. Readers take a default that is
 * returned when the key is absent.
 */
package app.mobi.getassist.v2.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.util.HashMap
import java.util.HashSet

import timber.log.Timber

/**
 * Base Shared pref manager class which will provide basic implementation of
 * shared preference
 */
abstract class BasePrefManager(context: Context, prefName: String) {
    fun getSharePreferences(): SharedPreferences {
        return sharedPreferences
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    private val gson = Gson()
    fun putString(key: String, value: String) {
        try {
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns defValue only when the key is absent; a value of another type stored under the same
     * key raises ClassCastException.
     */
    @Throws(ClassCastException::class)
    fun getString(key: String, defValue: String): String? {
        return sharedPreferences.getString(key, defValue)
    }

    fun putInt(key: String, value: Int?) {
        try {
            val editor = sharedPreferences.edit()
            // A null value makes !! throw, and the catch below swallows it, so nothing is written
            // for null.
            editor.putInt(key, value!!)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(ClassCastException::class)
    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun putLong(key: String, value: Long) {
        try {
            val editor = sharedPreferences.edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(ClassCastException::class)
    fun getLong(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean?) {
        try {
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, value!!)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun remove(key: String){
        try {
            val editor = sharedPreferences.edit()
            editor.remove(key)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(ClassCastException::class)
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun putObject(key: String, parclableObject: Any?) {
        try {
            val editor = sharedPreferences.edit()
            // A null object is written as a null string, which SharedPreferences treats as
            // removing the key.
            editor.putString(key, if (parclableObject == null) null else gson.toJson(parclableObject))
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike putObject, serialization runs outside any try, so Gson errors reach the caller.
     */
    fun putObjectString(key: String, value: Any) {
        val json: String = gson.toJson(value)
        putString(key, json)
    }

    // Generic implementation of getObject method
    fun <T> getObject(key: String, clazz: Class<T>): T {
        // A missing key reads as "", which Gson parses to null, so the returned T can be null at
        // runtime even though the signature says T.
        val jsonString = sharedPreferences.getString(key, "")!!
        return deserialize(jsonString, clazz)
    }

    fun <T> deserialize(jsonString: String, clazz: Class<T>): T {
        Timber.i("Logged User")
        return gson.fromJson(jsonString, clazz)
    }

    /**
     * Expects a JSON array, e.g. "[1,2]" with Array<Int> gives [1, 2]; null, empty or malformed
     * JSON gives null.
     */
    fun <T> getList(clazz: Class<Array<T>>, json: String): List<T>? {
        return convertToList(clazz, json)
    }

    fun putHashMap(key: String, stringHashMap: HashMap<String, String>) {
        val json: String = gson.toJson(stringHashMap)
        putString(key, json)
    }

    protected fun getHashmap(key: String): HashMap<String, String>? {
        val json = getString(key, "")
        // A missing or empty entry yields null rather than an empty map.
        if (json.isNullOrEmpty()) return null
        return convertedHashMap(json)
    }

    private fun convertedHashMap(json: String?): HashMap<String, String> {
        // The anonymous TypeToken subclass keeps the full HashMap<String, String> type, so Gson
        // builds that map type instead of guessing one.
        return gson.fromJson(
                json,
                object : TypeToken<HashMap<String, String>>() {}.type
        )
    }

    // Convert JSON array to list
    private fun <T> convertToList(clazz: Class<Array<T>>?, json: String?): List<T>? {
        try {
            return Gson().fromJson(json, clazz)?.asList()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Because the function is inline with a reified T, each call site builds its own TypeToken
     * that records the full generic type, e.g. genericType<List<Int>>().
     */
    inline fun <reified T> genericType() = object: TypeToken<T>() {}.type

    /**
     * No try here, so editor failures reach the caller.
     */
    fun putSet(key: String, values: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(key, values)
        editor.apply()
    }

    fun getSet(key: String): Set<String>? {
        // An absent key yields a new empty HashSet, so getSetInt's !! does not throw for a key
        // that was never written.
        return sharedPreferences.getStringSet(key, HashSet<String>())
    }

    fun putSetInt(key: String, values: Set<Int>) {
        // For example, {3, 7} is stored as {"3", "7"}.
        var userList = HashSet<String>(values.size)
        values.forEach() {
            userList.add(it.toString())
        }
        putSet(key, userList)
    }

    fun getSetInt(key: String): Set<Int> {
        val stringSetUser: Set<String> = getSet(key)!!
        val userList = HashSet<Int>(stringSetUser.size)

        stringSetUser.forEach(){
            // A stored string that is not an integer makes toInt throw NumberFormatException.
            userList.add(it.toInt())
        }

        return userList
    }

}
