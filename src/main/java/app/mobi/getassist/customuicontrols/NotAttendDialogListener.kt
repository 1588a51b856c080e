package app.mobi.getassist.customuicontrols

import android.view.View
import androidx.core.content.ContextCompat
import app.mobi.getassist.R
import app.mobi.getassist.utils.AlertDialogManager

/**
 * Confirm handler for declining an event. It works on the parent listener's dialog alert.
 */
class NotAttendDialogListener(private val parent: BusyClickListener) : AlertDialogManager.OnCustomDialogClicklistenr {
    private val alert: EventDetailsDialogAlert = parent.alert

    override fun onPositiveClick() {
        alert.eventAcceptDeclineBtnLayout!!.visibility = View.GONE
        alert.eventStatusModifyBtnLayout!!.visibility = View.VISIBLE
        alert.eventModifyButton!!.visibility = View.VISIBLE
        alert.eventAttendingTxt!!.text = alert.mContext.getResources().getString(R.string.you_are_not_attending)
        alert.eventAttendingTxt!!.setTextColor(ContextCompat.getColor(alert.mContext, R.color.ColorErrorRed))
        alert.isAttending = false
        // Together with isAttending false, this is sent as a decline.
        alert.jointFlag =1
        alert.UpdateEventAvailabilityAsyncTask().execute()
    }

    /**
     * Cancelling keeps the current attendance state.
     */
    override fun onNegativeClick() {}
}
