/*
 * Shows a paged list of group-chat attachments (images, videos and files), all drawn by one item
 * layout whose sub-views are shown or hidden according to each item's type string. Each holder
 * gets a single click listener in onCreateViewHolder that passes the tapped item to
 * MediaClickListener. onBindViewHolder fills the views and, when the item five from the end is
 * bound, asks onBottomReachedListener for more. addMoreItems then appends the next page to the
 * same list and notifies the inserted range, so the caller's list is mutated in place.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemChatGroupImageVideoBinding
import app.mobi.getassist.utils.FileUtils
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.OnBottomReachedListener

class ImageVideoMediaAdapter(
    private val activity: Activity,
    private val attachmentList: MutableList<GroupChatMediaResponse>,
    private val mediaClickListener: MediaClickListener
) : RecyclerView.Adapter<ImageVideoMediaAdapter.ImageVideoMediaHolder>() {
    var onBottomReachedListener: OnBottomReachedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVideoMediaHolder {
        val binding: ItemChatGroupImageVideoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_chat_group_image_video,
            parent,
            false
        )
        val holder = ImageVideoMediaHolder(binding)
        // The listener is set once per holder and reads holder.adapterPosition at tap time, so it
        // reports whichever item the row shows when tapped.
        holder.binding?.itemChatGroupMediaRoot?.setOnClickListener {
            mediaClickListener.onMediaClick(attachmentList[holder.adapterPosition])
        }
        return holder
    }

    override fun getItemCount(): Int = attachmentList.size

    override fun onBindViewHolder(holder: ImageVideoMediaHolder, position: Int) {
        val item = attachmentList[position]
        // Ask for the next page a few items before the end of the list
        if (position == attachmentList.size - 5) {
            // The check is an exact equality, so it fires only when that one position binds: with
            // 20 items at position 15, and after growing to 40 at position 35; a list under five
            // items never triggers it.
            if (onBottomReachedListener != null) {
                onBottomReachedListener!!.onBottomReached(position)
            }
        }
        // Types match by exact string; any other value leaves the recycled holder's views as last
        // bound.
        when (item.type) {
            "IMAGE" -> {
                holder.binding?.itemChatGroupMediaFileView?.gone()
                holder.binding?.itemChatGroupMediaView?.visible()
                // Images hide the bottom bar that videos show with a duration.
                holder.binding?.itemChatGroupMediaVideoBottom?.gone()
                holder.binding?.itemChatGroupMediaImgPreview?.loadUrlGlide(
                    activity,
                    item.url,
                    R.drawable.image_placeholder
                )

            }

            "VIDEO" -> {
                holder.binding?.itemChatGroupMediaFileView?.gone()
                holder.binding?.itemChatGroupMediaView?.visible()
                holder.binding?.itemChatGroupMediaVideoBottom?.visible()
                // Videos load imageUrl, whereas images load url.
                holder.binding?.itemChatGroupMediaImgPreview?.loadUrlGlide(
                    activity,
                    item.imageUrl,
                    R.drawable.image_placeholder
                )
                holder.binding?.itemChatGroupMediaPlayTimeTxt?.text =
                    CommonMethods.convertAttachmentDurationToTimeSecond(
                        item.duration!!
                    )
            }

            "FILE" -> {
                // File rows size their height to their content.
                holder.binding?.root?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.binding?.itemChatGroupMediaView?.gone()
                holder.binding?.itemChatGroupMediaFileView?.visible()
                holder.binding?.itemChatGroupMediaFileName?.text = item.fileName
                // The pattern "LLL dd, yyyy" gives a stand-alone month name, two-digit day and
                // year.
                holder.binding?.itemChatGroupMediaFileDate?.text = DateUtils.convertToLocal(
                    item.createdDate!!,
                    "LLL dd, yyyy"
                )
                holder.binding?.itemChatGroupMediaFileSize?.text =
                    FileUtils.getReadableFileSize(item.size!!)
            }
        }
    }

    /**
     * The binding is nullable in type but dereferenced here, so it must be non-null.
     */
    class ImageVideoMediaHolder(val binding: ItemChatGroupImageVideoBinding?) :
        RecyclerView.ViewHolder(binding!!.root)

    interface MediaClickListener {
        fun onMediaClick(attachmentItem: GroupChatMediaResponse)
    }

    fun addMoreItems(data: MutableList<GroupChatMediaResponse>) {
        // The size is taken before appending so the notified range starts at the first new item:
        // 20 existing plus 10 new notifies positions 20 to 29.
        val currentListSize = attachmentList.size
        for (itm in data) {
            attachmentList.add(itm)
        }
        // An empty page notifies a range of zero items.
        notifyItemRangeInserted(currentListSize, data.size)

    }
}
