/*
 * Shows a row of image slots in a RecyclerView, where a slot whose path is null or empty counts as
 * an empty placeholder. addImages replaces the whole list. updateImage fills the first empty slot
 * with a local file. removeImage takes a slot out and appends a new one at the end, so the number
 * of slots does not change. Clicks on a slot's image or delete button reach ImageAdapterListener
 * only when that slot has a path, and they carry the slot's current adapter position.
 */
package app.mobi.getassist.v2.util

import android.content.Context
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

import com.bumptech.glide.Glide

import java.io.File

import mobi.imagepicker.model.Image

class ImagePickerImageAdapter(private val context: Context) : RecyclerView.Adapter<ImagePickerImageAdapter.AdImageViewHolder>() {

    private val listOfImages :MutableList<Image> = mutableListOf()

    private var listener: ImageAdapterListener? = null

    fun addImages(list: List<Image>){
        listOfImages.clear()
        listOfImages.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(event : ImageAdapterListener){
        listener = event
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdImageViewHolder {
        val itemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.pick_image_row, parent, false)
        val holder = AdImageViewHolder(itemLayout)
        // A tap is ignored while the holder has no position, for example during a removal
        // animation, and also when the slot is an empty placeholder.
        holder.deleteButton.setOnClickListener{
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val avtar = listOfImages.get(index)
            if (!avtar.path.isNullOrEmpty()) {
                listener?.deleteImageClicked(index)
            }
        }

        holder.parentLayout.setOnClickListener{
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val avtar = listOfImages.get(index)
            if(!avtar.path.isNullOrEmpty()){
                listener?.onClickParent(index)
            }
        }
        return holder
    }

    override fun getItemCount() : Int{
        return listOfImages.size
    }

    override fun onBindViewHolder(holder: AdImageViewHolder, position: Int) {
        // Reads the holder's current position rather than the position argument, so an item that
        // has shifted since binding still binds to the right entry.
        val position = holder.adapterPosition
        val imageItem = listOfImages[position]

        // Slots filled by updateImage are marked "local" and loaded as files; any other path is
        // passed to Glide as a plain string.
        if(imageItem.name == "local"){
            Glide.with(context).load(File(imageItem.path)).placeholder(R.drawable.image_placeholder).into(holder.adImage);
        }else {
            Glide.with(context).load(imageItem.path).placeholder(R.drawable.image_placeholder).into(holder.adImage);
        }

        // Only a null path hides the delete button. An empty path leaves it visible, but the click
        // handler above ignores it.
        if(imageItem.path == null)
            holder.deleteButton.gone()
        else
            holder.deleteButton.visible()
    }

    fun clear(){
        listOfImages.clear()
        notifyDataSetChanged()
    }

    /**
     * Scans for the first slot with a null or empty path. For example, with paths [a, null, null]
     * it fills index 1 and refreshes only that row. When no slot is empty, nothing changes.
     */
    fun updateImage(path: String){
        var index = -1
        for(i in 0 until listOfImages.size) {
            val img = listOfImages[i]
            if(img.path.isNullOrEmpty()) {
                index = i
                img.path = path
                img.name = "local"
                break
            }
        }

        if(index > -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Keeps the slot count fixed. With three slots, removing index 0 moves the later items up and
     * appends a new Image at index 2, built with the removed index as its first argument.
     */
    fun removeImage(index: Int){
        listOfImages.removeAt(index)
        notifyItemRemoved(index)
        listOfImages.add(Image(index.toString(), "", null,false))
        notifyItemInserted(listOfImages.size - 1)
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the list.
     */
    fun getItem(index: Int): Image{
        return listOfImages.get(index)
    }

    class AdImageViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val adImage : ImageView = view.findViewById(R.id.imageView)
        val deleteButton: TextView = view.findViewById(R.id.deleteButton)
        val parentLayout: FrameLayout = view.findViewById(R.id.imageParent)
    }

    interface ImageAdapterListener {
        fun deleteImageClicked(index: Int)
        fun onClickParent(adapterPosition: Int)
    }
}
