/*
 * Shows the users chosen so far as a removable list. add appends a user unless one with the same
 * userid is already there, and remove drops one by id. Tapping a row removes that user and hands
 * it to the listener so the owner can update other views. Every change mutates filteredList in
 * place and sends the matching RecyclerView notification.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFriendsSelectedCallingBinding
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.ws.data.UserLoggedData

/**
 * Holds the users picked so far. selectedList hands out this same list, so callers see every
 * later add, remove and clear.
 */
class CreateGroupSelectedCallingAdapter(
        val activity: Activity,
        val filteredList: ArrayList<UserLoggedData>,
):
        RecyclerView.Adapter<CreateGroupSelectedCallingAdapter.FriendsViewHolder>() {

    private var listener: FriendsSelectedCalingClickListener? = null

    fun setListener(callback: FriendsSelectedCalingClickListener) {
        listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsViewHolder {
        val binding: ItemFriendsSelectedCallingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_friends_selected_calling, parent, false)
        val holder = FriendsViewHolder(binding)

        holder.binding?.parentLayout?.setOnClickListener {
            var data: UserLoggedData = filteredList[holder.adapterPosition]
            // The item is taken out before the listener runs, so the callback already sees the
            // list without it.
            filteredList.removeAt(holder.adapterPosition)
            listener?.onClickFriendSelected(data)
            notifyItemRemoved(holder.adapterPosition)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(holder: FriendsViewHolder, position: Int) {

        val data: UserLoggedData = filteredList[position]

        holder.binding?.userImageView?.loadUrlGlide(
            activity,
            data.profileImgUrl,
            R.drawable.avatar,
            data.role == 1
        )
        holder.binding?.titleTextView?.setText(data.displayName)
    }

    class FriendsViewHolder(val binding: ItemFriendsSelectedCallingBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    fun clear(){
        filteredList.clear()
        /**
         * A full refresh is sent because every position disappears at once.
         */
        notifyDataSetChanged()
    }

    val selectedList: ArrayList<UserLoggedData>
        get() = filteredList

    fun add(friend: UserLoggedData){
        // add only when no entry with the same user id exists yet
        if (filteredList.firstOrNull { it.userid == friend.userid } == null) {
            filteredList.add(friend)
            // The new item sits at the end, so its index is size minus one after adding: with 3
            // entries it lands at index 3.
            notifyItemInserted(filteredList.size - 1)
        }
    }

    fun remove(friend: UserLoggedData){
        var itemPosition = -1
        // If the id occurs more than once, the last match wins and only that entry is removed.
        filteredList.forEachIndexed { i, currentFriend ->
            if (currentFriend.userid == friend.userid) {
                itemPosition = i
            }
        }
        if (itemPosition > -1) {
            filteredList.removeAt(itemPosition)
            notifyItemRemoved(itemPosition)
        }
    }

    interface FriendsSelectedCalingClickListener {
        fun onClickFriendSelected(member: UserLoggedData)
    }

}
