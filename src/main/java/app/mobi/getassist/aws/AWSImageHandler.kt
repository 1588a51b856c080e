/*
 * Starts uploads through the inherited transferUtility and turns transfer callbacks into listener
 * calls or an RxJava stream. uploadFile reports to the OnImageUploadAWSListener, while upload,
 * uploadToFolder and uploadWithoutObserver report to the OnImageUploadListener. Each listener is a
 * single field read when a callback fires, so a later setter call replaces the earlier listener
 * even for transfers already running. uploadToFolder names each picked image and chains the
 * per-file streams built by upload, and the cancelUpload overloads stop transfers by id or all
 * uploads at once.
 */
package app.mobi.getassist.aws

import android.content.Context

import app.mobi.getassist.utils.GlobalMethods

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.services.s3.model.ObjectMetadata

import io.reactivex.Observable

import java.io.File

import mobi.imagepicker.model.Image

import org.apache.commons.io.FilenameUtils

class AWSImageHandler : GetaAws {

    private var onImageUploadListener: OnImageUploadListener? = null
    private var onImageUploadAWSListener: AWSImageHandler.OnImageUploadAWSListener? = null


    constructor(mContext: Context) : super(mContext)

    /**
     * No ids are passed, so this is not limited to transfers started by this handler.
     */
    fun cancelUpload() {
        transferUtility.cancelAllWithType(TransferType.UPLOAD)
    }

    /**
     * Cancels each id in list order without checking it, unlike the single-id overload below,
     * which skips ids of zero or less.
     */
    fun cancelUpload(list: ArrayList<Int>) {
        for (i in 0 until list.size) {
            transferUtility.cancel(list[i])
        }
    }

    fun setOnImageUploadAWSListener(onImageUploadAWSListener: AWSImageHandler.OnImageUploadAWSListener) {
        this.onImageUploadAWSListener = onImageUploadAWSListener
    }

    fun setOnImageUploadListener(onImageUploadAWSListener: OnImageUploadListener) {
        this.onImageUploadListener = onImageUploadAWSListener
    }

