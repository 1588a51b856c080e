/*
 * Applies one group-access event to the open chat screen on the UI thread. The event's "type"
 * picks a branch. Deletion, removal and disabling show a GaDialog built from a dialog class that
 * receives this task. Archive, restore, rename and profile-image events update the activity's
 * joinedGroupResponse and views in place. Each branch acts only when the event's groupId matches
 * the open group, and unknown types have no effect.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import org.json.JSONObject

class ChattingActivityGroupAccessTask(
    val listener: ChattingActivityGroupAccessListener,
    val data: Any
) :
    Runnable, GroupAccessDialogs {

    /**
     * Satisfies GroupAccessDialogs by returning the listener that created this task.
     */
    override val handler get() = listener

    override fun run() {
        // type and groupId are read with getString, which throws JSONException if the key is
        // absent; memberId uses optString, which returns a default instead of throwing, because
        // not every event type needs it.
        val groupAccessType = (data as JSONObject).getString("type")
        val groupId = (data as JSONObject).getString("groupId")
        val memberId = (data as JSONObject).optString("memberId")

        if (groupAccessType == "DELETE_GROUP") {
            if (groupId == listener.activity.groupId) {
                // The dialog is skipped when the current user sent the deletion, since memberId
                // then equals their own userId.
                if (memberId != listener.activity.user?.userId) {
                    // Group has been deleted by another member
                    GaDialog.Builder(
                        listener.activity,
                        GroupDeletedDialog(this)
                    ).build()
                        .show()
                }
            }
        } else if (groupAccessType == "REMOVE_MEMBER") {
            // For removals the removed member arrives as friendId. This local shadows the outer
            // memberId and is compared with the member id in joinedGroupResponse, not with the
            // user's userId.
            val memberId = (data as JSONObject).getString("friendId")
            if (listener.activity.joinedGroupResponse?.memberInfo?.memberId == memberId) {
                if (groupId == listener.activity.joinedGroupResponse?.groupInfo?.groupId) {
                    GaDialog.Builder(
                        listener.activity,
                        GroupNotAccessibleDialog(this)
                    ).build()
                        .show()
                }
            }
        } else if (groupAccessType == "GROUP_ARCHIVE") {
            // Example: a GROUP_ARCHIVE event from another member with this screen's groupId sets
            // groupStatus to 300, sets isArchive, tells the adapter, shows the archive icon and
            // archived layout, and hides the typing layout and both call buttons. GROUP_RESTORE
            // below reverses each step and writes status 100.
            if ((memberId != listener.activity.user?.userId) && groupId == listener.activity.groupId) {
                listener.activity.joinedGroupResponse?.groupInfo?.groupStatus = 300
                listener.activity.isArchive = true
                listener.activity.mAdapter?.setArchive(listener.activity.isArchive)
                listener.activity.bindView?.archiveIcon?.visible()
                listener.activity.bindView?.typeLayout?.gone()
                listener.activity.bindView?.callAudioTextView?.gone()
                listener.activity.bindView?.callVideoTextView?.gone()
                listener.activity.bindView?.archivedLayout?.visible()
            }
        } else if (groupAccessType == "GROUP_RESTORE") {
            if ((memberId != listener.activity.user?.userId) && groupId == listener.activity.groupId) {
                listener.activity.joinedGroupResponse?.groupInfo?.groupStatus = 100
                listener.activity.isArchive = false
                listener.activity.mAdapter?.setArchive(listener.activity.isArchive)
                listener.activity.bindView?.archiveIcon?.gone()
                listener.activity.bindView?.typeLayout?.visible()
                listener.activity.bindView?.callAudioTextView?.visible()
                listener.activity.bindView?.callVideoTextView?.visible()
                listener.activity.bindView?.archivedLayout?.gone()
            }
        } else if (groupAccessType == "UPDATE_GROUP_NAME" && groupId == listener.activity.groupId) {
            // Rename and image events check only groupId, not memberId, so the sender's own screen
            // applies them too.
            val groupName = (data as JSONObject).getString("groupName")
            listener.activity.bindView?.groupNameTextView?.text = groupName
            listener.activity.joinedGroupResponse?.groupInfo?.groupName = groupName
        } else if (groupAccessType == "UPDATE_GROUP_PROFILE_IMAGE" && groupId == listener.activity.groupId) {
            val profileImage = (data as JSONObject).getString("groupProfileImage")
            listener.activity.bindView?.userImageView?.loadUrlGlide(
                listener.activity,
                profileImage,
                R.drawable.avatar,
                false,
                false
            )
            // Writing the URL into groupInfo keeps joinedGroupResponse in step with what the
            // header now shows.
            listener.activity.joinedGroupResponse?.groupInfo?.groupProfileImage = profileImage
        } else if (groupAccessType == "GROUP_DISABLE") {
            // Group has been disabled, nobody can chat in it
            if ((memberId != listener.activity.user?.userId) && groupId == listener.activity.groupId) {
                // Like deletion, disabling skips the member who sent it and shows a dialog instead
                // of changing views here.
                GaDialog.Builder(
                    listener.activity,
                    ChattingActivityGroupDisableDialog(this)
                ).build()
                    .show()
            }
        }
    }
}
