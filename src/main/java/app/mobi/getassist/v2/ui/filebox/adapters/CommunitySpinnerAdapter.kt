/*
 * Shows a searchable list of communities in a RecyclerView, mixing header rows, empty-state rows
 * and selectable community rows according to each item's viewType string. Every position, count
 * and click is resolved against filteredList, so it must be supplied through setFilterList before
 * the adapter is laid out. Tapping a community row clears isChecked on every item in both lists,
 * marks the tapped one, reports it to the listener and redraws the whole list. The Filter builds a
 * new visible list from originalList for a search string and swaps it in on publish.
 */
package app.mobi.getassist.v2.ui.filebox.adapters

import android.app.Activity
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
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.ws.data.CommunityDataParcel

class CommunitySpinnerAdapter(val activity: Activity,private val originalList: ArrayList<CommunityDataParcel>):RecyclerView.Adapter<RecyclerView.ViewHolder>(),Filterable {
    private var listener:CommunityClickListener? = null
     private var VIEW_TYPE_TEXTVIEW = 0
    private val VIEW_TYPE_COMMUNITIES = 1
    private val VIEW_TYPE_EMPTY = 2

    /**
     * Null until setFilterList runs; getItemCount, the click handler and the filter's publish step
     * all read it, and it may end up as the very same list object as originalList.
     */
    private var filteredList: ArrayList<CommunityDataParcel>? = null

    fun setListener(callback: CommunityClickListener){
        this.listener = callback
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if(viewType == VIEW_TYPE_TEXTVIEW){
            TitleViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_community_header,
                    parent,
                    false
                )
            )
        }else if(viewType == VIEW_TYPE_EMPTY){
            EmptyViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_empty_community,
                    parent,
                    false
                )
            )
        }
        else{
            val holder = CommunityViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_chat_community,
                    parent,
                    false
                )
            )

            // Attached once per created holder; the item is looked up by adapterPosition when the
            // tap happens, so it stays correct after the holder is rebound to another row.
            holder.binding?.parentLayout?.setOnClickListener( object : View.OnClickListener{
                override fun onClick(view: View?) {
                    val community = filteredList!![holder.adapterPosition]

                    // only one community can be selected at a time
                    originalList.forEach { it.isChecked=false}
                    filteredList?.forEach { it.isChecked=false}
                    // The tapped item was just cleared by the loop over filteredList, so this
                    // always sets it to true: tapping an already selected community keeps it
                    // selected.
                    community.isChecked = !community.isChecked
                    listener?.onClickCommunity(community)
                    // A full refresh is needed because the row that was previously highlighted can
                    // be anywhere in the list and must lose its background.
                    notifyDataSetChanged()
                }
            })

            holder
        }
    }

    override fun getItemCount(): Int {
        return filteredList!!.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val community = filteredList?.get(position)

       if(holder is TitleViewHolder){
           holder.itemBinding.title.setText(community?.title)
       }
       else if(holder is CommunityViewHolder){
           holder.binding?.run {
               userImageView?.loadUrlGlide(activity, community?.communityImage, R.drawable.community_placeholder)
               titleTextView?.text = community?.name

                // The String?.equals extension returns false for a null privacy or isArchive
                // value, so a missing field hides the icon.
                lockIconTextView?.visible(community?.privacy.equals("1",ignoreCase = true))
                archiveIcon?.visible(community?.isArchive.equals("1",ignoreCase = true))



               // Resource 0 clears the background, so a recycled view never keeps the highlight
               // from an earlier selected row.
               if(community?.isChecked == true)
                   parentLayout?.setBackgroundResource(R.color.cellbg)
               else
                   parentLayout?.setBackgroundResource(0)

           }
       }

    }

    override fun getItemViewType(position: Int): Int {
        // A null item or an unknown viewType, including a null one, falls through to an ordinary
        // community row.
        return when (filteredList?.get(position)?.viewType) {
            "header" -> VIEW_TYPE_TEXTVIEW
            "empty" -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_COMMUNITIES
        }
    }

    /**
     * Only stores the reference and does not notify; the caller has to trigger a refresh itself.
     */
    fun setFilterList(list: ArrayList<CommunityDataParcel>){
        this.filteredList = list
    }
    inner class CommunityViewHolder(val binding: ItemChatCommunityBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)

    inner class TitleViewHolder(val itemBinding: ItemCommunityHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class EmptyViewHolder(itemBinding: ItemEmptyCommunityBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


    interface CommunityClickListener{
        fun onClickCommunity(community: CommunityDataParcel)
    }

    override fun getFilter(): Filter {
        return object : Filter()
        {
            override fun performFiltering(charSequence: CharSequence): FilterResults
            {
                // Example: for "ab", a community named "Lab Group" matches because "lab group"
                // contains "ab"; for "a", originalList is returned unchanged.
                val charString: String = charSequence.toString()
                // queries shorter than two characters show the whole list; headers are always kept
                val result = if (charString.isEmpty()) {
                    originalList
                } else if(charString.length>=2){
                    val filtered = ArrayList<CommunityDataParcel>()

                    originalList.forEach { data->
                        if (data.viewType != "header") {
                            if (data.name.toLowerCase()
                                    .contains(charString.toLowerCase())
                            ) {
                                filtered.add(data)
                            }
                        }else
                            filtered.add(data)
                    }
                    filtered
                }else{
                    originalList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults)
            {
                if (filterResults.values != null) {
                    // For empty or one-character queries this makes filteredList the same object
                    // as originalList.
                    filteredList = filterResults.values as ArrayList<CommunityDataParcel>
                }
                notifyDataSetChanged()
            }



        }

    }
}
