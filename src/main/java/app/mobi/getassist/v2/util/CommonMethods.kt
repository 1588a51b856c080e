/*
 * Static helpers, shared through the companion object, that build chat file names and paths,
 * launch camera and gallery pickers for a result, open a local file in another app, format
 * durations and check which viewer apps are installed. The picker methods only start activities,
 * and the chosen media comes back later to the calling activity's result callback under the
 * request code each one passes. launchCameraImageIntent is the one that hands back state: the
 * caller must keep the temp File it returns, because the camera writes into that file.
 */
package app.mobi.getassist.v2.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.v2.framework.extension.toast

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CommonMethods {
    companion object {

        /**
         * Appends a fixed frame suffix to the id, so "abc" gives "abc_00001.png";
         * getChatFileOnlineUrl reuses this for its last path segment.
         */
        fun getVideoThumbName(uniqueID: String): String = "${uniqueID}_00001.png"

        fun getVideoName(uniqueID: String): String = "${uniqueID}_compressed.mp4"

        /**
         * Builds base/getassist-production/chat/type/guid/guid_00001.png; guid!! throws
         * NullPointerException on a null guid, while a null type is written into the path as the
         * text "null".
         */
        fun getChatFileOnlineUrl(type: String?, guid: String?): String = "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/$type/$guid/${
            getVideoThumbName(
                guid!!
            )
        }"

        /**
         * CHAT_FOLDER_PATH is joined to type with no separator, so it must end in one; the
         * overload below builds the file name from guid and ext instead.
         */
        fun getChatFileLocalUrl(type: String?, fileName: String?): String =
            "${AppConstants.CHAT_FOLDER_PATH}$type/$fileName"

        fun getChatFileLocalUrl(type: String?, guid: String?, ext: String?): String =
            "${AppConstants.CHAT_FOLDER_PATH}$type/$guid.$ext"

        @SuppressLint("SimpleDateFormat")
        private fun createImageFile(context: Context): File {
            // Create an image file name
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_${timeStamp}_"
            // getExternalFilesDir returns null when shared storage is unavailable, and the !!
            // below then throws.
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir!! /* directory */
            )
        }

        /**
         * Creates the empty target file first because the camera app needs a content URI to write
         * into via EXTRA_OUTPUT; the File is returned even when no camera activity resolves and
         * nothing is launched.
         */
        fun launchCameraImageIntent(activity: Activity): File {
            val photoFile: File = createImageFile(activity)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // getUriForFile needs a FileProvider registered under this authority whose paths cover
            // the pictures directory, otherwise it throws IllegalArgumentException.
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity, "app.mobi.getassist.provider", photoFile
                )
            )

            // resolveActivity is null when no app handles the capture action, in which case the
            // launch is skipped silently.
            takePictureIntent.resolveActivity(activity.packageManager)?.let {
                activity.startActivityForResult(takePictureIntent, AppConstants.REQUEST_IMAGE_CAPTURE)
            }
            return photoFile
        }

        fun launchImageGalleryIntent(activity: Activity) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // The chooser wraps the pick intent so the user selects the gallery app; the picked
            // item's URI arrives in the result data.
            activity.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Image"
                ), AppConstants.IMAGE_GALLERY_REQUEST_CODE
            )
        }

        fun launchVideoGalleryIntent(activity: Activity) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            activity.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Video"
                ), AppConstants.VIDEO_GALLERY_REQUEST_CODE
            )
        }

        /**
         * No EXTRA_OUTPUT is set here, so the camera app chooses where to save and reports the
         * location in the result.
         */
        fun launchVideoCameraIntent(activity: Activity) {
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

            takeVideoIntent.resolveActivity(activity.packageManager)?.let {
                activity.startActivityForResult(takeVideoIntent, AppConstants.REQUEST_VIDEO_CAPTURE)
            }
        }

        fun openFile(activity: Activity, url: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            var photoURI: Uri? = null

            // API level N and above get a content URI. Older levels get a raw file URI.
            photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity,
                    "app.mobi.getassist.provider",
                    url
                )
            } else {
                Uri.fromFile(url)
            }

            // Grants read access on the URI to the named package explicitly, on top of the read
            // flag added to the intent below.
            activity.grantUriPermission(
                "app.mobi.getassist",
                photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            if (url.toString().contains(".doc")) {
                intent.setDataAndType(photoURI, "application/msword")
            } else if (url.toString().contains(".docx")) {
                intent.setDataAndType(photoURI, "application/msword")
            } else if (url.toString().contains(".pdf")) {
                intent.setDataAndType(photoURI, "application/pdf")
            } else if (url.toString().contains(".ppt")) {
                intent.setDataAndType(photoURI, "application/vnd.ms-powerpoint")
            } else if (url.toString().contains(".pptx")) {
                intent.setDataAndType(photoURI, "application/vnd.ms-powerpoint")
            } else if (url.toString().contains(".xls")) {
                intent.setDataAndType(photoURI, "application/vnd.ms-excel")
            } else if (url.toString().contains(".xlsx")) {
                intent.setDataAndType(photoURI, "application/vnd.ms-excel")
            } else if (url.toString().contains(".zip")) {
                intent.setDataAndType(photoURI, "application/zip")
            } else if (url.toString().contains(".rar")) {
                intent.setDataAndType(photoURI, "application/x-rar-compressed")
            } else if (url.toString().contains(".rtf")) {
                intent.setDataAndType(photoURI, "application/rtf")
            } else if (url.toString().contains(".wav")) {
                intent.setDataAndType(photoURI, "audio/x-wav")
            } else if (url.toString().contains(".mp3")) {
                intent.setDataAndType(photoURI, "audio/mpeg")
            } else if (url.toString().contains(".gif")) {
                intent.setDataAndType(photoURI, "image/gif")
            } else if (url.toString().contains(".jpg")) {
                intent.setDataAndType(photoURI, "image/jpeg")
            } else if (url.toString().contains(".jpeg")) {
                intent.setDataAndType(photoURI, "image/jpeg")
            } else if (url.toString().contains(".png")) {
                intent.setDataAndType(photoURI, "image/png")
            } else if (url.toString().contains(".txt")) {
                intent.setDataAndType(photoURI, "text/plain")
            } else if (url.toString().contains(".3gp")) {
                intent.setDataAndType(photoURI, "video/*")
            } else if (url.toString().contains(".mpg")) {
                intent.setDataAndType(photoURI, "video/*")
            } else if (url.toString().contains(".mpeg")) {
                intent.setDataAndType(photoURI, "video/*")
            } else if (url.toString().contains(".mpe")) {
                intent.setDataAndType(photoURI, "video/*")
            } else if (url.toString().contains(".mp4")) {
                intent.setDataAndType(photoURI, "video/*")
            } else if (url.toString().contains(".avi")) {
                intent.setDataAndType(photoURI, "video/*")
            } else {
                intent.setDataAndType(photoURI, "*/*")
            }
            // The read flag lets the receiving app open the content URI; NEW_TASK starts the
            // viewer in its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With no viewer for the type, startActivity throws, and the user gets a toast instead
            // of a crash.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                activity.toast("No application found which can open the file")
                e.printStackTrace()
            }
        }

        /**
         * Input is whole seconds. Hours are not wrapped, so 3661 gives "01:01:01", while 3557 has
         * zero hours and gives "59:17" with no hour field.
         */
        fun convertAttachmentDurationToTimeSecond(timeInLong: Long): String {
            val second = TimeUnit.SECONDS.toSeconds(timeInLong) % 60
            val minute = TimeUnit.SECONDS.toMinutes(timeInLong) % 60
            val hour = TimeUnit.SECONDS.toHours(timeInLong)

            var timeInText: String

            if (hour > 0) { // H:m:s' 0:59:17
                val hourStr = String.format(Locale.getDefault(), "%02d", hour)
                val minuteStr = String.format(Locale.getDefault(), "%02d", minute)
                val secondStr = String.format(Locale.getDefault(), "%02d", second)
                timeInText = hourStr.plus(":").plus(minuteStr).plus(":").plus(secondStr)
            } else { //m:s'
                val minuteStr = String.format(Locale.getDefault(), "%02d", minute)
                val secondStr = String.format(Locale.getDefault(), "%02d", second)
                timeInText = minuteStr.plus(":").plus(secondStr)
            }
            return timeInText
        }

        fun hasPDFApplication(context: Context): Boolean {
            val packageManager = context.packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            intent.type = "application/pdf"
            // MATCH_DEFAULT_ONLY keeps only activities in the DEFAULT category, which are the ones
            // an implicit startActivity could reach.
            val list = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            return list.size > 0
        }

        fun isBrowserInstalled(context: Context): Boolean {
            // Any app that resolves a plain https VIEW intent counts as a browser; the address
            // itself is never loaded.
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com"))

            return if (browserIntent.resolveActivity(context.packageManager) == null) {
                false
            } else {
                true
            }
        }


    }
}
