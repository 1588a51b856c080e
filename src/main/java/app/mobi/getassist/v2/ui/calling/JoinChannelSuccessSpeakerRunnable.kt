/*
 * Reapplies the call's stored speakerphone setting, posted with a delay by
 * JoinChannelSuccessRunnable.
 */
package app.mobi.getassist.v2.ui.calling

class JoinChannelSuccessSpeakerRunnable(private val parent: JoinChannelSuccessRunnable) : Runnable {
    override fun run() {
        parent.activity.switchSpeaker(parent.activity.callingInstance.isSpeakerphoneEnabled)
    }
}
