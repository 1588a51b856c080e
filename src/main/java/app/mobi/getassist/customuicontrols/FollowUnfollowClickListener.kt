package app.mobi.getassist.customuicontrols

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.ws.servicecaller.WsListener

internal class FollowUnfollowClickListener(private val alert: EventDetailsDialogAlert) : View.OnClickListener {

    /**
     * Blocked users and archived communities get a message instead of a follow change. Blocking is
     * checked first.
     */
    override fun onClick(v: View) {
        if (alert.wallContentDataItem.isCommunityUserBlocked) {
            alert.alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false)
        }  else if (alert.wallContentDataItem.isCommunityArchive) {
                alert.alertDialogManager.showAlertDialog(R.string.app_name,
                        R.string.communityArchived, false)
        } else if (alert.wallContentDataItem.isCommunityArchive
                && alert.wallContentDataItem.isCommunityUserBlocked) {
                alert.alertDialogManager.showAlertDialog(R.string.app_name,
                        R.string.userBlocked, false)

        } else {
            // The view's tag holds the follow value. It is sent to the server and passed back to
            // the UI, so it must be a String.
            val follow = v.tag as String
            alert.wsHandler.followUnfollow_Discussion(CommonConstants
                    .getUseridString(alert.context),
                    "" + alert.wallContentDataItem.discussionId, follow, object : WsListener {
                // Failures are ignored, so the UI only changes after a successful response.
                override fun OnException(exception: Exception) {}
                override fun OnNetworkError() {}
                override fun OnOtherError() {}

                override fun OnSuccess(response: Any) {
                    alert.followUnfollowUpdate(follow)
                    // Marks the feed for refresh.
                    CommonConstants.isNewPost = true
                }
            })
        }
    }
}
