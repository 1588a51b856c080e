package app.mobi.getassist.v2.ui.chat

/**
 * What the community overflow-menu dialogs read from the menu listener that opens them: the chat
 * screen.
 */
interface CommunityOverflowMenuListener {
    val activity: ChattingActivity
}
