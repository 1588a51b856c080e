/*
 * Receives the result of the discussion invite request for CommunityDetailActivity, and every
 * outcome first hides the progress overlay. A successful response that lists invalid emails opens
 * a popup from which the user can go back and edit the invite list. A failed response or an error
 * shows an error dialog whose message comes from Caller.
 */
package app.mobi.getassist

import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class InviteDiscussionEventObserver(
    private val activity: CommunityDetailActivity,
    private val handler: InviteFriendsHanlder,
    private val caller: Caller
) : SingleObserver<ApiResponse<CreateEventResponse>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(result: ApiResponse<CreateEventResponse>) {
        activity.hideTransparentProgress()
        if (result.isSuccess) {
            // Comparing with true treats a null list like an empty one, so in both cases no popup
            // appears.
            if (result.content.invalidEmails?.isNotEmpty() == true) {
                handler.showInvalidEmailPopUp(result.content, "Invitation sent successfully.", object : InviteFriendsHanlder.InviteFriendsListener {
                    override fun onClickModify() {
                        // Reopens the invite list for the same discussion, showing the rejected
                        // addresses.
                        activity.showInviteList(result.content.discussionId!!, result.content.invalidEmails!!, true)
                    }

                    override fun onClickProceed() {

                    }

                })
            }
        } else {
            // Wraps the unsuccessful response in an exception, so it gets the same error-message
            // lookup as onError under the same request name.
            val err = caller.getErrorMessage(IllegalStateException("Invitation request was not successful."), "inviteDiscussionEventPost")
            activity.alertDialogManager.showAlertDialog(activity.resources.getString(R.string.error), err, false)
        }
    }

    override fun onError(error: Throwable) {
        activity.hideTransparentProgress()
        val err = caller.getErrorMessage(error, "inviteDiscussionEventPost")
        activity.alertDialogManager.showAlertDialog(activity.resources.getString(R.string.error), err, false)
    }

}
