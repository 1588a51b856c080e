/*
 * Binds DocumentFileBox items to rows that show the file name, creation date, view count and a
 * lock icon, and sends taps out of the list. Click listeners are attached once per holder in
 * onCreateViewHolder. At tap time they look up the item by the holder's current adapter position.
 * A row tap goes to the supplied DocumentClickListener, while the view-post text starts
 * PostDetailActivity directly.
 */
package app.mobi.getassist.v2.ui.filebox

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.PostDetailActivity
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFileboxDocumentBinding
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.DocumentFileBox
import app.mobi.getassist.v2.util.DateUtils

import java.util.ArrayList

class DocumentRecyclerViewAdapter(val context: Context, val listener: DocumentClickListener) : RecyclerView.Adapter<DocumentRecyclerViewAdapter.RecViewHolder>() {
    /**
     * Backing data read by every callback; it is replaced or changed from outside, and nothing
     * here notifies the adapter of changes.
     */
    var list : ArrayList<DocumentFileBox> = arrayListOf()

    interface DocumentClickListener {
        fun onClickDocument(document: DocumentFileBox)
    }

    class RecViewHolder(val binding: ItemFileboxDocumentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecViewHolder {
        val binding = DataBindingUtil.inflate<ItemFileboxDocumentBinding>(LayoutInflater.from(parent.context), R.layout.item_filebox_document, parent, false)
        val holder = RecViewHolder(binding)

        holder.binding.parentLayout.setOnClickListener {
            // The position is read when the tap happens rather than captured at creation, because
            // a recycled holder can show a different row; NO_POSITION, such as during a removal,
            // makes the tap do nothing.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onClickDocument(list[position])
        }

        holder.binding.viewPostTextView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = list[position]
            context.startActivity(PostDetailActivity.newInstance(context, item.postId, item.objectModel))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecViewHolder, position: Int) {
        // Reads by holder.adapterPosition rather than the position argument; createdAt must be
        // non-null or the !! throws while binding.
        val item = list[holder.adapterPosition]
        holder.binding.documentTitleTextView.text = item.fileName
        holder.binding.documentDateTextView.text = DateUtils.convertToLocal(item.createdAt!!, "LLL dd, yyyy")
        holder.binding.doucumentEyeCountTextView.text = context.getString(R.string.ga_eye_count) + "  " + item.viewCount
        holder.binding.lockIcon.visible(item.has_password)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
