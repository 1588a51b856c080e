package app.mobi.getassist.v2.ui.chat

/**
 * What the join-group dialogs read from the runnable that shows them: the chat screen.
 */
interface ChattingActivityJoinGroupListener {
    val activity: ChattingActivity
}
