package app.mobi.getassist.v2.ui.chat.communitydetails

/**
 * What the group-disabled dialog reads from the runnable that shows it: the socket listener, and
 * through it the community detail screen.
 */
internal interface OnGroupAccessHost {
    val parent: GroupAccessListener
}
