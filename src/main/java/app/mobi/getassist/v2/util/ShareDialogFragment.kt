/*
 * Shows a bottom sheet of share targets and reports which one the user tapped, along with the list
 * index the caller passed in. newInstance stores a flag and that index in the arguments bundle.
 * onViewCreated reads them back, builds the target list and hands it to the adapter; the first row
 * is included only when the flag is true. onAttach picks a listener from the parent fragment, or
 * else the host context. A row click either calls that listener or, when there is none, sends an
 * Intent to the target fragment through onActivityResult, and then dismisses the sheet.
 */
package app.mobi.getassist.v2.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bundle keys shared by newInstance and onViewCreated; both sides must use the same constant.
 */
const val LIST_POSITION = "indexOfObject"
const val SHOW_GET_ASSIST = "showGetAssist"

/**
 *
 * A fragment that shows a list of items as a modal bottom sheet.
 *
 */
class ShareDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach; while null, clicks take the target-fragment path
     * instead.
     */
    private var mListener: ShareDialogFragmentListener? = null
    /**
     * The index given to newInstance, echoed back unchanged with the chosen target so the caller
     * knows which item was being shared.
     */
    private var clickedIndex: Int? = null

    /**
     * Identifies the chosen target in both click paths; row order comes from the list built in
     * onViewCreated, not from the ordinals.
     */
    enum class ShareEnum {
        GETASSIST,
        FACEBOOK,
        TWITTER,
        INSTAGRAM,
        LINKEDIN,
        MORE
    }

    companion object {

        /**
         * Values go into the arguments bundle because arguments are restored when the fragment is
         * re-created, unlike constructor parameters.
         */
        fun newInstance(showGetAssist: Boolean, index: Int): ShareDialogFragment =
            ShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        SHOW_GET_ASSIST,
                        showGetAssist
                    )
                    putInt(LIST_POSITION, index)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
        // arguments at all.
        clickedIndex = arguments?.getInt(LIST_POSITION)
        // Precondition: the fragment must be created through newInstance, since without arguments
        // this line throws.
        val showGetAssist = arguments?.getBoolean(SHOW_GET_ASSIST)!!
        val list = mutableListOf<ShareDialogModel>()
        // With the flag false the sheet has five rows; with it true there are six, and the extra
        // row is on top.
        if (showGetAssist) list.add(
            ShareDialogModel(
                R.drawable.galogo, "GetAssist Communities & Friends",
                ShareEnum.GETASSIST
            )
        )
        list.add(ShareDialogModel(R.drawable.facebook, "Facebook", ShareEnum.FACEBOOK))
        list.add(ShareDialogModel(R.drawable.twitter, "Twitter", ShareEnum.TWITTER))
        list.add(ShareDialogModel(R.drawable.insta, "Instagram", ShareEnum.INSTAGRAM))
        list.add(ShareDialogModel(R.drawable.linkedin, "Linkedin", ShareEnum.LINKEDIN))
        list.add(ShareDialogModel(R.drawable.more, "More...", ShareEnum.MORE))
        requireView().findViewById<RecyclerView>(R.id.list).adapter = ItemAdapter(list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the parent fragment first, so the host is used only when there is no parent. If
        // the chosen object does not implement the interface, the cast throws and the listener
        // stays null.
        mListener = try {
            (parentFragment ?: context) as ShareDialogFragmentListener
        } catch (e: Exception) {
            null
        }
    }

    override fun onDetach() {
        // Cleared before detaching so a click can no longer reach a host the sheet has left.
        mListener = null
        super.onDetach()
    }

    /**
     * One row: a drawable resource id, the label shown, and the type reported on click.
     */
    data class ShareDialogModel(
        val icon: Int,
        val title: String,
        val type: ShareEnum
    )

    private inner class ViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_item_list_dialog_item,
                parent,
                false
            )
        ) {
        internal val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
        internal val shareListTitle: TextView = itemView.findViewById(R.id.shareListTitle)
        internal val parentView: LinearLayout = itemView.findViewById(R.id.parentView)

    }

    private inner class ItemAdapter internal constructor(internal val list: List<ShareDialogModel>) :
        RecyclerView.Adapter<ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val holder = ViewHolder(inflater, parent)
            // Set once per holder. The handler reads holder.adapterPosition when clicked, so it
            // stays correct after the holder is rebound to another row.
            holder.parentView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Fallback path. The extras "shareEnum" and "index" carry the same data as the
                    // listener call, sent with RESULT_OK and the target request code. If no target
                    // fragment is set, nothing is delivered, but the sheet still closes.
                    if (mListener == null) {
                        val intent = Intent()
                        intent.putExtra("shareEnum", list.get(holder.adapterPosition).type)
                        intent.putExtra("index", clickedIndex)
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                        dismiss()
                    } else mListener?.let {
                        it.onItemClicked(list[holder.adapterPosition].type, clickedIndex!!)
                        dismiss()
                    }
                }
            })
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.shareListTitle.text = list[position].title
            holder.iconImageView.setImageDrawable(
                context?.let {
                    ContextCompat.getDrawable(
                        it,
                        list[position].icon
                    )
                }
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    /**
     * Receives the chosen share target. Implemented by the parent fragment
     * or, when there is none, by the host activity.
     */
    interface ShareDialogFragmentListener {
        /**
         * index is the value given to newInstance, not the row position in this sheet.
         */
        fun onItemClicked(type: ShareEnum, index: Int)
    }

}
