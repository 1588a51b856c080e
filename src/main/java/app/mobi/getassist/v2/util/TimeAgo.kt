/*
 * Turns an epoch-millisecond timestamp into display text, chosen by a style number from 1 to 7.
 * Styles 1 and 2 work from the raw distance to the current time. Style 1 uses localized string
 * resources, and style 2 uses fixed English text. Styles 3 to 7 build Calendar instances in the
 * default zone and branch on isSameDay and isDayBefore, then format with DateFormat or DateUtils
 * patterns. Every style ends in the same trim step.
 */
package app.mobi.getassist.v2.util

import android.content.Context
import android.text.format.DateFormat
import app.mobi.getassist.R
import java.util.Calendar
import java.util.Date

class TimeAgo(var context: Context) {
    /**
     * These units are Int, and comparisons such as diff < 50 * MINUTE_MILLIS widen them to Long;
     * the largest, DAY_MILLIS = 86,400,000, fits in Int.
     */
    private val SECOND_MILLIS = 1000
    private val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * Comparing year plus day-of-year is enough to match a full date, whatever the month.
     */
    private fun isSameDay(a: Calendar, b: Calendar): Boolean {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    private fun isDayBefore(now: Calendar, ts: Calendar): Boolean {
        // The clone keeps the caller's calendar unchanged; add rolls over month and year, so Dec
        // 31 plus one day matches Jan 1.
        val next = ts.clone() as Calendar
        next.add(Calendar.DAY_OF_MONTH, 1)
        return isSameDay(now, next)
    }

    /**
     * create helper function for time ago stamps
     * @param date
     * @return
     */
    fun timeAgo(date: Date): String {
        // Uses the default style 1.
        return timeAgo(date.time)
    }

    /**
     * Calculate the time as relative value
     *
     * @param time  timestamp in epoch milliseconds
     * @param style Style, 1 to 7; any other value gives an empty string
     */
    fun timeAgo(time: Long, style: Int = 1): String {
        // Styles 3, 4 and 5 never overwrite this when the timestamp falls on the calendar day
        // before today, so those styles show "Yesterday".
        var ret = "Yesterday"
        // This is positive for past timestamps and negative for future ones; style 2 compares it
        // signed, so any future time reads "just now".
        val diff = Date().time - time
        val res = context.resources
        // Taking the absolute value makes style 1 give the same text for a time in the future as
        // for one equally far in the past.
        val seconds = (Math.abs(diff) / 1000).toInt()
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val weeks = days / 7
        // Months count as 30 days and years as 365, using integer division.
        val months = days / 30
        val years = days / 365
        when (style) {
            // Integer division truncates, so 3 h 10 min gives "3 hours ago" and 75 minutes lands
            // in the "an hour ago" band.
            2 ->
                ret = if (diff < MINUTE_MILLIS) {
                    "just now"
                } else if (diff < 2 * MINUTE_MILLIS) {
                    "a minute ago"
                } else if (diff < 50 * MINUTE_MILLIS) {
                    "" + diff / MINUTE_MILLIS + "  minutes ago"
                } else if (diff < 90 * MINUTE_MILLIS) {
                    "an hour ago"
                } else if (diff < 24 * HOUR_MILLIS) {
                    val hr = "" + diff / HOUR_MILLIS
                    "$hr hours ago"
                } else if (diff < 48 * HOUR_MILLIS) {
                    "yesterday"
                } else {
                    val day = "" + diff / DAY_MILLIS
                    "$day days ago"
                }
            // The first matching branch wins; for example, 45 days gives weeks 6 and months 1, so
            // time_ago_month is chosen, and 400 days gives years 1, so time_ago_year is chosen.
            1 ->                 //time as relative
                ret = if (seconds < 60) {
                    // The count is passed as the format argument of the resource string.
                    res.getString(R.string.time_ago_seconds, seconds)
                } else if (minutes == 1) {
                    res.getString(R.string.time_ago_minute, minutes)
                } else if (minutes < 60) {
                    res.getString(R.string.time_ago_minutes, minutes)
                } else if (hours == 1) {
                    res.getString(R.string.time_ago_hour, hours)
                } else if (hours < 24) {
                    res.getString(R.string.time_ago_hours, hours)
                } else if (days == 1) {
                    res.getString(R.string.time_ago_day, days)
                } else if (days < 30) {
                    res.getString(R.string.time_ago_days, days)
                } else if (weeks == 1) {
                    res.getString(R.string.time_ago_week, weeks)
                } else if (weeks < 4) {
                    res.getString(R.string.time_ago_weeks, weeks)
                } else if (months == 1) {
                    res.getString(R.string.time_ago_month, months)
                } else if (years == 0) {
                    res.getString(R.string.time_ago_months, months)
                } else if (years == 1) {
                    res.getString(R.string.time_ago_year, years)
                } else {
                    res.getString(R.string.time_ago_years, years)
                }
            3 -> {
                val calTs = Calendar.getInstance()
                calTs.setTimeInMillis(time)

                //Get current calendar
                val calNow = Calendar.getInstance()
                // The whole calendar day is compared, including month and year.
                if (isSameDay(calNow, calTs)) {
                    // Today shows only the clock time, in 12-hour form with an AM/PM marker.
                    ret = DateUtils.formatWithPattern(calTs.time, "hh:mm a", null, false)
                } else if (!isDayBefore(calNow, calTs)) {
                    val currentYear = calNow.get(Calendar.YEAR)
                    val messageYear = calTs.get(Calendar.YEAR)
                    // The same pattern is used in both branches, but the current year goes through
                    // DateUtils and other years through Android's DateFormat.
                    val whichFormat = if (currentYear == messageYear) {
                        DateUtils.formatWithPattern(calTs.time, "dd/MM/yyyy hh:mm a")
                    } else {
                        DateFormat.format("dd/MM/yyyy hh:mm a", calTs).toString()
                    }
                    ret = whichFormat
                }
            }
            4 -> {
                val calTs = Calendar.getInstance()
                calTs.setTimeInMillis(time)

                //Get current calendar
                val calNow = Calendar.getInstance()
                // Today becomes "Today", the previous day keeps the default "Yesterday", and
                // anything else becomes an abbreviated month date.
                if (isSameDay(calNow, calTs)) {
                    ret = "Today"
                } else if (!isDayBefore(calNow, calTs)) {
                    val currentDate = DateFormat.format("LLL dd, yyyy", calTs)
                    ret = currentDate.toString()
                }
            }
            5 -> {
                val calTs = Calendar.getInstance()
                calTs.setTimeInMillis(time)

                //Get current calendar
                val calNow = Calendar.getInstance()
                if (isSameDay(calNow, calTs)) {
                    ret = DateUtils.formatWithPattern(calTs.time, "hh:mm a", null, false)
                } else if (!isDayBefore(calNow, calTs)) {
                    // The date is month-first here, unlike style 3's day-first pattern.
                    ret = DateFormat.format("MM/dd/yyyy", calTs).toString()
                }
            }
            6 -> {
                val calTs = Calendar.getInstance()
                calTs.setTimeInMillis(time)
                //Get current calendar
                val calNow = Calendar.getInstance()
                // Style 6 handles yesterday itself, so the default string never survives here.
                if (isSameDay(calNow, calTs)) {
                    ret = "today at " + DateUtils.formatWithPattern(calTs.time, "hh:mm a", null, false)
                } else if (isDayBefore(calNow, calTs)) {
                    ret = "yesterday at " + DateUtils.formatWithPattern(calTs.time, "hh:mm a", null, false)
                } else {
                    ret = DateUtils.formatWithPattern(calTs.time, "dd/MM/yyyy hh:mm a", null, false)
                }
            }
            7 -> {
                val calTs = Calendar.getInstance()
                calTs.timeInMillis = time
                val calNow = Calendar.getInstance()
                val d = Date(time)
                // This holds the same instant as calTs and is only read for its year below.
                val ca = Calendar.getInstance()
                ca.time = d
                if (isSameDay(calNow, calTs)) {
                    ret = "today at " + DateUtils.formatWithPattern(calTs.time, "hh:mm a", null, false)
                } else if (isDayBefore(calNow, calTs)) {
                    ret = "yesterday at " + DateUtils.formatWithPattern(calTs.time, "hh:mm a", null, false)
                } else if (calNow.get(Calendar.YEAR) > ca.get(Calendar.YEAR)) {
                    ret = DateUtils.convertToLocal(time, "LLL dd, yyyy  hh:mm a")
                } else {
                    ret = DateUtils.convertToLocal(time, "LLL dd,  hh:mm a")
                }
            }
            else -> ret = ""
        }
        ret += " "
        // Trimming removes every character up to and including the space from both ends, so the
        // appended space never survives.
        return ret.trim { it <= ' ' }
    }
}
