/*
 * Formats doubles to a fixed count of decimals by truncating, and converts between Int and
 * Boolean.
 */
package app.mobi.getassist.v2.framework.extension

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.roundTo(decimals: Int): String {
    val df = getDecimalFormat(decimals)
    // FLOOR rounds toward negative infinity: 2.789.roundTo(2) gives 2.78 and -2.781.roundTo(2)
    // gives -2.79.
    df.roundingMode = RoundingMode.FLOOR
    return df.format(this)
}

fun getDecimalFormat(decimals: Int): DecimalFormat {

    // Builds the pattern 0.00 for 2 decimals, and just 0 for a zero or negative count.
    val df = StringBuilder(decimals + 2)
    df.append("0")
    if (decimals > 0) df.append(".")
    for (i in 0 until decimals) {
        df.append("0")
    }
    return DecimalFormat(df.toString())
}

fun Int.toBoolean(): Boolean {
    return this == 1
}

fun Boolean.toInt(): Int {
    return if(this){
        1
    } else 0
}
