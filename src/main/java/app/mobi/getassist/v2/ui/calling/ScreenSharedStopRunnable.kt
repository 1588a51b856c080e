/*
 * Restores the UI after a remote share ends: audio calls clear the big surface and refresh the
 * share UI; video calls re-enable the video and share buttons and toggle the incoming share view.
 */
package app.mobi.getassist.v2.ui.calling

class ScreenSharedStopRunnable(private val parent: ScreenSharedListener) : Runnable {
    override fun run() {
        if (parent.activity.isAudioCall) {
            parent.activity.bindView?.bigSurfaceView?.removeAllViews()
            parent.activity.manageReceiverScreenShareUI()
        } else {
            parent.activity.bindView?.videoLayout?.videoToggleTextView?.isEnabled = true
            parent.activity.bindView?.videoLayout?.screenShareTextView?.isEnabled = true
            parent.activity.toggleScreenShareForIncoming()
        }
    }
}
