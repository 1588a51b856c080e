/*
 * Binds VideoFileBox entries to item_filebox_videos cells, loading each thumbnail with Glide.
 * Tapping the post text opens the post, and tapping the thumbnail or play icon opens a video
 * player. Listeners are attached once per holder in onCreateViewHolder and read the item at
 * holder.adapterPosition when clicked, so a recycled holder acts on its current item. The owning
 * fragment supplies the context for inflating views, loading images and starting activities.
 */
package app.mobi.getassist.v2.ui.filebox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.PostDetailActivity
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.interactor.model.response.VideoFileBox
import app.mobi.getassist.v2.ui.VideoPlayerActivity

class VideoRecyclerViewAdapter(val fragment: Fragment) : RecyclerView.Adapter<VideoRecyclerViewAdapter.RecViewHolder>() {
    var list = arrayListOf<VideoFileBox>()

    class RecViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_filebox_videos, parent, false)
        val holder = RecViewHolder(view)
        holder.itemView.findViewById<TextView>(R.id.gotoPostTextView)?.setOnClickListener{
            // getOrNull returns null for NO_POSITION (-1) or a position past the list, and the
            // click is then ignored.
            val model = list.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            fragment.context?.startActivity(PostDetailActivity.newInstance(fragment.requireContext(), model.postId, model.objectModel))
        }
        holder.itemView.findViewById<ImageView>(R.id.videosImageView)?.setOnClickListener {
            // The thumbnail and the play icon start the same player with the item's videoUrl,
            // which is asserted non-null.
            fragment.context?.startActivity(VideoPlayerActivity.newInstance(fragment.requireContext(), (list.getOrNull(holder.adapterPosition) ?: return@setOnClickListener).videoUrl!!, false))
        }
        holder.itemView.findViewById<ImageView>(R.id.playIcon)?.setOnClickListener {
            fragment.context?.startActivity(VideoPlayerActivity.newInstance(fragment.requireContext(), (list.getOrNull(holder.adapterPosition) ?: return@setOnClickListener).videoUrl!!, false))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.videosImageView)?.let {
            // Reads holder.adapterPosition rather than the position argument, and shows
            // image_placeholder until url loads.
            it.loadUrlGlide(fragment, list[holder.adapterPosition].url, R.drawable.image_placeholder)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
