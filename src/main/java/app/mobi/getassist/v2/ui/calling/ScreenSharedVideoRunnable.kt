/*
 * Shows a remote screen share in a video call: disables the local share button, leaves grid mode,
 * moves the sharer into the big view and marks its video unmuted.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

class ScreenSharedVideoRunnable(parent: ScreenSharedListener, private val memberId: String) :
    Runnable {
    private val parent: ScreenSharedListener
    override fun run() {
        parent.activity.bindView?.videoLayout?.screenShareTextView?.isEnabled = false
        parent.activity.toggleScreenShareForIncoming()
        if (parent.activity.callingInstance.stateMode == parent.activity.callingInstance.MODE_GRID) {
            parent.activity.onClickSwitchVideoLayout(null)
        }
        // Linear search for the sharer in userItemList; foundIndex stays -1 when absent, while
        // member 7 at position 2 gives 2.
        var foundIndex = -1
        for (i in parent.activity.callingInstance.userItemList.indices) {
            if (parent.activity.callingInstance.userItemList[i].memberId == memberId.toInt()) {
                foundIndex = i
                break
            }
        }
        // When foundIndex exceeds invalidIndex, the swap is posted one second later on the main
        // looper and the unmute check runs after it, against the refreshed big view.
        if (foundIndex > parent.activity.invalidIndex) {
            val finalFoundIndex = foundIndex
            Handler(Looper.getMainLooper()).postDelayed({
                parent.activity.swapUserRefreshBigView(finalFoundIndex)
                val userBigView = parent.activity.callingInstance.userBigView
                if (userBigView != null && userBigView.memberId == memberId.toInt()) {
                    parent.activity.callingInstance.userBigView?.muteVideo = false
                    parent.activity.updateVideoCallStatus(parent.activity.callingInstance.userBigView)
                }
            }, TimeUnit.SECONDS.toMillis(1))
        } else {
            // Without a match in the list, only a sharer already in the big view is unmuted, right
            // away.
            val userBigView = parent.activity.callingInstance.userBigView
            if (userBigView != null && userBigView.memberId == memberId.toInt()) {
                parent.activity.callingInstance.userBigView?.muteVideo = false
                parent.activity.updateVideoCallStatus(parent.activity.callingInstance.userBigView)
            }
        }
    }

    init {
        this.parent = parent
    }
}
