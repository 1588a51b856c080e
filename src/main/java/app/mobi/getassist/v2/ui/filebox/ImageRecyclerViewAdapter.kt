/*
 * Shows file-box images as thumbnails tied to a fragment, with two tap targets per row. Tapping
 * the image opens MediaSliderActivity with every image in list converted to a MediaFile and the
 * tapped position as the start index. Tapping the go-to-post text opens PostDetailActivity for
 * that image's post. Listeners are set once per holder and find the item from
 * holder.adapterPosition when tapped.
 */
package app.mobi.getassist.v2.ui.filebox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.PostDetailActivity
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.interactor.model.response.ImageFileBox
import app.mobi.getassist.v2.ui.mediapreview.MediaFile
import app.mobi.getassist.v2.ui.mediapreview.MediaSliderActivity

import kotlinx.android.synthetic.main.item_filebox_images.view.*

import java.util.ArrayList

class ImageRecyclerViewAdapter(val fragment: Fragment) : RecyclerView.Adapter<ImageRecyclerViewAdapter.RecViewHolder>() {
    var list : ArrayList<ImageFileBox> = arrayListOf()

    class RecViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_filebox_images, parent, false)
        val holder = RecViewHolder(view)

        holder.itemView.gotoPostTextView?.setOnClickListener {
            val item = list[holder.adapterPosition]
            fragment.context?.startActivity(PostDetailActivity.newInstance(fragment.requireContext(), item.postId, item.objectModel))
        }

        holder.itemView.imagesImageView?.setOnClickListener {
            // The whole list is passed so the slider can page across all images; the holder's
            // position becomes the starting index, so tapping the third image starts at index 2.
            val mediaFiles = getMediaList(list)
            fragment.context?.startActivity(MediaSliderActivity.newInstance(fragment.requireContext(), mediaFiles, holder.adapterPosition))
        }

        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecViewHolder, position: Int) {
        holder.itemView.imagesImageView?.let {
            it.loadUrlGlide(fragment, list[holder.adapterPosition].url, R.drawable.image_placeholder)
        }
    }

    private fun getMediaList(list: ArrayList<ImageFileBox>): ArrayList<MediaFile> {
        val thumbNails = arrayListOf<MediaFile>()
        list.forEach {
            // Every url must be non-null, or the !! throws while the slider list is being built.
            thumbNails.add(MediaFile(it.url!!, "online", false))
        }
        return thumbNails
    }
}
