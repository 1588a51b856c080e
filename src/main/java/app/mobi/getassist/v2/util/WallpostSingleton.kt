/*
 * Runs wall posts one at a time from an in-memory queue. Each post first has its attached media
 * uploaded through AWSImageHandler, and is then saved through one or two REST calls on Caller.
 * initPostData appends a post and starts work only when the queue was empty. processQueue uploads
 * one media entry, copies its details into both request payloads, removes that entry and calls
 * itself again; once no media is left, it makes the REST calls. A successful save removes the post
 * and starts the next head, while a failure leaves the post queued until retryUpload or
 * cancelUpload. Progress, labels and outcomes go to the single registered WallPostListener.
 */
package app.mobi.getassist.v2.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.interactor.model.request.WallPostRequestData
import app.mobi.getassist.v2.interactor.model.request.WallpostMediaModel
import app.mobi.getassist.v2.interactor.model.response.WallPostProgressModel

import io.reactivex.observers.DisposableSingleObserver

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import timber.log.Timber

/**
 * Instances are obtained only through the companion, which is handed the private constructor; all
 * state below is plain fields with no synchronization.
 */
class WallpostSingleton private constructor(val context: Context) {

    companion object :SingletonHolder<WallpostSingleton, Context>(::WallpostSingleton)

    /**
     * Pending posts in arrival order. Normally only index 0 is being worked on, and an entry
     * leaves only on a successful save or a cancel.
     */
    private val postQueue = arrayListOf<WallPostRequestData>()
    private var listener: WallPostListener? = null
    /**
     * One REST caller and one uploader are shared by every post, so the upload listener set in
     * uploadFile is overwritten for each new upload.
     */
    private var restCaller = Caller(context)
    private var awsImageUploader = AWSImageHandler(context)


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(callback: WallPostListener) {
        this.listener = callback

    }

    /**
     * Only postType "WallPost" may chain into the second call, and only when hasSecondRestCall is
     * set. Any other postType finishes after this call. A non-success response or a thrown error
     * reports onErrorRestCall and leaves the post at its place in the queue, so the queue does not
     * advance.
     */
    private fun createWallPostApiFirst(data: WallPostRequestData, postType: String) {
        restCaller.saveGrapevinePostForCreatorAndCommunityMembers(data.requestDataFirst)
            .subscribe(object : DisposableSingleObserver<ApiResponse<List<Int>>>() {
                override fun onSuccess(listApiResponse: ApiResponse<List<Int>>) {
                    if (listApiResponse.isSuccess) {
                        if (postType == "WallPost") {
                            if (data.hasSecondRestCall) createWallPostApiSecond(data) else publishWallCompletion(
                                data.guid
                            )
                        } else {
                            publishWallCompletion(data.guid)
                        }
                    } else {
                        listener?.onErrorRestCall(data.guid)
                    }
                }

                override fun onError(e: Throwable) {
                    listener?.onErrorRestCall(data.guid)
                }
            })
    }

    /**
     * Used directly when there is no first payload or its community list is empty, and also as the
     * second step of a "WallPost". A failure here likewise leaves the post queued.
     */
    private fun createWallPostApiSecond(data: WallPostRequestData) {
        restCaller.saveGrapevinePostAsCommunityPost(data.requestDataSecond)
            .subscribe(object : DisposableSingleObserver<ApiResponse<List<Int>>>() {
                override fun onSuccess(listApiResponse: ApiResponse<List<Int>>) {
                    if (listApiResponse.isSuccess) {
                        publishWallCompletion(data.guid)
                    } else {
                        listener?.onErrorRestCall(data.guid)
                    }
                }

                override fun onError(e: Throwable) {
                    listener?.onErrorRestCall(data.guid)
                }
            })
    }

