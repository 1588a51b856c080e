package app.mobi.getassist.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import app.mobi.getassist.model.AttachmentMediaDataModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.text.DecimalFormat
import java.util.UUID
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import timber.log.Timber

fun getFileName(uri: String?): String {
    var result = "File"
    if (!uri.isNullOrBlank()) {
        // Takes the last path segment, percent-decoded; ".../My%20Doc.pdf" gives "My Doc.pdf".
        result = uri.substringAfterLast("/", "File")
        result = URLDecoder.decode(result, "UTF-8")
    }
    return result
}

/**
 * File helpers for picked and captured media: names, paths, copies, sizes and the app's scratch
 * folders.
 */
object FileUtils {

    private const val CROPPED_DIR = "cropped"
    private const val THUMBNAIL_DIR = "thumbnails"
    private const val GOOGLE_PHOTOS_AUTHORITY = "com.google.android.apps.photos.content"

    /**
     * A chooser-ready intent for any openable file.
     */
    @JvmStatic
    fun createGetContentIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }

    @JvmStatic
    fun isGooglePhotosUri(uri: Uri?): Boolean {
        return uri?.authority?.startsWith(GOOGLE_PHOTOS_AUTHORITY) == true
    }

    /**
     * The display name the provider gives for the uri, else its last path segment.
     */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {
        var name: String? = null
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) name = it.getString(index)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        if (name.isNullOrEmpty()) {
            name = uri.lastPathSegment?.substringAfterLast('/')
        }
        return name
    }

    /**
     * A file path for the uri: the path of a file uri, the file a media provider names, or else a
     * copy of the content in the cache folder. Null when the content cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) {
            return uri.path
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) {
                        val path = it.getString(index)
                        if (!path.isNullOrEmpty() && File(path).canRead()) return path
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        val name = getFileName(context, uri)?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: UUID.randomUUID().toString()
        val target = File(context.cacheDir, name)
        return if (copyStream(context, uri, target)) target.path else null
    }

    /**
     * Reads the picked file whole: name, size in KB and MB, Base64 content, path and extension.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getFileFromUri(context: Context, uri: Uri): AttachmentMediaDataModel {
        val name = (getFileName(context, uri) ?: "File").replace("\\s".toRegex(), "")
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IOException("Cannot read $uri")
        val kbSize = bytes.size.toDouble() / 1024
        return AttachmentMediaDataModel(
            name, kbSize, kbSize / 1024,
            Base64.encodeToString(bytes, Base64.DEFAULT),
            getPath(context, uri), name.substringAfterLast('.', ""), ""
        )
    }

    /**
     * Keeps a copy of the cropped image in the cropped folder (deleteCroppedImages empties it) and
     * returns the copy's path, or null when there is nothing to copy.
     */
    @JvmStatic
    fun copyFile(context: Context, path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val source = File(path)
        if (!source.exists()) return null
        val dir = File(context.cacheDir, CROPPED_DIR)
        dir.mkdirs()
        val target = File(dir, source.name)
        return try {
            source.copyTo(target, true).path
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Copies the file at path (or, when it cannot be read, the content of uri) to
     * destinationDir/fileName, creating the folder. Returns the new path, or null on failure.
     */
    @JvmStatic
    @JvmOverloads
    fun copyFile(context: Context, path: String?, destinationDir: String, fileName: String, uri: Uri? = null): String? {
        val dir = File(destinationDir)
        dir.mkdirs()
        val target = File(dir, fileName)
        return try {
            val source = if (path != null) File(path) else null
            if (source != null && source.canRead()) {
                source.copyTo(target, true).path
            } else if (uri != null && copyStream(context, uri, target)) {
                target.path
            } else null
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    @JvmStatic
    fun deleteCroppedImages(context: Context) {
        File(context.cacheDir, CROPPED_DIR).deleteRecursively()
    }

    /**
     * Removes the trimmer's output videos, which it writes to the app's Movies folder.
     */
    @JvmStatic
    fun deleteTrimmedVideoFiles(context: Context) {
        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Folder for generated video thumbnails, ending with "/".
     */
    @JvmStatic
    fun getThumbailDir(context: Context): String {
        val dir = File(context.cacheDir, THUMBNAIL_DIR)
        dir.mkdirs()
        return dir.path + "/"
    }

    /**
     * Size for display: 512 gives "512 B", 1536 gives "1.5 KB", 1048576 gives "1 MB".
     */
    @JvmStatic
    fun getReadableFileSize(size: Int): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = min((ln(size.toDouble()) / ln(1024.0)).toInt(), units.size - 1)
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    private fun copyStream(context: Context, uri: Uri, target: File): Boolean {
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return false
            input.use { stream -> FileOutputStream(target).use { stream.copyTo(it) } }
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
