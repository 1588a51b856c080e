package app.mobi.getassist.customuicontrols

import android.view.View
import androidx.core.content.ContextCompat
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.ws.data.WallContentData

/**
 * Opens the post's option menu and applies the chosen action to the displayed item.
 */
internal class HeaderRightCallback(private val alert: EventDetailsDialogAlert) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Delete is hidden on the item before the menu is built from it.
        alert.wallContentDataItem.isVisibleDelete = false
        OptionMenuDialogAlert(alert.mContext, false,
                alert.wallContentDataItem,
                object : OptionMenuDialogAlert.OnOptionMenuCallbackListener {
                    override fun onOptionClick(option: String?, data: Any, isNegative: Boolean) {
                        // A negative choice changes nothing.
                        if (!isNegative) {
                            val customObject = data as WallContentData
                            // Only the first matching flag is applied, checked in this order:
                            // reported, owner blocked, marked as abuse.
                            if (customObject.isReportedAsAbuse) {
                                alert.wallContentDataItem.isReportedAsAbuse = true
                                alert.wallContentDataItem.isVisibleReportedAsAbuse = true
                                alert.wallContentDataItem.isVisibleReportAsAbuse = false
                                // Only the post owner or community owner sees the abuse
                                // background. For anyone else the item's look stays as it is.
                                if (alert.wallContentDataItem.isPostOwner
                                        || alert.wallContentDataItem.isCommunityOwner) {
                                    alert.postDetailMainLayout!!
                                            .setBackgroundColor(ContextCompat.getColor(alert.mContext,
                                                    R.color.ColorAbusePostBackground))
                                }

                            } else if (customObject.isPostOwnrBlockedByUser) {
                                alert.wallContentDataItem.setPostOwnrBlockedByUser(true)
                                alert.wallContentDataItem.setVisibleUserBlock(false)
                                // Set before closing so the list behind reloads. The dialog closes
                                // before the listener is told, and the listener must not be null.
                                CommonConstants.isNewPost = true
                                alert.onBackPressed()
                                alert.listener!!.onBlockUserAction(0)
                            } else if (customObject.isMarkedAsAbuse) {
                                alert.wallContentDataItem.isVisibleMarkAsAbuse = false
                                alert.wallContentDataItem.isMarkedAsAbuse = true
                                CommonConstants.isNewPost = true
                                alert.onBackPressed()
                                alert.listener!!.onBlockUserAction(0)
                            } else {
                                CommonConstants.isNewPost = true
                                alert.onBackPressed()
                                alert.listener!!.onBlockUserAction(0)
                            }
                        }
                    }
                }).showMeDialog()
    }
}