    /**
     * destinationPath is used as the object key as given, and the content type comes from the
     * source path's MIME type; results go only to onImageUploadAWSListener.
     */
    fun uploadFile(bucketName: String, sourcePath: String, destinationPath: String) {
        var sourceFile = File(sourcePath)
        val metadata = ObjectMetadata()
        metadata.setContentType(GlobalMethods.getMimeType(sourcePath));
        var observer = transferUtility.upload(bucketName, destinationPath, sourceFile, metadata)
        observer?.setTransferListener(object : TransferListener {
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                onImageUploadAWSListener?.onProgressChanged(id, bytesCurrent, bytesTotal)
            }

            override fun onStateChanged(id: Int, state: TransferState) {

                when (state) {
                    TransferState.IN_PROGRESS -> {

                        onImageUploadAWSListener?.onImageUploadInProgress(id)
                    }
                    TransferState.COMPLETED -> {

                        // Completion reports just the local file name, not the transfer id or the
                        // key.
                        onImageUploadAWSListener?.onImageUploadCompleted(sourceFile.name)
                    }
                    TransferState.FAILED -> {

                        onImageUploadAWSListener?.onImageUploadFailed()
                    }
                    TransferState.WAITING_FOR_NETWORK -> {
                        onImageUploadAWSListener?.onNetworkWaiting()
                    }
                    else -> {

                    }
                }
            }

            override fun onError(id: Int, ex: Exception) {
                // An error whose message is null is not passed on, so the listener hears nothing
                // for it.
                ex.message?.let { onImageUploadAWSListener?.onError(it) }
            }

        })

    }

    /**
     * Each image becomes objectId_id.extension, placed under foldername by upload; e.g. objectId
     * "42", id "7", path "/p/a.jpg" and foldername "notes" give key "notes/42_7.jpg". concat
     * subscribes to the next stream only after the previous one completes, so files upload one at
     * a time in list order.
     */
    fun uploadToFolder(paths: List<Image>, objectId: String, bukcetName: String, foldername: String): Observable<AWSFile> {
        val observables = arrayListOf<Observable<AWSFile>>()
        paths.forEach {
            val fileExtension = FilenameUtils.getExtension(it.path)
            val fileNameToUpload = objectId + "_" + it.id + "." + fileExtension
            observables.add(upload(it.path, it.id, fileNameToUpload, bukcetName, foldername))
        }
        return Observable.concat(observables)
    }

    fun upload(filePath: String?, fileid: String, fileNameToUpload: String, bucketName: String, foldername: String): Observable<AWSFile> {
        // A null path gives a stream that emits nothing and never ends.
        return if (filePath == null) {
            Observable.never()
        } else {
            // create runs this block once per subscription, so the transfer starts only on
            // subscribe, and subscribing twice starts two uploads.
            Observable.create { emitter ->
                var file = File(filePath)
                var observer = transferUtility
                        .upload(bucketName, "${foldername}/${fileNameToUpload}", file)
                observer?.setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        when (state) {
                            TransferState.IN_PROGRESS -> {
                                onImageUploadListener?.inProgress(AWSFile(id, fileid, state, file.name))
                            }
                            TransferState.COMPLETED -> {
                                onImageUploadListener?.onImageUploadCompleted(fileid, filePath)
                            }
                            else -> {}
                        }
                        // Each reported state is emitted; the stream ends with the transfer, as ending it
                        // drops this listener
                        emitter.onNext(AWSFile(id, fileid, state, file.name))
                        // WAITING_FOR_NETWORK and other non-terminal states leave the stream open.
                        if (state == TransferState.COMPLETED || state == TransferState.FAILED || state == TransferState.CANCELED) emitter.onComplete()
                    }

                    override fun onError(id: Int, ex: Exception) {
                        emitter.onError(ex)
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        onImageUploadListener?.onProgressChanged(id, bytesCurrent, bytesTotal)
                    }
                })
                // Disposing, or the stream ending, only detaches the listener; this block does not
                // cancel the transfer, which takes cancelUpload.
                emitter.setCancellable {
                    observer?.cleanTransferListener()
                }
            }
        }
    }

    /**
     * Uses the same key as upload, but reports only through onImageUploadListener, with errors
     * passed as ex.toString(). The listener stays attached, and nothing is returned to observe or
     * dispose.
     */
    fun uploadWithoutObserver(filePath: String, fileid: String, fileNameToUpload: String, bucketName: String, foldername: String) {
        var file = File(filePath)
        var observer = transferUtility
                .upload(bucketName, "${foldername}/${fileNameToUpload}", file)
        observer?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                when (state) {
                    TransferState.IN_PROGRESS -> {
                        onImageUploadListener?.inProgress(AWSFile(id, fileid, state, file.name))
                    }
                    TransferState.COMPLETED -> {
                        onImageUploadListener?.onImageUploadCompleted(fileid, filePath)
                    }
                    else -> {}
                }
            }

            override fun onError(id: Int, ex: Exception) {
                onImageUploadListener?.onError(ex.toString())
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                onImageUploadListener?.onProgressChanged(id, bytesCurrent, bytesTotal)
            }
        })
    }


    interface OnImageUploadAWSListener {
        fun onImageUploadInProgress(id: Int)
        fun onImageUploadCompleted(s: String)
        fun onImageUploadFailed()
        fun onNetworkWaiting()
        fun onError(message: String)
        fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long)
    }

    /**
     * inProgress receives the whole AWSFile, so callers get the transfer id together with their
     * own file id.
     */
    interface OnImageUploadListener {
        fun onImageUploadCompleted(fileid: String, filepath: String)
        fun inProgress(id: AWSFile)
        fun onError(message: String)
        fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long)
    }

    fun cancelUpload(fileUploadId: Int) {
        // Ids of zero or less are ignored, e.g. 0 or -1 do nothing.
        if (fileUploadId > 0) {
            transferUtility.cancel(fileUploadId)
        }
    }
}
