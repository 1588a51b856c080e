package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemActiveChatsBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.util.AppConstants
import java.util.Locale

/**
 * The user's chats (friends, groups and communities), one row each with the chat's picture and
 * name; a private community shows the lock. The filter matches names, ignoring case.
 */
class ActiveChatListingAdapter(private val activity: Activity) :
    RecyclerView.Adapter<ActiveChatListingAdapter.ActiveChatViewHolder>(), Filterable {

    interface ActiveChatClickListener {
        fun onClickChat(chatGroup: ChatGroups)
    }

    private var originalList: ArrayList<ChatGroups> = arrayListOf()
    private var filteredList: ArrayList<ChatGroups> = arrayListOf()
    private var listener: ActiveChatClickListener? = null

    fun setListener(callback: ActiveChatClickListener) {
        this.listener = callback
    }

    /**
     * Replaces the rows; a filter in use is dropped.
     */
    fun setList(list: List<ChatGroups>?) {
        originalList = ArrayList(list ?: emptyList())
        filteredList = originalList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveChatViewHolder {
        val binding: ItemActiveChatsBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_active_chats, parent, false)
        return ActiveChatViewHolder(binding).apply {
            binding.parentLayout.setOnClickListener {
                // The position is read at click time, so a recycled holder reports its current row.
                filteredList.getOrNull(adapterPosition)?.let { listener?.onClickChat(it) }
            }
        }
    }

    override fun getItemCount(): Int = filteredList.size

    override fun onBindViewHolder(holder: ActiveChatViewHolder, position: Int) {
        val chatGroup = filteredList[position]
        val binding = holder.binding
        binding.titleTextView.text = chatGroup.groupName
        if (chatGroup.groupType == AppConstants.COMMUNITY) {
            binding.userImageView.gone()
            binding.communityIconImageView.visible()
            binding.communityIconImageView.loadUrlGlide(activity, chatGroup.groupProfileImage, R.drawable.community_placeholder)
            // Privacy 1 is a private community.
            if (chatGroup.groupPrivacy == 1) binding.lockIcon.visible() else binding.lockIcon.gone()
        } else {
            binding.communityIconImageView.gone()
            binding.userImageView.visible()
            binding.userImageView.loadUrlGlide(activity, chatGroup.groupProfileImage, R.drawable.avatar, true)
            binding.lockIcon.gone()
        }
        binding.archiveIcon.gone()
        binding.muteIcon.gone()
        binding.unreadCountTextView.gone()
    }

    class ActiveChatViewHolder(val binding: ItemActiveChatsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val query = charSequence?.toString()?.lowercase(Locale.getDefault()) ?: ""
                val result = if (query.isEmpty()) originalList else ArrayList(originalList.filter {
                    it.groupName?.lowercase(Locale.getDefault())?.contains(query) == true
                })
                return FilterResults().apply { values = result }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                filteredList = (filterResults.values as? ArrayList<ChatGroups>) ?: originalList
                notifyDataSetChanged()
            }
        }
    }
}
