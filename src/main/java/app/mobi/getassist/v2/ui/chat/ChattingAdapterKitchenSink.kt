/*
 * Renders a list of chat messages in one RecyclerView row layout that holds an outgoing block, an
 * incoming block, a date header and a log line, and shows or hides each block per message.
 * onCreateViewHolder attaches every click handler once per holder. Those handlers look up the
 * message at click time and act on view tags (button_type, url, islocal) that the bind path
 * writes. onBindViewHolder picks the log, outgoing or incoming path. The outgoing and incoming
 * handlers render text, image, video or file content, checking the app directory on an IO thread
 * with findFile and falling back to remote URLs. The shared state is messageList, selectionMode
 * and each first attachment's fileUploadStatus; download callbacks and updateObject change these
 * and then call notifyItemChanged so the row redraws.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.databinding.IncomingChatLayoutBinding
import app.mobi.getassist.databinding.ItemChatLayoutBinding
import app.mobi.getassist.databinding.OutgoingChatLayoutBinding
import app.mobi.getassist.utils.CustomImageLoader
import app.mobi.getassist.utils.FileUtils
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.VideoPlayerActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.DownloadFileHandler
import app.mobi.getassist.v2.util.TimeAgo

import com.bumptech.glide.Glide

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * messageList is changed in place by addAll, addMessage and the status setters, and getItems hands
 * out this same instance. Every findFile subscription is added to the caller's disposable, so
 * disposing or clearing it cancels lookups still in flight. timeAgo and customImageLoader default
 * to new instances built from the activity.
 */
