/*
 * Shows a filterable list of users in a RecyclerView, with one data-bound row for each user. Row
 * taps are passed to the FriendClickListener set through setListener. setFilterList supplies the
 * shown list, and getItemCount dereferences it, so it must be set before layout. getFilter matches
 * queries against the same display name that onBindViewHolder shows. publishResults then swaps the
 * shown list on the main thread.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemChatFriendsBinding
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.ws.data.UserLoggedData

class FriendsAdapter(
  private val fragment: Fragment,
  private val originalList: ArrayList<UserLoggedData>
) : RecyclerView.Adapter<FriendsAdapter.FriendsViewHolder>(), Filterable {

  private var filteredList: ArrayList<UserLoggedData>? = null
  private var listener: FriendClickListener? = null

  fun setListener(callback: FriendClickListener) {
    this.listener = callback
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): FriendsViewHolder {
    val holder = FriendsViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), R.layout.item_chat_friends, parent, false
      )
    )
    // Uses the position at the moment of the tap and skips NO_POSITION. With no listener set, the
    // tap is dropped.
    holder.binding?.parentLayout?.setOnClickListener {
      val position = holder.adapterPosition
      if (position != RecyclerView.NO_POSITION) listener?.onClickFriend(filteredList?.get(position)!!)
    }
    return holder
  }

  override fun getItemCount() = filteredList!!.size

  override fun onBindViewHolder(
    holder: FriendsViewHolder,
    position: Int
  ) {
    val model = filteredList?.get(position)
    // The last argument is true only for a non-null model whose role is 1.
    holder.binding?.userImageView?.loadUrlGlide(
      fragment,
      model?.profileImgUrl,
      R.drawable.avatar,
      model != null && model.role == 1
    )

    // The display name falls back in order. With an empty userfullname, firstname "Ana" and
    // lastname "Lee", the row shows "Ana Lee". If firstname is also empty, it shows username.
    holder.binding?.titleTextView?.text =
      when {
        !(model?.userfullname).isNullOrEmpty() -> model?.userfullname
        !model?.firstname.isNullOrEmpty() -> "${model?.firstname} ${model?.lastname}"
        else -> model?.username
      }
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      override fun performFiltering(charSequence: CharSequence): FilterResults {

        val charString = charSequence.toString()

        val result = if (charString.isEmpty()) {

          // Hands back originalList itself, not a copy, so after publishing, filteredList and
          // originalList are the same object.
          originalList
        } else {

          // Queries shorter than two characters keep the full list
          if (charString.length < 2) originalList
          else {
            val filteredArrayList = ArrayList<UserLoggedData>()
            for (currentModel in originalList) {

              // Uses the same order as onBindViewHolder, so a query matches exactly the name the
              // user sees.
              val fullname =
                when {
                  !currentModel.userfullname.isNullOrEmpty() -> currentModel.userfullname
                  !currentModel.firstname.isNullOrEmpty() -> "${currentModel.firstname} ${currentModel.lastname}"
                  else -> currentModel.username
                }



              // When userfullname and firstname are both empty, username must be non-null. The
              // match is case-insensitive.
              if (fullname!!.toLowerCase().contains(charString.toLowerCase())) {
                filteredArrayList.add(currentModel)
              }


            }
            filteredArrayList
          }

        }
        val filterResults = FilterResults()
        filterResults.values = result
        return filterResults
      }

      @Suppress("UNCHECKED_CAST")
      override fun publishResults(
        charSequence: CharSequence,
        filterResults: FilterResults
      ) {
        // A null result keeps the current list, but the view is still refreshed.
        if (filterResults.values != null) filteredList =
          filterResults.values as ArrayList<UserLoggedData>
        notifyDataSetChanged()
      }
    }
  }

  /**
   * Keeps the caller's list reference, so later changes to that list show up on the next notify.
   */
  fun setFilterList(list: ArrayList<UserLoggedData>) {
    this.filteredList = list
    notifyDataSetChanged()
  }

  /**
   * binding must be non-null, because its root is force-unwrapped.
   */
  class FriendsViewHolder(val binding: ItemChatFriendsBinding?) :
    RecyclerView.ViewHolder(binding?.root!!)

  /**
   * Receives the UserLoggedData of the tapped row.
   */
  interface FriendClickListener {
    fun onClickFriend(friend: UserLoggedData)
  }
}
