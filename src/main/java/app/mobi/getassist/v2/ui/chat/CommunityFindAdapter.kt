/*
 * Shows a filterable list of communities in a RecyclerView, using one row layout for the whole
 * adapter as chosen by largeIcon. setFilterList supplies the shown list, and getItemCount
 * dereferences it, so setFilterList has to run before the view lays out the adapter. Both tapping
 * and binding test isMember or isOwner. Members and owners get the chat icon and onClickCommunity,
 * and everyone else gets the join label and onClickJoinCommunity. getFilter matches names against
 * originalList, publishResults replaces the shown list, and clear empties whichever list is shown
 * at the time.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFindCommunityChatBinding
import app.mobi.getassist.databinding.ItemFindCommunityChatSmallBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.ws.data.CommunityDataParcel

/**
 * largeIcon is fixed at construction, so every row in one adapter uses the same layout and
 * getItemViewType is never needed.
 */
class CommunityFindAdapter(
  private val activity: Activity,
  private val largeIcon: Boolean = true,
  val originalList: ArrayList<CommunityDataParcel>
) : RecyclerView.Adapter<ViewHolder>(),
  Filterable {

  /**
   * The list that the rows and clicks read. originalList stays the source that filtering searches.
   */
  private var filteredList: ArrayList<CommunityDataParcel>? = null

  fun setListener(callback: CommunityAdapter.CommunityClickListener) {
    this.listener = callback
  }

  /**
   * Stays null until setListener is called, and until then taps do nothing.
   */
  private var listener: CommunityAdapter.CommunityClickListener? = null

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    var holder: ViewHolder

    if (largeIcon) {
      holder = CommunityViewHolder(
        DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.item_find_community_chat, parent, false
        )
      )
      // The position is read when the tap happens rather than when the row is bound, so a row that
      // moved still maps to the right model. NO_POSITION, for example during removal, is ignored.
      holder.binding?.parentLayout?.setOnClickListener {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
        val model = filteredList?.get(position)
        // Members and owners open the community, and any other user is sent to the join callback.
        if (model!!.isMember || model.isOwner) listener?.onClickCommunity(model)
        else listener?.onClickJoinCommunity(model)
      }
    } else {
      holder = CommunityViewHolderSmall(
        DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.item_find_community_chat_small, parent, false
        )
      )
      holder.binding?.parentLayout?.setOnClickListener {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
        val model = filteredList?.get(position)
        if (model!!.isMember || model.isOwner) listener?.onClickCommunity(model)
        else listener?.onClickJoinCommunity(model)
      }
    }
    return holder
  }


  override fun getItemCount(): Int {
    return filteredList!!.size
  }


  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val model = filteredList?.get(position)

    if (holder is CommunityViewHolder) {
      // A null image URL still goes through loadUrlGlide with R.drawable.avatar as the fallback.
      holder.binding?.userImageView?.loadUrlGlide(activity, model?.communityImage, R.drawable.avatar, false)
      holder.binding?.titleTextView?.text = model?.name
      // The join label and the chat icon are toggled as a pair, so a recycled row never keeps the
      // other state's view visible.
      if (model!!.isMember || model.isOwner) {
        holder.binding?.joinChatTextvView?.gone()
        holder.binding?.chatIconImageView?.visible()
      } else {
        holder.binding?.joinChatTextvView?.visible()
        holder.binding?.chatIconImageView?.gone()
      }

    } else if (holder is CommunityViewHolderSmall) {
      holder.binding?.userImageView?.loadUrlGlide(activity, model?.communityImage, R.drawable.avatar, false)
      holder.binding?.titleTextView?.text = model?.name
      if (model!!.isMember || model.isOwner) {
        holder.binding?.joinChatTextvView?.gone()
        holder.binding?.chatIconImageView?.visible()
      } else {
        holder.binding?.joinChatTextvView?.visible()
        holder.binding?.chatIconImageView?.gone()
      }
    }

  }


  override fun getFilter(): Filter {
    return object : Filter() {
      /**
       * Runs on the Filter's worker thread and reads originalList only. The shown list is swapped
       * in publishResults.
       */
      override fun performFiltering(charSequence: CharSequence): FilterResults {

        val charString = charSequence.toString()

        // For an empty or one-character query this holds a copy of originalList, so clear()
        // leaves originalList whole.
        val results = if (charString.isEmpty()) {

          ArrayList(originalList)
        } else {

          // Queries shorter than two characters keep the full list
          if (charString.length < 2) ArrayList(originalList)
          else {
            val filteredArrayList = ArrayList<CommunityDataParcel>()
            for (currentModel in originalList) {
              // name must be non-null for every community. Both sides are lowercased, so the query
              // "Ru" matches "Running Club".
              if (currentModel.name!!.toLowerCase()
                  .contains(charString.toLowerCase())
              ) {
                filteredArrayList.add(currentModel)
              }
            }
            filteredArrayList
          }

        }
        val filterResults = FilterResults()
        filterResults.values = results
        return filterResults
      }

      @Suppress("UNCHECKED_CAST")
      override fun publishResults(
        charSequence: CharSequence,
        filterResults: FilterResults
      ) {
        // If values is null, the old list is kept, but the view is still refreshed.
        if (filterResults.values != null) filteredList =
          filterResults.values as ArrayList<CommunityDataParcel>
        notifyDataSetChanged()
      }
    }
  }

  /**
   * Stores the caller's list object as it is, so later changes the caller makes to it show up
   * after the next notify.
   */
  fun setFilterList(list: ArrayList<CommunityDataParcel>) {
    this.filteredList = list
    notifyDataSetChanged()
  }

  /**
   * If the shown list came from setFilterList, clear empties the caller's list as well.
   */
  fun clear() {
    filteredList?.clear()
    notifyDataSetChanged()
  }

  /**
   * binding must be non-null, because its root is force-unwrapped for the ViewHolder.
   */
  class CommunityViewHolder(val binding: ItemFindCommunityChatBinding?) :
    ViewHolder(binding?.root!!)

  class CommunityViewHolderSmall(val binding: ItemFindCommunityChatSmallBinding?) :
    ViewHolder(binding?.root!!)


}
