/*
 * Shows the options menu for the current post and applies the chosen action to the local post
 * data. A callback flagged as coming from the home page is ignored. A report stays on this screen,
 * while blocking, marking as abuse or any other option raises CommonConstants.isNewPost and leaves
 * via onBackPressed.
 */
package app.mobi.getassist

import android.view.View

import androidx.core.content.ContextCompat

import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.customuicontrols.OptionMenuDialogAlert
import app.mobi.getassist.ws.data.WallContentData

class HeaderRightClickListener(val activity: PostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        OptionMenuDialogAlert(
            activity,
            false,
            activity.dataItem,
            object : OptionMenuDialogAlert.OnOptionMenuCallbackListener {
                override fun onOptionClick(
                    menuFlag: String?,
                    object1: Any?,
                    isHomePage: Boolean
                ) {
                    if (!isHomePage) {
                        // Outside the home page the callback object must be a WallContentData, or
                        // this cast throws ClassCastException.
                        val wallcontentdata = object1 as WallContentData
                        // The checks run in order, so a report wins over block and mark flags set
                        // on the same object. A reported post stays open, and only a post owner or
                        // community owner sees it tinted with the abuse colour.
                        if (wallcontentdata.isReportedAsAbuse()) {
                            activity.dataItem!!.setReportedAsAbuse(true)
                            activity.dataItem!!.setVisibleReportedAsAbuse(true)
                            activity.dataItem!!.setVisibleReportAsAbuse(false)
                            if (activity.dataItem!!.isPostOwner() || activity.dataItem!!.isCommunityOwner()) {
                                activity.postDetailMainLayout!!.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity.applicationContext,
                                        R.color.ColorAbusePostBackground
                                    )
                                )
                            }
                        } else if (wallcontentdata.isPostOwnrBlockedByUser()) {
                            // The post owner is now blocked, so the block option is hidden and the
                            // screen closes.
                            activity.dataItem!!.setPostOwnrBlockedByUser(true)
                            activity.dataItem!!.setVisibleUserBlock(false)
                            CommonConstants.isNewPost = true
                            activity.onBackPressed()
                        } else if (wallcontentdata.isMarkedAsAbuse) {
                            // The mark-as-abuse option is hidden so it cannot be offered twice,
                            // then the screen closes.
                            activity.dataItem!!.setVisibleMarkAsAbuse(false)
                            activity.dataItem!!.setMarkedAsAbuse(true)
                            CommonConstants.isNewPost = true
                            activity.onBackPressed()
                        } else {
                            // Every other option also flags a refresh and closes the detail
                            // screen.
                            CommonConstants.isNewPost = true
                            activity.onBackPressed()
                        }
                    }
                }
            }).showMeDialog()
    }
}
