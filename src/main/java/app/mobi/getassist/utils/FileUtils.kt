package app.mobi.getassist.utils

import java.net.URLDecoder

fun getFileName(uri: String?): String {
    var result = "File"
    if (!uri.isNullOrBlank()) {
        // Takes the last path segment, percent-decoded; ".../My%20Doc.pdf" gives "My Doc.pdf".
        result = uri.substringAfterLast("/", "File")
        result = URLDecoder.decode(result, "UTF-8")
    }
    return result
}
