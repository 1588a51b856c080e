/*
 * Closes the bottom sheet and opens a ShareListDialogAlert for the given WallContentData. It
 * registers a ShareCountUpdateListener so that a share updates this dialog's count label.
 */
package app.mobi.getassist.customuicontrols

import android.view.View

import app.mobi.getassist.ws.data.WallContentData

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShareSheetLayoutClickListener(val alert: EventDetailsDialogAlert, val dataItem: WallContentData) : View.OnClickListener {
    override fun onClick(view: View) {
        alert.mBottomSheetDialog!!.dismiss()
        val shareListAlert = ShareListDialogAlert(alert.context, dataItem)
        shareListAlert.showMe()
        shareListAlert.setCallback(ShareCountUpdateListener(this))
    }
}
