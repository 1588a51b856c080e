/*
 * Shows call participants in a horizontal RecyclerView, one cell per CallingUser, each holding
 * that user's video surface and overlay icons. Binding a cell has two steps: when removeSurface is
 * set, the user's surfaceView is moved into the cell, and then the overlays, name and avatar are
 * refreshed from the user's flags. A tap on a cell's surface passes the current position to
 * OnClickCallingListener, but only for users who are not in the calling state. Every bind reads
 * the list that was handed in at construction.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemVideoGroupBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.ui.calling.OnClickCallingListener

class LiveRoomHorizontalAdapter(
    val context: Context,
    private val userItemList: MutableList<CallingUser>,
    private val onClickListener: OnClickCallingListener
) : RecyclerView.Adapter<LiveRoomHorizontalAdapter.RoomViewHolder>() {

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        setupView(holder, position)
    }

    private fun setupView(holder: RoomViewHolder, position: Int) {
        userItemList[position].apply {
            // The surface is re-attached only when removeSurface is true; otherwise a recycled
            // cell keeps whatever surface it already holds.
            if (removeSurface) {
                if (holder.view.surfaceLayout.childCount != 0) {
                    holder.view.surfaceLayout.removeAllViews()
                }
                // Detach the surface from its previous container before re-adding it here
                if (surfaceView?.parent != null) {
                    (surfaceView?.parent as RelativeLayout).removeAllViews()
                }
                // The surface is added at MATCH_PARENT so the video fills the cell. Android's
                // addView throws if the child still has a parent, which is why the detach step
                // must run first.
                holder.view.surfaceLayout.addView(
                    surfaceView,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        changeHolderView(holder, position)
    }

    override fun getItemCount(): Int {
        return userItemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: ItemVideoGroupBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_video_group, parent, false)
        val roomViewHolder = RoomViewHolder(view)
        // The listener is set once per holder and reads adapterPosition at tap time, so it stays
        // correct after the holder is recycled. NO_POSITION can occur while the item is being
        // removed.
        roomViewHolder.view.surfaceLayout.setOnClickListener {
            if (roomViewHolder.adapterPosition != RecyclerView.NO_POSITION && !userItemList[roomViewHolder.adapterPosition].isCalling) {
                onClickListener.onSurfaceDoubleClick(roomViewHolder.adapterPosition)
            }
        }
        return roomViewHolder
    }

    @SuppressLint("SetTextI18n")
    private fun changeHolderView(holder: RoomViewHolder, position: Int) {
        userItemList[position].apply {
            // The dark layer shows whenever no live video is expected. For example,
            // isCalling=false with isMuteVideo=true shows the layer and also the avatar of a
            // remote user.
            holder.view.transparentLayer.visible(isCalling || isMuteVideo)
            holder.view.callingIconTextView.visible(isCalling)
            // For the local user, the avatar is always hidden and the label is a fixed text.
            if (isUserSelf) {
                holder.view.userImageView.gone()
                holder.view.userNameTextView.text = "You"
            } else {
                holder.view.userNameTextView.text = memberName
                holder.view.userImageView.loadUrlGlide(
                    context,
                    memberProfileImage,
                    R.drawable.avatar
                )
                holder.view.userImageView.visible(isCalling || isMuteVideo)
            }

            // The binding field is nullable, so layouts without this view skip it. Otherwise the
            // icon shows only for quality values above 3.
            holder.view.networkIconTextView?.visible(networkQuality > 3)
            holder.view.noVideoIconTextView.visible(isMuteVideo)
            holder.view.noAudioIconTextView.visible(isMuteAudio)
        }
    }

    /**
     * The ID is the position itself, so it identifies the slot rather than the user in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RoomViewHolder(val view: ItemVideoGroupBinding) :
        RecyclerView.ViewHolder(view.root)
}
