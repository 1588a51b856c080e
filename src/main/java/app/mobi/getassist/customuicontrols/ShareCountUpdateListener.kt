/*
 * Receives a share count reported by ShareListDialogAlert. When the post id matches the item
 * shown, it adds the count to that item's shareCount, rewrites the count label and sets
 * CommonConstants.isNewPost.
 */
package app.mobi.getassist.customuicontrols

import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants

internal class ShareCountUpdateListener(private val clickListener: ShareSheetLayoutClickListener) : ShareListDialogAlert.OnSharePostListener {
    override fun onSharePostUpdateCount(postId: Int, count: Int) {
        if (clickListener.dataItem.postId == postId) {
            clickListener.dataItem.shareCount += count
            // For example, shareCount 3 plus count 1 gives 4, shown as "4" followed directly by
            // the share string with no separator added.
            clickListener.alert.postShareCount!!.text = "" + clickListener.dataItem.shareCount + clickListener.alert.context.resources.getString(R.string.share)
            CommonConstants.isNewPost = true
        }
    }
}
