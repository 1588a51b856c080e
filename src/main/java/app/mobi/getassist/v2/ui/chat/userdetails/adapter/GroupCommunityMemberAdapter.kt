/*
 * Shows a list of GroupAllCommunity items in a RecyclerView using the same item_find_friend_chat
 * row as the group list. Each row shows the community image and name, hides the chat button, and
 * shows or hides an archive icon and a lock icon from two string flags. A listener attached once
 * when the holder is created reads the holder's current position at tap time and hands that
 * community to MemberActionListener.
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
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.GroupAllCommunity

class GroupCommunityMemberAdapter(
    private val activity: Activity,
    private val communityList: List<GroupAllCommunity>,
    private val memberActionListener: MemberActionListener
) :
    RecyclerView.Adapter<GroupCommunityMemberAdapter.GroupCommunityMemberHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupCommunityMemberHolder {
        val rowview = DataBindingUtil.inflate<ItemFindFriendChatBinding>(
            LayoutInflater.from(parent.context), R.layout.item_find_friend_chat, parent, false
        )
        val holder = GroupCommunityMemberHolder(rowview)
        if (holder.binding != null) {
            // These steps run once per inflated row, so a rebind never adds a second click
            // listener.
            holder.binding?.chatNowTextView?.background = null
        }
        holder.binding?.parentLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                memberActionListener.onCommunityClick(communityList[holder.adapterPosition])
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return communityList.size
    }

    override fun onBindViewHolder(holder: GroupCommunityMemberHolder, position: Int) {
        var groupAllCommunity: GroupAllCommunity = communityList[position]
        // Both flags are strings, and only the exact value "1" shows an icon. For example,
        // isArchive "1" with privacy "0" shows the archive icon and hides the lock. Both branches
        // set visibility because a recycled row keeps the icon state of the item it last showed.
        if (groupAllCommunity.isArchive == "1") {
            holder.binding?.archiveIcon?.visible()
        } else {
            holder.binding?.archiveIcon?.gone()
        }

        if (communityList[position].privacy.equals("1")) {
            holder.binding?.lockIcon?.visible()
        } else {
            holder.binding?.lockIcon?.gone()
        }

        // The !! means a community without a communityImage stops the bind here, before the chat
        // button and title are set.
        holder.binding?.userImageView?.loadUrlGlide(
            activity,
            groupAllCommunity.communityImage!!,
            R.drawable.avatar, false
        )

        holder.binding?.chatNowTextView?.gone()

        holder.binding?.titleTextView?.setText(groupAllCommunity.name)

    }

    class GroupCommunityMemberHolder(val binding: ItemFindFriendChatBinding?) :
        RecyclerView.ViewHolder(binding!!.root)

    interface MemberActionListener {
        fun onCommunityClick(data: GroupAllCommunity)
    }
}
