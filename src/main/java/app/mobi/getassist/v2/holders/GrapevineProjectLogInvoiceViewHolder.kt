/*
 * Shows one invoice post from a wall feed in a list row and opens its invoice as a PDF when
 * tapped. fillData writes the post's owner, avatar, date, invoice number, amount and sender or
 * receiver into the bound views. bindListeners hooks the download text and post image to showPdf.
 * showPdf looks up the clicked row's item in the list it was given.
 */
package app.mobi.getassist.v2.holders

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemGrapevinewInvoiceBinding
import app.mobi.getassist.v2.framework.extension.loadUrlWithScale
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.ws.data.WallContentData

import java.text.DecimalFormat
import java.util.Locale

class GrapevineProjectLogInvoiceViewHolder(private val itemBinding: ItemGrapevinewInvoiceBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Call once per holder. The handlers read the list at click time through adapterPosition, so
     * the list passed in must be the same one the adapter binds from. NO_POSITION is skipped
     * because a row being removed or re-laid out has no valid index.
     */
    fun bindListeners(context: Context, wallContentDataList: List<WallContentData>) {
        itemBinding.downloadInvoiceTextView.setOnClickListener { v ->
            if (adapterPosition != RecyclerView.NO_POSITION) showPdf(context, wallContentDataList[adapterPosition])
        }

        itemBinding.postImageView.setOnClickListener { v: View? ->
            if (adapterPosition != RecyclerView.NO_POSITION) showPdf(context, wallContentDataList[adapterPosition])
        }
    }

    /**
     * Asks any installed app to view invoiceURL as "application/pdf". If no app can handle it, the
     * exception is caught and the tap does nothing.
     */
    fun showPdf(context: Context, data: WallContentData) {
        val invoiceURL = data.invoiceURL
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(invoiceURL), "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app available to open the PDF; ignored.
        }
    }


    fun fillData(dataItem: WallContentData) {
        itemBinding.postTitle.setText(R.string.project_invoice)
        itemBinding.postUserName.text = dataItem.postOwner
        // A user_role of 1 shows the social avatar and any other value shows the business one. The
        // other view is always set to GONE so a recycled row never shows both.
        if (dataItem.user_role == 1) {
            itemBinding.userImageBusiness.visibility = View.GONE
            itemBinding.userImageSocial.visibility = View.VISIBLE
            itemBinding.userImageSocial.loadUrlWithScale(dataItem.postOwnerImgUrl, R.drawable.avatar)
        } else {
            itemBinding.userImageBusiness.visibility = View.VISIBLE
            itemBinding.userImageSocial.visibility = View.GONE
            itemBinding.userImageBusiness.loadUrlWithScale(dataItem.postOwnerImgUrl, R.drawable.avatar)
        }
        // The pattern gives the full month name, a two-digit day and 12-hour time with an AM/PM
        // marker, in the device locale.
        itemBinding.postDate.text = DateUtils.formatWithPattern(dataItem.createdAtDate, "MMMM dd, yyyy hh:mm a", Locale.getDefault())

        itemBinding.invoiceNumberTextView.text = "#${dataItem.invoiceNumber}"
        // "0.00" always prints two decimals, so an amount of 12.5 is shown as "$12.50".
        val formatter = DecimalFormat("0.00")
        itemBinding.invoiceAmountTextView.text = "$${formatter.format(dataItem.amount.toDouble())}"

        // The name suffix is only shown when the viewer is not the post owner.
        if (dataItem.isPostOwner) {
            itemBinding.postNameSuffix.visibility = View.GONE
        } else {
            itemBinding.postNameSuffix.visibility = View.VISIBLE
        }
        // The owner sees whom the invoice was sent to, and anyone else sees who sent it.
        if (dataItem.isPostOwner) {
            itemBinding.invoiceSenderReceiverTitle.setText(R.string.send_to)
            itemBinding.invoiceSenderReceiverValue.text = dataItem.sentToName
        } else {
            itemBinding.invoiceSenderReceiverTitle.setText(R.string.send_from)
            itemBinding.invoiceSenderReceiverValue.text = dataItem.sentFromName
        }
    }
}
