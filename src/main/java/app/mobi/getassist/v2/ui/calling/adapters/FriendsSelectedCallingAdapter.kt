/*
 * Shows the members picked for a call and edits the caller's filteredList in place, so the
 * caller's list and the rows always match. add appends a member only when its memberId is not
 * already present, and remove drops it by memberId. A tap on a row removes that member, tells the
 * listener its memberId, and then animates the removal. getSelectedList returns the live list
 * object, so callers see every later add, remove or clear.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFriendsSelectedCallingBinding
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.interactor.model.response.MemberUser

class FriendsSelectedCallingAdapter(val fragment: Fragment, val filteredList: ArrayList<MemberUser> ) :
    RecyclerView.Adapter<FriendsSelectedCallingAdapter.FriendsViewHolder>() {

    class FriendsViewHolder(val binding: ItemFriendsSelectedCallingBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    private var listener: FriendsSelectedCalingClickListener? = null

    fun setListener(callback: FriendsSelectedCalingClickListener) {
        listener = callback
    }

    interface FriendsSelectedCalingClickListener {
        fun onClickFriendSelected(memberId: String)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsViewHolder {
        val binding: ItemFriendsSelectedCallingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_friends_selected_calling,
            parent,
            false
        )
        val friendsViewHolder = FriendsViewHolder(binding)
        // The click handler is set once for each holder, so it reads adapterPosition at tap time;
        // removals shift rows, and a position captured at bind time would go stale.
        friendsViewHolder.binding?.parentLayout?.setOnClickListener {
            val position = friendsViewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The memberId is read before removeAt, because removing the row shifts every later
            // item down by one index.
            val memberId = filteredList[position].memberId
            filteredList.removeAt(position)
            listener?.onClickFriendSelected(memberId)
            // The list is shrunk before notifyItemRemoved so that getItemCount already reports the
            // new size when RecyclerView asks.
            notifyItemRemoved(position)
        }
        return friendsViewHolder
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(holder: FriendsViewHolder, position: Int) {
        val friend = filteredList.get(position)
        holder.binding?.userImageView?.let {
            // The last argument is true only when memberRole equals 1.
            loadUrlGlide(it, fragment, friend.memberProfileImage, R.drawable.avatar, friend.memberRole == 1)
        }
        holder.binding?.titleTextView?.text = friend.memberName
    }

    fun clear() {
        filteredList.clear()
        notifyDataSetChanged()
    }

    fun getSelectedList(): ArrayList<MemberUser> {
        return filteredList
    }


    fun add(friend: MemberUser) {
        // Adding a second object with an existing memberId does nothing, so with [A, B] another A
        // leaves the list at two items.
        var exists = filteredList.find {
            it.memberId == friend.memberId
        }
        if (exists == null) {
            filteredList.add(friend)
            notifyItemInserted(filteredList.size - 1)
        }
    }

    fun remove(friend: MemberUser) {
        // The loop keeps the last matching index, and if nothing matches, index stays -1 and the
        // list is left untouched.
        var index = -1
        filteredList.forEachIndexed { i, member ->
            if (member.memberId == friend.memberId) {
                index = i
            }
        }
        if (index > -1) {
            filteredList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

}
