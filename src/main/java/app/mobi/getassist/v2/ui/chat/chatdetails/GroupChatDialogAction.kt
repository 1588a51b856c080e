package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

/**
 * Fills a GaDialog for a group action that needs confirming: the right (positive) button does
 * the action, the left one cancels. Either button closes the dialog first.
 */
class GroupChatDialogAction(
    private val title: String,
    private val description: String,
    private val btnRightTxt: String,
    private val btnLeftTxt: String,
    private val action: GroupChatDialogListener
) : (GaDialog.Builder) -> Unit {

    override fun invoke(builder: GaDialog.Builder) {
        builder.title = title
        builder.message = description
        builder.positiveButtonText = btnRightTxt
        builder.negativeButtonText = btnLeftTxt
        builder.positiveListener = View.OnClickListener { action.onRightBtnClick() }
        builder.negativeListener = View.OnClickListener { action.onLeftBtnClick() }
    }
}
