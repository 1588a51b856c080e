/*
 * Shows a searchable RecyclerView list of community rows, header rows and an empty-state row,
 * choosing each by the item's viewType string. The host supplies the displayed rows through
 * setFilterList and a click callback through setListener. Taps are forwarded only once a listener
 * is set. A search builds a new list from originalList, which is only read here, and
 * publishResults swaps it into filteredList and rebinds every row.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemChatCommunityBinding
import app.mobi.getassist.databinding.ItemCommunityHeaderBinding
import app.mobi.getassist.databinding.ItemEmptyCommunityBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.ws.data.CommunityDataParcel

/**
 * originalList is the unfiltered source each search starts from, and fragment is handed to image
 * loading when rows are bound.
 */
class CommunityAdapter(val fragment: CommunityChatFragment, private val originalList: ArrayList<CommunityDataParcel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Rows currently displayed. It stays null until setFilterList or a filter result assigns it,
     * and getItemCount dereferences it with !!, so one of those must happen before the
     * RecyclerView first asks for the count.
     */
    private var filteredList: ArrayList<CommunityDataParcel>? = null

    private val VIEW_TYPE_COMMUNITIES = 1
    /**
     * Header type id, declared var but not reassigned in this class.
     */
    private var VIEW_TYPE_TEXTVIEW = 0
    private val VIEW_TYPE_EMPTY = 2

    /**
     * Both click handlers check isInitialized, so taps before setListener are ignored.
     */
    private lateinit var listener: CommunityClickListener

    fun setListener(callback: CommunityClickListener) {
        listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_TEXTVIEW) {
            val binding: ItemCommunityHeaderBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_community_header, parent, false)
            return TitleViewHolder(binding)
        } else if (viewType == VIEW_TYPE_EMPTY) {
            val itemBinding: ItemEmptyCommunityBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.item_empty_community, parent, false)

            val holder = EmptyViewHolder(itemBinding)
            holder.itemBinding.createCommunity.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (::listener.isInitialized) {
                        listener.onClickCreateCommunity()
                    }
                }
            })

            return holder
        } else {
            val viewBinding: ItemChatCommunityBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_community, parent, false)

            val holder = CommunityViewHolder(viewBinding)
            holder.binding?.parentLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (::listener.isInitialized) {
                        // The position is read when the tap happens, not when the holder is
                        // created, so a recycled holder reports the row it currently shows, looked
                        // up in the current filteredList.
                        listener.onClickCommunity(filteredList?.get(holder.adapterPosition)!!)
                    }
                }
            })

            return holder
        }
    }

    override fun getItemCount(): Int {
        return filteredList?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = filteredList?.get(position)

        if (holder is TitleViewHolder) {
            holder.itemBinding.title.text = binding?.title

        } else if (holder is CommunityViewHolder) {
            holder.binding?.userImageView?.loadUrlGlide(
                fragment,
                binding?.communityImage,
                R.drawable.community_placeholder
            )

            holder.binding?.titleTextView?.text = binding?.name

            // Case-insensitive comparison: only a privacy value of "1" shows the lock; a null
            // privacy compares false and hides it.
            if ((binding?.privacy).equals("1", true)) {
                holder.binding?.lockIconTextView?.visible()
            } else {
                holder.binding?.lockIconTextView?.gone()
            }

            // Passes whether isArchive is exactly "1"; any other value, including null, gives
            // false.
            holder.binding?.archiveIcon?.visible(binding?.isArchive == "1")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val binding = filteredList?.get(position)

        // "header" maps to 0 and "empty" to 2; any other viewType, including null, is treated as a
        // community row.
        return if (binding?.viewType == "header") {
            VIEW_TYPE_TEXTVIEW
        } else if (filteredList?.get(position)?.viewType == "empty") {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_COMMUNITIES
        }
    }

    override fun getFilter(): Filter {
        return object: Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charSearch = charSequence.toString()

                val newList: ArrayList<CommunityDataParcel>

                // Searches shorter than two characters show the full list
                if (charSearch.isEmpty()) {
                    newList = originalList
                } else if (charSearch.length >= 2) {
                    val resultList = ArrayList<CommunityDataParcel>()

                    for (row in originalList) {
                        if (row.viewType != "header") {
                            if (row.name.toLowerCase().contains(charSearch.toLowerCase())) {
                                resultList.add(row)
                            }
                        } else {
                            resultList.add(row)
                        }
                    }

                    newList = resultList
                } else {
                    newList = originalList
                }

                val filterResults = FilterResults()
                filterResults.values = newList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // A null result leaves the previous list shown. notifyDataSetChanged then rebinds
                // all rows, since no per-item changes are computed.
                if (filterResults.values != null) {
                    filteredList = filterResults.values as ArrayList<CommunityDataParcel>
                }

                notifyDataSetChanged()
            }
        }
    }

    inner class TitleViewHolder(val itemBinding: ItemCommunityHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * The binding type is nullable, but its root is forced with !!, so a null binding throws when
     * the holder is built.
     */
    inner class CommunityViewHolder(val binding: ItemChatCommunityBinding?) : RecyclerView.ViewHolder(binding?.root!!)

    inner class EmptyViewHolder(val itemBinding: ItemEmptyCommunityBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Replaces the displayed rows without notifying the RecyclerView, so the caller has to trigger
     * a refresh itself.
     */
    fun setFilterList(list: ArrayList<CommunityDataParcel>) {
        filteredList = list
    }

    /**
     * This adapter calls onClickCommunity from community rows and onClickCreateCommunity from the
     * empty row's create button.
     */
    interface CommunityClickListener {
        fun onClickCommunity(community: CommunityDataParcel)
        fun onClickJoinCommunity(communityDataParcel: CommunityDataParcel)
        fun onClickCreateCommunity()
    }
}
