/*
 * Shows a remote screen share during an audio call: enables video, applies a default encoder
 * configuration when the worker thread has none, then updates the share UI and big view.
 */
package app.mobi.getassist.v2.ui.calling

import app.mobi.getassist.GetAssist
import app.mobi.getassist.v2.util.calling.CallingConstants

class ScreenSharedAudioRunnable(parent: ScreenSharedListener) : Runnable {
    private val parent: ScreenSharedListener
    /**
     * The sharer id is read when the runnable is built, so a later change by the listener does not
     * affect this run.
     */
    private val sharingId = parent.activity.callingInstance.whoIsSharingId
    override fun run() {
        parent.activity.rtcEngine()?.enableVideo()
        if ((parent.activity.application as GetAssist).workerThread?.videoCallConfiguration == null) {
            val dimensions = CallingConstants.VIDEO_DIMENSIONS[3]
            val rate = CallingConstants.VIDEO_FPS[3]
            parent.activity.rtcEngine()?.setVideoEncoderConfiguration(
                parent.activity.configVideo(
                    dimensions,
                    rate
                )
            )
        }
        parent.activity.manageReceiverScreenShareUI()
        parent.activity.addBigViewForScreenShare(sharingId)
    }

    init {
        this.parent = parent
    }
}
