/*
 * Shows the ad's photo slots, where an Image with a null path is an empty slot, and loads pictures
 * with Picasso: from a local file when the name is "local", otherwise from the path string as
 * given. The adapter owns the list. addImages replaces it, updateImage fills the first empty slot,
 * removeImage drops a slot and appends a new Image at the end, and setCover leaves exactly one
 * image flagged as cover. Taps are reported to the ImageAdapterListener, so setListener must be
 * called first for a tap to reach anything outside the adapter.
 */
package app.mobi.getassist.v2.ui.buysell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import com.squareup.picasso.Picasso
import mobi.imagepicker.model.Image
import java.io.File

class AdImageAdapter : RecyclerView.Adapter<AdImageAdapter.AdImageViewHolder>() {

    /**
     * Backing list owned by the adapter; every position passed to the listener or to getItem
     * indexes into it.
     */
    private val listOfImages = mutableListOf<Image>()

    /**
     * Null until setListener is called; until then the safe calls drop every tap.
     */
    private var listener: ImageAdapterListener? = null

    interface ImageAdapterListener {

        fun deleteImageClicked(index: Int)
        fun onClickParent(adapterPosition: Int)
    }

    fun addImages(list: List<Image>) {
        listOfImages.clear()
        listOfImages.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(event: ImageAdapterListener) {
        this.listener = event
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdImageViewHolder {
        val contactView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ad_image_row, parent, false)

        val holder = AdImageViewHolder(contactView)

        holder.deleteButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Read at click time rather than bind time, so the position is still current after
                // removals. NO_POSITION means the row is being removed or is not bound, and the
                // tap is ignored.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                // The adapter does not remove the row itself; whatever handles deleteImageClicked
                // decides what happens next.
                listener?.deleteImageClicked(adapterPosition)

            }
        })

        holder.parentLayout.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                val image = listOfImages[adapterPosition]
                // Only slots holding a picture react, so tapping an empty slot neither notifies
                // the listener nor moves the cover.
                if (image.path != null) {
                    listener?.onClickParent(adapterPosition)
                    // The listener is told first; then the cover moves to this position and every
                    // row rebinds.
                    setCover(adapterPosition)

                }
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return listOfImages.size
    }

    override fun onBindViewHolder(holder: AdImageViewHolder, position: Int) {
        val image = listOfImages[holder.adapterPosition]
        // updateImage sets the name "local" for a path picked on this device, so that path is
        // wrapped in a File.
        if (image.name.equals("local")) {
            Picasso.get()
                    .load(File(image.path))
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.adImage)
        } else {
            Picasso.get()
                    .load(image.path)
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.adImage)
        }

        // Empty slots hide the delete control because there is nothing to remove.
        if (image.path == null) {
            holder.deleteButton.gone()
        } else {
            holder.deleteButton.visible()
        }
        // The cover label shows exactly when isCover is set, at any position.
        if (holder.adapterPosition == 0 && image.isCover) {
            holder.coverTextView.visible()
        } else if (image.isCover) {
            holder.coverTextView.visible()
        } else {
            holder.coverTextView.gone()
        }
    }

    /**
     * Looks up the four views once for each inflated row, so binding does not search the layout
     * again.
     */
    class AdImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adImage = view.findViewById(R.id.imageView) as ImageView
        val deleteButton = view.findViewById(R.id.deleteButton) as TextView
        val coverTextView = view.findViewById(R.id.coverTextView) as TextView
        val parentLayout = view.findViewById(R.id.imageParent) as FrameLayout
    }


    fun clear() {
        listOfImages.clear()
        notifyDataSetChanged()
    }

    /**
     * Clears the flag on every image before setting it at adapterPosition. An index outside the
     * list throws IndexOutOfBoundsException, but only after all flags are already cleared.
     */
    fun setCover(adapterPosition: Int) {
        listOfImages.forEach {
            it.isCover = false
        }
        listOfImages[adapterPosition].isCover = true
        notifyDataSetChanged()
    }

    /**
     * Fills only the first slot whose path is null or empty. The row refreshed is the one at that
     * slot's list index. With no empty slot, nothing changes.
     */
    fun updateImage(path: String) {
        var pos = -1
        loop@ for ((index, image) in listOfImages.withIndex()) {
            if (image.path.isNullOrEmpty()) {
                image.path = path
                image.name = "local"
                pos = index
                break@loop;
            }

        }
        if (pos > -1) {
            notifyItemChanged(pos)
        }

    }

    /**
     * Keeps the item count unchanged: the slot at index is removed and a new Image built from the
     * removed index number is appended. Example: with slots 0..4 and index 1 removed, former slots
     * 2..4 shift to 1..3 and the new Image becomes slot 4.
     */
    fun removeImage(index: Int) {
        listOfImages.removeAt(index)
        notifyItemRemoved(index)

        listOfImages.add(Image(index.toString(), "", null, false));
        notifyItemInserted(listOfImages.size - 1)
    }

    /**
     * No bounds check is made; callers are expected to pass positions taken from the listener
     * callbacks.
     */
    fun getItem(index: Int): Image {
        return listOfImages[index]
    }
}
