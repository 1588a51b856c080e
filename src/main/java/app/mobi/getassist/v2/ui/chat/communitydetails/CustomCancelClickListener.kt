package app.mobi.getassist.v2.ui.chat.communitydetails

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.animation.AnimationHelper

internal class CustomCancelClickListener(val activity: ChatCommunityDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideKeyboard()
        activity.bindView?.groupChatMainContent?.chatMemberSearchView?.customSearchEditText?.setText("")
        activity.bindView?.groupChatMainContent?.chatDetailMemberBackground?.setBackgroundColor(ContextCompat.getColor(
            activity,
            R.color.grey_200
        ))
        // The slide-out animation starts before gone(), and the title is shown in the same pass.
        activity.bindView?.groupChatMainContent?.chatMemberSearchView?.root?.startAnimation(AnimationHelper.outToRightAnimation())
        activity.bindView?.groupChatMainContent?.groupChatContentMemberTitle?.visible()
        activity.bindView?.groupChatMainContent?.chatMemberSearchView?.root?.gone()
        // Handler() binds to the calling thread's looper, the main thread in a click. The icon
        // returns 500 ms after the close.
        Handler().postDelayed(MemberSearchIconRunnable(this),500L)
    }
}