    /**
     * The entry is removed before pickUpQueue, so the next head starts and a finished post is
     * never processed again. If no guid matches (a cancelled post), nothing is removed or started.
     */
    private fun publishWallCompletion(guid: String) {
        var matchIndex = -1
        postQueue.forEachIndexed { index, wallPostRequestData ->
            if (wallPostRequestData.guid.equals(guid))
                matchIndex = index
        }
        if (matchIndex > -1) {
            postQueue.removeAt(matchIndex)
            pickUpQueue()
        }
        // The listener is told of completion even when the guid was no longer queued.
        listener?.onCompleteRestCall(guid)
    }


    fun initPostData(postData: WallPostRequestData) {
        postData.lable = "Initializing..."
        postData.percentage = 0F
        postData.state = WallPostProgressModel.STATE.STARTED
        // The label, percentage and state are reset before the listener sees the entry, so the UI
        // starts from 0% with "Initializing...".
        postQueue.add(postData)
        listener?.uploadingStarted(postData)
        // A size of 1 means the queue was empty before this add, so nothing else is running.
        // Otherwise the post waits until earlier posts finish and pickUpQueue reaches it.
        if (postQueue.size == 1) pickUpQueue()
    }

    private fun pickUpQueue() {
        if (postQueue.isNotEmpty()) {
            // The head is only read here; it stays in the queue until publishWallCompletion or
            // cancelUpload removes it.
            val obj = postQueue[0]
            processQueue(obj)
        }
    }

    /**
     * Media keys are taken in the fixed order VIDEO, image, document, image_uncompressed, one
     * upload per call. For example, a map holding VIDEO and image_uncompressed uploads the video,
     * then the thumb, then makes the REST call. A null or empty map goes straight to the REST
     * step.
     */
    private fun processQueue(data: WallPostRequestData) {

        if (data.mediaDataModel != null && data.mediaDataModel?.isNotEmpty() == true) {
            if (data.mediaDataModel?.containsKey("VIDEO") == true) {                //if VIDEO Exists
                uploadFile(
                    data.mediaDataModel?.get("VIDEO") as WallpostMediaModel,
                    "VIDEO",
                    data
                )
            } else if (data.mediaDataModel?.containsKey("image") == true) {               //if IMAGE Exists
                uploadFile(
                    data.mediaDataModel?.get("image") as WallpostMediaModel,
                    "image",
                    data
                )
            } else if (data.mediaDataModel?.containsKey("document") == true) {               //if DOCUMENT Exists
                uploadFile(
                    data.mediaDataModel?.get("document") as WallpostMediaModel,
                    "document",
                    data
                )
            } else if (data.mediaDataModel?.containsKey("image_uncompressed") == true) {
                uploadFile(
                    data.mediaDataModel?.get("image_uncompressed") as WallpostMediaModel,
                    "image_uncompressed",
                    data
                )
            } else {
                // With no media left, a first payload whose community list has entries goes
                // through createWallPostApiFirst; everything else goes to the second call alone.
                if (data.requestDataFirst != null && data.requestDataFirst?.postData?.communityList?.size!! > 0) createWallPostApiFirst(
                    data,
                    data.postType
                ) else createWallPostApiSecond(
                    data
                )
            }
        } else {
            if (data.requestDataFirst != null && data.requestDataFirst?.postData?.communityList?.size!! > 0) createWallPostApiFirst(
                data,
                data.postType
            ) else createWallPostApiSecond(
                data
            )
        }


    }

    /**
     * Stops the running transfer by its fileUploadId, drops the post, and starts the next head when
     * the cancelled post was the head.
     */
    fun cancelUpload(guid: String) {
        if (postQueue.isNotEmpty()) {
            var matchIndex = -1
            // Every entry with this guid has its transfer cancelled by fileUploadId, but
            // matchIndex keeps only the last match, so only that entry is removed.
            postQueue.forEachIndexed { index, wallPostRequestData ->
                if (wallPostRequestData.guid.equals(guid)) {
                    awsImageUploader.cancelUpload(wallPostRequestData.fileUploadId)
                    matchIndex = index
                }
            }
            if (matchIndex > -1)
                postQueue.removeAt(matchIndex)
            // Cancelling an entry that is not the head leaves the running head untouched.
            if (matchIndex == 0) pickUpQueue()
        }
    }

