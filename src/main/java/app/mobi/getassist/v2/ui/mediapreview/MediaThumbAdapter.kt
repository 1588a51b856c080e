/*
 * Shows thumbnails for chat upload items with the same selection and tap handling as the slider
 * thumbnails. The selected flag on each item marks the bordered one, setSelected moves it and
 * rebinds, getSelected scans for it, and taps go out through MediaThumbListener. What gets drawn
 * depends on messageType. VIDEO shows a thumbnail image stored under an app directory, IMAGE loads
 * the local file path, and FILE shows a fixed document placeholder.
 */
package app.mobi.getassist.v2.ui.mediapreview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemMediaThumbBinding
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.ui.chat.ChatImageUploadDataModel
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods
import com.bumptech.glide.Glide

class MediaThumbAdapter(val activity: Activity, private val mediaList: ArrayList<ChatImageUploadDataModel>, private val listener: MediaThumbListener) : androidx.recyclerview.widget.RecyclerView.Adapter<MediaThumbAdapter.MediaThumbHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaThumbHolder {
        val binding = DataBindingUtil.inflate<ItemMediaThumbBinding>(LayoutInflater.from(parent.context), R.layout.item_media_thumb, parent, false)

        val holder = MediaThumbHolder(binding)
        holder.binding?.parentLayout?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // The adapter position is read when the tap happens, not when the holder was
                // created.
                listener.onClickThumb(holder.adapterPosition)
            }
        })

        return holder
    }

    override fun onBindViewHolder(holder: MediaThumbHolder, position: Int) {

        val chatDataModel = mediaList[holder.adapterPosition]

        // Cleared in the else branch so that a recycled holder does not keep another row's border.
        if (chatDataModel.selected) {
            holder.binding?.parentLayout?.background = ContextCompat.getDrawable(activity, R.drawable.image_border_orange)
        } else {
            holder.binding?.parentLayout?.setBackgroundResource(0)
        }

        if (chatDataModel.messageType == "VIDEO") {
            // The thumbnail path is the app directory plus "IMAGE/" plus a name built from
            // fileGuid. fileGuid must be non-null for VIDEO items, or the !! throws.
            val videoThumbImagePath = AppConstants.getGetAssistDir(activity) + "IMAGE/" + CommonMethods.getVideoThumbName(chatDataModel.fileGuid!!)

            holder.binding?.thumbView?.loadUrlGlide(activity, videoThumbImagePath, R.drawable.video_placehoder, true, false)

        } else if (chatDataModel.messageType == "IMAGE")
            holder.binding?.thumbView?.loadUrlGlide(activity, chatDataModel.fileLocalPath, R.drawable.image_placeholder, true, false)
        else if (chatDataModel.messageType == "FILE") {

            // FILE items get a bundled drawable rather than any content from the item.
            Glide.with(activity)
                    .load(R.drawable.document_placehoder)
                    .centerCrop()
                    .into(holder.binding?.thumbView!!)
        }

    }

    override fun getItemCount(): Int {
        return mediaList.count()
    }

    /**
     * Leaves a single item flagged. notifyDataSetChanged rebinds every row so that both the old
     * and the new border update.
     */
    fun setSelected(index: Int) {
        mediaList.forEach { it.selected = false }
        mediaList[index].selected = true
        notifyDataSetChanged()
    }

    /**
     * Gives the first flagged index, or 0 when none is flagged or the list is empty.
     */
    fun getSelected(): Int {
        mediaList.forEachIndexed { index, mediaFile ->
            if (mediaFile.selected) {
                return index
            }
        }
        return 0
    }

    /**
     * The binding is declared nullable but asserted non-null to reach the root view, so a null
     * binding fails at construction.
     */
    class MediaThumbHolder(val binding: ItemMediaThumbBinding?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding!!.root)

    interface MediaThumbListener {
        fun onClickThumb(index: Int)
    }
}
