/*
 * Shows community members in a RecyclerView and narrows them by a name search. userList holds
 * every loaded member and grows through addMoreItems, while filteredList holds the rows actually
 * drawn. filteredList is the same object as userList whenever all members are shown, and getFilter
 * or setFilterList swap in another list. Row taps and search outcomes go back through
 * MemberActionListener.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFindFriendChatBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import java.util.Locale

class CommunityMemberAdapter(
    private val activity: Activity,
    private val userList: ArrayList<MemberUser>,
    private val memberActionListener: MemberActionListener
) :
    RecyclerView.Adapter<CommunityMemberAdapter.CommunityMemberHolder>(), Filterable {

    /**
     * Starts as the very same list object as userList; addMoreItems checks this identity to choose
     * between a range insert and a full refresh.
     */
    private var filteredList: ArrayList<MemberUser>? = userList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityMemberHolder {
        val binding = DataBindingUtil.inflate<ItemFindFriendChatBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_find_friend_chat, parent, false
        )
        val holder = CommunityMemberHolder(binding)
        // The listener is attached once per holder and reads the position only at click time, so a
        // recycled row reports the member bound to it now.
        holder.binding?.parentLayout?.setOnClickListener {
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            memberActionListener.onMemberAction(
                filteredList!![clickedPosition]
            )
        }

        holder.binding?.chatNowTextView?.background = null
        return holder
    }

    override fun getItemCount(): Int {
        return filteredList!!.size
    }


    override fun onBindViewHolder(holder: CommunityMemberHolder, position: Int) {

        val user: MemberUser? = filteredList?.get(position)
        holder.binding?.userImageView?.loadUrlGlide(
            activity,
            user?.memberProfileImage!!,
            R.drawable.avatar,
            user?.memberRole == 1
        )


        // Recycled rows may still show the label from an earlier admin, so the else branch hides
        // it on every bind.
        if(user?.role == "ADMIN"){
            holder.binding?.chatNowTextView?.visible()
            holder.binding?.chatNowTextView?.text = activity.resources.getString(R.string.admin_chat_group)
            holder.binding?.chatNowTextView?.setTextColor(ContextCompat.getColor(activity, R.color.ColorPrimaryGreenDark));

        }else  {
            holder.binding?.chatNowTextView?.gone()
        }
        holder.binding?.titleTextView?.text = user?.memberName


    }

    class CommunityMemberHolder(val binding: ItemFindFriendChatBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    interface MemberActionListener {
        fun onMemberAction(data: MemberUser)
        fun onSearchResult(found: Boolean)
    }

    /**
     * Appending always switches the view back to the full list. Example: 10 members shown
     * unfiltered and 5 added gives notifyItemRangeInserted(10, 5). With a filter active, the
     * displayed positions no longer match, so the whole list is refreshed.
     */
    fun addMoreItems(data: List<MemberUser>) {

        val position: Int = userList.size
        val showingAll = filteredList === userList
        userList.addAll(data)
        filteredList = userList
        if (showingAll) notifyItemRangeInserted(position, data.size) else notifyDataSetChanged()
    }

    /**
     * Shows a list supplied from outside without changing userList; a later addMoreItems replaces
     * it with the full list.
     */
    fun setFilterList(list: ArrayList<MemberUser>) {
        this.filteredList = list
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Runs on the Filter's worker thread. An empty query returns userList itself, which
             * restores the identity addMoreItems relies on. Otherwise names are kept on a
             * case-insensitive substring match, so "an" keeps "Dana".
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val stringIn = charSequence.toString()

                val result = if (stringIn.isEmpty()) {
                    userList
                } else {
                    val searchResult = ArrayList<MemberUser>()

                    for (user in userList) {
                        if (user.memberName!!.lowercase(Locale.getDefault()).contains(stringIn.lowercase(Locale.getDefault()))) {
                            searchResult.add(user)
                        }
                    }
                    searchResult
                }
                return FilterResults().apply {
                    count = count
                    values = result
                }
            }

            /**
             * Runs on the UI thread; null values leave the current list in place, then the
             * listener learns whether any row remains.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                filterResults?.values?.let {
                    filteredList = filterResults.values as ArrayList<MemberUser>
                }
                memberActionListener.onSearchResult(filteredList?.isNotEmpty()!!)
                notifyDataSetChanged()
            }
        }
    }


}
