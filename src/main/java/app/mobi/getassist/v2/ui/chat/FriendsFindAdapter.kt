/*
 * Shows a searchable list of users in a RecyclerView, using one of two row layouts chosen by
 * largeIcon. Rows come from filteredList, not from originalList. filteredList is set by
 * setFilterList or by the filter's publishResults, and one of these must run before the
 * RecyclerView asks for the item count. The filter matches the query case-insensitively against a
 * display name built for each user, and a tap on a row passes that row's user to the listener.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFindFriendChatBinding
import app.mobi.getassist.databinding.ItemFindFriendChatSmalIconBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.ws.data.UserLoggedData
import java.util.Locale

class FriendsFindAdapter(
	private val activity: Activity,
	private val largeIcon: Boolean = true,
	val originalList: ArrayList<UserLoggedData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

	private var filteredList: ArrayList<UserLoggedData>? = null
	private var listener: FriendsAdapter.FriendClickListener? = null

	fun setListener(callback: FriendsAdapter.FriendClickListener) {
		this.listener = callback
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// largeIcon is fixed for the adapter's lifetime, so every holder gets the same layout and
		// no viewType is needed.
		return if (largeIcon) {
			val binding: ItemFindFriendChatBinding =
				DataBindingUtil.inflate(LayoutInflater.from(parent.context),
					R.layout.item_find_friend_chat,
					parent,
					false)
			FriendsViewHolder(binding).apply {
				binding.chatNowTextView?.gone()
				binding.parentLayout?.setOnClickListener {
					// adapterPosition is read when the tap happens, so it reflects the row's
					// current place in the list. getOrNull drops taps whose position is out of
					// range, such as -1 during a layout change.
					filteredList?.getOrNull(this.adapterPosition)?.let {
						listener?.onClickFriend(it)
					}
				}
			}
		} else {
			val binding: ItemFindFriendChatSmalIconBinding =
				DataBindingUtil.inflate(LayoutInflater.from(parent.context),
					R.layout.item_find_friend_chat_smal_icon,
					parent,
					false)
			FriendsViewHolderSmall(binding).apply {
				binding.chatNowTextView?.gone()
				binding.parentLayout?.setOnClickListener {
					filteredList?.getOrNull(this.adapterPosition)?.let {
						listener?.onClickFriend(it)
					}
				}
			}
		}
	}

	override fun getItemCount(): Int {
		return filteredList!!.size
	}


	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val data = filteredList?.get(position)
		if (holder is FriendsViewHolder) {
			// The final argument is true only when role equals 1. It is false when data is null.
			holder.binding?.userImageView?.loadUrlGlide(activity, data?.profileImgUrl, R.drawable.avatar, data?.role == 1)
			holder.binding?.titleTextView?.text = data?.displayName
		} else if (holder is FriendsViewHolderSmall) {
			holder.binding?.userImageView?.loadUrlGlide(activity, data?.profileImgUrl, R.drawable.avatar, data?.role == 1)
			holder.binding?.titleTextView?.text = data?.displayName
		}
	}

	class FriendsViewHolder(val binding: ItemFindFriendChatBinding?) : RecyclerView.ViewHolder(
		binding?.root!!)

	class FriendsViewHolderSmall(val binding: ItemFindFriendChatSmalIconBinding?) :
		RecyclerView.ViewHolder(binding?.root!!)

	override fun getFilter(): Filter {
		return object : Filter() {
			override fun performFiltering(charSequence: CharSequence): FilterResults {
				val charString = charSequence.toString()
				val results: ArrayList<UserLoggedData>
				if (charString.isEmpty()) {
					// An empty query returns originalList itself rather than a copy, so
					// publishResults makes filteredList the same object; clear() checks for this
					// case.
					results = originalList
				} else {
					val filteredList: ArrayList<UserLoggedData> = ArrayList()
					// Queries shorter than two characters keep the full list
					if (charString.length >= 2) {
						originalList.forEach {
							// The display name is taken from the first source that is set:
							// userfullname, then firstname and lastname, then username. For
							// example, an empty userfullname with firstname "Ann" and lastname
							// "Lee" gives "Ann Lee".
							val name = if (!it.userfullname.isNullOrEmpty()){
								it.userfullname
							} else if (!it.firstname.isNullOrEmpty()){
								"${it.firstname} ${it.lastname}"
							} else it.username
							if (name!!
									.lowercase(Locale.getDefault())
									.contains(charString.lowercase(Locale.getDefault())) || name.lowercase(Locale.getDefault())
									.contains(charString.lowercase(Locale.getDefault()))
							) {
								filteredList.add(it)
							}
						}
					} else {
						results = originalList
						return FilterResults().apply {
							values = results
						}
					}
					results = filteredList
				}
				return FilterResults().apply {
					values = results
				}
			}

			override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
				// When the values are null, the current list is kept, but the rows are still
				// refreshed.
				if (filterResults.values != null) {
					this@FriendsFindAdapter.filteredList =
						(filterResults.values as ArrayList<UserLoggedData>)
				}
				notifyDataSetChanged()
			}
		}
	}

	/**
	 * The adapter keeps the caller's list object, so later changes the caller makes show up at the
	 * next refresh.
	 */
	fun setFilterList(list: ArrayList<UserLoggedData>) {
		this.filteredList = list
		notifyDataSetChanged()
	}

	fun clear() {
		// filteredList may be the list passed to setFilterList, and clearing it empties that list too;
		// when it is originalList it is replaced instead, so originalList keeps its items.
		if (filteredList === originalList) filteredList = ArrayList() else filteredList?.clear()
		notifyDataSetChanged()
	}
}
