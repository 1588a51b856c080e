/*
 * Shows invoice line items in a RecyclerView, each row giving name, description, price and a rate
 * or percentage line picked by the item's type. The adapter owns a mutable list. setDataList swaps
 * the whole list, while addItem, addDiscount and removeItem edit it in place and send matching
 * fine-grained notifications. A row typed "discount" is kept near the end: new items go in ahead
 * of it, and addDiscount either appends it or rewrites its fields. Taps on a row's remove text go
 * to the registered OnClickInvoiceItem with the item and its current index.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemInvoiceItemBinding
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.roundTo
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.InvoiceItem

class InvoiceItemsAdapter : RecyclerView.Adapter<InvoiceItemsAdapter.InvoiceItemViewHolder>() {
    /**
     * Held by reference, so the list passed to setDataList is the same object that later edits
     * mutate.
     */
    private var dataList = ArrayList<InvoiceItem>()
    private var listener: OnClickInvoiceItem? = null

    fun setDataList(list: ArrayList<InvoiceItem>){
        dataList = list
        notifyDataSetChanged()
    }

    fun setListener(callback: OnClickInvoiceItem){
        listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding: ItemInvoiceItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_invoice_item, parent, false)

        val holder = InvoiceItemViewHolder(itemBinding)
        holder.itemBinding.removeTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is read when the tap happens rather than when the row is bound, so
                // it stays correct after insertions and removals; NO_POSITION appears while the
                // row is being removed or a layout is pending.
                val index = holder.adapterPosition
                if (index == RecyclerView.NO_POSITION) return
                val data = dataList[index]
                listener?.onClickRemove(data, index)
            }
        })

        return holder
    }

    /**
     * Returns the removed item so the caller can keep or restore it.
     */
    fun removeItem(position: Int): InvoiceItem {
        val item = dataList[position]
        dataList.removeAt(position)
        notifyItemRemoved(position)
        return item
    }

    fun addItem(dataItem: InvoiceItem){
        val data = isDiscountAdded()
        if(data != null){
            // With a discount present, the item goes ahead of the last two rows. With five rows it
            // lands at index 3, and the notified index (new size 6 minus 3) is that same slot.
            dataList.add(dataList.size -2, dataItem)
            notifyItemInserted(dataList.size -3)
        }
        else{
            dataList.add(dataItem)
            notifyItemInserted(dataList.size -1)
        }
    }

    // Adds the discount row, or updates the existing one in place
    fun addDiscount(dataItem: InvoiceItem){
        val data = isDiscountAdded()
        if(data != null){
            // Copies the fields into the existing object instead of replacing it, so the discount
            // keeps its place; the refresh is sent for the last row.
            dataList[dataList.indexOf(data)].desc = dataItem.desc
            dataList[dataList.indexOf(data)].totalAmount = dataItem.totalAmount
            dataList[dataList.indexOf(data)].quantity = dataItem.quantity
            notifyItemChanged(dataList.size -1)
        }
        else{
            dataList.add(dataItem)
            notifyItemInserted(dataList.size -1)
        }
    }

    // Returns the existing discount item, or null if there is none
    private fun isDiscountAdded(): InvoiceItem? {
        return dataList.find { it.type == "discount" }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: InvoiceItemViewHolder, position: Int) {
        val data = dataList[holder.adapterPosition]
        holder.itemBinding.titleTextView.text = data.name
        holder.itemBinding.descriptionTextView.text = data.desc
        holder.itemBinding.priceTextView.text = "$${data.totalAmount?.roundTo(2)}"
        // totalAmount must be non-null here. A zero or negative amount hides the price, and
        // invisible rather than gone keeps its space in the layout.
        if(data.totalAmount!! > 0.0)
            holder.itemBinding.priceTextView.visible()
        else
            holder.itemBinding.priceTextView.invisible()

        // Reset on every bind because a recycled holder may still be invisible from an earlier
        // discount row.
        holder.itemBinding.rateTextView.visible()
        if(data.type == "task"){
            var txt = ""
            if(data.ratePerUnit!! > 0.0)
                // Each part is added only when positive, giving "Rate: $<rate>/<unit>  Qty: <qty>
                // <unit>", just one half, or empty text.
                txt = "Rate: $${data.ratePerUnit!!.roundTo(2)}/${data.unit}"

            if(data.quantity!! > 0.0)
                txt = txt + "  Qty: " + "${data.quantity?.roundTo(2)} ${data.unit}"

            holder.itemBinding.rateTextView.text = txt
        }
        else if(data.type == "discount") {
            if(data.quantity!! > 0.0)
                // For a discount the quantity is shown as a percentage, and the price below gets a
                // leading minus sign.
                holder.itemBinding.rateTextView.text = "${data.quantity?.roundTo(2)}%"
            else
                holder.itemBinding.rateTextView.invisible()

            holder.itemBinding.priceTextView.text = "- $${data.totalAmount?.roundTo(2)}"
        }
        else{
            var txt = ""
            if(data.ratePerUnit!! > 0.0)
                txt = "Rate: $${data.ratePerUnit!!.roundTo(2)}/${data.unit}"

            if(data.quantity!! > 0.0)
                txt = txt + "  Qty: " + "${data.quantity?.roundTo(2)} ${data.unit}"

            holder.itemBinding.rateTextView.text = txt
        }
    }

    inner class InvoiceItemViewHolder(val itemBinding: ItemInvoiceItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    fun clear(){
        /**
         * Sends no change notification, so the RecyclerView keeps showing old rows until it is
         * told otherwise.
         */
        dataList.clear()
    }

    interface OnClickInvoiceItem{
        fun onClickRemove(data: InvoiceItem, index: Int)
    }
}
