package app.mobi.getassist.customuicontrols

import android.view.View
import androidx.core.content.ContextCompat
import app.mobi.getassist.R
import app.mobi.getassist.utils.AlertDialogManager

/**
 * Marks the current user as attending the event, after checking block and archive state.
 */
internal class AvailableClickListener(private val alert: EventDetailsDialogAlert) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A blocked user sees the blocked message even when the community is also archived.
        if (alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
        } else if (alert.wallContentDataItem.isCommunityArchive) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name,
                    R.string.communityArchived, false)
        } else if (alert.wallContentDataItem.isCommunityArchive
                && alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name,
                    R.string.userBlocked, false)

        } else if (alert.wallContentDataItem.isCommunityOwner
                || alert.wallContentDataItem.isCommunityMember) {

            // Owners and members attend without a prompt, and jointFlag 0 is sent.
            alert.eventAcceptDeclineBtnLayout!!.setVisibility(View.GONE)
            alert.eventStatusModifyBtnLayout!!.setVisibility(View.VISIBLE)
            alert.eventModifyButton!!.setVisibility(View.VISIBLE)
            alert.eventAttendingTxt!!.setText(alert.mContext.resources.getString(R.string.you_are_attending))
            alert.eventAttendingTxt!!.setTextColor(ContextCompat
                    .getColor(alert.mContext, R.color.ColorAppGreen))
            alert.isAttending = true
            alert.jointFlag = 0
            // The UI switches to attending before the request runs, so it shows the new state
            // before the server replies.
            alert.UpdateEventAvailabilityAsyncTask().execute()

        } else {
            // With communityPrivacy 1, a non-member attends directly, the same way as a member.
            if(alert.wallContentDataItem.communityPrivacy== 1)
            {
                alert.eventAcceptDeclineBtnLayout!!.setVisibility(View.GONE)
                alert.eventStatusModifyBtnLayout!!.setVisibility(View.VISIBLE)
                alert.eventModifyButton!!.setVisibility(View.VISIBLE)
                alert.eventAttendingTxt!!.setText(alert.mContext.resources.getString(R.string.you_are_attending))
                alert.eventAttendingTxt!!.setTextColor(ContextCompat
                        .getColor(alert.mContext, R.color.ColorAppGreen))
                alert.isAttending = true
                alert.jointFlag = 0
                alert.UpdateEventAvailabilityAsyncTask().execute()

            }
            else
            {
                // Non-member of a public community: confirm before attending
                var customDialog: AlertDialogManager = AlertDialogManager(alert.mContext)
                customDialog.showAlertDialog(alert.mContext, null,
                        alert.mContext.getResources().getString(R.string.app_name),
                        alert.mContext.getResources().getString(R.string.msg_non_member_public_community_event_accept),
                        alert.mContext.getResources().getString(R.string.ok),
                        alert.mContext.getResources().getString(R.string.cancel), object : AlertDialogManager.OnCustomDialogClicklistenr {
                    // State changes only after confirmation. This path sends jointFlag 1, unlike
                    // the member path.
                    override fun onPositiveClick() {
                        alert.eventAcceptDeclineBtnLayout!!.setVisibility(View.GONE)
                        alert.eventStatusModifyBtnLayout!!.setVisibility(View.VISIBLE)
                        alert.eventModifyButton!!.setVisibility(View.VISIBLE)
                        alert.eventAttendingTxt!!.setText(alert.mContext.resources.getString(R.string.you_are_attending))
                        alert.eventAttendingTxt!!.setTextColor(ContextCompat
                                .getColor(alert.mContext, R.color.ColorAppGreen))
                        alert.isAttending = true
                        alert.jointFlag = 1
                        alert.UpdateEventAvailabilityAsyncTask().execute()
                    }

                    // Cancelling leaves the current attendance untouched.
                    override fun onNegativeClick() {

                    }
                })

            }
        }
    }
}
