/*
 * Shows the dialogs that follow an invite request: one warns about addresses the server rejected,
 * and one lets the user pick members and resend. After an invite reply arrives,
 * onMinuteStaffInvitationSuccess opens the warning only when the reply lists invalid addresses.
 * Choosing Modify opens the member picker with those addresses loaded. A confirmed pick rewrites
 * the same request object and sends it again, and that reply comes back through the same handler.
 * The cycle ends when a reply has no invalid addresses, when the user chooses Proceed, or when a
 * send fails.
 */
package app.mobi.getassist.v2.handlers

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.mobi.getassist.customuicontrols.InviteMemberListDialogAlert
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse
import app.mobi.getassist.v2.util.SimpleSpanBuilder
import app.mobi.getassist.ws.data.CommunityData
import app.mobi.getassist.ws.data.UserLoggedData
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData

class InviteFriendsHanlder(val context: Context) {


    /**
     * Receives the two button choices of the invalid-address dialog; each is called only after the
     * dialog has been dismissed.
     */
    interface InviteFriendsListener {
        fun onClickModify()
        fun onClickProceed()
    }


    /**
     * The message is the caller's text, a fixed instruction, a blank line, then each rejected
     * address in red on its own line. response.invalidEmails must be non-null, or the loop below
     * throws. With a null listener, both buttons only close the dialog.
     */
    fun showInvalidEmailPopUp(response: CreateEventResponse, message: String, listener: InviteFriendsListener?) {
        val spanBuilder = SimpleSpanBuilder()
        spanBuilder.appendWithLineBreak(message)
        spanBuilder.append("\n")
        spanBuilder.append("Following emails are invalid, modify it or proceed without it.")
        spanBuilder.append("\n")
        spanBuilder.append("\n")

        for (s in response.invalidEmails!!) {
            spanBuilder.appendWithLineBreak(s, ForegroundColorSpan(Color.RED))
        }

        var dialogBuilder: AlertDialog.Builder
        // Lollipop and later get the light Material alert theme; older devices use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
        } else {
            dialogBuilder = AlertDialog.Builder(context)
        }

        dialogBuilder.setTitle("GetAssist")
        dialogBuilder.setMessage(spanBuilder.build())

        dialogBuilder.setPositiveButton("Proceed", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(di: android.content.DialogInterface, i: Int) {
                di.dismiss()
                if (listener != null) {
                    listener.onClickProceed()
                }
            }
        })

        dialogBuilder.setNegativeButton("Modify", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(di: android.content.DialogInterface, i: Int) {
                di.dismiss()
                if (listener != null) {
                    listener.onClickModify()
                }
            }
        })

        val dialog = dialogBuilder.create()
        dialog.show()
        // The message view is looked up after show(), once the dialog's layout exists, so the
        // centring can be applied to it.
        val textView: TextView = dialog.findViewById(android.R.id.message)
        textView.gravity = Gravity.CENTER
    }


    /**
     * Opens the member picker and forwards each of its three callbacks to listener, skipping the
     * call when listener is null.
     */
    fun showInviteList(communityId: String, disscusionId: String?, isEventShare: Boolean, showCommunityList: Boolean, showFriendList: Boolean, showEmailsData: Boolean, wrongEmailList: List<String>?, modify: Boolean, listener: InviteMemberListDialogAlert.OnInviteMembersSelectionListener?) {
        val alert = InviteMemberListDialogAlert(context, communityId, disscusionId, wrongEmailList, isEventShare, showCommunityList, showFriendList, showEmailsData, modify, true)
        alert.showMe()
        alert.setCallback(object : InviteMemberListDialogAlert.OnInviteMembersSelectionListener {
            override fun onInviteMembersSelected(communityList: List<CommunityData>, friendsList: List<UserLoggedData>, emailsData: String) {
                if (listener != null) {
                    listener.onInviteMembersSelected(communityList, friendsList, emailsData)
                }
            }

            override fun onInviteMembersInvited(friendsList: List<UserLoggedData>?, emailsData: String?, discussionId: String) {
                if (listener != null) {
                    listener.onInviteMembersInvited(friendsList, emailsData, discussionId)
                }
            }

            override fun doBack() {
                if (listener != null) {
                    listener.doBack()
                }
            }
        })
    }

    /**
     * After an event invite went out: when the server rejected some addresses, offers to send the
     * same invite again to the corrected ones, for the same discussion.
     */
    fun onMinuteStaffInvitationSuccess(postData: WSDiscussionEventRequestData, response: ApiResponse<CreateEventResponse>) {
        // A reply with no content, or with a null or empty invalid list, ends here without any
        // dialog.
        val result = response.content ?: return
        if (result.invalidEmails.isNullOrEmpty()) return
        showInvalidEmailPopUp(result, "Invitation sent successfully.", object : InviteFriendsListener {
            override fun onClickModify() {
                // Community id falls back to an empty string, and the discussion id falls back to
                // the one in postData. The flags hide the community list, show friends and emails,
                // mark this as an event share in modify mode, and preload the rejected addresses.
                showInviteList(result.communityId ?: "", result.discussionId ?: postData.discussionId, true, false, true, true, result.invalidEmails, true,
                    object : InviteMemberListDialogAlert.OnInviteMembersSelectionListener {
                        // Selection without inviting needs no action in this flow.
                        override fun onInviteMembersSelected(communityList: List<CommunityData>, friendsList: List<UserLoggedData>, emailsData: String) {}

                        override fun onInviteMembersInvited(friendsList: List<UserLoggedData>?, emailsData: String?, discussionId: String) {
                            // The same postData object is overwritten: user ids become strings,
                            // and a null friend list becomes empty. Its other fields carry over to
                            // the resend unchanged.
                            postData.setUserList(friendsList?.map { "" + it.userid } ?: ArrayList())
                            postData.setEmailList(emailsData ?: "")
                            postData.setDiscussionId(discussionId)
                            val caller = Caller(context)
                            // A successful resend re-enters this method, so another round of
                            // invalid addresses reopens the warning. A failure only shows a short
                            // toast with the caller's error text.
                            caller.inviteEvent(postData).subscribe({ onMinuteStaffInvitationSuccess(postData, it) },
                                { Toast.makeText(context, caller.getErrorMessage(it), Toast.LENGTH_SHORT).show() })
                        }

                        override fun doBack() {}
                    })
            }

            // Proceed keeps the invite as sent; the dialog has already closed.
            override fun onClickProceed() {}
        })
    }
}
