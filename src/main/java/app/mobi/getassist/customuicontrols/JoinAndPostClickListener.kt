/*
 * Answers the "join and post" prompt raised by SendCommentClickListener. OK copies the typed
 * comment into the static postContent, clears the field and starts CommentPostAsyncTask with
 * jointFlag 1, while cancel does nothing.
 */
package app.mobi.getassist.customuicontrols

import app.mobi.getassist.utils.AlertDialogManager

internal class JoinAndPostClickListener(private val clickListener: SendCommentClickListener) : AlertDialogManager.OnCustomDialogClicklistenr {
    override fun onPositiveClick() {
        EventDetailsDialogAlert.postContent = clickListener.alert.edtCommentContentText!!.text.toString()
        clickListener.alert.jointFlag = 1
        clickListener.alert.edtCommentContentText!!.setText("")
        clickListener.alert.CommentPostAsyncTask().execute()
    }

    override fun onNegativeClick() {

    }
}
