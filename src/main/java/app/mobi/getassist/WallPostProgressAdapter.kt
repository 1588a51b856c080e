/*
 * Shows the wall-post uploads that WallpostSingleton is running, one row per upload, and keeps
 * those rows in step with the upload callbacks. Rows are WallPostProgressModel objects built from
 * the singleton's WallPostRequestData by parseModel. They come in through setList or
 * uploadingStarted and are changed or removed by guid in the listener callbacks. Every change
 * edits the shared list and then calls notifyDataSetChanged. Each row's action button either stops
 * the upload after a confirmation dialog or retries it, depending on the row's state.
 * WallPostProgressListener tells the host screen when uploads start or finish.
 */
package app.mobi.getassist

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.databinding.ItemWallProgressBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.WallPostRequestData
import app.mobi.getassist.v2.interactor.model.response.WallPostProgressModel
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.util.WallpostSingleton

/**
 * The adapter edits the same ArrayList the caller passed in, so the caller sees every add, remove
 * and clear made here.
 */
class WallPostProgressAdapter(val context: Activity, val list: ArrayList<WallPostProgressModel>) : RecyclerView.Adapter<WallPostProgressAdapter.WallPostProgressVideHolder>(),
    WallpostSingleton.WallPostListener
{

    // onStarted fires when a first upload joins an empty list, when setList rebuilds to an empty
    // list, after a cancel and after a retry. onCompleteAll fires after every successful rest
    // call, even when other rows remain.
    interface WallPostProgressListener {
        fun onStarted()
        fun onCompleteAll()
    }

    // Holds the open stop-confirmation dialog so upload callbacks can dismiss it. Both dialog
    // buttons set it back to null.
    private var confirmPopup: GaDialog? = null

    var listener: WallPostProgressListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallPostProgressAdapter.WallPostProgressVideHolder {
        var binding = DataBindingUtil.inflate<ItemWallProgressBinding>(LayoutInflater.from(parent.context), R.layout.item_wall_progress, parent, false)
        val holder = WallPostProgressVideHolder(binding)
        // The click listener is set once per holder, so it reads the holder's position at click
        // time instead of keeping the position from a bind.
        holder.binding?.actionButtonTextView?.setOnClickListener {
            val position = holder.adapterPosition
            // The holder has no position while the list is being refreshed
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val model = list.get(position)
            when (model.state) {
                WallPostProgressModel.STATE.STARTED -> {


                    confirmPopup = GaDialog.Builder(context) {
                        setMessage("Do you want to stop this uploading task?")
                        setPositiveButtonText("OK")
                        setPositiveListener {
                            confirmPopup = null
                            if (list.isNotEmpty()) {
                                // The model was captured when the button was clicked, so its row
                                // may have moved or gone by the time OK is pressed. Matching by
                                // guid finds its current index, and the last match wins.
                                val iterator = list.listIterator()
                                var found = -1
                                for ((index, value) in iterator.withIndex()) {
                                    if (value.guid == model.guid) {
                                        found = index
                                    }
                                }
                                // If no row matches, nothing is removed, but cancelUpload and
                                // onStarted below still run.
                                if (found > -1) {
                                    list.removeAt(found)
                                }
                                notifyDataSetChanged()

                                WallpostSingleton.getInstance(this@WallPostProgressAdapter.context).cancelUpload(model.guid)
                                listener?.onStarted()

                            }
                        }
                        setNegativeButtonText("Cancel")
                        setNegativeListener {
                            confirmPopup = null
                        }
                    }.build()

                    confirmPopup?.show()


                }

                WallPostProgressModel.STATE.FAILED -> {
                    // The row is switched back to STARTED before the retry, so the next click
                    // offers the stop dialog. No notify is made here, so the icon only changes on
                    // the next refresh.
                    model.state = WallPostProgressModel.STATE.STARTED
                    WallpostSingleton.getInstance(context).retryUpload(model.guid)
                    listener?.onStarted()

                }
                else -> {
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: WallPostProgressAdapter.WallPostProgressVideHolder, position: Int) {
        val model = list.get(holder.adapterPosition)
        // A post with no name gets a generic label, for example an actionName of "Uploading" shows
        // "Uploading for post".
        if(model.postName.isEmpty()){
            holder.binding?.actionNameTextView?.setText("${model.actionName} for post")

        }else{
            holder.binding?.actionNameTextView?.setText("${model.actionName} for ${model.postName}")
        }
        holder.binding?.horizontalProgressBar?.progress = model.progressPercent
        // Each known file type shows the horizontal bar with a file icon. "video_compress" shows
        // only the circular bar. Any other type just clears the icon text and keeps whatever
        // visibility the recycled view last had.
        when (model.type) {
            "image_uncompressed" -> {
                holder.binding?.circularProgressBar?.gone()
                holder.binding?.horizontalProgressBar?.visible()
                holder.binding?.fileIconTextView?.visible()
                holder.binding?.fileIconTextView?.setText(context.getString(R.string.ga_chat_gallery))

            }
            "VIDEO" -> {
                holder.binding?.circularProgressBar?.gone()
                holder.binding?.horizontalProgressBar?.visible()
                holder.binding?.fileIconTextView?.visible()
                holder.binding?.fileIconTextView?.setText(context.getString(R.string.ga_chat_video))

            }
            "image" -> {
                holder.binding?.circularProgressBar?.gone()
                holder.binding?.horizontalProgressBar?.visible()
                holder.binding?.fileIconTextView?.visible()
                holder.binding?.fileIconTextView?.setText(context.getString(R.string.ga_chat_gallery))

            }
            "document" -> {
                holder.binding?.circularProgressBar?.gone()
                holder.binding?.horizontalProgressBar?.visible()
                holder.binding?.fileIconTextView?.visible()
                holder.binding?.fileIconTextView?.setText(context.getString(R.string.ga_chat_doc))

            }
            "video_compress" -> {

                holder.binding?.circularProgressBar?.visible()
                holder.binding?.horizontalProgressBar?.gone()
                holder.binding?.fileIconTextView?.gone()
            }
            else -> {
                holder.binding?.fileIconTextView?.setText("")
            }
        }
        // Only STARTED and FAILED set an icon. Other states keep the recycled view's previous
        // drawable.
        when (model.state) {
            WallPostProgressModel.STATE.STARTED -> {
                holder.binding?.actionButtonTextView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cross))
            }
            WallPostProgressModel.STATE.FAILED -> {
                holder.binding?.actionButtonTextView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_reset))
            }
            else -> {
            }

        }


    }

    // A finished post loses its row, and any open stop dialog is closed because there is nothing
    // left to stop.
    override fun onCompleteRestCall(guid: String) {
        findObject(guid)?.let {
            list.remove(it)
        }
        notifyDataSetChanged()
        confirmPopup?.dismiss()

        listener?.onCompleteAll()
    }

    // Marking the row FAILED turns its button into the retry icon and makes a click call
    // retryUpload.
    override fun onErrorRestCall(guid: String) {
        findObject(guid)?.actionName = "Error while posting data"
        findObject(guid)?.state = WallPostProgressModel.STATE.FAILED
        confirmPopup?.dismiss()
        notifyDataSetChanged()
    }

    override fun onFileUploadCompleted(guid: String, type: String) {

    }

    // The reported type replaces the row's type, so the icon follows the failed file. For example,
    // a type of "VIDEO" gives the label "VIDEO Failed".
    override fun onFileUploadFailed(guid: String, type: String) {
        findObject(guid)?.actionName = "$type Failed"
        findObject(guid)?.type = type
        findObject(guid)?.state = WallPostProgressModel.STATE.FAILED
        confirmPopup?.dismiss()
        notifyDataSetChanged()
    }

    override fun onProgressChangedFileUpload(guid: String, percentage: Float, type: String) {
        // The fraction is cut off, not rounded: 57.9 becomes 57.
        findObject(guid)?.progressPercent = percentage.toInt()
        findObject(guid)?.type = type
        notifyDataSetChanged()

    }

    override fun onUpdateMedia(guid: String, label: String, type: String) {
        findObject(guid)?.actionName = label
        findObject(guid)?.type = type
        notifyDataSetChanged()
    }

    // Returns the first row with this guid, or null if there is none. Each callback searches again
    // for every field it sets, so an unknown guid changes nothing but still triggers a refresh.
    private fun findObject(guid: String): WallPostProgressModel? {
        return list.firstOrNull { it.guid == guid }
    }


    override fun uploadingStarted(data: WallPostRequestData) {
        val model = parseModel(data)
        // The empty check runs before the add, so onStarted fires only when the first upload
        // arrives.
        if (list.isEmpty()) {
            listener?.onStarted()
        }
        list.add(model)
        notifyDataSetChanged()
    }

    private fun parseModel(data: WallPostRequestData): WallPostProgressModel {
        val model = WallPostProgressModel()
        model.guid = data.guid
        model.actionName = data.lable
        model.progressPercent = data.percentage.toInt()
        model.state = data.state

        // The post title comes from requestDataFirst, or else from requestDataSecond. With
        // neither, postName keeps the model's default. The !! throws if the chosen request lacks
        // postData or a title.
        if (data.requestDataFirst != null) {
            model.postName = data.requestDataFirst?.postData?.postTitle!!
        } else if (data.requestDataSecond != null) {
            model.postName = data.requestDataSecond?.postData?.postTitle!!

        }
        return model
    }

    // Throws away all rows and rebuilds them from the singleton's current list. This drops any
    // local edits such as error labels.
    fun setList(context: Context) {
        list.clear()
        WallpostSingleton.getInstance(context).list.forEach {
            list.add(parseModel(it))

        }

        if (list.isEmpty()) {
            listener?.onStarted()
        }
        notifyDataSetChanged()
    }

    // The binding parameter is nullable, but building a holder with a null binding throws.
    class WallPostProgressVideHolder(val binding: ItemWallProgressBinding?) : RecyclerView.ViewHolder(binding?.root!!)
}
