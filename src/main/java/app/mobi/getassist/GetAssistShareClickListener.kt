/*
 * Shares a post from the detail screen. It closes the bottom sheet, shows the share list dialog,
 * and adds each reported share to the post's share count and on-screen label.
 */
package app.mobi.getassist

import android.view.View

import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.customuicontrols.ShareListDialogAlert
import app.mobi.getassist.ws.data.WallContentData

class GetAssistShareClickListener(val activity: PostDetailActivity, val dataItem: WallContentData?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The bottom sheet is closed first so that the share dialog is not stacked on top of it.
        activity.mBottomSheetDialog!!.dismiss()

        val shareListDialogAlert = ShareListDialogAlert(activity, dataItem)
        shareListDialogAlert.showMe()
        shareListDialogAlert.setCallback(object : ShareListDialogAlert.OnSharePostListener {

            override fun onSharePostUpdateCount(postId: Int, count: Int) {
                // Only a callback for this post changes it. For example, 3 shares plus count 2
                // gives 5, and the label reads "5" followed by the share string.
                if (dataItem!!.getPostId() == postId) {
                    dataItem.setShareCount(dataItem.getShareCount() + count)
                    activity
                        .postShareCount!!
                        .text = (dataItem.getShareCount().toString()
                            + activity.getResources().getString(R.string.share))
                    // The shared static flag is raised after a successful update.
                    CommonConstants.isNewPost = true
                }
            }
        })
    }
}
