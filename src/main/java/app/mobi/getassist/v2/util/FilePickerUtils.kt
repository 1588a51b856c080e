package app.mobi.getassist.v2.util

import android.content.Context
import android.net.Uri
import app.mobi.getassist.utils.FileUtils

object FilePickerUtils {

    /**
     * A readable file path for a document the system picker returned: the file itself when the
     * provider names one, else a copy in the app's cache. Null when the document cannot be read.
     */
    fun getRealPath(context: Context, uri: Uri): String? = FileUtils.getPath(context, uri)
}
