/*
 * Opens the file attached to the post when the user taps it. A password-protected file takes one
 * of two paths: the post owner gets a signed URL from a verify request, and anyone else gets a
 * passcode dialog. An unprotected file has its view counted and its attachment URL opened
 * directly. Control runs through the activity's dataItem and restCaller, which must both be set
 * before any click or the `!!` calls throw. Every file that opens here goes to an ACTION_VIEW
 * intent, which lets the system choose a viewer.
 */
package app.mobi.getassist

import android.content.Intent
import android.net.Uri
import android.view.View

import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.VerifiedFileResponse
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogAlert

import io.reactivex.observers.DisposableSingleObserver

class FilePasscodeClickListener(val activity: PostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The password flag is compared as text and ignores case, so "TRUE" also counts as
        // protected, while any other value, empty included, takes the unprotected path at the
        // bottom.
        if (activity.dataItem!!.hasFilePassword().equals("true", ignoreCase = true)) {

            if (activity.dataItem!!.isPostOwner) {
                //api call to get signed url
                val userId = CommonConstants.getUserid(activity)
                val fileId = activity.dataItem!!.getFileId()
                // The owner supplies no password: the request carries an empty password with the
                // user and file ids, and the response is expected to hold a signed URL.
                val request =
                    VerifyFilePasswordRequest(filePassword = "", userId, fileId)
                activity.restCaller!!.verifyFilePassword(request)
                    .subscribe(object :
                        DisposableSingleObserver<ApiResponse<VerifiedFileResponse?>>() {
                        override fun onSuccess(response: ApiResponse<VerifiedFileResponse?>) {
                            // The reply can arrive after the screen is closing, so it is dropped
                            // rather than showing dialogs or starting activities on a dead window.
                            if (activity.isFinishing || activity.isDestroyed) return

                            if (response.isSuccess) {
                                // The view count is bumped only once verification succeeds, just
                                // before the file opens.
                                activity.restCaller!!.updateFileViewCount(
                                    activity.dataItem!!.getFileId(), CommonConstants.getUseridString(
                                        activity
                                    )
                                )
                                val signedUrl = response.content?.signedUrl
                                val browserIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(signedUrl ?: ""))
                                activity.startActivity(browserIntent)

                            } else {
                                // On failure, the server's own reason text is shown.
                                activity.alertDialogManager
                                    .showAlertDialog(
                                        activity.getString(R.string.error),
                                        response.reason,
                                        false
                                    )
                            }

                        }

                        override fun onError(e: Throwable) {
                            if (activity.isFinishing || activity.isDestroyed) return
                            // Network and parsing failures are turned into readable text by
                            // restCaller before they are shown.
                            activity.alertDialogManager
                                .showAlertDialog(
                                    activity.getString(R.string.error),
                                    activity.restCaller!!.getErrorMessage(e),
                                    false
                                )
                        }
                    })

            } else {
                // A user who does not own the post must type the passcode. The dialog gets the
                // file id and user id, and the file is not opened from this listener.
                PasscodeDialogAlert(
                    activity, false,
                    true,
                    "",
                    fileId = activity.dataItem!!.getFileId(),
                    CommonConstants.getUseridString(activity),
                    activity
                ).show()
            }
        } else {
            // An unprotected file is counted and then opened from the post's attachment URL, with
            // no verify call.
            activity.restCaller!!.updateFileViewCount(
                activity.dataItem!!.getFileId(),
                CommonConstants.getUseridString(activity)
            )
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(activity.dataItem!!.contentAttachmentUrl))
            activity.startActivity(browserIntent)
        }

    }
}
