/*
 * Shows chat groups in a RecyclerView and narrows them by a name search. setList fills the full
 * list and points the shown list at it. The Filter builds a narrowed list off the UI thread, and
 * publishResults swaps it in as the shown list. Binding and taps both read the shown list, so row
 * positions always refer to the current search result. Tap and search events are dropped until
 * setListener has given a listener.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemActiveChatsBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatGroups

/**
 * Rows of the chat home screen: one chat group each, with its name, image and type icon. The
 * filter narrows the rows to the groups whose name contains the query.
 */
class ActiveChatListingAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<ActiveChatListingAdapter.ActiveChatViewHolder>(), Filterable {

    /**
     * Every group last passed to setList, whatever the search.
     */
    private var originalList = ArrayList<ChatGroups>()
    /**
     * The rows on screen. Between setList and the first published search it is the same object as
     * originalList.
     */
    private var filteredList = ArrayList<ChatGroups>()
    private var listener: ActiveChatClickListener? = null

    fun setListener(callback: ActiveChatClickListener) {
        this.listener = callback
    }

    /**
     * Replaces every row; a null list empties the adapter.
     */
    fun setList(list: ArrayList<ChatGroups>?) {
        originalList = list ?: ArrayList()
        // Both fields share one list, so an empty query later shows that very list.
        filteredList = originalList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveChatViewHolder {
        val holder = ActiveChatViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_active_chats, parent, false
            )
        )
        holder.binding.root.setOnClickListener {
            // The position is read at tap time, so a recycled holder reports its current row.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                // Indexing filteredList rather than originalList makes a tap during a search
                // return the group shown in that row.
                listener?.onClickChat(filteredList[holder.adapterPosition])
            }
        }
        return holder
    }

    override fun getItemCount() = filteredList.size

    override fun onBindViewHolder(holder: ActiveChatViewHolder, position: Int) {
        val model = filteredList[position]
        val binding = holder.binding
        binding.titleTextView.text = model.groupName
        // Only "GROUP" and "COMMUNITY" get a type icon; any other value, null included, takes the
        // else branch.
        when (model.groupType) {
            "GROUP", "COMMUNITY" -> {
                binding.userImageView.loadUrlGlide(activity, model.groupProfileImage, R.drawable.avatar)
                binding.communityIconImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        if (model.groupType == "GROUP") R.drawable.group_chat_icon else R.drawable.ic_group_ciricle
                    )
                )
                binding.communityIconImageView.visible()
            }
            else -> {
                // A friend's image is round only for memberRole 1, as on the chat screen.
                binding.userImageView.loadUrlGlide(activity, model.groupProfileImage, R.drawable.avatar, model.memberRole == 1)
                binding.communityIconImageView.gone()
            }
        }
        binding.lockIcon.visible(model.groupPrivacy == 1)
        // These views are hidden on every bind, so a recycled row never keeps them from earlier
        // content.
        binding.subtitleTextView.gone()
        binding.dateTextView.gone()
        binding.archiveIcon.gone()
        binding.muteIcon.gone()
        binding.unreadCountTextView.gone()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // A null query counts as empty, and the query is trimmed and lowercased, so "  Fam
                // " becomes "fam".
                val query = charSequence?.toString()?.trim()?.toLowerCase() ?: ""
                val results = FilterResults()
                // An empty query reuses originalList itself; otherwise a new list keeps names that
                // contain the query in any case, so "fam" matches "Family" and "Old Fam", and null
                // names never match.
                results.values = if (query.isEmpty()) originalList else ArrayList(originalList.filter {
                    it.groupName?.toLowerCase()?.contains(query) == true
                })
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList<ChatGroups>.
                filteredList = filterResults.values as ArrayList<ChatGroups>
                notifyDataSetChanged()
                // Tells the screen whether the recent list has any match for the query.
                listener?.onSearchResult(filteredList.isNotEmpty())
            }
        }
    }

    class ActiveChatViewHolder(val binding: ItemActiveChatsBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ActiveChatClickListener {
        fun onClickChat(chatGroup: ChatGroups)
        fun onSearchResult(b: Boolean)
    }
}
