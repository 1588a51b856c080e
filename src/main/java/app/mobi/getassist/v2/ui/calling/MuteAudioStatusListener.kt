/*
 * Handles a socket mute-status event by updating every call participant whose memberId matches and
 * then refreshing the views that show them. Only a JSONObject first argument holding a string
 * memberId and a boolean isMute is acted on; other argument shapes are ignored. Group audio calls
 * are refreshed through an RxBus event. One-to-one audio calls toggle the no-audio icon. Video
 * calls redraw the big view and the recorded list row.
 */
package app.mobi.getassist.v2.ui.calling

import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.models.AudioState
import app.mobi.getassist.v2.util.RxBus
import io.socket.emitter.Emitter
import org.json.JSONObject
import timber.log.Timber

class MuteAudioStatusListener(
    private val activity: OngoingCallActivity
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        // The whole update is posted to the UI thread because it changes views and adapter data.
        activity.runOnUiThread {
            if (!args.isNullOrEmpty()) {
                val arg = args[0]
                if (arg is JSONObject) {
                    // memberId arrives as a string and is parsed, so a missing key makes getString
                    // throw JSONException and a non-numeric value makes toInt throw
                    // NumberFormatException.
                    val memberId = arg.getString("memberId").toInt()
                    val isMute = arg.getBoolean("isMute")
                    Timber.d("Mute Status $isMute")
                    if (activity.callingInstance.userBigView != null &&
                        activity.callingInstance.userBigView!!.memberId == memberId
                    ) {
                        activity.callingInstance.userBigView?.muteAudio = isMute
                    }
                    // Update the mute state of the matching user items
                    var changedPosition = activity.invalidIndex
                    // Every matching item is updated, but changedPosition keeps only the last
                    // match; for example, matches at indexes 1 and 4 leave it at 4, and it stays
                    // invalidIndex when nothing matches.
                    activity.callingInstance.userItemList.forEachIndexed { index, userItem ->
                        if (userItem.memberId == memberId) {
                            userItem.muteAudio = isMute
                            changedPosition = index
                        }
                    }
                    if (activity.isAudioCall()) {
                        if (activity.isGroupCall()) {
                            // send a refresh message to UI
                            RxBus.publish(RxBus.EVENT_BUS_AUIDO_STATE_CHANGED, AudioState().apply {
                                this.memberId = memberId
                                isMuted = isMute
                            })
                        } else {
                            activity.bindView?.audioLayout?.noAudioIconTextView?.visible(isMute)
                        }
                    } else {
                        if (activity.callingInstance.userBigView != null &&
                            activity.callingInstance.userBigView!!.memberId == memberId
                        ) {
                            activity.updateVideoCallStatus(activity.callingInstance.userBigView)
                        }
                        // Only the one recorded row is rebound, and it is rebound in both the
                        // horizontal and the grid adapters.
                        if (changedPosition >= 0) {
                            activity.callingInstance.userItemList[changedPosition].apply {
                                // isUserSelf is recomputed from the logged-in id and removeSurface
                                // is cleared before the adapters are notified.
                                isUserSelf = activity.loggedInUserid == this.memberId
                                removeSurface = false
                                activity.liveRoomHorizontalAdapter?.notifyItemChanged(changedPosition)
                                activity.liveRoomGridAdapter?.notifyItemChanged(changedPosition)
                            }
                        }
                    }
                }
            }
        }
    }
}
