/*
 * Shows a bottom sheet listing three fixed sort fields, highlights the current one and sends the
 * user's choice back to the fragment that opened it. newInstance stores the current row index and
 * sort model in the fragment arguments, and onCreate reads them back. onViewCreated builds the
 * rows, marks the current one and copies its direction before attaching the adapter. A tap on a
 * row resets every selection flag, flips that row's direction and passes the result to the target
 * fragment's onActivityResult, then closes the sheet.
 */
package app.mobi.getassist.v2.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.item_sort_dialog.view.*
import kotlinx.android.synthetic.main.sort_layout.*

/**
 * Bottom sheet that lets the user pick a sort field and toggle its direction.
 */
class SortDialogFragment : BottomSheetDialogFragment() {

    // Both fields come from the arguments that newInstance fills and that onCreate reads, so they
    // are in place before onViewCreated uses them.
    private var selectedIndex: Int? = 0
    private var sortedObject: SortModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onViewCreated uses this value directly as an index into the three-row list, so it must
        // be 0, 1 or 2.
        selectedIndex = arguments?.getInt("selectedIndex", 0)
        sortedObject = arguments?.getParcelable("sortedObject")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sort_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        itemList.layoutManager = LinearLayoutManager(context)

        val list: MutableList<SortModel> = ArrayList()

        // Each title's position here is the selectedIndex sent back on a tap, so Uploaded Date is
        // 0, File Name is 1 and No. of Views is 2; only the first row starts with firstTime true.
        list.add(SortModel("Uploaded Date", false, false, true))
        list.add(SortModel("File Name", false, false, false))
        list.add(SortModel("No. of Views", false, false, false))

        list[selectedIndex!!].selected = true

        // Only the direction carries over from the passed model; its title and flags other than
        // ascending are ignored. For example, index 1 with ascending true shows File Name
        // highlighted with the up arrow.
        if (sortedObject != null) {
            list[selectedIndex!!].ascending = sortedObject?.ascending!!
        }

        itemList.adapter = SortItemAdapter(context!!, list)
    }

    private inner class SortItemAdapter(val context: Context, private val list: List<SortModel>) : RecyclerView.Adapter<SortViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_sort_dialog, parent, false)

            val holder = SortViewHolder(view)

            // The listener is set once per holder, so the row is found from adapterPosition at
            // click time rather than from a bound position.
            holder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).setOnClickListener {

                val item = list[holder.adapterPosition]

                // The loop has just cleared every flag, so negating the tapped item's flag always
                // leaves it selected.
                for (sort in list) {
                    sort.selected = false
                }

                item.selected = !item.selected

                // Tapping the highlighted File Name row while it is ascending returns it
                // descending; tapping another row, whose ascending starts false, returns it
                // ascending.
                item.ascending = !item.ascending

                item.firstTime = false

                val intent = Intent()
                intent.putExtra("selectedIndex", holder.adapterPosition)
                intent.putExtra("sortedText", item.title)
                intent.putExtra("sortedObject", item)
                // Results are delivered only when a target fragment was set; otherwise the sheet
                // just closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }

            return holder
        }

        override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
            val item = list[holder.adapterPosition]
            holder.itemView.titleSort.text = item.title
            // Only the selected row shows the arrow, so the direction text matters only for that
            // row.
            holder.itemView.upArrowTextView.visible(item.selected)
            if(item.selected) {
                holder.itemView.titleSort.setTextColor(ContextCompat.getColor(context, R.color.green))
                holder.itemView.parentLayout.setBackgroundResource(R.color.cellbg)
            } else {
                holder.itemView.titleSort.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor))
                holder.itemView.parentLayout.setBackgroundResource(0)
            }

            if (item.ascending) {
                holder.itemView.upArrowTextView.text = context.getString(R.string.ga_uparrow_solid)
            } else {
                holder.itemView.upArrowTextView.text = context.getString(R.string.ga_downarrow_solid)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    private class SortViewHolder(v: View) : RecyclerView.ViewHolder(v)

    companion object {

        /**
         * A null sortedObject leaves the selected row's ascending at false, so it shows the down
         * arrow.
         */
        fun newInstance(selectedIndex: Int, sortedObject: SortModel?): SortDialogFragment {
            return SortDialogFragment().apply {
                val args = Bundle()
                args.putInt("selectedIndex", selectedIndex)
                args.putParcelable("sortedObject", sortedObject)
                arguments = args
            }
        }

    }

    data class SortModel(val title: String?,
                         var ascending: Boolean,
                         var selected: Boolean,
                         var firstTime: Boolean
    ) : Parcelable {

        /**
         * Fields are read in the same order writeToParcel writes them: the title, then three flags
         * as single bytes where nonzero means true. Changing the order in only one place swaps the
         * flags.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeByte(if (ascending) 1 else 0)
            parcel.writeByte(if (selected) 1 else 0)
            parcel.writeByte(if (firstTime) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SortModel> {
            override fun createFromParcel(parcel: Parcel): SortModel {
                return SortModel(parcel)
            }

            override fun newArray(size: Int): Array<SortModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
