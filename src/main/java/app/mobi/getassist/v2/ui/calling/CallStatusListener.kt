/*
 * Reacts to a call-status socket event for the ongoing call screen. On the UI thread it reads the
 * payload's data object. When the status is REJECT, it finds the rejecting member in
 * callingInstance.userItemList and removes them. It then either tells the activity to drop their
 * video view or publishes an audio-state removal and refreshes the participant counters. After any
 * payload with data, it asks the server for the group's member count, and one second later it
 * leaves and ends the call if callingInstance.memberCount is below two.
 */
package app.mobi.getassist.v2.ui.calling

import android.os.Handler
import android.os.Looper
import app.mobi.getassist.v2.models.AudioState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.calling.CallStatus
import io.socket.emitter.Emitter
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class CallStatusListener(private val activity: OngoingCallActivity) : Emitter.Listener {

    /**
     * Only the first argument is read, and only when it is a JSONObject with a data key; anything
     * else is ignored and nothing is sent.
     */
    override fun call(vararg args: Any?) {
        activity.runOnUiThread {
            if (args.isNotEmpty()) {
                val arg = args[0]
                if (arg is JSONObject) {
                    if (arg.has("data")) {

                        val objectData = arg.getJSONObject("data")
                        if (objectData.has("callStatus")) {
                            val status = objectData.getString("callStatus")
                            if (status == CallStatus.REJECT.name) {
                                // getString throws a JSONException if memberId is absent, and the
                                // Integer.valueOf calls below throw NumberFormatException unless
                                // the id is numeric.
                                val rejectedMemberId = objectData.getString("memberId")

                                // Starts at invalidIndex so the check below can tell whether a
                                // match was found; the loop has no break, so with duplicate ids
                                // the last match is kept, e.g. ids [4, 7, 7] and id 7 give index
                                // 2.
                                var removedMemberIndex: Int = activity.invalidIndex
                                for (i in 0 until activity.callingInstance.userItemList.size) {
                                    val viewId =
                                        activity.callingInstance.userItemList[i].memberId
                                    if (viewId == Integer.valueOf(rejectedMemberId)) {
                                        removedMemberIndex = i
                                    }
                                }
                                if (removedMemberIndex > activity.invalidIndex) {
                                    if (activity.isVideoCall) {
                                        val uid = Integer.valueOf(rejectedMemberId)
                                        // The view type passed on defaults to the small view and
                                        // becomes the big view only when the rejecting member is
                                        // the one shown large.
                                        var type = activity.callingInstance.SMALL_VIEW
                                        if (activity.callingInstance.userBigView != null) {
                                            if (uid == activity.callingInstance.userBigView!!.memberId) {
                                                // In that case the index is forced to 0, and
                                                // userBigView is pointed at the first list entry
                                                // before that entry is removed.
                                                removedMemberIndex = 0
                                                activity.callingInstance.userBigView =
                                                    activity.callingInstance.userItemList[0]
                                                type = activity.callingInstance.BIG_VIEW
                                            }
                                        }
                                        // The removal happens before onUserOffline, so the
                                        // activity sees the list without the rejected member.
                                        activity.callingInstance.userItemList.removeAt(removedMemberIndex)
                                        activity.onUserOffline(
                                            rejectedMemberId.toInt(),
                                            100,
                                            type,
                                            removedMemberIndex
                                        )
                                    } else {
                                        activity.callingInstance.userItemList.removeAt(removedMemberIndex)
                                        // In an audio call no view is torn down here; subscribers
                                        // of the audio-state bus learn of the removal through
                                        // isRemoved.
                                        val event = AudioState()
                                        event.memberId = Integer.valueOf(rejectedMemberId)
                                        event.isRemoved = true
                                        RxBus.publish(RxBus.EVENT_BUS_AUIDO_STATE_CHANGED, event)

                                        // Both the audio and screen-share layouts show the count
                                        // taken after removal, e.g. four members minus the
                                        // rejecter gives "3 Participants"; each is skipped if its
                                        // binding or view is null.
                                        if (activity.bindView?.audioLayout != null) {
                                            if (activity.bindView?.audioLayout?.joinedUserTextView != null) {
                                                activity.bindView?.audioLayout?.joinedUserTextView?.text =
                                                    activity.callingInstance.userItemList.size.toString() + " Participants"
                                            }
                                        }
                                        if (activity.bindView?.screenShareLayout != null) {
                                            if (activity.bindView?.screenShareLayout?.joinedUserTextViewScreenShare != null) {
                                                activity.bindView?.screenShareLayout?.joinedUserTextViewScreenShare?.text =
                                                    activity.callingInstance.userItemList.size.toString() + " Participants"
                                            }
                                        }


                                        if (activity.bindView?.audioLayout != null) {
                                            if (activity.bindView?.audioLayout?.joinedUserTextView != null) {
                                                activity.bindView?.audioLayout?.joinedUserTextView?.requestLayout()
                                            }
                                        }
                                        if (activity.bindView?.screenShareLayout != null) {
                                            if (activity.bindView?.screenShareLayout?.joinedUserTextViewScreenShare != null) {
                                                activity.bindView?.screenShareLayout?.joinedUserTextViewScreenShare?.requestLayout()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This is sent for every payload with data, not only rejections, so the
                        // member count is requested again on any status change.
                        val jsonObjects = JSONObject()
                        jsonObjects.put("channel", activity.channelName)
                        activity.socketManager.mSocket?.emit("getCallGroupMemberCount",
                            jsonObjects)

                        // End the call when fewer than two members remain
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The check reads memberCount as it stands one second after the count
                            // request was emitted; a count of 0 or 1 ends the call, and 2 or more
                            // leaves it running.
                            if (activity.callingInstance.memberCount < 2) {
                                if (activity.callingInstance.ringtonPlayer != null) {
                                    activity.callingInstance.ringtonPlayer?.stopRingtone()
                                }

                                // This is skipped when AppConstants.isCallingActive already equals
                                // INACTIVE_CALL, so in that state nothing is emitted and the
                                // activity is not finished from here.
                                if (AppConstants.isCallingActive != AppConstants.INACTIVE_CALL) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("memberId",
                                        activity.loggedUser?.userId)
                                    jsonObject.put("channel",
                                        activity.channelName)
                                    // The leave event is emitted first, then the END status with
                                    // the call duration, and only after both does doFinish close
                                    // the screen.
                                    activity.socketManager.mSocket?.emit("leaveCallGroup",
                                        jsonObject)
                                    val joinedJsonObject = JSONObject()
                                    joinedJsonObject.put(
                                        "memberId",
                                        activity.loggedUser?.userId
                                    )
                                    joinedJsonObject.put("channel",
                                        activity.channelName)
                                    joinedJsonObject.put(
                                        "memberProfileImage",
                                        activity.loggedUser?.profileImageUrl
                                    )
                                    joinedJsonObject.put(
                                        "memberRole",
                                        activity.loggedUser?.role
                                    )
                                    joinedJsonObject.put("callStatus",
                                        CallStatus.END.name)
                                    joinedJsonObject.put(
                                        "memberName",
                                        activity.loggedUser?.memberName
                                    )
                                    joinedJsonObject.put("isCallEnded", true)
                                    joinedJsonObject.put(
                                        "callDuration",
                                        activity.callingInstance.timeInMilliseconds
                                    )
                                    activity.socketManager.mSocket?.emit(
                                        "updateCallGroupUserStatus",
                                        joinedJsonObject)
                                    activity.doFinish()
                                }
                            }
                        }, TimeUnit.SECONDS.toMillis(1))
                    }
                }
            }
        }
    }

}
