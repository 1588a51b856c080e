package app.mobi.getassist.loggly

/**
 * Interface for a formatter that formats Android logs into a string to be sent to Loggly.
 */
interface IFormatter {
    /**
     * Formats log params to be sent to Loggly
     *
     * @param priority Priority level of the log (DEBUG, WARN, etc)
     * @param tag Tag to identify this log
     * @param message Log message
     * @param t Throwable with associated stack trace
     * @return Formatted string
     */
    fun format(priority:Int, tag:String?, message:String?, t:Throwable?): String
}
