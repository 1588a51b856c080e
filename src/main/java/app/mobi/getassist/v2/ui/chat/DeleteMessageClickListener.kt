/*
 * Confirms deletion of the selected messages, marks each deleted in the adapter, emits one
 * removeMessage socket event with all their ids, and restores the chat action bar.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import org.json.JSONArray
import org.json.JSONObject

internal class DeleteMessageClickListener(private val activity: ChattingActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        GaDialog.Builder(activity) {
            showIcon = false
            title = "Delete Message"
            message = "This cannot be undone. Are you sure?"
            positiveButtonText = "Ok"
            positiveListener = View.OnClickListener {
                activity.mAdapter?.clearSelection(true)
                // Ids are collected in selection order into the array sent as messageIds.
                val array = JSONArray()
                for (msg in activity.selectedArray) {
                    // A message with a null _id throws here, so the later let guard never sees
                    // null.
                    activity.mAdapter?.setDeleted(msg._id!!)
                    msg._id?.let { activity.imageHandler.removeObject(it) }
                    array.put(msg._id)
                }
                val json = JSONObject()
                json.put("groupId", activity.groupId)
                json.put("memberId", activity.user?.userId)
                json.put("messageIds", array)
                // If the socket is null nothing is sent, yet the local deletion and toolbar reset
                // below still happen.
                activity.socketManager.mSocket?.emit("removeMessage", json)
                activity.selectedArray.clear()
                activity.bindView?.optionToolbar?.gone()
                activity.bindView?.chatActionBar?.visible()
            }
            negativeButtonText = "Cancel"
        }.build().show()
    }
}
