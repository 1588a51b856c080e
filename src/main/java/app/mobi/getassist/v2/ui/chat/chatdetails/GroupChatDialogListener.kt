package app.mobi.getassist.v2.ui.chat.chatdetails

/**
 * Button callbacks of [GroupChatDialogAction]: left is the cancel side, right the action.
 */
interface GroupChatDialogListener {
    fun onLeftBtnClick()
    fun onRightBtnClick()
}
