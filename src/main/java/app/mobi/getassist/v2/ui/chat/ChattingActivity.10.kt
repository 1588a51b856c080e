package app.mobi.getassist.v2.ui.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.utils.FileUtils
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.ui.mediapreview.MediaPreviewActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import id.zelory.compressor.Compressor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.apache.commons.io.FilenameUtils
import timber.log.Timber

class ChattingActivity : BaseActivity<ActivityChattingBinding>(), SocketManager.SocketListener,
    SocketManager.BaseSocketListeners, ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver,
    AddFriendsToCall.OnFriendsSelectListener {


    private var groupId: String? = null
    private var user: User? = null
    private var mAdapter: ChattingAdapterKitchenSink? = null
    private var groupType: String? = null
    private var inputVideoPath: String? = null

    private var joinedGroupResponse: JoinedGroupResponse? = null


    private fun sendKeyboardGif(path: String?, id: String?) {
        if (path != null) {
            val guid = UUID.randomUUID().toString()
            // The message is added to the chat list before any compression, so it shows as
            // uploading right away. Here id is passed as the attachment's file path.
            addFileToAdapter(
                "gif",
                id,
                message = "",
                messageId = guid,
                messageType = "IMAGE",
                messageTypeCode = 300,
                fileName = "",
                localFilePath = path, 0, 0
            )
            // The preview is a copy at most 200x200 at quality 20, written to the cache directory,
            // so the base64 string carried in the upload object stays small.
            val file = Compressor(this)
                .setQuality(20).setMaxHeight(
                    200
                ).setMaxWidth(
                    200
                )
                .setDestinationDirectoryPath(cacheDir.path)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .compressToFile(File(path))
            val baos = ByteArrayOutputStream()
            val myBitmap = BitmapFactory.decodeFile(file.path)
            // The already-compressed preview is decoded and re-encoded at 100 so its bytes can be
            // base64 encoded; the bitmap is recycled once the bytes are in baos.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            myBitmap.recycle()
            // Base64.DEFAULT inserts line breaks in the output.
            val largeBase64Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            val base64ImageObject = createChatMessageObject(
                "gif",
                id,
                file.name,
                guid,
                "IMAGE",
                300,
                path,
                largeBase64Str, 0, file.length()
            )
            val base64ImageObjectList = ArrayList<ChatImageUploadDataModel>()
            base64ImageObjectList.add(base64ImageObject)
            // Keyboard GIFs go straight to the upload handler; picked images, files and videos go
            // through the caption screen instead.
            imageHandler.addS3Array(base64ImageObjectList)
        }
    }

    private fun handleUploadImages(pathList: ArrayList<String>?, guid: String?) {
        val base64ArrayList = ArrayList<ChatImageUploadDataModel>()
        if (pathList != null) {
            if (pathList.size > 0) {
                for (pathString in pathList) {
                    val uploadingFileExtension =
                        FilenameUtils.getExtension(pathString).toLowerCase()
                    val messageId = UUID.randomUUID().toString()
                    // When guid is passed, every image in the list shares it as its upload path
                    // and as the name of its full-size copy; otherwise each image gets a fresh
                    // one.
                    val fileGuid = guid ?: UUID.randomUUID().toString()


                    // Any path containing "gif", even in a directory name, is kept as is and not
                    // re-encoded to JPEG; all other images get a quality-80 copy named
                    // "$fileGuid.$uploadingFileExtension".
                    val localFilePath = if (pathString.contains("gif")) {
                        pathString
                    } else {
                        Compressor(this).setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                AppConstants.getGetAssistDir(
                                    this
                                ) + "IMAGE/"
                            )
                            .compressToFile(File(pathString), "$fileGuid.$uploadingFileExtension")
                            .path
                    }

                    // low-size copy, encoded as base64
                    val file =
                        Compressor(this)
                            .setQuality(20)
                            .setMaxHeight(200)
                            .setMaxWidth(200)
                            .setDestinationDirectoryPath(cacheDir.path)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .compressToFile(File(pathString))
                    val baos = ByteArrayOutputStream()
                    val myBitmap = BitmapFactory.decodeFile(file.path)
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    myBitmap.recycle()
                    val largeBase64Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    val imageModelObject = createChatMessageObject(
                        extension = uploadingFileExtension,
                        fileToUploadPathString = fileGuid,
                        fileName = file.name,
                        messageId = messageId,
                        messageType = "IMAGE",
                        messageTypeCode = 300,
                        localFilePath = localFilePath,
                        base64ImageString = largeBase64Str,
                        duration = 0,
                        fileSize = file.length()
                    )
                    base64ArrayList.add(imageModelObject)
                }
                // Nothing is launched for a null or empty path list.
                if (base64ArrayList.size > 0) {
                    launchCaptionScreen(base64ArrayList)
                }
            }
        }
    }

    private fun handleFile(path: String, uri: Uri?) {
        val fileUploadObjectList = ArrayList<ChatImageUploadDataModel>()

        val fileUploadingExtension: String = FilenameUtils.getExtension(path).toLowerCase()
        val messageId = UUID.randomUUID().toString()
        val fromFile = File(path)
        FileUtils.copyFile(
            this,
            path,
            AppConstants.getGetAssistDir(this) + "FILE",
            fromFile.name, uri
        )
        // This must match the destination directory and name given to copyFile above, or the local
        // path points at no file.
        val pathToShowLocally = "${AppConstants.getGetAssistDir(this)}FILE/${fromFile.name}"
        fileUploadObjectList.add(
            createChatMessageObject(
                extension = fileUploadingExtension,
                fileToUploadPathString = messageId,
                fileName = fromFile.name,
                messageId = messageId,
                messageType = "FILE",
                messageTypeCode = 400,
                localFilePath = pathToShowLocally,
                base64ImageString = "",
                duration = 0,
                fileSize = fromFile.length()
            )
        )
        launchCaptionScreen(fileUploadObjectList)

    }

    private fun handleVideoThumb(path: String?) {

        val guid = UUID.randomUUID().toString()
        // Video and thumbnail names both come from the same guid, so they can be paired later.
        val videoFileName = CommonMethods.getVideoName(guid)
        val thumbImageFileName = CommonMethods.getVideoThumbName(guid)
        val srcImgFile = File(
            AppConstants.getGetAssistDir(
                this
            ) + "IMAGE/", thumbImageFileName
        )


        val destVideoPath =
            AppConstants.getGetAssistDir(this) + "VIDEO/" + videoFileName
        val mediaMetadataRetriever: MediaMetadataRetriever
        if (inputVideoPath != null) {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(path)
            val durationStr = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )
            // The duration metadata is in milliseconds; integer division gives whole seconds,
            // truncated, e.g. 65400 ms becomes 65.
            val videoDuration: Long = java.lang.Long.parseLong(durationStr) / 1000
            // getFrameAtTime takes microseconds, so the 5000 ms mark becomes 5,000,000 µs.
            // OPTION_CLOSEST asks for the frame nearest that time rather than the nearest sync
            // frame.
            val bitmaps = mediaMetadataRetriever.getFrameAtTime(
                TimeUnit.MICROSECONDS.convert(
                    5000,
                    TimeUnit.MILLISECONDS
                ), MediaMetadataRetriever.OPTION_CLOSEST
            )
            // The retriever is released as soon as the frame and duration are read; only the
            // bitmap is used after this.
            mediaMetadataRetriever.release()
            if (bitmaps != null) {
                // create a file to write bitmap data
                try {
                    val f = srcImgFile
                    val out = FileOutputStream(f)
                    bitmaps.compress(Bitmap.CompressFormat.PNG, 100, out)

                    out.close()
                } catch (e: FileNotFoundException) {
                    Log.d("ChatActivity", "File not found: " + e.message)
                } catch (e: Exception) {
                    Log.d("ChatActivity", "Error accessing file: " + e.message)
                }
                // The thumbnail is uploaded under guid, the same guid the video's upload path uses
                // below, while the message itself gets its own messageId in handleVideo.
                imageHandler.uploadVideoThumb(
                    path = srcImgFile.path, messageId = guid
                )
                FileUtils.copyFile(
                    this, path,
                    AppConstants.getGetAssistDir(this) + "VIDEO", videoFileName
                )
                // The size comes from the source file at path, not from the copy in the VIDEO
                // directory.
                handleVideo(destVideoPath, videoFileName, guid, videoDuration, File(path).length())
            } else {
                Toast.makeText(this, "Video compression failed please try again", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, "Video compression failed please try again", Toast.LENGTH_SHORT)
                .show()
        }
    }
    private fun handleVideo(videoPath: String, videoName: String, guid: String, duration: Long, fileSize: Long) {

        //Send Video
        val fileUploadObjectList = ArrayList<ChatImageUploadDataModel>()
        // The extension is always "mp4", whatever the source file's extension.
        val videoExtension = "mp4"
        val messageId = UUID.randomUUID().toString()
        Timber.e("Handle Local Video Path $videoPath")
        fileUploadObjectList.add(
            createChatMessageObject(
                extension = videoExtension,
                fileToUploadPathString = guid,
                fileName = videoName,
                messageId = messageId,
                messageType = "VIDEO",
                messageTypeCode = 500,
                localFilePath = videoPath,
                base64ImageString = "", duration, fileSize
            )
        )
        launchCaptionScreen(fileUploadObjectList)
    }

    private fun createChatMessageObject(
        extension: String,
        fileToUploadPathString: String?,
        fileName: String,
        messageId: String,
        messageType: String,
        messageTypeCode: Int,
        localFilePath: String?,  //Saving File locally
        base64ImageString: String?,
        duration: Long, fileSize: Long
    ): ChatImageUploadDataModel {
        // Every upload object starts as UPLOADING with percentage 100, index 0 and an empty group
        // name; sender fields are null while user is null.
        return ChatImageUploadDataModel(
            extension = extension,
            filePath = fileToUploadPathString,
            localFilePath = localFilePath,
            fileName = fileName,
            status = FileStatus.UPLOADING,
            senderId = user?.userId,
            name = memberName,
            profileImage = user?.profileImageUrl,
            role = user?.role,
            groupId = groupId,
            groupName = "",
            messageType = messageType,
            percentage = 100,
            messageId = messageId,
            index = 0,
            messageTypeCode = messageTypeCode,
            groupType = groupType,
            base64ImageString = base64ImageString, duration = duration, fileSize = fileSize
        )

    }

    private fun addFileToAdapter(
        extension: String,
        fileToUploadPathString: String?,
        message: String,
        messageId: String,
        messageType: String,
        messageTypeCode: Int,
        fileName: String,
        localFilePath: String?, duration: Long, fileSize: Long
    ) {
        val attachmentList = ArrayList<AttachmentItem>()
        val attachmentItem: AttachmentItem = createAttachmentObjectForChatMessage(
            extension = extension,
            videoThumbFile = fileToUploadPathString,
            messageType = messageType,
            fileName = fileName,
            localFilePath = localFilePath, duration, fileSize
        )
        attachmentList.add(attachmentItem)
        val messageObject = createMessageObjectForAdapter(
            messageId = messageId, message = message,
            messageType = messageType, messageTypeCode = messageTypeCode, attachmentList = attachmentList
        )
        mAdapter?.addMessage(messageObject)
        scrollToBottom()
    }

    private fun createAttachmentObjectForChatMessage(
        extension: String, videoThumbFile: String?,
        messageType: String, fileName: String, localFilePath: String?, duration: Long, fileSize: Long
    ): AttachmentItem {
        return AttachmentItem(
            extension = extension,
            filePath = videoThumbFile,
            fileType = messageType,
            fileStatus = FileStatus.UPLOADING, fileName = fileName, localFilePath = localFilePath, duration = duration, fileSize = fileSize
        )
    }

    private fun createMessageObjectForAdapter(
        messageId: String, message: String,
        messageType: String, messageTypeCode: Int, attachmentList: ArrayList<AttachmentItem>
    ): ChatMessage {
        // A locally added message is marked "SENT" with the current time in milliseconds, not
        // uploading or downloading.
        return ChatMessage(
            _id = messageId, groupId = groupId, senderId = user?.userId,
            role = user?.role,
            name = memberName, messageTypeCode = messageTypeCode,
            profileImage = user?.profileImageUrl, message = message, messageType = messageType,
            status = "SENT",
            percentage = 100, downloading = false, uploading = false, attachmentList = attachmentList,
            timeStamp = Date().time, groupType = groupType
        )
    }

    private fun launchCaptionScreen(base64ImageList: ArrayList<ChatImageUploadDataModel>) {
        // The list is handed to the preview screen through a static setter, not intent extras;
        // request code 1118 marks the result from that screen.
        MediaPreviewActivity.setMediaList(base64ImageList)
        startActivityForResult(
            MediaPreviewActivity.newInstance(
                this, joinedGroupResponse?.groupInfo?.groupName
            ), 1118
        )
    }

    override fun onBackPressed() {
        // The first back press only leaves selection mode; the next one closes the screen.
        if (mAdapter?.isSelectionMode()!!) {
            turnOffSelectionMode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * notifyAdapter is passed through to clearSelection; the selected list and toolbars are reset
     * either way.
     */
    private fun turnOffSelectionMode(notifyAdapter: Boolean = true) {
        //Remove select mode
        mAdapter?.clearSelection(notifyAdapter)
        //Reset selectedList
        selectedArray.clear()
        bindView?.optionToolbar?.gone()
        bindView?.chatActionBar?.visible()
    }

    /**
     * Holds the messages picked while in selection mode; emptied whenever selection mode is turned
     * off.
     */
    private val selectedArray = ArrayList<ChatMessage>()

}
