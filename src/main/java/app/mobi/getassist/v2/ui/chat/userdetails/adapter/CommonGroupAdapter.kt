/*
 * Shows a list of CommonGroupResponse items in a RecyclerView, one item_find_friend_chat row per
 * group, with the group's image and name and the chat button hidden. Each holder gets its click
 * listener once, when it is created; on a tap it looks up the group at the row's current position
 * and passes it to GroupActionListener. The adapter reads groupList directly and has no method to
 * replace it.
 */
package app.mobi.getassist.v2.ui.chat.userdetails.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFindFriendChatBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.interactor.model.response.CommonGroupResponse

class CommonGroupAdapter(
    private val activity: Activity,
    private val groupList: List<CommonGroupResponse>,
    private val memberActionListener: GroupActionListener
) :
    RecyclerView.Adapter<CommonGroupAdapter.CommonGrouprHolder>() {

    /**
     * The background is cleared and the listener attached here rather than in onBindViewHolder, so
     * each runs once per inflated row instead of on every rebind of a recycled row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonGrouprHolder {
        val rowview = DataBindingUtil.inflate<ItemFindFriendChatBinding>(
            LayoutInflater.from(parent.context), R.layout.item_find_friend_chat, parent, false
        )
        val holder = CommonGrouprHolder(rowview)
        if (holder.binding != null) {
            holder.binding?.chatNowTextView?.background = null
        }
        holder.binding?.parentLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is read when the tap happens, so a row recycled from position 0
                // to 7 reports groupList[7], not the group it was created for.
                memberActionListener.onGroupClick(groupList[holder.adapterPosition])
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun onBindViewHolder(holder: CommonGrouprHolder, position: Int) {
        var groupAllCommunity: CommonGroupResponse = groupList[position]
        holder.binding?.userImageView?.loadUrlGlide(
            activity,
            groupAllCommunity.groupProfileImage!!,
            R.drawable.avatar, false
        )

        // Every bind hides the chat button, so a row reused from this list never shows it; the
        // whole row is the only tap target.
        holder.binding?.chatNowTextView?.gone()

        holder.binding?.titleTextView?.setText(groupAllCommunity.groupName)

    }

    class CommonGrouprHolder(val binding: ItemFindFriendChatBinding?) :
        RecyclerView.ViewHolder(binding!!.root)

    /**
     * Receives the CommonGroupResponse of the tapped row.
     */
    interface GroupActionListener {
        fun onGroupClick(data: CommonGroupResponse)
    }
}
