/*
 * Shows each CallingUser of a fixed list as one grid cell in a RecyclerView, moving that user's
 * surfaceView into the cell and drawing call-state overlays on top. Cell size is computed in init
 * by customizedInit from the display metrics and the list size, and onCreateViewHolder copies it
 * into each new cell. Binding runs from onBindViewHolder to setupView, which re-parents the
 * surface, then to changeHolderView and updateVideoCallStatus, which set views from isCalling,
 * isUserSelf, the mute flags and networkQuality. A tap passes the user at the holder's current
 * position to the listener.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemVideoGridFourBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.ui.calling.OnClickCallingListener

class LiveRoomGridAdapter(
    val context: Context, private val userItemList: List<CallingUser>,
    private val onClickCallingListener: OnClickCallingListener
) : RecyclerView.Adapter<LiveRoomGridAdapter.RoomViewHolder>() {

    /**
     * Cell size in pixels, zero until customizedInit runs; cells that already exist keep the size
     * they were created with.
     */
    private var mItemWidth: Int = 0
    private var mItemHeight: Int = 0

    init {
        // Passing true makes the size depend on how many users the list holds when the adapter is
        // built.
        customizedInit(true)
    }


    inner class RoomViewHolder(val view: ItemVideoGridFourBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        setupView(holder, position)
    }

    private fun setupView(viewHolder: RoomViewHolder, position: Int) {
        val user = userItemList[position]
        val surfaceLayout = viewHolder.view.surfaceLayout
        // A recycled holder may still hold the surface of the user it showed before, so the cell
        // is emptied first.
        if (surfaceLayout.childCount != 0) {
            viewHolder.view.surfaceLayout.removeAllViews()
        }
        // A View can have only one parent, and addView throws if surfaceView is still attached
        // elsewhere; the cast assumes that parent is a RelativeLayout, and every child of that
        // parent is removed, not just this surface.
        if (user.surfaceView?.parent != null) {
            (user.surfaceView?.parent as RelativeLayout).removeAllViews()
        }
        viewHolder.view.surfaceLayout.addView(user.surfaceView)
        changeHolderView(viewHolder, position)
    }


    override fun getItemCount(): Int = userItemList.size

    /**
     * Ids follow positions, not users, so an inserted or removed user shifts the ids of all later
     * items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val binding = DataBindingUtil.inflate<ItemVideoGridFourBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_video_grid_four,
            parent,
            false
        )
        // Size is fixed here, at creation, and onBindViewHolder never changes it.
        binding.root.layoutParams.width = this.mItemWidth
        binding.root.layoutParams.height = this.mItemHeight
        val holder = RoomViewHolder(binding)

        holder.view.parentLayout.setOnClickListener {
            // The position is read at click time rather than captured at creation, so the click
            // maps to the user now bound; it is NO_POSITION while the item is being removed or
            // rebound.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onClickCallingListener.onClickGridContent(userItemList[clickedPosition])
            }
        }

        return holder
    }

    // Sizes each grid cell so that all users fit on the screen, the longer side getting more cells.
    fun customizedInit(force: Boolean) {
        // With force false, the size is recomputed only while one dimension is still zero.
        if (force || this.mItemWidth == 0 || this.mItemHeight == 0) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            // These defaults, 2 columns by 1 row, are kept only when there are exactly 2 users.
            var col = 2
            var row = 1
            val userCount = this.userItemList.size
            if (userCount != 2) {
                if (userCount >= 3) {
                    // Rows are the truncated square root and columns round up, so every user gets
                    // a cell: 3 users give 1 row by 3 columns, and 5 users give 2 rows by
                    // ceil(2.5) = 3 columns.
                    val size = this.getNearestSqrt(userCount)
                    row = size
                    col = Math.ceil((userCount * 1.0f / size).toDouble()).toInt()
                } else {
                    // Zero or one user gets a single cell covering the whole area.
                    col = 1
                    row = col
                }
            }

            val widthPixels = metrics.widthPixels
            // 50 pixels are taken off the height before it is divided.
            val heightPixels = metrics.heightPixels - 50
            // The column count always divides the longer side. For example, a 1080 by 2020
            // portrait screen becomes 1080 by 1970; with 5 users, the width is divided by 2 rows
            // and the height by 3 columns, giving cells of 540 by 656.
            if (widthPixels > heightPixels) {
                this.mItemWidth = widthPixels / col
                this.mItemHeight = heightPixels / row
            } else {
                this.mItemWidth = widthPixels / row
                this.mItemHeight = heightPixels / col
            }

        }
    }

    /**
     * toInt truncates, so this is the floor of the square root: 8 gives 2.
     */
    private fun getNearestSqrt(n: Int): Int {
        return Math.sqrt(n.toDouble()).toInt()
    }

    private fun changeHolderView(viewHolder: RoomViewHolder, position: Int) {
        updateVideoCallStatus(viewHolder, userItemList[position])
    }

    private fun updateVideoCallStatus(viewHolder: RoomViewHolder, user: CallingUser?) {
        user?.let {
            // While the call is ringing, the overlay, image, status text and calling icon are
            // shown; mute views keep whatever a previous binding of this holder set.
            if (user.isCalling) {
                viewHolder.view.transparentLayer.visible(user.isCalling)
                viewHolder.view.userImageView.visible(user.isCalling)
                viewHolder.view.callingStatusText.visible(user.isCalling)
                viewHolder.view.callingIconTextView.visible(user.isCalling)
                if (user.isUserSelf) viewHolder.view.userNameTextView.text = "You"
                else viewHolder.view.userNameTextView.text = user.memberName
            } else {
                // Once connected, the calling indicators are hidden and the view depends on
                // whether the cell is the local user.
                viewHolder.view.callingStatusText.gone()
                viewHolder.view.callingIconTextView.gone()
                // For the local user, the status text names what they muted, and the profile image
                // is never shown.
                if (user.isUserSelf) {
                    viewHolder.view.userNameTextView.text = "You"
                    viewHolder.view.userImageView.gone()
                    if (user.isMuteVideo && user.isMuteAudio) {
                        viewHolder.view.callStatusText?.visible()
                        viewHolder.view.callStatusText?.text = "You have muted audio & paused video"
                    } else if (user.isMuteVideo) {
                        viewHolder.view.callStatusText?.visible()
                        viewHolder.view.callStatusText?.text = "You have paused video"
                    } else if (user.isMuteAudio) {
                        viewHolder.view.callStatusText?.visible()
                        viewHolder.view.callStatusText?.text = "You have muted audio"
                    } else {
                        viewHolder.view.transparentLayer?.gone()
                        viewHolder.view.callStatusLayout?.gone()
                        viewHolder.view.noVideoIconTextView?.gone()
                        viewHolder.view.userImageView.gone()
                        viewHolder.view.noAudioIconTextView?.gone()
                        viewHolder.view.callStatusText?.gone()
                    }
                } else {
                    viewHolder.view.userNameTextView.text = user.memberName
                    // The remote user's profile image is loaded with the avatar drawable passed as
                    // the third argument.
                    viewHolder.view.userImageView.loadUrlGlide(
                        context,
                        user.memberProfileImage,
                        R.drawable.avatar
                    )

                    // Video paused, with or without muted audio, shows the image under the darker
                    // transparent_70 overlay; both flags also show the no-audio icon.
                    if (user.isMuteVideo && user.isMuteAudio) {
                        viewHolder.view.transparentLayer?.visible()
                        viewHolder.view.transparentLayer?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent_70
                            )
                        )
                        viewHolder.view.callStatusLayout?.visible()
                        viewHolder.view.noVideoIconTextView?.visible()
                        viewHolder.view.noAudioIconTextView?.visible()
                        viewHolder.view.userImageView.visible()
                        viewHolder.view.callStatusText?.visible()
                        viewHolder.view.callStatusText?.text = "muted audio & paused video"
                    } else if (user.isMuteVideo) {
                        viewHolder.view.transparentLayer?.visible()
                        viewHolder.view.transparentLayer?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent_70
                            )
                        )
                        viewHolder.view.callStatusLayout?.visible()
                        viewHolder.view.noVideoIconTextView?.visible()
                        viewHolder.view.noAudioIconTextView?.gone()
                        viewHolder.view.userImageView.visible()
                        viewHolder.view.callStatusText?.visible()
                        viewHolder.view.callStatusText?.text = "paused video"
                    } else if (user.isMuteAudio) {
                        // Audio muted alone uses the lighter transparent_20 overlay and hides the
                        // image, so the live video stays visible behind it.
                        viewHolder.view.transparentLayer?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent_20
                            )
                        )
                        viewHolder.view.transparentLayer?.visible()
                        viewHolder.view.callStatusLayout?.visible()
                        viewHolder.view.noVideoIconTextView?.gone()
                        viewHolder.view.noAudioIconTextView?.visible()
                        viewHolder.view.callStatusText?.visible()
                        viewHolder.view.userImageView.gone()
                        viewHolder.view.callStatusText?.text = "muted audio"
                    } else {
                        viewHolder.view.transparentLayer?.gone()
                        viewHolder.view.callStatusLayout?.gone()
                        viewHolder.view.noVideoIconTextView?.gone()
                        viewHolder.view.userImageView.gone()
                        viewHolder.view.noAudioIconTextView?.gone()
                        viewHolder.view.callStatusText?.gone()
                    }
                }
                // This runs after the mute branches for every connected user, so its overlay
                // visibility and red tint win over what those branches set.
                viewHolder.view.networkIconTextView?.visible(user.networkQuality > 3)
                viewHolder.view.transparentLayer?.visible(user.networkQuality > 3)
                if (user.networkQuality > 3) viewHolder.view.transparentLayer.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.transparent_red_10)
                )
            }

        }
    }
}
