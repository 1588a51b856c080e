/*
 * Handles the send button of an event's comment box in EventDetailsDialogAlert. It hides the soft
 * keyboard, then answers blocked users, archived communities and empty text with alerts. Comments
 * on wall posts and shared objects are sent at once. So are comments by owners, members and
 * non-members of a community with privacy 1: the text is copied into the static postContent, the
 * field is cleared and CommentPostAsyncTask runs with jointFlag 0. Other non-members are prompted
 * to join and post.
 */
package app.mobi.getassist.customuicontrols

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.mobi.getassist.R
import app.mobi.getassist.utils.AlertDialogManager

internal class SendCommentClickListener(val alert: EventDetailsDialogAlert) : View.OnClickListener {
    override fun onClick(view: View) {
        val imm = alert.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before any branch, so it closes even when the comment is refused.
        imm.hideSoftInputFromWindow(alert.edtCommentContentText!!.windowToken, 0)
        // Blocked is checked before archived, so a blocked user in an archived community gets the
        // blocked message.
        if (alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
        } else if (alert.wallContentDataItem.isCommunityArchive) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false)
        } else if (alert.wallContentDataItem.isCommunityArchive && alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
        } else {
            // Only empty text is refused; the text is not trimmed, so "   " has length 3 and is
            // posted.
            if (alert.edtCommentContentText!!.text.toString() == "" || alert.edtCommentContentText!!.text.toString().length <= 0) {
                alert.alertDialogManager.showAlertDialog(alert.mContext.resources.getString(R.string.app_name), alert.mContext.resources.getString(R.string.plz_enter_comment), false)
            } else if (alert.wallContentDataItem.postType == "WallPost" || alert.wallContentDataItem.objectModel == "Wall_Post_Share" || alert.wallContentDataItem.objectModel == "Whats_New_Share" || alert.wallContentDataItem.objectModel == "Bulletin_Board_Share") {
                // The text is copied into postContent before setText("") clears the field;
                // reversing these two steps would store an empty string.
                EventDetailsDialogAlert.postContent = alert.edtCommentContentText!!.text.toString()
                alert.jointFlag = 0
                alert.edtCommentContentText!!.setText("")
                alert.CommentPostAsyncTask().execute()
            } else {
                // Owners and members post directly with jointFlag 0, since they need not join.
                if (alert.wallContentDataItem.isCommunityOwner || alert.wallContentDataItem.isCommunityMember) {
                    EventDetailsDialogAlert.postContent = alert.edtCommentContentText!!.text.toString()
                    alert.jointFlag = 0
                    alert.edtCommentContentText!!.setText("")
                    alert.CommentPostAsyncTask().execute()
                } else {
                    if (alert.wallContentDataItem.communityPrivacy == 1) {
                        EventDetailsDialogAlert.postContent = alert.edtCommentContentText!!.text.toString()
                        alert.jointFlag = 0
                        alert.edtCommentContentText!!.setText("")
                        alert.CommentPostAsyncTask().execute()
                    } else {
                        // Otherwise the user is offered "join and post".
                        // JoinAndPostClickListener then posts with jointFlag 1.
                        val alertDialogManager = AlertDialogManager(alert.mContext)
                        alertDialogManager.showAlertDialog(alert.mContext, null, alert.mContext.resources.getString(R.string.app_name), alert.mContext.resources.getString(R.string.notMember), alert.mContext.resources.getString(R.string.join_post), alert.mContext.resources.getString(R.string.cancel), JoinAndPostClickListener(this))
                    }
                }
            }
        }
    }
}
