/*
 * Renders a chat conversation in a RecyclerView from a caller-supplied ArrayList of ChatMessage,
 * which the adapter both reads and mutates. getItemViewType picks one of five integer row kinds
 * per position by comparing the message's calendar day with the following list entry and its
 * sender with the current user. onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder fills it according to the holder class. addAll appends unseen messages at the
 * end and addMessage inserts at index 0, each notifying the adapter so that rows are rebuilt.
 */
package app.mobi.getassist.v2.ui.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemChatDateHeaderBinding
import app.mobi.getassist.databinding.ItemChatIncomingImageBinding
import app.mobi.getassist.databinding.ItemChatIncomingTextBinding
import app.mobi.getassist.databinding.ItemChatOutgoingImageBinding
import app.mobi.getassist.databinding.ItemChatOutgoingTextBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.TimeAgo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Row kind codes that getItemViewType returns; onCreateViewHolder and getItemViewType use the same
 * literal values 1 to 5 instead of these names.
 */
const val INCOMING_TEXT: Int = 1
const val INCOMING_IMAGE: Int = 2
const val OUTGOING_TEXT: Int = 3
const val OUTGOING_IMAGE: Int = 4
const val DATE_HEADER: Int = 5

/**
 * messageList is held by reference, so additions made here are visible to the caller; timeAgo
 * defaults to an instance built from the given context.
 */
