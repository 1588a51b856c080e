package app.mobi.getassist.v2.ui.chat.communitydetails

import app.mobi.getassist.v2.framework.extension.visible

internal class MemberSearchIconRunnable(val listener: CustomCancelClickListener) : Runnable {
    override fun run() {
        // This runs after a delay, so each step is null-checked and nothing happens if the binding
        // is gone.
        listener.activity.bindView?.groupChatMainContent?.chatContentMemberSearchIcon?.visible()
    }
}
