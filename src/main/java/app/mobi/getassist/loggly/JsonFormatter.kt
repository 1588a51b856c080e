package app.mobi.getassist.loggly

import android.util.Log
import org.json.JSONObject

/**
 * Formats a log call as one JSON object: level, tag, message and, when given, the exception with
 * its stack trace. For example {"level":"ERROR","tag":"Login","message":"failed"}.
 */
class JsonFormatter : IFormatter {
    override fun format(priority: Int, tag: String?, message: String?, t: Throwable?): String {
        val json = JSONObject()
        json.put("level", levelName(priority))
        if (tag != null) json.put("tag", tag)
        json.put("message", message ?: "")
        if (t != null) {
            json.put("exception", t.toString())
            json.put("stacktrace", Log.getStackTraceString(t))
        }
        return json.toString()
    }

    private fun levelName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        Log.ASSERT -> "ASSERT"
        else -> priority.toString()
    }
}
