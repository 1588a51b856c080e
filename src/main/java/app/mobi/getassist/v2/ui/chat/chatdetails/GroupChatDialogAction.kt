package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Two-button confirmation for the group detail screen. The right button is the dialog's positive
 * button and the left one its negative button; the dialog closes before either callback runs.
 */
class GroupChatDialogAction(
    private val title: String,
    private val description: String,
    private val btnRightTxt: String,
    private val btnLeftTxt: String,
    private val action: GroupChatDialogListener
) : (GaDialog.Builder) -> Unit {

    override fun invoke(builder: GaDialog.Builder) = with(builder) {
        showIcon = false
        title = this@GroupChatDialogAction.title
        message = description
        positiveButtonText = btnRightTxt
        negativeButtonText = btnLeftTxt
        positiveListener = View.OnClickListener { action.onRightBtnClick() }
        negativeListener = View.OnClickListener { action.onLeftBtnClick() }
    }
}