class ChattingAdapterKitchenSink(
    val activity: Activity,
    private val user: User,
    private val messageList: ArrayList<ChatMessage>,
    private val groupType: String?,
    private val listener: ChatListener,
    private val disposable: CompositeDisposable,
    private val timeAgo: TimeAgo = TimeAgo(activity),
    private val customImageLoader: CustomImageLoader = CustomImageLoader()
    ) : RecyclerView.Adapter<ChattingAdapterKitchenSink.ChatViewHolder>(),
    DownloadFileHandler.DownloadFileListener {

    /**
     * Renames the generated setter for the JVM. Without this, the property setter and
     * setArchive(Boolean) below would both compile to setArchive(boolean), and the two
     * declarations would clash.
     */
    @set:JvmName("setArchiveValue")
    var isArchive: Boolean = false
    /**
     * While isArchive is true, the long-press handlers and the selection toggles on the text
     * bubble, play icon and document view do nothing, so an archived chat cannot enter or change
     * selection through them.
     */
    fun setArchive(value: Boolean) { isArchive = value }
    /**
     * Turned on only by a long press on one of the current user's outgoing views, and turned off
     * only by clearSelection. While it is off, every bind resets the bound message's isSelected to
     * false.
     */
    private var selectionMode: Boolean = false
    /**
     * Passes this adapter as the listener, so download progress comes back through
     * onStartedDownload, onCompleteDownload and onFailedDownload. Those callbacks are matched
     * against each message's _id.
     */
    private val downloaHelper = DownloadFileHandler(activity, this)
    /**
     * Bound to the Looper of the thread that constructs the adapter. It is passed to
     * customImageLoader.loadGlideImage for remote image loads.
     */
    private var handler: Handler = Handler()

    /**
     * Callbacks to the host screen. onImageLongPress fires for any long press that starts
     * selection, including on the plain text bubble, not only on images. onClickParent always
     * receives selectionMode as true at its call sites, because it is only called inside selection
     * branches. onClickRetry is called after the first attachment has already been set to
     * UPLOADING.
     */
    interface ChatListener {
        fun onClickImage(data: ChatMessage)
        fun onClickRetry(data: ChatMessage)
        fun onImageLongPress(chatMessage: ChatMessage)
        fun onClickParent(message: ChatMessage, selectionMode: Boolean)
    }

    /**
     * binding is declared nullable, but the constructor dereferences it with !!, so a null binding
     * throws when the holder is created. This means the later ?. chains on holder.binding always
     * find a value.
     */
    class ChatViewHolder(val binding: ItemChatLayoutBinding?) :
        RecyclerView.ViewHolder(binding!!.root)
    /**
     * Every row uses the same layout whatever viewType is. Listeners are attached here once per
     * holder rather than on each bind, so each one must fetch its message at click time through
     * holder.adapterPosition. That keeps them correct after rows are inserted or recycled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val chatViewBinding: ItemChatLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_chat_layout, parent, false
        )
        val holder = ChatViewHolder(chatViewBinding)

        /**
         * Only IMAGE messages open the viewer from the incoming image. A tap on an incoming video
         * thumbnail does nothing here, because video actions go through incomingPlayIcon.
         */
        holder.binding?.incomingLayout?.incomingImageView?.setOnClickListener {
            val dataModel = messageList[holder.adapterPosition]
            if (dataModel.messageType == "IMAGE") {
                listener.onClickImage(messageList[holder.adapterPosition])
            }
        }

        /**
         * All selection logic lives in the outgoing block. The incoming handlers never read or
         * change selectionMode.
         */
        holder.binding?.outgoingLayout?.let { binding ->
            binding.outgoingImageView?.setOnClickListener {
                val item = messageList[holder.adapterPosition]
                // In selection mode, a tap on the outgoing image toggles the selection instead of
                // opening the viewer. This toggle checks neither the sender nor isArchive.
                // notifyItemChanged rebinds the row so that onBindViewHolder repaints the green
                // highlight.
                if (selectionMode) {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(holder.adapterPosition)
                    listener.onClickParent(item, selectionMode)
                } else {
                    if (item.messageType == "IMAGE") {
                        listener.onClickImage(item)
                    }
                }
            }
            // A tap on the text bubble has an effect only in selection mode. It toggles only
            // messages that are not deleted and were sent by the current user. Outside selection
            // mode the tap is ignored.
            binding.outgoing?.setOnClickListener {
                if (!isArchive) {
                    val item = messageList[holder.adapterPosition]
                    if (selectionMode && !item.isDeleted &&  user.userId == item.memberId) {
                        item.isSelected = !item.isSelected
                        notifyItemChanged(holder.adapterPosition)
                        listener.onClickParent(item, selectionMode)
                    }
                }
            }
            // The status is set to UPLOADING before the listener is called and the row is rebound.
            // On rebind, manageImageContent takes its non-null status path and shows the progress
            // bar with the retry icon hidden.
            binding.retryIconOutgoing?.setOnClickListener {
                messageList[holder.adapterPosition].attachment?.get(0)?.fileUploadStatus = FileStatus.UPLOADING
                listener.onClickRetry(messageList[holder.adapterPosition])
                notifyItemChanged(holder.adapterPosition)
            }
            // A long press starts selection with this message already selected. Deleted messages
            // and messages from other members are ignored. The handler returns true in every case,
            // so the press is consumed and no click fires after it.
            binding.outgoing?.setOnLongClickListener {
                if (!isArchive) {
                    val message = messageList[holder.adapterPosition]
                    if (!message.isDeleted && user.userId == message.memberId) {
                        selectionMode = true
                        message.isSelected = true
                        listener.onImageLongPress(message)
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
                true
            }
            // Same selection start as the bubble, but with no isDeleted check. Only the sender and
            // isArchive are tested.
            binding.outgoingImageView?.setOnLongClickListener {
                if (!isArchive) {
                    val message = messageList[holder.adapterPosition]
                    if (user.userId == message.memberId) {
                        selectionMode = true
                        message.isSelected = true
                        listener.onImageLongPress(message)
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
                true
            }
            // Lets a long press on the video play icon start selection the same way as a long
            // press on the image under it.
            binding.outgoingPlayIcon?.setOnLongClickListener {
                if (!isArchive) {
                    val message = messageList[holder.adapterPosition]
                    if (user.userId == message.memberId) {
                        selectionMode = true
                        message.isSelected = true
                        listener.onImageLongPress(message)
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
                true
            }
            // Outside selection mode, the action comes from tags that outgoingMessageHandling
            // wrote on this icon. Every branch that makes the icon visible also sets button_type,
            // url and islocal, so the String and Boolean casts find values whenever the icon can
            // be tapped.
            binding.outgoingPlayIcon?.setOnClickListener {
                val item = messageList[holder.adapterPosition]
                if (selectionMode) {
                    if (!isArchive) {
                        item.isSelected = !item.isSelected
                        notifyItemChanged(holder.adapterPosition)
                        listener.onClickParent(item, selectionMode)
                    }
                } else {
                    val buttonType = it.getTag(R.string.button_type) as String
                    val url = it.getTag(R.string.url) as String
                    val isLocal = it.getTag(R.string.islocal) as Boolean
                    // For a video found on disk, the tags are "play", the local path and true,
                    // which opens VideoPlayerActivity. For a video not on disk, the tags are
                    // "download" and the remote URL, and startDownload receives the whole message
                    // rather than the url. The "upload" case re-queues the upload the same way as
                    // the retry icon.
                    when (buttonType) {
                        "upload" -> {
                            item.attachment?.get(0)?.fileUploadStatus = FileStatus.UPLOADING
                            listener.onClickRetry(item)
                            notifyItemChanged(holder.adapterPosition)
                        }
                        "download" -> downloaHelper.startDownload(item)
                        "play" -> activity.startActivity(VideoPlayerActivity.newInstance(activity, url, isLocal))
                    }
                }
            }
            // Same selection start for documents. Here the listener is notified before isSelected
            // is set to true.
            binding.viewDocumentOutgoing?.setOnLongClickListener {
                if (!isArchive) {
                    val message = messageList[holder.adapterPosition]
                    if (user.userId == message.memberId) {
                        selectionMode = true
                        listener.onImageLongPress(message)
                        message.isSelected = true
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
                true
            }
            // button_type is tested with an is-check instead of a cast because document tags are
            // only written by the findFile callback or by the status branches. Until one of them
            // has run, getTag returns null and a tap does nothing.
            binding.viewDocumentOutgoing?.setOnClickListener {
                val item = messageList[holder.adapterPosition]
                if (selectionMode) {
                    if (!isArchive) {
                        item.isSelected = !item.isSelected
                        notifyItemChanged(holder.adapterPosition)
                        listener.onClickParent(item, selectionMode)
                    }
                } else {
                    val buttonType = it.getTag(R.string.button_type)
                    if (buttonType is String) {
                        val url = it.getTag(R.string.url) as String
                        // In the "view" state, the url tag holds the local path set by bind, and
                        // CommonMethods.openFile opens that file. In the "download" state, the url
                        // tag holds the remote address, but the download helper is given the
                        // message itself. The "upload" state is set for outgoing documents after a
                        // failed upload, and re-queues that upload.
                        when (buttonType) {
                            "view" -> CommonMethods.openFile(activity, File(url))
                            "download" -> downloaHelper.startDownload(messageList[holder.adapterPosition])
                            "upload" -> {
                                messageList[holder.adapterPosition].attachment?.get(0)?.fileUploadStatus = FileStatus.UPLOADING
                                listener.onClickRetry(messageList[holder.adapterPosition])
                                notifyItemChanged(holder.adapterPosition)
                            }
                        }
                    }
                }
            }
        }
        /**
         * Incoming videos have no selection handling and no upload action. The tags come from
         * incomingMessageHandling, which sets all three before it shows the icon.
         */
        holder.binding?.incomingLayout?.incomingPlayIcon?.setOnClickListener {
            val buttonType = it.getTag(R.string.button_type) as String
            val url = it.getTag(R.string.url) as String
            val isLocal = it.getTag(R.string.islocal) as Boolean
            when (buttonType) {
                "download" -> downloaHelper.startDownload(messageList[holder.adapterPosition])
                "play" -> activity.startActivity(VideoPlayerActivity.newInstance(activity, url, isLocal))
            }
        }
        /**
         * Incoming documents support only view and download. The url tag is the local path after a
         * download, or the remote file address before one.
         */
        holder.binding?.incomingLayout?.viewDocumentIncoming?.setOnClickListener {
            val buttonType = it.getTag(R.string.button_type)
            if (buttonType is String) {
                val url = it.getTag(R.string.url) as String
                when (buttonType) {
                    "view" -> CommonMethods.openFile(activity, File(url))
                    "download" -> downloaHelper.startDownload(messageList[holder.adapterPosition])
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return messageList.size
    }


    /**
     * Wraps File.exists in a Single, so the disk check runs on whatever scheduler subscribeOn
     * picks; every caller uses Schedulers.io. The Single always succeeds with true or false. An
     * exception thrown inside the create block is routed to onError, and the callers only print
     * it.
     */
    private fun findFile(file: File): Single<Boolean> {
        return Single.create { emitter ->
            if (file.exists()) {
                emitter.onSuccess(true)
            } else {
                emitter.onSuccess(false)
            }
        }
    }

    /**
     * Only the last path segment of fileName is kept, so "docs/report.pdf" becomes "report.pdf". A
     * null name becomes "null" through toString. For example, messageType FILE with report.pdf
     * gives the app directory followed by "FILE/report.pdf".
     */
    private fun documentFilePath(messageType: String?, fileName: String?): String {
        val name = File(fileName.toString()).name
        return AppConstants.getGetAssistDir(activity) + messageType + "/" + name
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // The message is read through holder.adapterPosition. The position parameter is still used
        // below for the margin choice and the next-day comparison.
        val dataItem = messageList[holder.adapterPosition]

        // LOG entries are system lines. They hide both message blocks and the date header, then
        // return early, so the selection reset and the date logic below never run for them.
        if(dataItem.messageType == "LOG") {
            holder.binding?.outgoingLayout?.outgoing?.gone()
            holder.binding?.incomingLayout?.incomingParent?.gone()
            holder.binding?.dateHeaderTextView?.gone()
            holder.binding?.chatLog?.visible()
            // When the log line's own messageObj belongs to the current user, the "$memberName$"
            // token is replaced with "You" (ignoreCase is true). For example, "$memberName$
            // joined" becomes "You joined". Any other log shows the plain message field.
            if(dataItem.messageObj != null && dataItem.messageObj?.memberId == user.userId) {
                holder.binding?.chatLog?.text = dataItem.messageObj!!.message.replace("\$memberName\$", "You", true)
            } else {
                holder.binding?.chatLog?.text = dataItem.message
            }

            // The cast requires chatLog to sit inside a RelativeLayout; otherwise it throws
            // ClassCastException. setMargins takes raw pixels. The last position gets a top margin
            // of 110 and a bottom margin of 0, and every other position gets 20 and 21. Both
            // branches set both margins, so a recycled holder never keeps margins from its
            // previous row.
            var lp:RelativeLayout.LayoutParams = holder.binding?.chatLog?.layoutParams as  RelativeLayout.LayoutParams
            if(position == messageList.size - 1) { //last
                lp.setMargins(lp.leftMargin, 110, lp.rightMargin, 0)
            } else{
                lp.setMargins(lp.leftMargin, 20, lp.rightMargin, 21)
            }

            holder.binding?.chatLog?.layoutParams = lp
            return
        } else {
            // Restores the views a previous LOG bind may have hidden on this recycled holder. The
            // date header is shown here but is decided again further down.
            holder.binding?.chatLog?.gone()
            holder.binding?.outgoingLayout?.outgoing?.visible()
            holder.binding?.incomingLayout?.incomingParent?.visible()
            holder.binding?.dateHeaderTextView?.visible()

        }

        // The highlight applies only to the outgoing bubble. setBackgroundResource(0) removes any
        // background. Outside selection mode, the message's isSelected flag is also cleared, so
        // after clearSelection the stale flags are reset row by row as rows bind.
        if (selectionMode) {
            if (dataItem.isSelected) {
                holder.binding?.outgoingLayout?.outgoing?.setBackgroundColor(
                        ContextCompat.getColor(activity,
                                R.color.green_lighter)
                )
            } else {
                holder.binding?.outgoingLayout?.outgoing?.setBackgroundResource(0)
            }
        } else {
            dataItem.isSelected = false
            holder.binding?.outgoingLayout?.outgoing?.setBackgroundResource(0)
        }

        // The sender alone decides which block shows; the inner view of the other block is hidden.
        // The !! on the layout bindings assumes item_chat_layout includes both blocks.
        if (user.userId == dataItem.memberId) {
            holder.binding?.incomingLayout?.incoming?.gone()
            holder.binding?.outgoingLayout?.outgoing?.visible()
            outgoingMessageHandling(holder.binding?.outgoingLayout!!, dataItem)
        } else {
            holder.binding?.outgoingLayout?.outgoing?.gone()
            holder.binding?.incomingLayout?.incoming?.visible()
            incomingMessageHandling(holder.binding?.incomingLayout!!, dataItem)
        }

        // The header starts hidden. It becomes visible only when this message's yyyyMMdd day,
        // formatted in the default time zone, differs from the day of the message at position + 1.
        // Because the last position compares against itself, it never shows a header. The next
        // message's createdDate is dereferenced with !!, so it must not be null.
        holder.binding?.dateHeaderTextView?.gone()
        dataItem.createdDate?.let {
            // The header text is filled before the visibility decision. A header that stays hidden
            // still carries the text.
            holder.binding?.dateHeaderTextView?.text = timeAgo.timeAgo(it.toLong(), 4)
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val compareDate = sdf.format(Date(dataItem.createdDate!!.toLong()))
            val compareFormattedDate = if(messageList.size > position + 1 ) sdf.format(Date(messageList[position + 1].createdDate!!.toLong())) else compareDate

            if(compareDate == compareFormattedDate) {
                holder.binding?.dateHeaderTextView?.gone()
            } else {
                holder.binding?.dateHeaderTextView?.visible()
            }

        }
    }

    /**
     * A null createdDate leaves the time text null. Storing dataItem as the play icon's plain tag
     * gives the asynchronous video lookup an identity marker, so it can tell whether this view
     * still shows the same message.
     */
    private fun outgoingMessageHandling(binding: OutgoingChatLayoutBinding, dataItem: ChatMessage) {
        binding.dateTextViewOutgoing.text =
            dataItem.createdDate?.toLong()?.let { DateUtils.formatWithPattern(Date(it), "hh:mm a") }
        binding.outgoingPlayIcon.gone()
        binding.outgoingPlayIcon.tag = dataItem

        // A deleted message shows only the deleted placeholder. Every content block and the play
        // icon are hidden, so nothing from a recycled row remains visible.
        if (dataItem.isDeleted) {
            binding.outgoingDeleted.visible()
            binding.messageTextViewOutgoing.gone()
            binding.documentLayoutOutgoing.gone()
            binding.imageLayoutOutgoing.gone()
            binding.outgoingPlayIcon.gone()
        } else {
            binding.outgoingDeleted.gone()
            when (dataItem.messageType) {
                "VIDEO" -> {
                    binding.messageTextViewOutgoing.gone()
                    binding.documentLayoutOutgoing.gone()
                    binding.imageLayoutOutgoing.visible()
                    if (dataItem.message.isNullOrEmpty()) {
                        binding.captionVideoTextViewOutgoing.gone()
                    } else {
                        binding.captionVideoTextViewOutgoing.visible()
                        binding.captionVideoTextViewOutgoing.text = dataItem.message
                    }
                    // Clears every video indicator before the asynchronous lookup runs, because
                    // this holder may still show the state of the message it displayed before.
                    binding.retryIconOutgoing.gone()
                    binding.imageUploadProgressbarOutgoing.gone()
                    binding.videoProgressbarOutgoing.gone()
                    binding.outgoingPlayIcon.gone()

                    dataItem.attachment?.let { attachments ->
                        if(attachments.isNotEmpty()) {
                            val attchment = attachments[0]

                            // The thumbnail is looked up separately from the video file and has
                            // its own disk check in loadVideoThumbnail.
                            loadVideoThumbnail(
                                    dataItem,
                                    binding.imageUploadProgressbarOutgoing,
                                    binding.outgoingImageView
                            )
                            // The local video path uses the attachment's type as the folder name
                            // plus getVideoName(guid). The remote path uses the fixed chat/VIDEO
                            // folder and the same video name. The guid must be non-null because of
                            // the !!.
                            val filePath =
                                AppConstants.getGetAssistDir(activity) + attchment?.type + "/" + CommonMethods.getVideoName(attchment?.guid!!)
                            val fileUrlS3 =
                                AwsConstants.AWS_BASEPATH + "/getassist-production/chat/VIDEO/" + CommonMethods.getVideoName(attchment.guid!!)
                            // A null status means no upload or download has run for this
                            // attachment in this adapter, so disk presence decides between play
                            // and download.
                            if (attchment.fileUploadStatus == null) {
                                disposable.add(findFile(File(filePath))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Consumer { found ->
                                            if (binding.outgoingPlayIcon.tag !== dataItem) return@Consumer
                                            binding.outgoingPlayIcon.setTag(R.string.islocal, found)
                                            binding.outgoingPlayIcon.visible()
                                            if (found) {
                                                binding.outgoingPlayIcon.setTag(R.string.button_type, "play")
                                                binding.outgoingPlayIcon.setTag(R.string.url, filePath)
                                                binding.outgoingPlayIcon.setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                activity,
                                                                R.drawable.ic_play
                                                        )
                                                )
                                            } else {
                                                binding.outgoingPlayIcon.setTag(R.string.button_type, "download")
                                                binding.outgoingPlayIcon.setTag(R.string.url, fileUrlS3)
                                                binding.outgoingPlayIcon.setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                activity,
                                                                R.drawable.ic_download
                                                        )
                                                )
                                            }
                                        }, Consumer<Throwable> { it.printStackTrace() })
                                )
                            } else {
                                // UPLOADING and DOWNLOADING show only the spinner and leave the
                                // play icon hidden. Both success states play the local file.
                                // DOWNLOADFAILED offers the remote download again. UPLOADFAILED
                                // shows the retry icon, whose tap sets the status back to
                                // UPLOADING.
                                when (attchment.fileUploadStatus) {
                                    FileStatus.UPLOADING -> {
                                        binding.videoProgressbarOutgoing.visible()
                                    }
                                    FileStatus.DOWNLOADING -> {
                                        binding.videoProgressbarOutgoing.visible()
                                    }
                                    FileStatus.DOWNLOADSUCCESS -> {
                                        binding.outgoingPlayIcon.setTag(R.string.button_type, "play")
                                        binding.outgoingPlayIcon.setTag(R.string.url, filePath)
                                        binding.outgoingPlayIcon.setTag(R.string.islocal, true)
                                        binding.outgoingPlayIcon.visible()
                                        binding.outgoingPlayIcon.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                        activity,
                                                        R.drawable.ic_play
                                                )
                                        )
                                    }
                                    FileStatus.DOWNLOADFAILED -> {
                                        binding.outgoingPlayIcon.setTag(R.string.islocal, false)
                                        binding.outgoingPlayIcon.setTag(R.string.button_type, "download")
                                        binding.outgoingPlayIcon.setTag(R.string.url, fileUrlS3)
                                        binding.outgoingPlayIcon.visible()
                                        binding.outgoingPlayIcon.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                        activity,
                                                        R.drawable.ic_download
                                                )
                                        )
                                    }
                                    FileStatus.UPLOADSUCCESS -> {
                                        binding.outgoingPlayIcon.setTag(R.string.button_type, "play")
                                        binding.outgoingPlayIcon.setTag(R.string.url, filePath)
                                        binding.outgoingPlayIcon.setTag(R.string.islocal, true)
                                        binding.outgoingPlayIcon.visible()
                                        binding.outgoingPlayIcon.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                        activity,
                                                        R.drawable.ic_play
                                                )
                                        )
                                    }
                                    FileStatus.UPLOADFAILED -> {
                                        binding.retryIconOutgoing.visible()
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }
                "IMAGE" -> {
                    binding.messageTextViewOutgoing.gone()
                    binding.documentLayoutOutgoing.gone()
                    binding.imageLayoutOutgoing.visible()
                    binding.outgoingPlayIcon.gone()

                    if (dataItem.message.isNullOrEmpty()) {
                        binding.captionVideoTextViewOutgoing.gone()
                    } else {
                        binding.captionVideoTextViewOutgoing.visible()
                        binding.captionVideoTextViewOutgoing.text = dataItem.message
                    }
                    manageImageContent(
                            dataItem,
                            binding.imageUploadProgressbarOutgoing,
                            binding.retryIconOutgoing,
                            binding.outgoingImageView
                    )
                }
                "FILE" -> {
                    binding.messageTextViewOutgoing.gone()
                    binding.imageLayoutOutgoing.gone()
                    binding.documentLayoutOutgoing.visible()

                    if (dataItem.message.isNullOrEmpty()) {
                        binding.captionDocumentTextViewOutgoing.gone()
                    } else {
                        binding.captionDocumentTextViewOutgoing.visible()
                        binding.captionDocumentTextViewOutgoing.text = dataItem.message
                    }

                    dataItem.attachment?.let { attachments ->
                        if(attachments.isNotEmpty()) {
                            var attchment = attachments[0]

                            binding.documentProgressbarOutgoing.gone()
                            binding.documentTitleTextViewOutgoing.text = attchment?.fileName
                            binding.documentSizeTextViewOutgoing.text = FileUtils.getReadableFileSize(attchment?.size!!.toInt());

                            // The local path keeps only the file name under the message-type
                            // folder. The remote address adds a guid folder before the file name,
                            // so two remote files with the same name do not collide.
                            val filePath = documentFilePath(dataItem.messageType, attchment?.fileName)
                            val fileUrlS3 =
                                AwsConstants.AWS_BASEPATH + "/getassist-production/chat/${dataItem.messageType}/" + attchment?.guid + "/" +
                                    attchment?.fileName
                            // The disk check decides the label. If the file is found, the label
                            // reads download-complete in green, the size is hidden, and the tags
                            // become "view" with the local path. If it is not found, the label
                            // reads download in black, and the tags become "download" with the
                            // remote address.
                            if (attchment.fileUploadStatus == null) {
                                disposable.add(findFile(File(filePath))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Consumer { found ->
                                            binding.viewDocumentOutgoing.setTag(R.string.islocal, found)

                                            binding.downloadIconTextViewOutgoing.visible()
                                            if (found) {
                                                binding.documentSizeTextViewOutgoing.gone()
                                                binding.downloadIconTextViewOutgoing.text =
                                                    activity.getString(R.string.ga_download_complete)
                                                binding.downloadIconTextViewOutgoing.setTextColor(
                                                        ContextCompat.getColor(
                                                                activity,
                                                                R.color.ColorPrimaryGreen
                                                        )
                                                )
                                                binding.viewDocumentOutgoing.setTag(R.string.button_type, "view")
                                                binding.viewDocumentOutgoing.setTag(R.string.url, filePath)
                                            } else {
                                                binding.viewDocumentOutgoing.setTag(R.string.button_type, "download")
                                                binding.viewDocumentOutgoing.setTag(R.string.url, fileUrlS3)

                                                binding.downloadIconTextViewOutgoing.text = activity.getString(R.string.ga_download)
                                                binding.downloadIconTextViewOutgoing.setTextColor(
                                                        ContextCompat.getColor(
                                                                activity,
                                                                R.color.black
                                                        )
                                                )
                                            }
                                        }, Consumer<Throwable> { it.printStackTrace() })
                                )
                            } else {
                                // In-flight states show only the progress bar. Both success states
                                // switch the document to "view" with the local path.
                                // DOWNLOADFAILED goes back to "download". UPLOADFAILED tags the
                                // view "upload", and the document click handler turns that into a
                                // retry through onClickRetry.
                                binding.downloadIconTextViewOutgoing.visible()
                                when (attchment.fileUploadStatus) {
                                    FileStatus.UPLOADING -> {
                                        binding.documentProgressbarOutgoing.visible()
                                        binding.downloadIconTextViewOutgoing.invisible()
                                        binding.documentSizeTextViewOutgoing.invisible()
                                    }
                                    FileStatus.DOWNLOADING -> {
                                        binding.documentProgressbarOutgoing.visible()
                                        binding.downloadIconTextViewOutgoing.invisible()
                                        binding.documentSizeTextViewOutgoing.invisible()
                                    }
                                    FileStatus.DOWNLOADSUCCESS -> {
                                        binding.viewDocumentOutgoing.setTag(R.string.button_type, "view")
                                        binding.viewDocumentOutgoing.setTag(R.string.url, filePath)
                                        binding.viewDocumentOutgoing.setTag(R.string.islocal, true)

                                        binding.documentSizeTextViewOutgoing.invisible()
                                        binding.downloadIconTextViewOutgoing.text =
                                            activity.getString(R.string.ga_download_complete)
                                        binding.downloadIconTextViewOutgoing.setTextColor(
                                                ContextCompat.getColor(
                                                        activity,
                                                        R.color.green
                                                )
                                        )
                                    }
                                    FileStatus.DOWNLOADFAILED -> {
                                        binding.viewDocumentOutgoing.setTag(R.string.button_type, "download")
                                        binding.viewDocumentOutgoing.setTag(R.string.url, fileUrlS3)

                                        binding.documentSizeTextViewOutgoing.visible()
                                        binding.downloadIconTextViewOutgoing.text =
                                            activity.getString(R.string.ga_download)
                                        binding.downloadIconTextViewOutgoing.setTextColor(
                                            ContextCompat.getColor(activity, R.color.black)
                                        )
                                    }
                                    FileStatus.UPLOADSUCCESS -> {
                                        binding.viewDocumentOutgoing.setTag(R.string.button_type, "view")
                                        binding.viewDocumentOutgoing.setTag(R.string.url, filePath)
                                        binding.viewDocumentOutgoing.setTag(R.string.islocal, true)

                                        binding.documentSizeTextViewOutgoing.invisible()
                                        binding.downloadIconTextViewOutgoing.text =
                                            activity.getString(R.string.ga_download_complete)
                                        binding.downloadIconTextViewOutgoing.setTextColor(
                                            ContextCompat.getColor(
                                                activity,
                                                R.color.ColorPrimaryGreen
                                            )
                                        )
                                    }
                                    FileStatus.UPLOADFAILED -> {
                                        binding.documentSizeTextViewOutgoing.visible()
                                        binding.viewDocumentOutgoing.setTag(R.string.button_type, "upload")
                                        binding.viewDocumentOutgoing.setTag(R.string.url, filePath)
                                        binding.downloadIconTextViewOutgoing.text = activity.getString(R.string.ga_upload)
                                        binding.downloadIconTextViewOutgoing.setTextColor(
                                                ContextCompat.getColor(
                                                        activity,
                                                        R.color.black
                                                )
                                        )
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    binding.messageTextViewOutgoing.visible()
                    binding.documentLayoutOutgoing.gone()
                    binding.imageLayoutOutgoing.gone()
                    binding.messageTextViewOutgoing.text = dataItem.message

                }
            }
        }
    }

    /**
     * The avatar loads through the loadUrlGlide extension with the default avatar as placeholder;
     * the last argument passes whether memberRole equals 1. The play icon is hidden first so a
     * recycled row never shows a stale one.
     */
    private fun incomingMessageHandling(binding: IncomingChatLayoutBinding, dataItem: ChatMessage) {
        binding.userImageViewIncoming.loadUrlGlide(
                activity,
                dataItem.memberProfileImage,
                R.drawable.avatar,
                dataItem.memberRole == 1
        )
        binding.usernameTextViewIncoming.text = dataItem.memberName
        binding.dateTextViewIncoming.text =
            dataItem.createdDate?.toLong()?.let { DateUtils.formatWithPattern(Date(it), "hh:mm a") }
        binding.incomingPlayIcon.gone()
        // FRIEND groups hide the sender's name and avatar. Other groups show them and color the
        // name from colorHex. Color.parseColor throws IllegalArgumentException for an unrecognised
        // color string, so colorHex must be a valid color such as #RRGGBB.
        if (groupType == "FRIEND") {
            binding.usernameTextViewIncoming.gone()
            binding.userImageViewIncoming.gone()
        } else {
            binding.usernameTextViewIncoming.visible()
            binding.userImageViewIncoming.visible()
            binding.usernameTextViewIncoming.setTextColor(Color.parseColor(dataItem.colorHex))
        }

        // The play icon was already hidden above, so the deleted path only needs to swap the
        // content blocks for the placeholder.
        if (dataItem.isDeleted) {
            binding.incomingDeleted.visible()
            binding.messageTextViewIncoming.gone()
            binding.documentLayoutIncoming.gone()
            binding.imageLayoutIncoming.gone()
        } else {
            binding.incomingDeleted.gone()
            when (dataItem.messageType) {
                "VIDEO" -> {
                    binding.messageTextViewIncoming.gone()
                    binding.documentLayoutIncoming.gone()
                    binding.imageLayoutIncoming.visible()
                    if (dataItem.message.isNullOrEmpty()) {
                        binding.captionVideoTextViewIncoming.gone()
                    } else {
                        binding.captionVideoTextViewIncoming.visible()
                        binding.captionVideoTextViewIncoming.text = dataItem.message
                    }

                    binding.imageUploadProgressbarIncoming.gone()
                    binding.videoProgressbarIncoming.gone()
                    binding.retryIconIncoming.gone()
                    binding.incomingPlayIcon.gone()

                    // The incoming local path always uses the VIDEO folder. For a guid g, the
                    // remote address ends in chat/VIDEO/g/ followed by getVideoName(g), so the
                    // guid appears both as a folder and in the video name.
                    dataItem.attachment?.let { attachments ->
                        if(attachments.isNotEmpty()) {
                            loadVideoThumbnail(
                                    dataItem,
                                    binding.imageUploadProgressbarIncoming,
                                    binding.incomingImageView
                            )

                            val attchment = attachments[0]
                            val filePath =
                                AppConstants.getGetAssistDir(activity) + "VIDEO/" + CommonMethods.getVideoName(attchment?.guid!!)
                            val fileUrlS3 = (AwsConstants.AWS_BASEPATH
                                    + "/getassist-production/chat/VIDEO/${attchment.guid}/${CommonMethods.getVideoName(attchment.guid!!)}")
                            // The null-status lookup mirrors the outgoing one, but it does not
                            // compare the icon's tag to the message before writing. A late result
                            // therefore writes into whatever row this holder now shows.
                            if (attchment.fileUploadStatus == null) {
                                disposable.add(findFile(File(filePath))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Consumer { found ->
                                            binding.incomingPlayIcon.setTag(R.string.islocal, found)
                                            binding.incomingPlayIcon.visible()

                                            if (found) {
                                                binding.incomingPlayIcon.setTag(R.string.button_type, "play")
                                                binding.incomingPlayIcon.setTag(R.string.url, filePath)
                                                binding.incomingPlayIcon.setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                activity,
                                                                R.drawable.ic_play
                                                        )
                                                )
                                            } else {
                                                binding.incomingPlayIcon.setTag(R.string.button_type, "download")
                                                binding.incomingPlayIcon.setTag(R.string.url, fileUrlS3)
                                                binding.incomingPlayIcon.setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                activity,
                                                                R.drawable.ic_download
                                                        )
                                                )
                                            }
                                        }, Consumer<Throwable> { it.printStackTrace() })
                                )
                            } else {
                                // The receiver never uploads, so the upload statuses do nothing
                                // here, and UPLOADING falls to the empty else. Only the download
                                // states change the play icon or the spinner.
                                when (attchment.fileUploadStatus) {
                                    FileStatus.UPLOADFAILED -> {

                                    }
                                    FileStatus.DOWNLOADING -> {
                                        binding.videoProgressbarIncoming.visible()
                                    }
                                    FileStatus.DOWNLOADSUCCESS -> {
                                        binding.incomingPlayIcon.setTag(R.string.button_type, "play")
                                        binding.incomingPlayIcon.setTag(R.string.url, filePath)
                                        binding.incomingPlayIcon.setTag(R.string.islocal, true)

                                        binding.incomingPlayIcon.visible()
                                        binding.incomingPlayIcon.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                        activity,
                                                        R.drawable.ic_play
                                                )
                                        )
                                    }
                                    FileStatus.DOWNLOADFAILED -> {
                                        binding.incomingPlayIcon.setTag(R.string.islocal, false)
                                        binding.incomingPlayIcon.setTag(R.string.button_type, "download")
                                        binding.incomingPlayIcon.setTag(R.string.url, fileUrlS3)
                                        binding.incomingPlayIcon.visible()
                                        binding.incomingPlayIcon.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                        activity,
                                                        R.drawable.ic_download
                                                )
                                        )
                                    }
                                    FileStatus.UPLOADSUCCESS -> {

                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }
                "IMAGE" -> {
                    binding.messageTextViewIncoming.gone()
                    binding.documentLayoutIncoming.gone()
                    binding.imageLayoutIncoming.visible()

                    if (dataItem.message.isNullOrEmpty()) {
                        binding.captionVideoTextViewIncoming.gone()
                    } else {
                        binding.captionVideoTextViewIncoming.visible()
                        binding.captionVideoTextViewIncoming.text = dataItem.message
                    }
                    manageImageContent(
                            dataItem,
                            binding.imageUploadProgressbarIncoming,
                            binding.retryIconIncoming,
                            binding.incomingImageView
                    )
                }
                "FILE" -> {
                    binding.messageTextViewIncoming.gone()
                    binding.imageLayoutIncoming.gone()
                    binding.documentLayoutIncoming.visible()
                    if (dataItem.message.isNullOrEmpty()) {
                        binding.captionDocumentTextViewIncoming.gone()
                    } else {
                        binding.captionDocumentTextViewIncoming.visible()
                        binding.captionDocumentTextViewIncoming.text = dataItem.message
                    }
                    // The remote document address is built only inside the not-found branch, from
                    // the message type, the guid and the file name, and is then stored as the url
                    // tag.
                    dataItem.attachment?.let { attachments ->
                        if(attachments.isNotEmpty()) {
                            var attchment = attachments[0]

                            binding.documentTitleTextViewIncoming.text = attchment?.fileName
                            binding.documentSizeTextViewIncoming.text = FileUtils.getReadableFileSize(attchment?.size!!.toInt());
                            binding.documentProgressbarIncoming.gone()

                            val filePath = documentFilePath(dataItem.messageType, attchment?.fileName)
                            if (attchment.fileUploadStatus == null) {
                                disposable.add(findFile(File(filePath))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Consumer { found ->
                                            binding.downloadIconTextViewIncoming.visible()
                                            if (found) {
                                                binding.downloadIconTextViewIncoming.text =
                                                    activity.getString(R.string.ga_download_complete)
                                                binding.downloadIconTextViewIncoming.setTextColor(
                                                        ContextCompat.getColor(
                                                                activity,
                                                                R.color.ColorPrimaryGreen
                                                        )
                                                )
                                                binding.viewDocumentIncoming.setTag(R.string.button_type, "view")
                                                binding.viewDocumentIncoming.setTag(R.string.url, filePath)
                                            } else {
                                                binding.downloadIconTextViewIncoming.text =
                                                    activity.getString(R.string.ga_download)
                                                binding.downloadIconTextViewIncoming.setTextColor(
                                                        ContextCompat.getColor(
                                                                activity,
                                                                R.color.black
                                                        )
                                                )

                                                val fileUrl = (AwsConstants.AWS_BASEPATH
                                                        + "/getassist-production/chat/${dataItem.messageType}/${attchment.guid}/${attchment.fileName}")
                                                binding.viewDocumentIncoming.setTag(R.string.button_type, "download")
                                                binding.viewDocumentIncoming.setTag(R.string.url, fileUrl)
                                            }
                                        }, Consumer<Throwable> { it.printStackTrace() })
                                )
                            } else {
                                // DOWNLOADFAILED restores the size and the download label but
                                // leaves the tags as they are. A "download" tag from the earlier
                                // lookup therefore still drives the next tap.
                                binding.downloadIconTextViewIncoming.visible()
                                when (attchment.fileUploadStatus) {
                                    FileStatus.DOWNLOADING -> {
                                        binding.downloadIconTextViewIncoming.invisible()
                                        binding.documentSizeTextViewIncoming.invisible()
                                        binding.documentProgressbarIncoming.visible()
                                    }
                                    FileStatus.DOWNLOADSUCCESS -> {
                                        binding.viewDocumentIncoming.setTag(R.string.button_type, "view")
                                        binding.viewDocumentIncoming.setTag(R.string.url, filePath)

                                        binding.documentSizeTextViewIncoming.invisible()
                                        binding.downloadIconTextViewIncoming.text =
                                            activity.getString(R.string.ga_download_complete)
                                        binding.downloadIconTextViewIncoming.setTextColor(
                                            ContextCompat.getColor(activity, R.color.ColorPrimaryGreen)
                                        )
                                    }
                                    FileStatus.DOWNLOADFAILED -> {
                                        binding.documentSizeTextViewIncoming.visible()
                                        binding.downloadIconTextViewIncoming.text =
                                            activity.getString(R.string.ga_download)
                                        binding.downloadIconTextViewIncoming.setTextColor(ContextCompat.getColor(activity, R.color.black)
                                        )
                                    }
                                    FileStatus.UPLOADSUCCESS -> {

                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }

                }
                else -> {
                    binding.messageTextViewIncoming.visible()
                    binding.imageLayoutIncoming.gone()
                    binding.documentLayoutIncoming.gone()
                    binding.messageTextViewIncoming.text = dataItem.message
                }
            }
        }
    }

    /**
     * Shared by both directions; the views are nullable, and the calls on them are skipped when a
     * view is absent. Only the first attachment is rendered. A null or empty attachment list
     * leaves the views untouched.
     */
    private fun manageImageContent(
            dataItem: ChatMessage,
            progressBar: ProgressBar?,
            retryIcon: TextView?,
            iv: ImageView?
    ) {
        dataItem.attachment?.let { attachments ->
            if(attachments.isNotEmpty()) {
                var attchment = attachments[0]
                // With a null status, the local image path is built from the type folder, the guid
                // and the extension. For example, type IMAGE, guid g and ext jpg give the app
                // directory followed by "IMAGE/g.jpg".
                if (attchment?.fileUploadStatus == null) {
                    progressBar?.gone()
                    retryIcon?.gone()
                    val filePath =
                        AppConstants.getGetAssistDir(activity) + attchment?.type + "/" + attchment?.guid + "." + attchment?.ext
                    // check is lateinit because doFinally has to refer to the Disposable that
                    // subscribe returns. The result arrives later on the main thread, so the
                    // assignment is done before doFinally runs. CompositeDisposable.delete removes
                    // the finished subscription without disposing it, so repeated binds do not
                    // keep growing the composite.
                    lateinit var check: Disposable
                    check = findFile(File(filePath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { disposable.delete(check) }
                            .subscribe(Consumer { found ->
                                if (found) {
                                    iv?.loadUrlGlide(
                                            activity,
                                            filePath,
                                            R.drawable.image_placeholder,
                                            true,
                                            false
                                    )
                                } else {
                                    // The progress bar is shown while the remote image loads; the
                                    // CustomImageLoader call receives the progress bar and the
                                    // handler.
                                    progressBar?.visible()

                                    // Without a giphy URL, the image loads from the stored low and
                                    // large variants. With one, the same giphy URL is passed as
                                    // both the low and the high source.
                                    if(attchment?.giphyUrl.isNullOrEmpty()) {
                                        // For type IMAGE, guid g and ext png, this gives
                                        // chat/IMAGE/g/low.png here and chat/IMAGE/g/large.png
                                        // below, both under AWS_BASEPATH.
                                        val lowThumbnailUrl =
                                            AwsConstants.AWS_BASEPATH + "/getassist-production/chat/" +
                                                    attchment?.type + "/" + attchment?.guid + "/low." + attchment?.ext

                                        val highResUrl =
                                            AwsConstants.AWS_BASEPATH + "/getassist-production/chat/" +
                                                    attchment?.type + "/" + attchment?.guid + "/large." + attchment?.ext

                                        // useBase64 is dereferenced with !!, so it must be set. A
                                        // data-URI thumbnail is cut at ";base64," and only the
                                        // payload after it is decoded; a bare string is decoded as
                                        // it is. The decoded bytes are shown at once with
                                        // centerCrop. The remote load below still runs in both
                                        // cases.
                                        if (attchment?.useBase64!!) {
                                            if (!attchment.thumbnail.isNullOrEmpty()) {
                                                val imageBytes = android.util.Base64.decode(
                                                    if (attchment.thumbnail!!.contains("data:image")) attchment.thumbnail!!.split(
                                                            ";base64,"
                                                    )[1] else attchment.thumbnail,
                                                    android.util.Base64.DEFAULT
                                                )
                                                Glide.with(activity)
                                                        .load(imageBytes)
                                                        .centerCrop()
                                                        .into(iv!!)
                                            }
                                        }
                                        // Hands the low and high URLs, the target view, the
                                        // progress bar and the adapter's handler to
                                        // CustomImageLoader. The !! calls require both views to be
                                        // present in this path.
                                        customImageLoader.loadGlideImage(
                                                activity,
                                                lowThumbnailUrl,
                                                highResUrl,
                                                iv!!,
                                                progressBar!!,
                                                handler
                                        )
                                    } else {
                                        customImageLoader.loadGlideImage(
                                                activity,
                                                attchment?.giphyUrl,
                                                attchment?.giphyUrl!!,
                                                iv!!,
                                                progressBar!!,
                                                handler
                                        )
                                    }
                                }
                            }, Consumer<Throwable> { it.printStackTrace() })
                    disposable.add(check)
                } else {
                    // With a status set, a local copy such as the picked file of an upload in
                    // progress is shown directly, without any disk check. The status then decides
                    // only between the progress bar and the retry icon.
                    if (attchment.localFilePath != null) {
                        iv?.loadUrlGlide(
                                activity,
                                attchment.localFilePath!!,
                                R.drawable.image_placeholder,
                                true,
                                false
                        )
                    }
                    when (attchment.fileUploadStatus) {
                        FileStatus.UPLOADSUCCESS -> {
                            progressBar?.gone()
                            retryIcon?.gone()
                        }
                        FileStatus.UPLOADFAILED -> {
                            progressBar?.gone()
                            retryIcon?.visible()
                        }
                        FileStatus.UPLOADING -> {
                            progressBar?.visible()
                            retryIcon?.gone()
                        }
                        else -> {
                            progressBar?.gone()
                            retryIcon?.gone()
                        }
                    }
                }

                // Applied after both paths: only the sender can retry, so the retry icon is always
                // hidden on other members' images whatever the status.
                if (user.userId != dataItem.memberId) retryIcon?.gone()
            }
        }
    }

    /**
     * Looks for the thumbnail under the IMAGE folder using getVideoThumbName(guid), which needs a
     * non-null guid. If it is found, the file is loaded. If not, only the progress bar is shown;
     * this method fetches nothing remote and never hides the bar again. The result is written
     * without checking whether the view still shows this message.
     */
    private fun loadVideoThumbnail(
            dataItem: ChatMessage,
            progressBar: ProgressBar,
            iv: ImageView
    ) {
        dataItem.attachment?.let { attachments ->
            if(attachments.isNotEmpty()) {
                var attchment = attachments[0]

                val filePath =
                    AppConstants.getGetAssistDir(activity) + "IMAGE/" + CommonMethods.getVideoThumbName(attchment?.guid!!)
                disposable.add(findFile(File(filePath))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { found ->
                            if (found) {
                                iv.loadUrlGlide(activity, filePath, R.drawable.image_placeholder, true, false)
                            } else {
                                progressBar.visible()
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })
                )
            }
        }
    }

    /**
     * Appends a page of messages. When the list already has items, each new one is added only if
     * contains finds no equal element, so duplicates are skipped by ChatMessage equality at O(n·m)
     * cost. For example, 20 existing items and 10 new ones of which 2 are already present give an
     * inserted range starting at 20 with count 8. An empty list takes everything unchecked and
     * sends only notifyItemChanged(0).
     */
    fun addAll(newList: List<ChatMessage>) {
        val sizeBfrInsert = messageList.size
        if (messageList.size > 0) {
            for (chat in newList) {
                if (!messageList.contains(chat)) {
                    messageList.add(chat)
                }
            }
        } else {
            messageList.addAll(newList)
        }
        if (sizeBfrInsert == 0)
            notifyItemChanged(0)
        else
            notifyItemRangeInserted(
                sizeBfrInsert,
                messageList.size - sizeBfrInsert
            )
    }

    /**
     * New messages go to index 0. notifyItemInserted(0) shifts every later position, and the click
     * handlers still find the right item because they read adapterPosition at click time.
     */
    fun addMessage(message: ChatMessage) {
        messageList.add(0, message)
        notifyItemInserted(0)
    }

    /**
     * Returns the live list, not a copy. Changes made through it bypass the adapter's notify
     * calls.
     */
    fun getItems() = messageList

    /**
     * Indexes the list directly; a position outside 0 until size throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = messageList[position]

    /**
     * Every message whose _id equals the model's messageId gets its first attachment's status
     * replaced and its row rebound; the loop does not stop at the first match. A null model
     * compares null against each _id.
     */
    fun updateObject(model: ChatImageUploadDataModel?) {
        for ((i, a) in messageList.withIndex()) {
            if (model?.messageId == a._id) {
                a.attachment?.get(0)?.fileUploadStatus = model?.fileUploadStatus

                notifyItemChanged(i)
            }
        }
    }

    /**
     * Leaves the isSelected flags as they are. With notifyAdapter true, the full rebind clears
     * each flag and removes each highlight as the rows bind again. With false, the caller has to
     * refresh the list later for the old highlights to go away.
     */
    fun clearSelection(notifyAdapter: Boolean) {
        selectionMode = false
        if (notifyAdapter) {
            notifyDataSetChanged()
        }
    }

    /**
     * Marks every message with this id as deleted and rebinds it. The bind then shows the deleted
     * placeholder and hides the attachment views.
     */
    fun setDeleted(id: String) {
        messageList.forEachIndexed { index, chatMessage ->
            if (chatMessage._id == id) {
                chatMessage.isDeleted = true

                notifyItemChanged(index)
            }
        }
    }

    /**
     * Reached from DownloadFileHandler. Setting DOWNLOADSUCCESS makes the rebind offer play or
     * view with the local path instead of checking the disk again. RecyclerView expects notify
     * calls on the main thread.
     */
    override fun onCompleteDownload(guid: String) {
        for ((i, a) in messageList.withIndex()) {
            if (a._id == guid) {
                a.attachment?.get(0)?.fileUploadStatus = FileStatus.DOWNLOADSUCCESS

                notifyItemChanged(i)
            }
        }
    }

    /**
     * DOWNLOADFAILED makes the rebind show the download action again, using the remote address.
     */
    override fun onFailedDownload(guid: String) {
        for ((i, a) in messageList.withIndex()) {
            if (a._id == guid) {
                a.attachment?.get(0)?.fileUploadStatus = FileStatus.DOWNLOADFAILED

                notifyItemChanged(i)
            }
        }
    }

    /**
     * DOWNLOADING makes the rebind show the video spinner or the document progress bar and hide
     * the download label.
     */
    override fun onStartedDownload(tag: String) {
        for ((i, a) in messageList.withIndex()) {
            if (a._id == tag) {
                a.attachment?.get(0)?.fileUploadStatus = FileStatus.DOWNLOADING

                notifyItemChanged(i)
            }
        }
    }

    /**
     * Lets the host read whether selection is active, for example to decide whether to call
     * clearSelection.
     */
    fun isSelectionMode() = selectionMode


}
