package app.mobi.getassist.customuicontrols

import app.mobi.getassist.R
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Handles the result of sending discussion invites. It clears the progress overlay, then offers to
 * correct any addresses the server rejected.
 */
internal class InviteEventObserver(private val alert: EventDetailsDialogAlert,
                                        private val handler: InviteFriendsHanlder,
                                        private val caller: Caller
) : SingleObserver<ApiResponse<CreateEventResponse>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(result: ApiResponse<CreateEventResponse>) {
        // The overlay is hidden first on both success and error, so it never outlives the request.
        alert.hideTransparentProgress()
        if (result.isSuccess) {
            // Nothing is shown when every address was accepted or none was listed.
            if (result.content.invalidEmails?.isNotEmpty() == true) {
                handler.showInvalidEmailPopUp(result.content, "Invitation sent successfully.", object : InviteFriendsHanlder.InviteFriendsListener {
                    override fun onClickModify() {
                        // Reopens the invite list with the rejected addresses so they can be
                        // edited.
                        alert.showInviteList(result.content.discussionId,
                                result.content.invalidEmails,
                                true)
                    }
                    override fun onClickProceed() {
                    }
                })
            }
        } else {
            alert.alertDialogManager.showAlertDialog(alert.mContext.resources.getString(R.string.app_name), result.reason, false)
        }
    }

    override fun onError(throwable: Throwable) {
        alert.hideTransparentProgress()
        val error = caller.getErrorMessage(throwable, "inviteDiscussionEventPost")
        alert.alertDialogManager.showAlertDialog(alert.mContext.resources.getString(R.string.error),
                error, false)
    }
}
