package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class ChattingActivityGroupDisableDialog(private val groupAccess: ChattingActivityGroupAccessTask) :
    (GaDialog.Builder) -> Unit {
    override fun invoke(it: GaDialog.Builder) {
        it.setShowIcon(false)
        it.setTitle(groupAccess.listener.activity.resources.getString(R.string.disable_chat))
        it.setMessage(groupAccess.listener.activity.resources.getString(R.string.disable_community_msg))
        it.setPositiveButtonText("OK")
        // OK only finishes the activity; unlike the group-removal dialogs, no leave request is
        // sent.
        it.setPositiveListener { groupAccess.listener.activity.finish() }
    }
}