class ChattingAdapter(
    private val context: Context, private val user: User,
    private val messageList: ArrayList<ChatMessage>, private val groupType: String?,
    private val timeAgo: TimeAgo = TimeAgo(context)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                IncomingTextChatViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_chat_incoming_text, parent, false)
                )

            }
            2 -> {
                IncomingImageChatViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_chat_incoming_image, parent, false)
                )
            }
            3 -> {
                    OutgoingTextChatViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_chat_outgoing_text, parent, false)
                )
            }
            4 -> {
                OutgoingImageChatViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_chat_outgoing_image, parent, false)
                )
            }
            5 -> {

                ChatHeaderViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.item_chat_date_header, parent, false)
                )
            }
            else -> {
                // Any unknown view type falls back to an outgoing text row, and this binding is
                // inflated without the parent, so it gets no layout params from the RecyclerView.
                OutgoingTextChatViewHolder(
                    ItemChatOutgoingTextBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    // A date header (5) is used when the next message falls on another day
    override fun getItemViewType(position: Int): Int {
        val message = messageList[position]
        // As a side effect, a null attachment is replaced with an empty list, so any later reader
        // of this message sees a non-null value.
        if (message.attachment == null) {
            message.attachment = emptyList()
        }
        // Days are compared as yyyyMMdd strings in the default time zone, so messages at 23:50 and
        // at 00:10 the next day give different strings and the first becomes a header.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        val currentDate = sdf.format(Date(message.createdDate!!))
        // The last entry has no successor, so it keeps its own date and is never a header.
        var nextDate = currentDate
        if (messageList.size > position + 1) {
            val nextMessage = messageList[position + 1]
            nextDate = sdf.format(nextMessage.createdDate?.let { Date(it) })
        }

        // When the days match, ownership comes from matching memberId to the current user's id,
        // and messageType IMAGE picks the image variant while any other value picks the text
        // variant.
        if (currentDate == nextDate) {
            return if (user.userId == message.memberId) {
                if (message.messageType == "IMAGE") {
                    4
                } else {
                    3
                }
            } else {
                if (message.messageType == "IMAGE") {
                    2
                } else {
                    1
                }
            }
        }
        return 5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The message is read by holder.adapterPosition rather than the position argument.
        val message = messageList[holder.adapterPosition]
        when (holder) {
            is IncomingTextChatViewHolder -> {
                holder.binding?.apply {
                    userImageViewIncoming?.apply {
                        loadUrlGlide(this, this@ChattingAdapter.context, message.memberProfileImage, R.drawable.avatar, message.memberRole == 1)
                    }
                    usernameTextViewIncoming?.apply {
                        this.text = message.memberName
                    }
                    messageTextView?.apply {
                        this.text = message.message
                    }
                    dateTextViewIncoming?.text =
                        DateUtils.formatWithPattern(Date(message.createdDate!!), "hh:mm a")
                }

                // FRIEND groups hide the sender name and avatar, and COMMUNITY groups show them.
                // For any other groupType, including null, the visibility left by the layout or by
                // a previous bind stays as it is.
                if (groupType == "FRIEND") {
                    holder.binding?.usernameTextViewIncoming?.apply {
                        gone(this)
                    }
                    holder.binding?.userImageViewIncoming?.apply {
                        gone(this)
                    }
                } else if (groupType == "COMMUNITY") {
                    holder.binding?.usernameTextViewIncoming?.apply {
                        visible(this)
                    }
                    holder.binding?.userImageViewIncoming?.apply {
                        visible(this)
                    }

                }

            }
            is OutgoingTextChatViewHolder -> {
                holder.binding?.apply {
                    messageTextViewOutgoing?.apply {
                        this.text = message.message
                    }
                    dateTextViewOutgoing?.apply {
                        this.text = message.createdDate?.let {
                            // Outgoing times pass isUtc = false, while the incoming branch uses
                            // formatWithPattern's default for that flag; a null createdDate leaves
                            // the text null.
                            DateUtils.formatWithPattern(Date(it), "hh:mm a", isUtc = false)
                        }
                    }
                }
            }
            is ChatHeaderViewHolder -> {
                holder.binding?.apply {
                    dateHeaderTextView?.apply {
                        // A header row shows only the relative date text of the message at this
                        // position, not its body.
                        this.text = message.createdDate?.let {
                            timeAgo.timeAgo(it, 4)
                        }
                    }
                }
            }
            is IncomingImageChatViewHolder -> {
            }
            is OutgoingImageChatViewHolder -> {

            }
        }
    }


    /**
     * Each holder takes a nullable binding but dereferences its root with !!, so passing null
     * throws during construction.
     */
    class IncomingTextChatViewHolder(val binding: ItemChatIncomingTextBinding?) :
            RecyclerView.ViewHolder(binding?.root!!)

    class IncomingImageChatViewHolder(val binding: ItemChatIncomingImageBinding?) :
            RecyclerView.ViewHolder(binding?.root!!)


    class OutgoingTextChatViewHolder(val binding: ItemChatOutgoingTextBinding?) :
            RecyclerView.ViewHolder(binding?.root!!)

    class OutgoingImageChatViewHolder(val binding: ItemChatOutgoingImageBinding?) :
            RecyclerView.ViewHolder(binding?.root!!)

    class ChatHeaderViewHolder(val binding: ItemChatDateHeaderBinding?) :
            RecyclerView.ViewHolder(binding?.root!!)

    /**
     * On a non-empty list, messages already present by equals are skipped, which costs a linear
     * scan per new item; on an empty list everything is copied, including duplicates inside
     * newlist.
     */
    fun addAll(newlist: List<ChatMessage>) {
        val postSize = messageList.size
        if (messageList.size > 0) {
            for (post in newlist) {
                if (!messageList.contains(post)) {
                    messageList.add(post)
                }
            }
        } else {
            messageList.addAll(newlist)
        }
        /**
         * The first load refreshes everything. Otherwise only the count actually appended is
         * announced: 10 existing plus 5 new, 2 of them known, gives notifyItemRangeInserted(10,
         * 3).
         */
        if (postSize == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(postSize, messageList.size - postSize)
        }
    }

    /**
     * New messages go to index 0, so the list holds the newest entry first, and the new row's
     * header decision compares it with the previous first entry.
     */
    fun addMessage(message: ChatMessage) {
        messageList.add(0, message)
        notifyItemInserted(0)
    }

    /**
     * Returns the entry at a raw list index and throws IndexOutOfBoundsException outside 0 until
     * getItemCount().
     */
    fun getItem(position: Int): ChatMessage {
        return messageList[position]
    }

}
