/*
 * Handles a tap that marks the user as not attending an event shown in an EventDetailsDialogAlert,
 * choosing the outcome from the event's WallContentData. A blocked user or an archived community
 * only gets an alert. Owners, members and non-members of a community with privacy 1 have the
 * dialog switched to its not-attending state and UpdateEventAvailabilityAsyncTask run. Any other
 * user is asked to confirm first. All state lives on the shared alert, and the `!!` accesses throw
 * if its views are still null when a click arrives.
 */
package app.mobi.getassist.customuicontrols

import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.mobi.getassist.R
import app.mobi.getassist.utils.AlertDialogManager

class BusyClickListener(val alert: EventDetailsDialogAlert) : View.OnClickListener {
    override fun onClick(view: View) {
        // Blocked is tested before archived, so a blocked user in an archived community sees the
        // blocked message.
        if (alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.urBlocked, false)
        } else if (alert.wallContentDataItem.isCommunityArchive) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
        } else if (alert.wallContentDataItem.isCommunityArchive && alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.urBlocked, false)
        } else if (alert.wallContentDataItem.isCommunityOwner || alert.wallContentDataItem.isCommunityMember) {
            // The accept/decline row is hidden in favour of the status row with its modify button,
            // and the label turns red to show "not attending".
            alert.eventAcceptDeclineBtnLayout!!.visibility = View.GONE
            alert.eventStatusModifyBtnLayout!!.visibility = View.VISIBLE
            alert.eventModifyButton!!.visibility = View.VISIBLE
            alert.eventAttendingTxt!!.text = alert.mContext.resources.getString(R.string.you_are_not_attending)
            alert.eventAttendingTxt!!.setTextColor(ContextCompat.getColor(alert.mContext, R.color.ColorErrorRed))
            // Both flags are set on the alert before the task starts; jointFlag is 0 here, unlike
            // the join-and-post path that uses 1.
            alert.isAttending = false
            alert.jointFlag = 0
            alert.UpdateEventAvailabilityAsyncTask().execute()
        } else {
            // A non-member gets the same immediate update without a prompt only when
            // communityPrivacy is exactly 1.
            if (alert.wallContentDataItem.communityPrivacy == 1) {
                alert.eventAcceptDeclineBtnLayout!!.visibility = View.GONE
                alert.eventStatusModifyBtnLayout!!.visibility = View.VISIBLE
                alert.eventModifyButton!!.visibility = View.VISIBLE
                alert.eventAttendingTxt!!.text = alert.mContext.resources.getString(R.string.you_are_not_attending)
                alert.eventAttendingTxt!!.setTextColor(ContextCompat.getColor(alert.mContext, R.color.ColorErrorRed))
                alert.isAttending = false
                alert.jointFlag = 0
                alert.UpdateEventAvailabilityAsyncTask().execute()
            } else {
                // A non-member of a community whose privacy is not 1 gets an OK/cancel prompt.
                // NotAttendDialogListener handles the answer.
                val alertDialogManager = AlertDialogManager(alert.mContext)
                alertDialogManager.showAlertDialog(alert.mContext, null, alert.mContext.resources.getString(R.string.app_name), alert.mContext.resources.getString(R.string.msg_non_member_public_community_event_accept), alert.mContext.resources.getString(R.string.ok), alert.mContext.resources.getString(R.string.cancel), NotAttendDialogListener(this))
            }
        }
    }
}
