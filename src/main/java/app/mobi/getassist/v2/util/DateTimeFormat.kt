/*
 * Holds date and time pattern strings in SimpleDateFormat syntax, with the combined patterns built
 * at compile time from the date and time parts through string templates. Names ending in _12 use
 * the hh and a fields, and those ending in _24 use HH.
 */
package app.mobi.getassist.v2.util

object DateTimeFormat {

    // Date Pattern
    const val DATE_PATTERN_1 = "yyyy-MM-dd"
    const val DATE_PATTERN_2 = "dd/MM/yyyy"
    const val DATE_PATTERN_3 = "MM/dd/yyyy"
    const val DATE_PATTERN_4 = "LLL dd, yyyy"

    // Time Pattern
    const val TIME_PATTERN_1_12 = "hh:mm a"
    const val TIME_PATTERN_1_24 = "HH:mm:ss"

    // DateTime Pattern
    const val DATE_TIME_PATTERN_1_12 = "$DATE_PATTERN_1 $TIME_PATTERN_1_12"
    const val DATE_TIME_PATTERN_1_24 = "$DATE_PATTERN_1 $TIME_PATTERN_1_24"

    const val DATE_TIME_PATTERN_2_12 = "$DATE_PATTERN_2 $TIME_PATTERN_1_12"
    const val DATE_TIME_PATTERN_2_24 = "$DATE_PATTERN_2 $TIME_PATTERN_1_24"

    const val DATE_TIME_PATTERN_3_12 = "dd MMMM yyyy - $TIME_PATTERN_1_12"
    const val DATE_TIME_PATTERN_3_24 = "dd MMMM yyyy - $TIME_PATTERN_1_24"

    /**
     * Both pattern 4 combinations put a double space between date and time, and "LLL" is the
     * stand-alone short month name.
     */
    const val DATE_TIME_PATTERN_4_12 = "$DATE_PATTERN_4  $TIME_PATTERN_1_12"
    const val DATE_TIME_PATTERN_4_24 = "$DATE_PATTERN_4  $TIME_PATTERN_1_24"

    /**
     * Has no year field.
     */
    const val DATE_TIME_PATTERN_6_12 = "LLL dd,  $TIME_PATTERN_1_12"

    const val DATE_TIME_PATTERN_5_12 = "MMMM dd, yyyy $TIME_PATTERN_1_12"



}
