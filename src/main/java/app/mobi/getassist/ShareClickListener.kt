/*
 * Serves the share option in a post's bottom sheet. It closes the sheet and opens the share dialog
 * for one post. When the dialog reports a share, it adds the reported count to that post's total
 * and redraws the list.
 */
package app.mobi.getassist

import android.annotation.SuppressLint
import android.view.View
import app.mobi.getassist.customuicontrols.ShareListDialogAlert
import app.mobi.getassist.ws.data.WallContentData

internal class ShareClickListener(@field:SuppressLint("StaticFieldLeak")private val activity: CommunityDetailActivity,private val dataItem: WallContentData) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.mBottomSheetDialog!!.dismiss()
        val shareListDialogAlert = ShareListDialogAlert(activity, dataItem)
        shareListDialogAlert.showMe()
        shareListDialogAlert.setCallback(object : ShareListDialogAlert.OnSharePostListener {
            override fun onSharePostUpdateCount(postID: Int, shareCount: Int) {
                // Only a report for this post's id changes the count.
                if (dataItem.postId == postID) {
                    dataItem.shareCount = dataItem.shareCount + shareCount
                    activity.communityPostListAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }
}
