/*
 * Lists candidate users for a group, tags each as invited, already a member or selectable, and
 * lets the user toggle the selectable rows. onBindViewHolder checks each user's id against
 * invitedMemberList and then presentMemberList, draws the badge or tick, and stores the result in
 * the model's isChecked flag. The click handler set up in onCreateViewHolder reads that flag,
 * flips isSelected, tells the listener and rebinds the row. deSelect and remove let the owner
 * clear a selection or drop a user by id, updating the list and notifying RecyclerView.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFriendsCallingBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.ws.data.UserLoggedData

/**
 * The id lists are matched as strings against each user's userid, and a null list means no user
 * gets that badge.
 */
class CreateGroupCallingAdapter(
    val activity: Activity,
    var originalList: ArrayList<UserLoggedData>,
    var invitedMemberList: ArrayList<String>? = null,
    var presentMemberList: ArrayList<String>? = null
):
        RecyclerView.Adapter<CreateGroupCallingAdapter.FriendsViewHolder>() {

    /**
     * This may be unset, in which case clicks still toggle and redraw the row but no callback is
     * made.
     */
    private var listener: FriendCalingClickListener? = null

    fun setListener(callback: FriendCalingClickListener) {
        listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsViewHolder {
        val binding: ItemFriendsCallingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_friends_calling, parent, false)
        val holder = FriendsViewHolder(binding)

        holder.binding?.parentLayout?.setOnClickListener {
            // The position is read at click time, not when the holder is created, because the
            // holder is reused for different rows.
            val data: UserLoggedData = originalList[holder.adapterPosition]

            // only selectable members (not invited / already present) can be toggled
            if(data.isChecked) {
                data.isSelected = !data.isSelected
                listener?.onClickFriend(data)
                // The rebind is what shows or hides the tick, since onBindViewHolder draws it from
                // isSelected.
                notifyItemChanged(holder.adapterPosition)
            }
        }
        return holder

    }

    override fun getItemCount(): Int {
        return originalList.size
    }

    override fun onBindViewHolder(holder: FriendsViewHolder, position: Int) {
        var data: UserLoggedData = originalList[position]

        holder.binding?.userImageView?.loadUrlGlide(activity, data.profileImgUrl, R.drawable.avatar, data.role == 1)
        holder.binding?.titleTextView?.setText(data.displayName)

        // A user in both lists gets the Invited badge, because the member scan only runs while
        // this is still false.
        var isInvitedOrPresent = false;
        //add invited badge
        invitedMemberList?.forEach {
            if (it == data.userid.toString()) {
                holder.binding?.invitedStatusTextView?.setText("{ga-chat-send 14sp} Invited")
                holder.binding?.invitedStatusTextView?.setTextColor(ContextCompat.getColor(activity, R.color.grey))
                isInvitedOrPresent = true;
            }
        }

        if(isInvitedOrPresent == false) {
            //add present badge
            presentMemberList?.forEach {
                if (it == data.userid.toString()) {
                    holder.binding?.invitedStatusTextView?.setText("{ga-download-complete 14sp} Member")
                    holder.binding?.invitedStatusTextView?.setTextColor(ContextCompat.getColor(activity, R.color.ColorPrimaryGreen))
                    isInvitedOrPresent = true;
                }
            }
        }

        if(isInvitedOrPresent == false) {
            // Within this adapter isChecked is set only while binding, so the click handler acts
            // on whatever the last bind decided.
            data.setIsChecked(true)

            holder.binding?.invitedStatusTextView?.gone()

            // The tick follows isSelected, so a click followed by notifyItemChanged shows or hides
            // it.
            holder.binding?.dialogCheckBoxImageView?.visible(data.isSelected)

            holder.binding?.dialogCheckBoxImageView?.text = activity.getString(R.string.ga_tick)

            holder.binding?.dialogCheckBoxImageView?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.ColorPrimary
                )
            )

            holder.binding?.submessageTextView?.gone()

            holder.binding?.parentLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.grey_100
                )
            )
        }else{
            holder.binding?.invitedStatusTextView?.visible()
            holder.binding?.dialogCheckBoxImageView?.gone()



            holder.binding?.parentLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.grey_200
                )
            )
            data.setIsChecked(false)
        }
    }

    class FriendsViewHolder(val binding: ItemFriendsCallingBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    /**
     * This clears isSelected on every entry whose userid matches and redraws each one; unlike a
     * click, it does not call the listener.
     */
    fun deSelect(memberId: Int){
        originalList.forEachIndexed { i, _friend ->
            if (_friend.userid == memberId) {
                _friend.isSelected = false
                notifyItemChanged(i)
            }
        }
    }

    fun remove(memberId: Int){
        // Only the last matching index survives the scan, so if the id appears twice only the
        // later entry is removed; with no match the list is left untouched.
        var itemPosition = -1
        originalList.forEachIndexed { i, _friend ->
            if (_friend.userid == memberId) {
                itemPosition = i
            }
        }
        if (itemPosition > -1) {
            originalList.removeAt(itemPosition)
            notifyItemRemoved(itemPosition)
        }
    }
    /**
     * This receives the user just after its isSelected flag was flipped, so the callback can read
     * the new state from it.
     */
    interface FriendCalingClickListener {
        fun onClickFriend(friend: UserLoggedData)
    }

}
