/*
 * Shows a thumbnail for each MediaFile in mediaList, borders the selected one in orange, and
 * reports taps through MediaThumbListener. Selection lives in the selected flag of the list items
 * themselves. setSelected moves that flag and rebinds every row, and getSelected finds it again by
 * scanning. Items whose type is "local" are loaded by Glide from a File, and all others from
 * filePath as given.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

class MediaSliderThumbAdapter(val activity: Activity, private val mediaList: ArrayList<MediaFile>, private val listener: MediaThumbListener) : androidx.recyclerview.widget.RecyclerView.Adapter<MediaSliderThumbAdapter.MediaThumbHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaThumbHolder {
        val binding = DataBindingUtil.inflate<ItemMediaThumbBinding>(LayoutInflater.from(parent.context), R.layout.item_media_thumb, parent, false)

        val holder = MediaThumbHolder(binding)
        // Set once per holder. The position is read at click time, so it is still right after the
        // holder is rebound to another row.
        holder.binding?.parentLayout?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                listener.onClickThumb(holder.adapterPosition)
            }
        })

        return holder
    }

    override fun onBindViewHolder(holder: MediaThumbHolder, position: Int) {

        val mediaFile = mediaList[holder.adapterPosition]

        // The else branch clears the border explicitly, because a recycled holder may still carry
        // it from a previously selected row.
        if (mediaFile.selected) {
            holder.binding?.parentLayout?.background = ContextCompat.getDrawable(activity, R.drawable.image_border_orange)
        } else {
            holder.binding?.parentLayout?.setBackgroundResource(0)
        }

        // Both branches decode at most 150 by 150 pixels and differ only in the model passed to
        // Glide.
        if (mediaFile.type == "local") {
            val file = File(mediaFile.filePath)
            Glide.with(activity)
                    .load(file)
                    .apply(RequestOptions().override(150, 150))
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.binding?.thumbView!!)
        } else {

            Glide.with(activity)
                    .load(mediaFile.filePath)
                    .apply(RequestOptions().override(150, 150))
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.binding?.thumbView!!)
        }

    }

    override fun getItemCount(): Int {
        return mediaList.count()
    }

    /**
     * Clears every flag first so that exactly one item stays selected. index must be within the
     * list, and notifyDataSetChanged redraws all borders.
     */
    fun setSelected(index: Int) {
        mediaList.forEach { it.selected = false }
        mediaList[index].selected = true
        notifyDataSetChanged()
    }

    /**
     * Returns 0 when no item is flagged, which is the same result as when the first item is
     * selected.
     */
    fun getSelected(): Int {
        mediaList.forEachIndexed { index, mediaFile ->
            if (mediaFile.selected) {
                return index
            }
        }
        return 0
    }

    class MediaThumbHolder(val binding: ItemMediaThumbBinding?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding!!.root)

    interface MediaThumbListener {
        fun onClickThumb(index: Int)
    }
}