    /**
     * Resets only the state, not the percentage or label, and reruns processQueue on each matching
     * entry. Media already uploaded were removed from mediaDataModel, so the retry resumes with
     * what is left.
     */
    fun retryUpload(guid: String) {
        if (postQueue.isNotEmpty()) {
            postQueue.forEachIndexed { index, wallPostRequestData ->
                if (wallPostRequestData.guid.equals(guid)) {

                    val data = postQueue[index]
                    data.state = WallPostProgressModel.STATE.STARTED

                    processQueue(data)
                }
            }


        }
    }


    private fun uploadFile(
        fileData: WallpostMediaModel,
        type: String,
        postData: WallPostRequestData
    ) {

        // The listener closes over this post and media type, so every callback below updates this
        // postData.
        awsImageUploader.setOnImageUploadAWSListener(object : AWSImageHandler.OnImageUploadAWSListener {
            override fun onImageUploadInProgress(id: Int) {
                // The transfer id is recorded so that cancelUpload can stop this transfer.
                postData.fileUploadId = id
            }

            override fun onImageUploadCompleted(result: String) {
                // Attachment fields are written into both payloads, so whichever REST call runs
                // later carries the uploaded file's details.
                when (type) {
                    "document" -> {
                        postData.requestDataFirst?.attachmentData?.set("fileFolderGuid", fileData.guid)       //GUID
                        postData.requestDataFirst?.attachmentData?.set("fileFolderExtension", fileData.fileExtension)       //pdf
                        postData.requestDataFirst?.attachmentData?.set("fileName", fileData.fileName)         //test.pdf
                        postData.requestDataFirst?.attachmentData?.set("fileSize", fileData.sizeKb.toString())           //bytes
                        postData.requestDataFirst?.attachmentData?.set("filePassword", fileData.filePassword)   //password

                        postData.requestDataSecond?.attachmentData?.set("fileFolderGuid", fileData.guid)       //GUID
                        postData.requestDataSecond?.attachmentData?.set("fileFolderExtension", fileData.fileExtension)       //pdf
                        postData.requestDataSecond?.attachmentData?.set("fileName", fileData.fileName)         //test.pdf
                        postData.requestDataSecond?.attachmentData?.set("fileSize", fileData.sizeKb.toString())           //bytes
                        postData.requestDataSecond?.attachmentData?.set("filePassword", fileData.filePassword)   //password

                        postData.mediaDataModel?.remove("document")
                    }
                    "image" -> {
                        postData.requestDataFirst?.attachmentData?.set("imageFolderGuid", fileData.guid)          //GUID
                        postData.requestDataFirst?.attachmentData?.set("extension", fileData.fileExtension)       //png
                        postData.requestDataFirst?.attachmentData?.set("imageName", fileData.fileName)            //pink.png
                        postData.requestDataFirst?.attachmentData?.set("imageSize", fileData.sizeKb.toString())     //bytes

                        postData.requestDataSecond?.attachmentData?.set("imageFolderGuid", fileData.guid)          //GUID
                        postData.requestDataSecond?.attachmentData?.set("extension", fileData.fileExtension)       //png
                        postData.requestDataSecond?.attachmentData?.set("imageName", fileData.fileName)            //pink.png
                        postData.requestDataSecond?.attachmentData?.set("imageSize", fileData.sizeKb.toString())     //bytes
                        postData.mediaDataModel?.remove("image")
                    }
                    "VIDEO" -> {
                        postData.requestDataFirst?.attachmentData?.set("videoFolderGuid", fileData.guid)          //GUID
                        postData.requestDataFirst?.attachmentData?.set(
                            "videoFolderExtension",
                            fileData.fileExtension
                        )
                        postData.requestDataFirst?.attachmentData?.set("videoName", fileData.fileName)
                        postData.requestDataFirst?.attachmentData?.set(
                            "videoSize",
                            fileData.sizeKb.toString()
                        )     //bytes

                        postData.requestDataSecond?.attachmentData?.set("videoFolderGuid", fileData.guid)          //GUID
                        postData.requestDataSecond?.attachmentData?.set(
                            "videoFolderExtension",
                            fileData.fileExtension
                        )
                        postData.requestDataSecond?.attachmentData?.set("videoName", fileData.fileName)
                        postData.requestDataSecond?.attachmentData?.set(
                            "videoSize",
                            fileData.sizeKb.toString()
                        )     //bytes
                        postData.mediaDataModel?.remove("VIDEO")
                    }
                }

                // Removing by type is what makes the recursive processQueue below move to the next
                // key. "image_uncompressed" has no branch above, so it gets no attachment fields
                // and this is its only removal.
                postData.mediaDataModel?.remove(type)
                listener?.onFileUploadCompleted(postData.guid, type)
                // Recursion continues the same post until no media remain, and then reaches the
                // REST step.
                processQueue(postData)
            }

            override fun onImageUploadFailed() {
                Timber.e("uploadImageToS3 onImageUploadFailed")
                // Clearing the id and not calling processQueue leaves the post at its place in the
                // queue; only retryUpload or cancelUpload moves it on.
                postData.fileUploadId = 0
                listener?.onFileUploadFailed(postData.guid, type)
            }

            override fun onError(error: String) {
                postData.fileUploadId = 0
                Timber.e(error)
                listener?.onFileUploadFailed(postData.guid, type)
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                // For example, 512 of 2048 bytes gives 25.0. With bytesTotal 0, the float division
                // yields NaN or Infinity instead of throwing.
                val percentage = (bytesCurrent.toFloat() / bytesTotal) * 100;
                postData.percentage = percentage
                listener?.onProgressChangedFileUpload(postData.guid, percentage, type)
            }

            override fun onNetworkWaiting() {
                // Only a toast is shown; the post's state and the queue are left as they are.
                Toast.makeText(context,"Please check internet connection",Toast.LENGTH_SHORT).show()
            }
        })

        // The branch is picked from fileData.fileType, not from the map key passed as type. Any
        // fileType other than VIDEO, image_uncompressed or document takes the image branch and its
        // separate bucket. Object keys are AwsConstants.FOLDER_NAME followed by guid, "/" and
        // fileName, for example FOLDER_NAME + "abc/pink.png".
        when (fileData.fileType) {
            "VIDEO" -> {
                postData.lable = "Uploading Video"
                postData.mediaType = "VIDEO"

                listener?.onUpdateMedia(postData.guid, postData.lable, postData.mediaType)
                // Video is the only upload that reads fileOutputPath; every other branch uploads
                // fileSourcePath.
                awsImageUploader.uploadFile(
                    "YOUR_BUCKET_NAME",
                    fileData.fileOutputPath,
                    AwsConstants.FOLDER_NAME + fileData.guid + "/" + fileData.fileName
                )
            }
            "image_uncompressed" -> {
                postData.lable = "Uploading Video thumb"
                postData.mediaType = "image_uncompressed"

                listener?.onUpdateMedia(postData.guid, postData.lable, postData.mediaType)
                awsImageUploader.uploadFile(
                    "YOUR_BUCKET_NAME",
                    fileData.fileSourcePath,
                    AwsConstants.FOLDER_NAME + fileData.guid + "/" + fileData.fileName
                )
            }
            "document" -> {
                postData.lable = "Uploading Document"
                postData.mediaType = "document"

                listener?.onUpdateMedia(postData.guid, postData.lable, postData.mediaType)
                // On API 30 and above, a document with a Uri whose name does not start with "FILE"
                // is first copied into the app's "FILE/community" folder, and the copy is
                // uploaded. A name like "FILE_1.pdf", or an older OS, uploads fileSourcePath as
                // is.
                val filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && fileData.fileUri != null) {
                    if(!fileData.fileName.startsWith("FILE")){
                        val path = AppConstants.getGetAssistDir(context) +"FILE/community"
                        val file = File(path)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                       copyFileToInternalStorage(fileData.fileUri!!,path,context, fileData.fileName)
                    } else {
                        fileData.fileSourcePath
                    }
                } else {
                    fileData.fileSourcePath
                }

                awsImageUploader.uploadFile(
                    "YOUR_BUCKET_NAME",
                    filePath,
                    AwsConstants.FOLDER_NAME + fileData.guid + "/" + fileData.fileName
                )
            }
            else -> {
                postData.lable = "Uploading Image"
                postData.mediaType = "image"

                listener?.onUpdateMedia(postData.guid, postData.lable, postData.mediaType)
                awsImageUploader.uploadFile(
                    "YOUR_TEMP_BUCKET_NAME",
                    fileData.fileSourcePath,
                    AwsConstants.FOLDER_NAME + fileData.guid + "/" + fileData.fileName
                )
            }
        }


    }


    /**
     * Stays true while a failed post waits for retry, because failures never remove entries.
     */
    val isUploadingInProgress: Boolean get() {
        return postQueue.isNotEmpty()
    }

    /**
     * Returns the live queue itself, so changes made by callers change what is processed.
     */
    val list: ArrayList<WallPostRequestData> get() {
        return postQueue
    }


    /**
     * onErrorRestCall and onFileUploadFailed both leave the post queued; onCompleteRestCall
     * follows its removal.
     */
    interface WallPostListener {
        fun onErrorRestCall(guid: String)
        fun onCompleteRestCall(guid: String)
        fun uploadingStarted(data: WallPostRequestData)
        fun onProgressChangedFileUpload(guid: String, percentage: Float, type: String)
        fun onFileUploadCompleted(guid: String, type: String)
        fun onFileUploadFailed(guid: String, type: String)
        fun onUpdateMedia(guid: String, label: String, type: String)
    }

    /**
     * Copies the Uri's content into destPath/filename and returns the copy's absolute path. If the
     * cursor is null or any step throws, it returns the Uri text joined to filename with "/"
     * instead.
     */
    private fun copyFileToInternalStorage(
        srcUri: Uri,
        destPath: String,
        context: Context,
        filename: String
    ): String {
        try {
            val returnCursor = srcUri.let {
                context.contentResolver.query(
                    it, arrayOf(
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.DISPLAY_NAME
                    ), null, null, null
                )
            }
            if (returnCursor != null) {
                // getColumnIndexOrThrow throws if DISPLAY_NAME is absent, which sends control to
                // the catch and the fallback return.
                val nameIndex: Int = returnCursor.getColumnIndexOrThrow(
                    MediaStore.Files.FileColumns.DISPLAY_NAME
                )
                returnCursor.moveToFirst()
                val name = returnCursor.getString(nameIndex)
                returnCursor.close()
                val file = File(destPath, filename)
                val iStream: InputStream? = srcUri.let {
                    context.contentResolver.openInputStream(
                        it
                    )
                }
                // FileOutputStream replaces any existing file with the same name in destPath.
                val oStream = FileOutputStream(file)
                // available() may report 0, so the buffer needs a minimum size for read() to progress
                val buffersize: Int = Math.max(Math.min (iStream!!.available(), (1024 * 1024)), 8 * 1024)
                val buffers = kotlin.ByteArray(buffersize)
                var read = 0
                // Each pass writes only the count actually read, so a short final read does not
                // write stale buffer bytes.
                while (iStream.read(buffers).also { read = it } != -1) {
                    oStream.write(buffers, 0, read)
                }
                iStream.close()
                oStream.close()


                Log.e("File Path", "Path " + file.path)
                Log.e("File Size", "Size " + file.length())
                return file.absolutePath
            }
        } catch (e: Exception) {
            Log.e("Exception", e.message.toString())
        }
        // Reached on a null cursor or after an exception. The result is not a local file path, and
        // it is what the document upload is then given.
        return srcUri.toString() + "/" + filename
    }
}
