package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class DisableChatDialog(private val listener: ShowOverFlowMenuCommunityItemListener) :
    (GaDialog.Builder) -> Unit {

    /**
     * Only the positive button calls disableChat. Cancel has no listener, so it performs no action
     * here.
     */
    override fun invoke(dialog: GaDialog.Builder) = with(dialog) {

        showIcon = false
        title = "Disable Chat"
        positiveButtonText = listener.activity.resources.getString(R.string.disable)
        message = listener.activity.resources.getString(R.string.disabling_community_msg)
        negativeButtonText = listener.activity.resources.getString(R.string.cancel)
        positiveListener = View.OnClickListener {
            listener.activity.disableChat()
        }

    }

}
