/*
 * A RecyclerView adapter shows project log notes as rows and passes row taps back to a listener.
 * setDataList swaps in the list and redraws every row. onCreateViewHolder wires the click handlers
 * once per holder, and onBindViewHolder fills the text and shows only the attachment views a note
 * has. Removal goes through removeItem, so the row disappears with a targeted notify instead of a
 * full refresh.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemProjectListRowBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrl
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ProjectLogNotes
import app.mobi.getassist.v2.util.DateUtils

class NotesListAdapter : RecyclerView.Adapter<NotesListAdapter.NotesItemViewHolder>() {
    /**
     * This is the caller's own list, not a copy, so removeItem and clear also change the list the
     * caller holds.
     */
    private var dataList: MutableList<ProjectLogNotes> = mutableListOf()
    private var listener: OnClickNotesItem? = null

    fun setDataList(list: MutableList<ProjectLogNotes>) {
        this.dataList = list
        notifyDataSetChanged()
    }

    fun setListener(callback: OnClickNotesItem) {
        this.listener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = DataBindingUtil.inflate<ItemProjectListRowBinding>(inflater, R.layout.item_project_list_row, parent, false)
        val holder = NotesItemViewHolder(itemBinding)

        // Handlers are attached once per holder and read the holder's position at click time, so a
        // recycled holder reports its current row. NO_POSITION means the row has been removed or
        // is still waiting for layout.
        holder.itemBinding.removeNotesButton.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = dataList[position]
            listener?.onClickRemove(item, position)
        }

        holder.itemBinding.playAudioButton.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onClickPlayAudio(dataList[holder.adapterPosition])
        }

        holder.itemBinding.notesImageView.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onClickContainer(dataList[holder.adapterPosition])
        }

        holder.itemBinding.notesTextView.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onClickContainer(dataList[holder.adapterPosition])

        }

        holder.itemBinding.notesDate.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onClickContainer(dataList[holder.adapterPosition])

        }

        return holder
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Throws if position is out of range. It returns the removed note so the caller can still use
     * it after the row is gone.
     */
    fun removeItem(position: Int): ProjectLogNotes {
        val item = dataList[position]
        dataList.removeAt(position)
        notifyItemRemoved(position)
        return item
    }

    /**
     * Holders are reused, so both attachment views are hidden first; otherwise a previous note's
     * image or play button would stay on screen. The `!!` on updatedAt throws if the note has no
     * update time.
     */
    override fun onBindViewHolder(holder: NotesItemViewHolder, position: Int) {
        val item = dataList[holder.adapterPosition]
        holder.itemBinding.notesDate.text = DateUtils.convertToLocal(item.updatedAt!!, "MMMM dd, yyyy hh:mm a")
        holder.itemBinding.notesTextView.text = item.desc

        holder.itemBinding.playAudioButton.gone()
        holder.itemBinding.notesImageView.gone()

        // Every image attachment loads into the same view, so the last one wins. With attachments
        // [image A, audio, image B], the view shows B and the play button is visible.
        item.attachment?.forEach {
            if (it.type == "image") {
                holder.itemBinding.notesImageView.visible()
                holder.itemBinding.notesImageView.loadUrl(it.url, R.drawable.image_placeholder)
            } else if (it.type == "audio") {
                holder.itemBinding.playAudioButton.visible()
            }
        }
    }


    inner class NotesItemViewHolder(val itemBinding: ItemProjectListRowBinding) :
            RecyclerView.ViewHolder(itemBinding.root)


    /**
     * This only empties the list and sends no notify, so rows already on screen stay until the
     * adapter is told about the change.
     */
    fun clear() {
        dataList.clear()
    }

    interface OnClickNotesItem {
        /**
         * The index lets the listener pass the position straight to removeItem.
         */
        fun onClickRemove(data: ProjectLogNotes, index: Int)
        fun onClickContainer(data: ProjectLogNotes)
        fun onClickPlayAudio(data: ProjectLogNotes)
    }
}
