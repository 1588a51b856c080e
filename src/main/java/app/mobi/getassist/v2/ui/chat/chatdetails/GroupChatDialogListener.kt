package app.mobi.getassist.v2.ui.chat.chatdetails

/**
 * The two buttons of a GroupChatDialogAction dialog.
 */
interface GroupChatDialogListener {
    fun onLeftBtnClick()
    fun onRightBtnClick()
}
