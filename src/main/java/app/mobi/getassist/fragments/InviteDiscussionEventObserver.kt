/*
 * Handles the single response of a discussion invite request for the fragment: either outcome
 * first hides the busy indicator, then a failed response or a thrown error shows an alert, while a
 * success that lists rejected emails shows a popup. The popup's modify action reopens the invite
 * list for the same community and discussion, preloaded with the invalid addresses.
 */
package app.mobi.getassist.fragments

import app.mobi.getassist.R
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class InviteDiscussionEventObserver(private val fragments: GrapevineFragments, private val handler: InviteFriendsHanlder, private val caller: Caller) :SingleObserver<ApiResponse<CreateEventResponse>> {
    override fun onSuccess(t: ApiResponse<CreateEventResponse>) {
        fragments.hideBusyProgress()
        if (t.isSuccess) {
            // Comparing with true treats a null list like an empty one, so a success with no
            // rejected addresses shows nothing further.
            if (t.content.invalidEmails?.isNotEmpty() == true) {
                handler.showInvalidEmailPopUp(
                    t.content,
                    "Invitation sent successfully.",
                    object : InviteFriendsHanlder.InviteFriendsListener {
                        override fun onClickProceed() {

                        }

                        override fun onClickModify() {
                            fragments.showInviteList(
                                t.content.communityId,
                                t.content.discussionId,
                                t.content.invalidEmails,
                                true
                            )
                        }
                    })
            }
        } else {
            fragments.alertDialogManager.showAlertDialog(
                fragments.resources.getString(R.string.app_name),
                t.reason,
                false
            )
        }
    }

    override fun onSubscribe(d: Disposable){
    }

    /**
     * Failures of the request itself land here rather than in onSuccess; the caller turns the
     * throwable into display text, given this request's name along with it.
     */
    override fun onError(e: Throwable) {
        fragments.hideBusyProgress()
        val errorMessage = caller.getErrorMessage(e, "inviteDiscussionEventPost")
        fragments.alertDialogManager.showAlertDialog(
            fragments.resources.getString(R.string.error),
            errorMessage,
            false
        )
    }
}
