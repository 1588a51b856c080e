/*
 * Downloads the first attachment of a chat message to local storage and reports progress to a
 * DownloadFileListener, always keyed by the message's _id. startDownload skips a message that is
 * already in downloadList, and download builds the remote URL and local file name from the message
 * type. download then rejects targets that resolve outside the app directory and enqueues an
 * OkDownload task whose taskEnd removes the message from the list again. downloadFile and
 * downloadVideo are separate one-shot Volley fetches: they write the bytes under CHAT_FOLDER_PATH
 * and never touch downloadList.
 */
package app.mobi.getassist.v2.util

import android.content.Context
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.utils.InputStreamVolleyRequest
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File
import java.io.FileOutputStream

class DownloadFileHandler(val context: Context, val listener: DownloadFileListener) {

    /**
     * Messages with an OkDownload task in flight; contains() depends on ChatMessage equality,
     * while removal matches on _id.
     */
    private val downloadList: ArrayList<ChatMessage> = arrayListOf<ChatMessage>()

    /**
     * A repeat call for a message still in the list does nothing, so the same message can be
     * retried only after taskEnd or the path check removes it.
     */
    fun startDownload(chatObject: ChatMessage) {
        if (!downloadList.contains(chatObject)) {
            downloadList.add(chatObject);
            download(chatObject)
        }
    }

