/*
 * Formats and parses dates with SimpleDateFormat, and one shared timeZone field sets the zone for
 * both parsing and formatting. The convertToUTC and convertToLocal overloads set that field before
 * they delegate. String inputs are first parsed by formatDate, whose pattern depends on the
 * input's shape. The Date overloads then set the output zone and call formatWithPattern.
 * convertForCallHistory labels a call timestamp relative to the current day.
 */
package app.mobi.getassist.v2.util

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

object DateUtils {
    /**
     * Shared by every call; the convertTo* functions set it and leave the device zone set
     * afterwards, so later formatWithPattern calls use the device zone.
     */
    private var timeZone = TimeZone.getDefault()

    fun formatWithPattern(
        date: Date?,
        pattern: String,
        locale: Locale? = Locale.US,
        capitalizeAmPm: Boolean = true
    ): String {
        // A null date gives an empty string, which convertToLocal(Date?) passes on unchanged.
        if (date == null) {
            Timber.e("FormatWithPattern >> Supplied date is null")
            return ""
        }
        val format = SimpleDateFormat(pattern, locale ?: Locale.getDefault())
        format.timeZone = timeZone
        // Replacing the symbols means month and weekday names come from the device locale rather
        // than the locale argument; only the AM/PM markers are fixed.
        format.dateFormatSymbols = DateFormatSymbols(Locale.getDefault()).apply {
            amPmStrings = if (capitalizeAmPm) arrayOf("AM", "PM")
            else arrayOf("am", "pm")
        }

        return format.format(date)
    }

    /**
     * Returns null for a null string or a parse failure. The string is trimmed of control
     * characters and spaces before parsing, in whatever zone timeZone holds at that moment.
     */
    private fun formatDate(dateString: String?, locale: Locale): Date? {
        if (dateString != null) {
            val format = SimpleDateFormat(getDatePattern(dateString), locale)
            format.timeZone = timeZone
            try {
                return format.parse(dateString.trim { it <= ' ' })
            } catch (e: ParseException) {
                Timber.e("formatDate >> Fail to parse supplied date string >> $dateString")
                e.printStackTrace()
            }
        }

        return null
    }

    private fun formatDateToString(date: Date?, pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        return format.format(date)
    }

    fun formatWithPattern(date: String, pattern: String, locale: Locale = Locale.US): String? =
        formatWithPattern(formatDate(date), pattern, locale)

    fun formatDate(date: String): Date? = formatDate(date, Locale.US)

    fun convertToUTC(date: Date, pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
        timeZone = TimeZone.getTimeZone("UTC")
        // The device zone is restored after formatting, so later calls are not left in UTC.
        return formatWithPattern(date, pattern).also { timeZone = TimeZone.getDefault() }
    }

    /**
     * Parses in the device zone, then prints in UTC; in a UTC+2 zone, "… 10:00:00" becomes "…
     * 08:00:00".
     */
    fun convertToUTC(date: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
        timeZone = TimeZone.getDefault()
        return formatDate(date)?.let { convertToUTC(it, pattern) }
    }

    fun convertToLocal(dateString: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
        // Parsing happens in UTC; the Date overload then switches to the device zone for output.
        timeZone = TimeZone.getTimeZone("UTC")
        return convertToLocal(formatDate(dateString), pattern)
    }

    fun convertToLocal(dateLong: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        // Epoch millis carry no zone, and the Date overload replaces this UTC setting with the
        // device zone.
        timeZone = TimeZone.getTimeZone("UTC")
        return convertToLocal(Date(dateLong), pattern)
    }

    fun convertToLocal(date: Date?, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        timeZone = TimeZone.getDefault()
        return formatWithPattern(date, pattern)
    }

    /**
     * All calendars use the device zone and are compared with the current moment.
     */
    fun convertForCallHistory(date: Long): String {
        val c = Calendar.getInstance()
        c.timeInMillis = date

        val calendar = Calendar.getInstance()

        val receiveDate = Date(date)
        val receiveCal = Calendar.getInstance()
        receiveCal.time = receiveDate

        val sameYear = calendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)

        return when {
            sameYear && calendar.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR) -> formatWithPattern(
                date = c.time,
                pattern = "hh:mm a"
            )

            // If today is day 150 and the call was on day 149, this gives "Yesterday 03:15 PM".
            // The year-boundary case falls to the else branch.
            sameYear && calendar.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 1 -> {
                "Yesterday ${formatWithPattern(date = c.time, pattern = "hh:mm a")}"
            }

            else -> {
                // Calls from an earlier year show the year; calls from the same year show only
                // month and day.
                if (calendar.get(Calendar.YEAR) > receiveCal.get(Calendar.YEAR))
                    convertToLocal(
                        date,
                        "LLL dd, yyyy  hh:mm a"
                    )!!
                else convertToLocal(date, "LLL dd,  hh:mm a")!!
            }
        }
    }

    /**
     * A slash selects day-first order, and a space-separated second token adds the time part.
     */
    private fun getDatePattern(date: String): String =
        if (isDateTime(date)) if (date.contains("/")) "dd/MM/yyyy HH:mm:ss" else "yyyy-MM-dd HH:mm:ss"
        else if (date.contains("/")) "dd/MM/yyyy" else "yyyy-MM-dd"

    /**
     * Null or blank text counts as zero tokens, so it is treated as date-only.
     */
    private fun isDateTime(text: String?): Boolean =
        (text?.trim { it <= ' ' }?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.size ?: 0) > 1
}
