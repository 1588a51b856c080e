/*
 * Lists group chat members with an avatar, a name and a role-based action label, and reports taps
 * on that label to a listener. Click handling is wired once per holder in onCreateViewHolder and
 * reads the holder's live position, so it stays correct after rows shift. onBindViewHolder sets
 * the label's text, colour and visibility from the member's role, the admin flag and the mutable
 * isArchive flag. removeItem deletes a row from the shared mutable list and refreshes the view.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFindFriendChatBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.MemberUser

/**
 * isArchive is a var, so changing it blocks clicks at once but changes label visibility only when
 * rows are rebound.
 */
class GroupMemberAdapter(private val activity: Activity,
                         private val userList: MutableList<MemberUser>,
                         private val memberActionListener : MemberActionListener, private val isAdminFlag :Boolean ?= false, var isArchive: Boolean) :
    RecyclerView.Adapter<GroupMemberAdapter.GroupMemberHolder>() {

    interface MemberActionListener{
        fun onMemberAction(data: MemberUser, btnTxt : String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberHolder {
        val binding = DataBindingUtil.inflate<ItemFindFriendChatBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_find_friend_chat, parent, false
        )
        val holder = GroupMemberHolder(binding)
        binding.chatNowTextView?.background=null
        binding.chatNowTextView?.setOnClickListener {
            // NO_POSITION skips taps on a holder that is being removed or is not yet laid out; the
            // listener receives the label's text, so the caller can tell the remove and admin
            // labels apart by the string shown.
            if (!isArchive && holder.adapterPosition != RecyclerView.NO_POSITION) {
                memberActionListener.onMemberAction(
                    userList[holder.adapterPosition],
                    binding.chatNowTextView?.text.toString(),
                    holder.adapterPosition
                )
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: GroupMemberHolder, position: Int) {
        val memberData = userList[position]
        // The !! throws for a null image URL; the final argument is true only when memberRole
        // equals 1.
        holder.binding?.userImageView?.loadUrlGlide(
            activity,
            memberData.memberProfileImage!!, R.drawable.avatar, memberData.memberRole != null && memberData.memberRole ==1
        )
        // This switches on role, not memberRole; any other role value leaves the label as the
        // previous bind set it.
        when (memberData.role) {
            "MEMBER" -> {
                holder.binding?.chatNowTextView?.setTextColor(ContextCompat.getColor(activity,R.color.ColorPrimary))
                // The flag defaults to false but is nullable, so passing null explicitly throws
                // here.
                if (isAdminFlag!!){
                    holder.binding?.chatNowTextView?.text = activity.resources.getString(R.string.remove_member_chat_group)
                    // In archive mode an admin sees no remove label, matching the blocked clicks
                    // above.
                    holder.binding?.chatNowTextView?.visible(!isArchive)
                }else{
                    holder.binding?.chatNowTextView?.gone()
                }
            }
            "ADMIN" ->{
                holder.binding?.chatNowTextView?.text = activity.resources.getString(R.string.admin_chat_group)
                holder.binding?.chatNowTextView?.visible(true)
                holder.binding?.chatNowTextView?.setTextColor(ContextCompat.getColor(activity,R.color.ColorPrimaryGreenDark))
            }
        }
        holder.binding?.titleTextView?.text = memberData.memberName
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    class GroupMemberHolder(val binding: ItemFindFriendChatBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    /**
     * removeAt shifts later rows up, and an out-of-range position throws
     * IndexOutOfBoundsException; the range change rebinds from the removed index on, then
     * notifyDataSetChanged rebinds every row.
     */
    fun removeItem(position: Int) {
        userList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, userList.size)
        notifyDataSetChanged()
    }

}
