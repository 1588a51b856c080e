/*
 * Handles the share tap on a wall post. It closes the bottom sheet and opens the share dialog.
 * When the dialog reports shares for this post, it adds them to the count and redraws the row.
 */
package app.mobi.getassist.fragments

import android.view.View
import app.mobi.getassist.customuicontrols.ShareListDialogAlert
import app.mobi.getassist.ws.data.WallContentData

internal class GrapevineShareClickListener(
    private val fragments: GrapevineFragments, private val dataItem: WallContentData,
    private val adapterPosition: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragments.mBottomSheetDialog?.dismiss()
        val share = ShareListDialogAlert(fragments.context, dataItem)
        share.showMe()
        share.setCallback(object : ShareListDialogAlert.OnSharePostListener {
            override fun onSharePostUpdateCount(postId: Int, Counter: Int) {
                // Reports for other post ids are ignored. The redrawn row is the adapter position
                // captured when the listener was built.
                if (dataItem.postId == postId) {
                    dataItem.shareCount = dataItem.shareCount + Counter
                    fragments.wallContentListAdapter?.notifyItemChanged(adapterPosition)
                }
            }
        })
    }
}
