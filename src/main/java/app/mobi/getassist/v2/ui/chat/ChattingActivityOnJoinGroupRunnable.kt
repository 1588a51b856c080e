/*
 * Applies a server reply about joining a chat to an open ChattingActivity by parsing the JSON into
 * a JoinedGroupResponse and reconfiguring the activity's views from it. The class is a Runnable
 * whose run method performs every step in one pass. Later steps can undo earlier ones. The call
 * buttons are first shown per group type, then may be hidden again by the archive, blocked-friend
 * or invite-state checks. The parsed response, group type, mute and archive flags are written back
 * onto the activity, so other activity code can read them after this runs.
 */
package app.mobi.getassist.v2.ui.chat

import android.graphics.Typeface
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.util.SimpleSpanBuilder

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the target activity and the raw reply; a null reply makes run do nothing, leaving the
 * screen untouched.
 */
internal class ChattingActivityOnJoinGroupRunnable(
    private val chattingActivity: ChattingActivity,
    private val data: JSONObject?
) : Runnable, ChattingActivityJoinGroupListener {

    /**
     * Exposes the wrapped activity through the listener interface, so the deleted-group dialogs
     * built with this object reach the same activity.
     */
    override val activity get() = chattingActivity

    /**
     * Updates the screen in a fixed order: parse, group-type header, deletion check,
     * lock/mute/archive icons, blocked state, friend presence, then invite prompt. The accept
     * dialog is hidden first and shown again only for invite states 200 or 300, so any other state
     * leaves it hidden.
     */
    override fun run() {
        if (data != null) {
            chattingActivity.bindView?.acceptDialogLayout?.gone()
            // The parsed response is stored on the activity before any view is touched, because
            // every later step reads it from there rather than from the local JSON.
            chattingActivity.joinedGroupResponse = chattingActivity.gson.fromJson<JoinedGroupResponse>(
                data.toString(),
                JoinedGroupResponse::class.java
            )
            // This sets the default prompt text; invite state 200 later replaces it with the
            // unblock question.
            chattingActivity.bindView?.groupNameTextView?.text = chattingActivity.joinedGroupResponse?.groupInfo?.groupName
            chattingActivity.bindView?.dialogMessageTextView?.text = chattingActivity.getString(
                R.string.do_you_want_to_let_s_send_you_message_from_now_on,
                chattingActivity.joinedGroupResponse?.groupInfo?.groupName
            )
            // Kept on the activity because the FRIEND socket step and the invite-state step below
            // branch on it again after this when.
            chattingActivity.groupType = chattingActivity.joinedGroupResponse?.groupInfo?.groupType
            when (chattingActivity.groupType) {
                "GROUP" -> {
                    // The non-null assertion throws if groupInfo or activeMemberCount is missing.
                    // With a count of 5 the status reads "5 Participants"; with 0 it is cleared.
                    if (chattingActivity.joinedGroupResponse?.groupInfo?.activeMemberCount!! > 0) {
                        chattingActivity.bindView?.groupdStatusTextView?.text = chattingActivity.joinedGroupResponse?.groupInfo?.activeMemberCount.toString() + " Participants"
                    } else {
                        chattingActivity.bindView?.groupdStatusTextView?.text = ""
                    }
                    chattingActivity.bindView?.callAudioTextView?.visible()
                    chattingActivity.bindView?.callVideoTextView?.visible()
                    chattingActivity.bindView?.communityIconImageView?.visible()
                    chattingActivity.bindView?.communityIconImageView?.setImageDrawable(
                        ContextCompat.getDrawable(
                            chattingActivity,
                            R.drawable.group_chat_icon
                        )
                    )
                    // Only the GROUP branch checks isFinishing before starting the image loads;
                    // the COMMUNITY and default branches load without this check.
                    if (!chattingActivity.isFinishing) {
                        chattingActivity.bindView?.userImageView?.loadUrlGlide(
                            chattingActivity,
                            chattingActivity.joinedGroupResponse?.groupInfo?.groupProfileImage,
                            R.drawable.avatar
                        )
                        chattingActivity.bindView?.userImageViewAccept?.loadUrlGlide(
                            chattingActivity,
                            chattingActivity.joinedGroupResponse?.groupInfo?.groupProfileImage,
                            R.drawable.avatar
                        )
                    }
                    chattingActivity.bindView?.createNewGroupFloatingButton?.gone()
                }
                "COMMUNITY" -> {
                    // Same participant-count rule as GROUP, including the throw when the count is
                    // absent.
                    if (chattingActivity.joinedGroupResponse?.groupInfo?.activeMemberCount!! > 0) {
                        chattingActivity.bindView?.groupdStatusTextView?.text = chattingActivity.joinedGroupResponse?.groupInfo?.activeMemberCount.toString() + " Participants"
                    } else {
                        chattingActivity.bindView?.groupdStatusTextView?.text = ""
                    }
                    chattingActivity.bindView?.communityIconImageView?.setImageDrawable(ContextCompat.getDrawable(chattingActivity, R.drawable.ic_group_ciricle))
                    chattingActivity.bindView?.userImageView?.loadUrlGlide(
                        chattingActivity,
                        chattingActivity.joinedGroupResponse?.groupInfo?.groupProfileImage,
                        R.drawable.avatar
                    )
                    chattingActivity.bindView?.userImageViewAccept?.loadUrlGlide(
                        chattingActivity,
                        chattingActivity.joinedGroupResponse?.groupInfo?.groupProfileImage,
                        R.drawable.avatar
                    )
                    chattingActivity.bindView?.callAudioTextView?.visible()
                    chattingActivity.bindView?.callVideoTextView?.visible()
                    chattingActivity.bindView?.createNewGroupFloatingButton?.gone()
                    chattingActivity.bindView?.communityIconImageView?.visible()
                }
                else -> {
                    // Any type other than GROUP or COMMUNITY lands here, including FRIEND, which
                    // the presence step below handles further. The community icon is hidden and
                    // the status text cleared.
                    chattingActivity.bindView?.callAudioTextView?.visible()
                    chattingActivity.bindView?.callVideoTextView?.visible()
                    chattingActivity.bindView?.communityIconImageView?.gone()
                    chattingActivity.bindView?.groupdStatusTextView?.text = ""
                    // The extra argument is true only when memberRole equals 1; a null role or any
                    // other value passes false.
                    chattingActivity.bindView?.userImageView?.loadUrlGlide(
                        chattingActivity,
                        chattingActivity.joinedGroupResponse?.groupInfo?.groupProfileImage,
                        R.drawable.avatar, chattingActivity.joinedGroupResponse?.groupInfo?.memberRole == 1
                    )
                    chattingActivity.bindView?.userImageViewAccept?.loadUrlGlide(
                        chattingActivity,
                        chattingActivity.joinedGroupResponse?.groupInfo?.groupProfileImage,
                        R.drawable.avatar, chattingActivity.joinedGroupResponse?.groupInfo?.memberRole == 1
                    )
                    chattingActivity.bindView?.createNewGroupFloatingButton?.gone()
                }
            }

            // Throws if memberInfo or isMute is null, before the deletion checks run.
            chattingActivity.isMute = chattingActivity.joinedGroupResponse?.memberInfo?.isMute!!

            // A deleted group is tested before a deleted membership, so when both are true only
            // the deleted-group dialog appears. Either dialog returns early, so the lock, mute,
            // archive, presence and invite steps are skipped.
            if (chattingActivity.joinedGroupResponse?.groupInfo?.isDeleted!!) {
                GaDialog.Builder(chattingActivity, ChattingActivityJoinDeletedDialog(this))
                    .build()
                    .show()
                return
            } else if (chattingActivity.joinedGroupResponse?.memberInfo?.isDeleted!!) {
                GaDialog.Builder(chattingActivity, ChattingActivityJoinNotAccessibleDialog(this))
                    .build()
                    .show()
                return
            }
            // Only privacy value 1 shows the lock; null or any other value hides it.
            if (chattingActivity.joinedGroupResponse?.groupInfo?.groupPrivacy != null && chattingActivity.joinedGroupResponse?.groupInfo?.groupPrivacy == 1) {
                chattingActivity.bindView?.lockIcon?.visible()
            }else{
                chattingActivity.bindView?.lockIcon?.gone()
            }
            // Uses the mute flag stored above to set the mute icon's visibility.
            chattingActivity.bindView?.muteIcon?.visible(chattingActivity.isMute)
            // Archived means groupStatus equals 300. The adapter receives the same flag so the
            // list and the header agree.
            chattingActivity.isArchive =
                chattingActivity.joinedGroupResponse?.groupInfo?.groupStatus != null && chattingActivity.joinedGroupResponse?.groupInfo?.groupStatus == 300
            chattingActivity.mAdapter?.setArchive(chattingActivity.isArchive)
            when (chattingActivity.isArchive) {
                // An archived chat hides typing and both call buttons, replacing the input with
                // the archived layout.
                true -> {
                    chattingActivity.bindView?.archiveIcon?.visible()
                    chattingActivity.bindView?.typeLayout?.gone()
                    chattingActivity.bindView?.callAudioTextView?.gone()
                    chattingActivity.bindView?.callVideoTextView?.gone()
                    chattingActivity.bindView?.archivedLayout?.visible()
                }
                else -> {
                    // The not-archived branch does not re-show the call buttons; they keep
                    // whatever the group-type branch set.
                    chattingActivity.bindView?.archiveIcon?.gone()
                    chattingActivity.bindView?.archivedLayout?.gone()
                    chattingActivity.bindView?.typeLayout?.visible()
                }
            }

            when {
                // Throws if isFriendBlocked is null. When it is true, the status line and call
                // buttons are hidden regardless of earlier steps.
                chattingActivity.joinedGroupResponse?.groupInfo?.isFriendBlocked!! -> {
                    chattingActivity.bindView?.groupdStatusTextView?.gone()
                    chattingActivity.bindView?.callAudioTextView?.gone()
                    chattingActivity.bindView?.callVideoTextView?.gone()
                }
                else -> {
                    chattingActivity.bindView?.groupdStatusTextView?.visible()
                }
            }
            // For a one-to-one chat, a listener is registered on an event named by the friend's
            // member id before the status request is emitted, so a reply to that request already
            // has a handler.
            if (chattingActivity.groupType == "FRIEND") {
                chattingActivity.socketManager.mSocket?.on(
                    chattingActivity.joinedGroupResponse?.groupInfo?.friendMemberId,
                    chattingActivity.onUserOnline
                )
                try {
                    val data = JSONObject()
                    data.put(
                        "friendMemberId",
                        chattingActivity.joinedGroupResponse?.groupInfo?.friendMemberId
                    )
                    chattingActivity.socketManager.mSocket?.emit("memberOnlineStatus", data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            when {
                // State 200 turns the accept dialog into an unblock prompt. Both buttons carry the
                // tag 200, and list, typing, overflow menu and calls are hidden while it shows.
                chattingActivity.joinedGroupResponse?.memberInfo?.inviteState == 200 -> {
                    chattingActivity.bindView?.dialogMessageTextView?.text = chattingActivity.getString(
                        R.string.do_you_want_to_unblock,
                        chattingActivity.joinedGroupResponse?.groupInfo?.groupName
                    )
                    chattingActivity.bindView?.alertDialogTitle?.text = chattingActivity.getString(R.string.unblock_account)
                    chattingActivity.bindView?.alertDialogSubtitle?.gone()
                    chattingActivity.bindView?.acceptBUtton?.text = "Yes"
                    chattingActivity.bindView?.acceptBUtton?.tag = 200
                    chattingActivity.bindView?.blockButton?.text = "No"
                    chattingActivity.bindView?.blockButton?.tag = 200
                    chattingActivity.bindView?.listLayout?.gone()
                    chattingActivity.bindView?.typeLayout?.gone()
                    chattingActivity.bindView?.acceptDialogLayout?.visible()
                    chattingActivity.bindView?.overflowMenu?.gone()
                    chattingActivity.bindView?.callAudioTextView?.gone()
                    chattingActivity.bindView?.callVideoTextView?.gone()
                }
                // State 300 is a pending invitation, with both buttons tagged 300. The layout
                // changes match state 200, and only the texts differ by group type.
                chattingActivity.joinedGroupResponse?.memberInfo?.inviteState == 300 -> {
                    chattingActivity.bindView?.acceptBUtton?.tag = 300
                    chattingActivity.bindView?.blockButton?.tag = 300
                    chattingActivity.bindView?.listLayout?.gone()
                    chattingActivity.bindView?.typeLayout?.gone()
                    chattingActivity.bindView?.acceptDialogLayout?.visible()
                    chattingActivity.bindView?.overflowMenu?.gone()
                    chattingActivity.bindView?.callAudioTextView?.gone()
                    chattingActivity.bindView?.callVideoTextView?.gone()
                    if (chattingActivity.groupType == "GROUP") {
                        chattingActivity.bindView?.acceptBUtton?.text = "Accept"
                        chattingActivity.bindView?.blockButton?.text = "Decline"
                        chattingActivity.bindView?.alertDialogTitle?.text = "Group Invitation"
                        // Builds a subtitle with the owner name in bold followed by the invite
                        // phrase. A null owner name becomes the text "null" through toString.
                        val premessageBuilder = SimpleSpanBuilder()
                        premessageBuilder.appendWithSpace(chattingActivity.joinedGroupResponse?.groupInfo?.groupOwnerName.toString(),
                            StyleSpan(Typeface.BOLD)
                        )
                        premessageBuilder.append("invited you to join group")
                        chattingActivity.bindView?.alertDialogSubtitle?.text = premessageBuilder.build()
                        // Group invitations show only the subtitle, hiding the message line and
                        // the image area of the dialog.
                        chattingActivity.bindView?.dialogMessageTextView?.gone()
                        chattingActivity.bindView?.alertDialogImageLayout?.gone()
                    } else {
                        // Non-group invitations offer Block instead of Decline. The subtitle bolds
                        // the group name, while the message and image set earlier stay visible.
                        chattingActivity.bindView?.acceptBUtton?.text = "Accept"
                        chattingActivity.bindView?.blockButton?.text = "Block"
                        val premessageBuilder = SimpleSpanBuilder()
                        premessageBuilder.appendWithSpace(chattingActivity.joinedGroupResponse?.groupInfo?.groupName,
                            StyleSpan(Typeface.BOLD)
                        )
                        premessageBuilder.append(chattingActivity.getString(R.string.wants_to_send_you_a_message))
                        chattingActivity.bindView?.alertDialogSubtitle?.text = premessageBuilder.build()
                    }
                }
            }
        }
    }
}
