package app.mobi.getassist.v2.ui.chat

import android.content.Context
import app.mobi.getassist.aws.AWSFile
import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.interactor.chat.SendChatMessageCase
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

private const val S3_ARRAY = "s3Array"
private const val SOCKET_ARRAY = "socketArray"
private const val BUCKET = "getassist-production"

/**
 * Sends chat attachments: the file goes to S3 under chat/<type>/<guid>/, then its message goes
 * out through SendChatMessageCase. A model waits in the stored list "s3Array" until its file is
 * on S3 and in "socketArray" until its message is sent, so a later launch can resume either step.
 * One file uploads at a time; when it ends, the next waiting one that has not failed starts.
 * Every finished or failed model is posted to imageUploadCompleteLiveEvent.
 */
class ChatImageHandler(
    private val context: Context,
    private val helper: PreferencesHelper,
    private val sendChat: SendChatMessageCase
) : AWSImageHandler.OnImageUploadListener {

    val imageUploadCompleteLiveEvent = SingleLiveEvent<Resource<ChatImageUploadDataModel>>()

    private val awsImageHandler = AWSImageHandler(context)
    private val disposable = CompositeDisposable()

    /**
     * The model whose file is on its way to S3, and the (folder, name) keys still to upload for it.
     */
    private var current: ChatImageUploadDataModel? = null
    private val remainingKeys = ArrayList<Pair<String, String>>()
    private var currentRemoved = false

    /**
     * Message ids whose upload failed in this run; the queue skips them until they are retried.
     */
    private val failed = HashSet<String>()
    private val sending = HashSet<String>()

    fun registerListener() {
        awsImageHandler.setOnImageUploadListener(this)
    }

    /**
     * True while the message still waits for its upload or its send.
     */
    fun isUploadInProgress(messageId: String): Boolean =
        (pending(S3_ARRAY) + pending(SOCKET_ARRAY)).any { it.messageId == messageId }

    /**
     * Stores the new attachments in "s3Array" and starts the upload queue.
     */
    fun addS3Array(list: ArrayList<ChatImageUploadDataModel>) {
        val s3List = pending(S3_ARRAY)
        s3List.addAll(list)
        helper.putPendingImageList(S3_ARRAY, s3List)
        list.firstOrNull()?.let { upload(it) }
    }

    /**
     * Starts this model's upload, or, while another one runs, leaves it for the queue to reach.
     */
    fun upload(model: ChatImageUploadDataModel) {
        model.messageId?.let { failed.remove(it) }
        if (current != null) return
        current = model
        currentRemoved = false
        model.fileUploadStatus = FileStatus.UPLOADING
        val folder = "chat/${model.messageType}/${model.fileGuid}"
        remainingKeys.clear()
        when (model.messageType) {
            // Readers load the image as low.<ext> in lists and large.<ext> full size.
            "IMAGE" -> {
                remainingKeys.add(Pair(folder, "large.${model.ext}"))
                remainingKeys.add(Pair(folder, "low.${model.ext}"))
            }
            "VIDEO" -> remainingKeys.add(Pair(folder, CommonMethods.getVideoName(model.fileGuid!!)))
            else -> remainingKeys.add(Pair(folder, model.fileName!!))
        }
        uploadNextKey()
    }

    /**
     * Sends the message of a model whose file is already on S3.
     */
    fun sendMessage(model: ChatImageUploadDataModel) {
        val messageId = model.messageId ?: return
        if (!sending.add(messageId)) return
        disposable.add(sendChat.execute(toChatMessage(model)).subscribe({
            sending.remove(messageId)
            val socketList = pending(SOCKET_ARRAY)
            socketList.removeAll { it.messageId == messageId }
            helper.putPendingImageList(SOCKET_ARRAY, socketList)
            model.fileUploadStatus = FileStatus.UPLOADSUCCESS
            model.inAwsProgress = false
            imageUploadCompleteLiveEvent.postValue(Resource(ResourceState.SUCCESS, model, null))
            socketList.firstOrNull()?.let { sendMessage(it) }
        }, {
            // The model stays in "socketArray", so a retry sends it again.
            sending.remove(messageId)
            model.fileUploadStatus = FileStatus.UPLOADFAILED
            imageUploadCompleteLiveEvent.postValue(Resource(ResourceState.ERROR, model, it))
        }))
    }

    /**
     * Drops a deleted message from both stored lists, so neither its upload nor its send resumes.
     */
    fun removeObject(messageId: String) {
        if (current?.messageId == messageId) {
            currentRemoved = true
            remainingKeys.clear()
        }
        for (key in arrayOf(S3_ARRAY, SOCKET_ARRAY)) {
            val list = pending(key)
            if (list.removeAll { it.messageId == messageId }) helper.putPendingImageList(key, list)
        }
    }

    /**
     * Puts a video's thumbnail where readers look for it: chat/VIDEO/<guid>/<guid>_00001.png.
     * It reports to no listener, so it never touches the upload queue.
     */
    fun uploadVideoThumb(path: String, messageId: String) {
        AWSImageHandler(context).uploadWithoutObserver(
            path, messageId, CommonMethods.getVideoThumbName(messageId), BUCKET, "chat/VIDEO/$messageId"
        )
    }

    override fun onImageUploadCompleted(fileid: String, filepath: String) {
        val model = current ?: return
        if (fileid != model.messageId) return
        if (remainingKeys.isNotEmpty()) {
            uploadNextKey()
            return
        }
        current = null
        model.inAwsProgress = false
        if (currentRemoved) {
            uploadNextWaiting()
            return
        }
        // The file is on S3: the model moves from the upload list to the send list.
        val s3List = pending(S3_ARRAY)
        s3List.removeAll { it.messageId == model.messageId }
        helper.putPendingImageList(S3_ARRAY, s3List)
        val socketList = pending(SOCKET_ARRAY)
        socketList.add(model)
        helper.putPendingImageList(SOCKET_ARRAY, socketList)
        sendMessage(model)
        uploadNextWaiting()
    }

    override fun inProgress(id: AWSFile) {
        current?.takeIf { it.messageId == id.guid }?.apply {
            awsId = id.id
            inAwsProgress = true
        }
    }

    /**
     * Only one upload runs at a time, so an error belongs to the current one. It stays in
     * "s3Array" for a retry.
     */
    override fun onError(message: String) {
        val model = current ?: return
        current = null
        remainingKeys.clear()
        model.inAwsProgress = false
        model.messageId?.let { failed.add(it) }
        model.fileUploadStatus = FileStatus.UPLOADFAILED
        imageUploadCompleteLiveEvent.postValue(Resource(ResourceState.ERROR, model, Exception(message)))
        uploadNextWaiting()
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Rows show only uploading, done or failed, not a percentage.
    }

    private fun uploadNextKey() {
        val model = current ?: return
        val key = remainingKeys.removeAt(0)
        awsImageHandler.uploadWithoutObserver(model.fileLocalPath!!, model.messageId!!, key.second, BUCKET, key.first)
    }

    private fun uploadNextWaiting() {
        pending(S3_ARRAY).firstOrNull { it.messageId !in failed }?.let { upload(it) }
    }

    private fun pending(key: String): ArrayList<ChatImageUploadDataModel> =
        helper.getPendingImageList(key) ?: ArrayList()

    private fun toChatMessage(model: ChatImageUploadDataModel): ChatMessage {
        val attachment = AttachmentItem(
            ext = model.ext,
            guid = model.fileGuid,
            type = model.messageType,
            thumbnail = model.thumbnail,
            fileName = model.fileName,
            duration = model.duration,
            size = model.fileSize
        )
        return ChatMessage(
            _id = model.messageId,
            groupId = model.groupId,
            memberId = model.memberId,
            messageTypeCode = model.messageTypeCode,
            memberName = model.memberName,
            memberProfileImage = model.memberProfileImage,
            memberRole = model.memberRole,
            message = model.message,
            messageType = model.messageType,
            messageStatus = "SENT",
            messageStatusCode = model.messageStatusCode,
            createdDate = Date().time,
            attachment = listOf(attachment),
            groupType = model.groupType
        )
    }
}
