/*
 * A RecyclerView adapter that shows forward targets as header, empty and selectable item rows, and
 * narrows them with a text filter. Rows are read only from filteredList. That list starts null and
 * must be supplied through setFilterList or a published filter before the RecyclerView asks for
 * the item count. Tapping an item row flips the selected flag on its model, redraws the row and
 * passes the model to the listener. setSelected rebuilds every flag from an outside selection
 * list.
 */
package app.mobi.getassist.v2.ui.forwardmessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemCommunityHeaderBinding
import app.mobi.getassist.databinding.ItemForwardMessageBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.inflate
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ForwardMessageModel

import java.util.Locale

/**
 * originalList is the full source the filter searches, while filteredList holds the rows actually
 * shown.
 */
class ForwardAdapter(val fragment: ChatGroupForwardMessageFragment, private val originalList: ArrayList<ForwardMessageModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val VIEW_TYPE_COMMUNITIES = 1
    private var VIEW_TYPE_TEXTVIEW = 0
    private val VIEW_TYPE_EMPTY = 2
    /**
     * Null until setFilterList or publishResults assigns it; getItemCount and every bind read it
     * with non-null assertions.
     */
    private var filteredList: ArrayList<ForwardMessageModel>? = null
    private var listener: RowClickListener? = null

    fun setListener(callback: RowClickListener) {
        listener = callback
    }
        /**
         * The binding is declared nullable, but its root is taken with !!, so passing null throws
         * while the holder is being built.
         */
        inner class CommunityViewHolder(val binding: ItemForwardMessageBinding?) : RecyclerView.ViewHolder(binding?.root!!)
    inner class TitleViewHolder(val itemBinding: ItemCommunityHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root)
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Maps getItemViewType codes to layouts: 0 inflates a header, 2 inflates a plain empty
         * view, and anything else inflates a forward item row.
         */
        return if (viewType == VIEW_TYPE_TEXTVIEW) {
            val itemBinding = DataBindingUtil.inflate<ItemCommunityHeaderBinding>(LayoutInflater.from(parent.context), R.layout.item_community_header, parent, false)
            TitleViewHolder(itemBinding)
        } else if (viewType == VIEW_TYPE_EMPTY) {
            val view = parent.inflate(R.layout.item_empty_view)
            EmptyViewHolder(view)
        } else {
            val itemBinding = DataBindingUtil.inflate<ItemForwardMessageBinding>(LayoutInflater.from(parent.context), R.layout.item_forward_message, parent, false)
            val viewHolder = CommunityViewHolder(itemBinding)
            // The click handler is attached once per holder and looks up adapterPosition when the
            // tap happens, so it follows whatever row the holder is bound to at that moment.
            viewHolder.binding?.parentLayout?.setOnClickListener {
                val selectedItem = filteredList?.get(viewHolder.adapterPosition)
                // Filtered lists hold the same model objects as originalList, so this toggle stays
                // in place when the filter text changes.
                selectedItem?.selected = !selectedItem!!.selected

                notifyItemChanged(viewHolder.adapterPosition)
                // The listener receives the model after its flag has already been flipped.
                listener?.onClickRow(selectedItem)
            }
            viewHolder
        }
    }

    override fun getItemCount() = filteredList?.size!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currRow = filteredList?.get(position)
        if (holder is CommunityViewHolder) {
            // Selected rows get a light green background, and unselected rows clear it, because
            // recycled holders would otherwise keep the highlight.
            if (currRow?.selected!!) {
                holder.binding?.parentLayout?.setBackgroundColor(ContextCompat.getColor(fragment.context!!, R.color.green_lighter))
            } else {
                holder.binding?.parentLayout?.setBackgroundResource(0)
            }
            // groupType chooses the small badge: a community icon, a group icon, or no badge for
            // any other value.
            when (currRow.groupType) {
                "COMMUNITY" -> {
                    holder.binding?.communityIconImageView?.visible()
                    holder.binding?.communityIconImageView?.setImageDrawable(ContextCompat.getDrawable(fragment.context!!, R.drawable.ic_group_ciricle))
                }
                "GROUP" -> {
                    holder.binding?.communityIconImageView?.visible()
                    holder.binding?.communityIconImageView?.setImageDrawable(ContextCompat.getDrawable(fragment.context!!, R.drawable.group_chat_icon))
                }
                else -> {
                    holder.binding?.communityIconImageView?.gone()
                }
            }
        }

        // Only rows whose classType is "communities" can be headers; those get their title, and
        // community item rows also show the privacy indicator.
        if (filteredList?.get(position)?.classType == "communities") {
            if (holder is TitleViewHolder) {
                holder.itemBinding.title.text = currRow?.headerTitle

            } else if (holder is CommunityViewHolder) {
                holder.binding?.userImageView?.loadUrlGlide(fragment, currRow?.imageUrl, R.drawable.community_placeholder)
                holder.binding?.titleTextView?.text = currRow?.name
                // groupPrivacy 1 shows the indicator; any other value makes it invisible, which
                // keeps its space in the layout.
                if (currRow?.groupPrivacy == 1) {
                    holder.binding?.iconTextView?.visible()
                } else {
                    holder.binding?.iconTextView?.invisible()
                }
            }
        } else if (holder is CommunityViewHolder) {

            // Rows that are not communities never show the privacy indicator, and their avatar
            // load also passes whether role equals 1.
            holder.binding?.iconTextView?.invisible()
            if (filteredList?.get(position)?.classType == "friends") {
                holder.binding?.userImageView?.loadUrlGlide(fragment, currRow?.imageUrl, R.drawable.avatar, currRow?.role == 1)
                holder.binding?.titleTextView?.text = currRow?.name
            } else {
                holder.binding?.userImageView?.loadUrlGlide(fragment, currRow?.imageUrl, R.drawable.avatar, currRow?.role == 1)
                holder.binding?.titleTextView?.text = currRow?.name
            }
        }

    }

    /**
     * A row gets header (0) or empty (2) only when its classType is "communities"; for example, a
     * "friends" row with viewType "header" still becomes an item row (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredList?.get(position)?.classType == "communities") {
            if (filteredList?.get(position)?.viewType == "header") {
                VIEW_TYPE_TEXTVIEW
            } else if (filteredList?.get(position)?.viewType == "empty") {
                VIEW_TYPE_EMPTY
            } else {
                VIEW_TYPE_COMMUNITIES
            }
        } else {
            VIEW_TYPE_COMMUNITIES
        }
    }


    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * An empty or one-character query returns originalList unchanged. A query of two or
             * more characters keeps rows whose name contains it, ignoring case, so "ab" matches
             * "Abby". Rows with a null name drop out.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val filterList: ArrayList<ForwardMessageModel>
                filterList = if (charString.isEmpty()) {
                    originalList
                } else {
                    if (charString.length >= 2) {
                        val myFilteredList = ArrayList<ForwardMessageModel>()

                        for (x in originalList) {
                            // Header rows are kept whatever the query, so section titles stay even
                            // when nothing under them matches.
                            if (x.viewType != "header"){
                                if (x.name?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true) {
                                    myFilteredList.add(x)
                                }
                            }else {
                                myFilteredList.add(x)
                            }
                        }
                        myFilteredList
                    } else {
                        originalList
                    }
                }
                val filteredResult = FilterResults()
                filteredResult.values = filterList
                return filteredResult
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                if (filterResults.values != null) {
                    // The result replaces the displayed list, and then the whole list is redrawn.
                    filteredList = filterResults.values as ArrayList<ForwardMessageModel>
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each displayed row is first cleared and then marked if any entry in selectedList matches
     * under its classType rule; an empty selectedList clears every row.
     */
    fun setSelected(selectedList: ArrayList<ForwardMessageModel>) {
        filteredList?.forEach {
            it.selected = false
            // A null classType returns from this inner lambda for each selected entry, so such
            // rows always end unselected.
            selectedList.forEach { selectedItem ->
                when (it.classType ?: return@forEach) {
                    "friends" -> {
                        if (it.friendId == selectedItem.friendId) {
                            it.selected = true
                        }
                    }
                    "communities" -> {
                        // A community row matches when either its communityId or its own _id
                        // equals the selected entry's _id.
                        if (it.communityId == selectedItem._id || it._id == selectedItem._id) {
                            it.selected = true
                        }
                    }
                    "recent" -> {
                        // Recent rows are matched by friend id for friends, otherwise by community or own id
                        if (it.groupType == "FRIEND") {
                            // A recent friend row matches on friendId alone, as a friends row
                            // does.
                            if (it.friendId == selectedItem.friendId) {
                                it.selected = true
                            }
                        }
                        else {
                            if (it.communityId == selectedItem._id || it._id == selectedItem._id) {
                                it.selected = true
                            }
                        }
                    }
                }
            }
        }
        // Flags may change anywhere in the list, so the whole list is redrawn.
        notifyDataSetChanged()
    }


    /**
     * This swaps the displayed list without notifying, so the caller must trigger a refresh for
     * the new rows to appear.
     */
    fun setFilterList(it: java.util.ArrayList<ForwardMessageModel>) {
        filteredList = it
    }

    /**
     * Receives the tapped row's model each time an item row's selection is toggled.
     */
    interface RowClickListener {
        fun onClickRow(model: ForwardMessageModel?)
    }
}
