package app.mobi.getassist.v2.ui.chat

/**
 * What the group-access dialogs read from the task that shows them: the socket listener, and
 * through it the chat screen.
 */
interface GroupAccessDialogs {
    val handler: ChattingActivityGroupAccessListener
}
