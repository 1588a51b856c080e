/*
 * Shows ProjectLog entries as RecyclerView rows, each with a title, a subtitle line and either a
 * send-invoice or a view-invoice button. The caller supplies the list through setDataList and
 * receives button and details taps through the OnClickLogRequest set with setListener. Click
 * listeners are attached once per holder in onCreateViewHolder. When tapped, they resolve the
 * entry from the holder's current adapter position and drop the tap if the holder has no position.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemProjectLogRequestLayoutBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ProjectLog
import app.mobi.getassist.v2.util.DateUtils

open class ProjectLogRequestAdapter : RecyclerView.Adapter<ProjectLogRequestAdapter.ProjectLogViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setDataList is called.
     */
    private var dataList: List<ProjectLog> = arrayListOf()

    private var listener: OnClickLogRequest? = null

    /**
     * Keeps the given list reference and redraws all rows.
     */
    fun setDataList(list: List<ProjectLog>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun setListener(callback: OnClickLogRequest) {
        listener = callback
    }

    /**
     * One layout serves every row, whatever the view type argument.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ProjectLogViewHolder {
        val binder: ItemProjectLogRequestLayoutBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(p0.context),
                R.layout.item_project_log_request_layout,
                p0,
                false
            )
        var holder = ProjectLogViewHolder(binder)

        // Each of the three listeners returns early when the holder has no adapter position, for
        // example during a removal, instead of indexing dataList with -1.
        binder.sendInvoiceButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                listener?.onClickSendInvoice(dataList[holder.adapterPosition])
            }

        })

        binder.viewInvoiceButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                listener?.onClickViewInvoice(dataList[holder.adapterPosition])
            }

        })

        binder.showDetailsLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                listener?.onClickShowDetails(dataList[holder.adapterPosition])
            }

        })

        return holder
    }

    override fun getItemCount(): Int {
        return dataList.count()
    }

    override fun onBindViewHolder(holder: ProjectLogViewHolder, position: Int) {
        val data = dataList[holder.adapterPosition]

        // Exactly one invoice button is shown: view when isInvoiceSent is true, send otherwise.
        // The hidden button is gone and takes no space. isInvoiceSent must be non-null.
        if (data.isInvoiceSent!!) {
            holder.itemBinding.viewInvoiceButton.visible()
            holder.itemBinding.sendInvoiceButton.gone()

        } else {
            holder.itemBinding.sendInvoiceButton.visible()
            holder.itemBinding.viewInvoiceButton.gone()
        }

        // Puts the invoice number on a second line of the view button; it is set even while that
        // button is gone.
        holder.itemBinding.viewInvoiceButton.setText("Invoice" + "\n" + data.invoiceNumber)

        holder.itemBinding.titleTextView.text = data?.title
        // Project rows show the start date through DateUtils.convertToLocal with pattern "LLL dd,
        // yyyy" (abbreviated month, day, year). When the date is null or empty, the line stays
        // invisible but keeps its space. All other rows show "By: " followed by requestBy.
        if (data?.type == "project") {
            holder.itemBinding.descriptionTextView.invisible()
            if (data.startDate != null && data.startDate?.length!! != 0) {
                holder.itemBinding.descriptionTextView.visible()
                holder.itemBinding.descriptionTextView.text =
                    DateUtils.convertToLocal(data.startDate, "LLL dd, yyyy")
            }
        } else {
            holder.itemBinding.descriptionTextView.visible()
            holder.itemBinding.descriptionTextView.text = "By: " + data.requestBy
        }

    }

    inner class ProjectLogViewHolder(val itemBinding: ItemProjectLogRequestLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


    /**
     * Each callback receives the tapped entry itself rather than its position.
     */
    interface OnClickLogRequest {
        fun onClickShowDetails(data: ProjectLog)
        fun onClickViewInvoice(data: ProjectLog)
        fun onClickSendInvoice(data: ProjectLog)
    }

}
