package app.mobi.getassist.v2.ui.projectlogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemProjectLogLayoutBinding
import app.mobi.getassist.databinding.ItemProjectLogTitleLayoutBinding
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.roundTo
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense

class ProjectLogDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list given to setDataList by reference, so removeItem, updateItem and clear change
     * the caller's list as well.
     */
    private var dataList: ArrayList<ToDoExpense> = arrayListOf()
    private var listener: OnClickProjectLog? = null
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder: 0 selects the
     * title layout, and any other value selects the row layout.
     */
    private var VIEW_TYPE_TEXTVIEW = 0
    private val VIEW_TYPE_TODO_EXPENSE = 1

    // False while binding so programmatic checkbox changes don't reach the listener
    private var isCheckboxBind: Boolean = false

    /**
     * Replaces the whole list and redraws every row without diffing.
     */
    fun setDataList(list: ArrayList<ToDoExpense>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun setListener(callback: OnClickProjectLog) {
        listener = callback
    }

    /**
     * Listeners are wired here rather than in onBindViewHolder, so a recycled view gets them only
     * once and they never stack up.
     */
    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == VIEW_TYPE_TEXTVIEW) {
            val binder: ItemProjectLogTitleLayoutBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(p0.context),
                    R.layout.item_project_log_title_layout,
                    p0,
                    false
                )
            return TitleViewHolder(binder)
        } else {
            val binder: ItemProjectLogLayoutBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(p0.context),
                    R.layout.item_project_log_layout,
                    p0,
                    false
                )
            var holder = ToDoExpenseViewHolder(binder)

            binder.todoCheckbox.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                    // The isDone flag is flipped in place on the entry before the listener hears
                    // of it. isDone must be non-null here, and a holder with no position is
                    // ignored.
                    if (isCheckboxBind && holder.adapterPosition != RecyclerView.NO_POSITION) {
                        val data = dataList[holder.adapterPosition]
                        data.isDone = data.isDone!!.not()

                        listener?.onClickTodoCheck(
                            data,
                            holder.adapterPosition
                        )
                    }

                }
            })

            // Positions are read when the click happens, not when the holder is created, so a row
            // shifted by removeItem still reports its current entry.
            binder.textInfoLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                    listener?.onClickInfo(dataList[holder.adapterPosition])
                }
            })

            binder.removeTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                    val data = dataList[holder.adapterPosition]
                    listener?.onClickRemove(data, holder.adapterPosition)
                }
            })

            return holder
        }

    }

    /**
     * Removes the entry at position, animates only that row away and returns the removed entry. A
     * position outside 0 until getItemCount throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int): ToDoExpense {
        val model: ToDoExpense = dataList[position]
        dataList.removeAt(position)
        notifyItemRemoved(position)
        return model
    }

    /**
     * Flips isDone on the entry at position and rebinds just that row. isDone must be non-null.
     */
    fun updateItem(position: Int) {
        val model: ToDoExpense = dataList[position]
        model.isDone = model.isDone!!.not()
        notifyItemChanged(position)
    }


    override fun getItemCount(): Int {
        return dataList.count()
    }


    /**
     * Only the exact string "header" gives a title row; any other value, including null, gives a
     * task or expense row.
     */
    override fun getItemViewType(position: Int): Int {

        return if (dataList[position].viewType == "header") {
            VIEW_TYPE_TEXTVIEW
        } else
            VIEW_TYPE_TODO_EXPENSE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Reads the entry by the holder's adapter position rather than by the position argument.
        val data = dataList[holder.adapterPosition]
        isCheckboxBind = false

        if (holder is ToDoExpenseViewHolder) {

            // Task rows show the checkbox, while other rows keep its space but hide it. Rate and
            // quantity each appear only when above zero. For example, a rate of 0 with a quantity
            // of 3 leaves only the "  Qty:" part, including its two leading spaces. ratePerUnit
            // and quantity must be non-null.
            if (data.type == "task") {
                var rateText: String = ""
                holder.itemBinding.todoCheckbox.visible()
                if (data.ratePerUnit!! > 0) {
                    rateText = "Rate: $" + data.ratePerUnit!!.roundTo(2) + "/" + data.unit
                }
                if (data.quantity!! > 0) {
                    rateText += "  Qty: " + data.quantity!!.roundTo(2) + " " + data.unit
                }

                holder.itemBinding.rateTextView.text = rateText
                holder.itemBinding.descriptionTextView.text = data.desc

                holder.itemBinding.todoCheckbox.isChecked = data.isDone!!

            } else {
                var rateText: String = ""
                holder.itemBinding.todoCheckbox.invisible()
                if (data.ratePerUnit!! > 0) {
                    rateText = "Rate: $" + data.ratePerUnit!!.roundTo(2) + "/" + data.unit
                }
                if (data.quantity!! > 0) {
                    rateText += "  Qty: " + data.quantity!!.roundTo(2) + " " + data.unit
                }

                holder.itemBinding.rateTextView.text = rateText
                holder.itemBinding.descriptionTextView.text = data.desc
            }

            holder.itemBinding.titleTextView.text = data.name
            holder.itemBinding.descriptionTextView.text = data.desc
            // The price text is always set but is shown only for a total above zero, and hiding it
            // keeps its layout space. totalAmount must be non-null for the check that follows.
            holder.itemBinding.priceTextView.text = "$" + data.totalAmount?.roundTo(2)

            if (data.totalAmount!! > 0)
                holder.itemBinding.priceTextView.visible()
            else
                holder.itemBinding.priceTextView.invisible()

        } else if (holder is TitleViewHolder) {

            // A header's title comes from the header entry's own type: "task" gives Tasks, and any
            // other value gives Expenses.
            if (data.type == "task") {

                holder.itemBinding.title.text = "Tasks"
            } else {
                holder.itemBinding.title.text = "Expenses"
            }
        }

        // Re-arms the checkbox listener for user taps once every view in this row has been set.
        isCheckboxBind = true
    }

    inner class ToDoExpenseViewHolder(val itemBinding: ItemProjectLogLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


    inner class TitleViewHolder(val itemBinding: ItemProjectLogTitleLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Empties the shared list in place without calling any notify method on RecyclerView.
     */
    fun clear() {
        dataList.clear()
    }

    /**
     * The index arguments are adapter positions taken at the moment of the tap, the same kind of
     * position that removeItem and updateItem take.
     */
    interface OnClickProjectLog {
        fun onClickInfo(toDoExpense: ToDoExpense?)
        fun onClickRemove(data: ToDoExpense, index: Int)
        fun onClickTodoCheck(data: ToDoExpense, index: Int)
    }

}