    private fun download(chatObject: ChatMessage) {

        // Only the first attachment is used; for VIDEO the !! throws NullPointerException when
        // attachment or guid is null, before anything is enqueued.
        val attachment = chatObject.attachment?.get(0)
        // Example: a message that is neither VIDEO nor FILE, with type t, guid g and ext jpg, gets
        // a path ending in /chat/t/g/g.jpg.
        val path = when (chatObject.messageType) {
            "VIDEO" -> {
                "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/${attachment?.type}/${attachment?.guid}/${CommonMethods.getVideoName(attachment?.guid!!)}"
            }
            "FILE" -> {
                "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/${attachment?.type}/${attachment?.guid}/${attachment?.fileName}"
            }
            else -> {
                "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/${attachment?.type}/${attachment?.guid}/${attachment?.guid}.${attachment?.ext}"
            }
        }


        // Each branch matches the last segment of the remote path, so the local file keeps the
        // remote name.
        val fileName = when (chatObject.messageType) {
            "VIDEO" -> {
                CommonMethods.getVideoName(attachment?.guid!!)
            }
            "FILE" -> {
                attachment?.fileName.toString()
            }
            else -> {
                "${attachment?.guid}.${attachment?.ext}"
            }
        }

        // The type is appended with no separator, so a base dir without a trailing separator
        // yields a sibling folder, which the check below rejects.
        val destPath = "${AppConstants.getGetAssistDir(context)}${attachment?.type}"
        val destFile = File(destPath)
        val baseDir = File("${AppConstants.getGetAssistDir(context)}")
        val targetFile = File(destFile, fileName)
        // A name or type containing separators or ".." fails here; for example, a fileName of
        // "../x" resolves to the base dir itself rather than destFile. The message is dropped from
        // the list without any listener callback.
        if (!isInside(baseDir, targetFile) || targetFile.canonicalFile.parentFile != destFile.canonicalFile) {
            downloadList.remove(chatObject)
            return
        }
        // mkdir creates only the last level, so the app base dir has to exist already.
        if (!destFile.exists()) {
            destFile.mkdir()
        }

        // OkDownload throttles progress callbacks to 30 ms, and setPassIfAlreadyCompleted ends the
        // task as completed without refetching when the file is already complete.
        val task: DownloadTask = DownloadTask.Builder(path, destFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .build()

        val status = StatusUtil.getStatus(task)

        // The message id is used as the tag so callbacks can identify the message
        task.tag = chatObject._id

        // Only taskStart and taskEnd act; every other callback is left empty.
        task.enqueue(object : DownloadListener {
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {

            }

            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {

            }

            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {

            }

            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {

            }

            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {

            }

            override fun taskStart(task: DownloadTask) {
                // The tag holds the message _id, not the attachment guid, despite the variable
                // name.
                val guid = task.tag as String
                listener.onStartedDownload(guid)
            }

            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {

            }

            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {

            }


            override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {

            }

            override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {

            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                val messageId = task.tag as String
                // Every other end cause (error, cancel and the rest) also removes the message from
                // downloadList and reports a failure, so startDownload can try it again.
                when (cause) {
                    EndCause.COMPLETED -> {
                        removeFromList(messageId)
                        listener.onCompleteDownload(messageId)
                    }

                    else -> {
                        removeFromList(messageId)
                        listener.onFailedDownload(messageId)
                    }
                }
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symlinks; adding exactly one separator keeps a sibling such
     * as /a/bc from matching base /a/b, and the base itself is not counted as inside.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * The list is scanned in full and the last matching index is kept, so only one entry is
     * removed per call.
     */
    fun removeFromList(guid: String){
        var index = -1;
        downloadList.forEachIndexed { i, chatObject ->
            if(guid == chatObject._id){
                index = i
            }
        }
        if(index > -1){
            downloadList.removeAt(index)
        }
    }

    /**
     * This path skips downloadList and onStartedDownload and has no completion callback; a new
     * RequestQueue is created on every call. The URL has no guid folder segment, unlike the one in
     * download().
     */
    fun downloadFile(chatObject: ChatMessage) {

        val attachment = chatObject.attachment?.get(0)
        val destinationFile = "${AppConstants.CHAT_FOLDER_PATH}${attachment?.type}/${attachment?.guid}.${attachment?.ext}"
        val requestQueue = Volley.newRequestQueue(context)
        val url = "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/${attachment?.type}/${attachment?.guid}.${attachment?.ext}"
        val request = InputStreamVolleyRequest(url, Response.Listener {
            // A null response body ends the request silently, with no callback.
            if (it != null) {
                try {
                    // The file is written only when it falls inside CHAT_FOLDER_PATH. Write
                    // failures and request errors are reported through onFailedDownload.
                    if (!isInside(File("${AppConstants.CHAT_FOLDER_PATH}"), File(destinationFile))) {
                        return@Listener
                    }
                    // The parent folder is not created here; a missing folder throws, and the
                    // catch reports onFailedDownload.
                    FileOutputStream(destinationFile).use { output ->
                        output.write(it)
                    }
                } catch (e: Exception) {
                    listener.onFailedDownload(chatObject._id.toString())
                }


            }
        }, Response.ErrorListener {
            listener.onFailedDownload(chatObject._id.toString())
        }, HashMap())
        requestQueue.add(request)
    }

    /**
     * Same flow as downloadFile, but both the URL and the file name come from
     * CommonMethods.getVideoName.
     */
    fun downloadVideo(chatObject: ChatMessage) {

        val attachment = chatObject.attachment?.get(0)
        // The !! throws on a null attachment or guid before the request is built.
        val destinationFile = "${AppConstants.CHAT_FOLDER_PATH}${attachment?.type}/${CommonMethods.getVideoName(attachment?.guid!!)}"
        val requestQueue = Volley.newRequestQueue(context)
        val url = "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/${attachment?.type}/${CommonMethods.getVideoName(attachment.guid)}"
        val request = InputStreamVolleyRequest(url, Response.Listener {
            if (it != null) {
                try {
                    if (!isInside(File("${AppConstants.CHAT_FOLDER_PATH}"), File(destinationFile))) {
                        return@Listener
                    }
                    FileOutputStream(destinationFile).use { output ->
                        output.write(it)
                    }
                } catch (e: Exception) {
                    listener.onFailedDownload(chatObject._id.toString())
                }


            }
        }, Response.ErrorListener {
            listener.onFailedDownload(chatObject._id.toString())
        }, HashMap())
        requestQueue.add(request)
    }

    /**
     * Each callback receives the message _id as its argument.
     */
    interface DownloadFileListener {
        fun onStartedDownload(tag: String)
        fun onCompleteDownload(guid: String)
        fun onFailedDownload(guid: String)
    }
}
