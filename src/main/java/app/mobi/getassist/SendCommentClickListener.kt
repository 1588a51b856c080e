/*
 * Checks and sends a comment typed on the post detail screen. It hides the keyboard, stops with an
 * alert if the user is blocked, the community is archived or the text is empty, and otherwise
 * sends the comment. Sending writes the text and a join flag into PostDetailActivity's static
 * postContent and jointFlag, clears the field, then runs CommentPostAsyncTask. The task is given
 * no arguments, so the statics must be set before execute. A user who is not a member posting
 * outside a wall post or share must confirm a join prompt first, and that is the only path where
 * jointFlag is 1.
 */
package app.mobi.getassist

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.mobi.getassist.utils.AlertDialogManager

class SendCommentClickListener(val activity: PostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before any alert so the dialog is not covered.
        imm.hideSoftInputFromWindow(
            activity.edtCommentContentText!!.windowToken,
            0
        )

        // Blocking is checked before archiving, so a blocked user in an archived community sees
        // the blocked message.
        if (activity.dataItem!!.isCommunityUserBlocked()) {
            activity.alertDialogManager.showAlertDialog(
                R.string.app_name,
                R.string.userBlocked,
                false
            )
        } else if (activity.dataItem!!.isCommunityArchive()) {
            activity.alertDialogManager.showAlertDialog(
                R.string.app_name,
                R.string.communityArchived,
                false
            )
        } else {
            if (activity.dataItem!!.isCommunityArchive()) {
                if (activity.dataItem!!.isCommunityUserBlocked()) {
                    activity.alertDialogManager.showAlertDialog(
                        R.string.app_name,
                        R.string.userBlocked,
                        false
                    )
                    return
                }
            }
            // Only an exactly empty field is rejected. Text made of spaces passes and is sent.
            if (activity.edtCommentContentText!!.getText().toString() == "") {
                if (activity.edtCommentContentText!!.getText().toString().length <= 0) {
                    activity.alertDialogManager.showAlertDialog(
                        activity.resources.getString(R.string.app_name),
                        activity.resources.getString(R.string.plz_enter_comment),
                        false
                    )
                    return
                }
            }
            // Posts other than "WallPost" are sent directly only if their object model is one of
            // the three share models or the user owns or belongs to the community. Everyone else
            // gets a join prompt.
            if (activity.dataItem!!.getPostType() != "WallPost") {
                if (activity.dataItem!!.getObjectModel() == "Wall_Post_Share") {
                    // The text is copied before the field is cleared, since clearing first would
                    // leave postContent empty.
                    PostDetailActivity.postContent = activity.edtCommentContentText!!.text.toString()
                    PostDetailActivity.jointFlag = 0
                    activity.edtCommentContentText!!.setText("")
                    activity.CommentPostAsyncTask().execute()
                } else if (activity.dataItem!!.getObjectModel() == "Whats_New_Share") {
                    PostDetailActivity.postContent = activity.edtCommentContentText!!.text.toString()
                    PostDetailActivity.jointFlag = 0
                    activity.edtCommentContentText!!.setText("")
                    activity.CommentPostAsyncTask().execute()
                } else if (activity.dataItem!!.getObjectModel() == "Bulletin_Board_Share") {
                    PostDetailActivity.postContent = activity.edtCommentContentText!!.text.toString()
                    PostDetailActivity.jointFlag = 0
                    activity.edtCommentContentText!!.setText("")
                    activity.CommentPostAsyncTask().execute()
                } else if (activity.dataItem!!.isCommunityOwner() || activity.dataItem!!.isCommunityMember()) {
                    PostDetailActivity.postContent = activity.edtCommentContentText!!.text.toString()
                    PostDetailActivity.jointFlag = 0
                    activity.edtCommentContentText!!.setText("")
                    activity.CommentPostAsyncTask().execute()
                } else {
                    // A separate AlertDialogManager shows the not-member message with join and
                    // cancel buttons.
                    AlertDialogManager(activity).showAlertDialog(
                        activity,
                        null,
                        activity.resources.getString(R.string.app_name),
                        activity.resources.getString(R.string.notMember),
                        activity.resources.getString(R.string.join_post),
                        activity.resources.getString(R.string.cancel),
                        object : AlertDialogManager.OnCustomDialogClicklistenr {
                            override fun onPositiveClick() {
                                PostDetailActivity.postContent =
                                    activity.edtCommentContentText!!.text.toString()
                                // Confirming the join sends the comment with jointFlag 1.
                                PostDetailActivity.jointFlag = 1
                                activity.edtCommentContentText!!.setText("")
                                activity.CommentPostAsyncTask().execute()
                            }

                            // Cancel does nothing, so the typed text stays in the field.
                            override fun onNegativeClick() {
                            }
                        })
                }
            } else {
                // Wall posts skip the membership check and are always sent with jointFlag 0.
                PostDetailActivity.postContent = activity.edtCommentContentText!!.text.toString()
                PostDetailActivity.jointFlag = 0
                activity.edtCommentContentText!!.setText("")
                activity.CommentPostAsyncTask().execute()
            }
        }

    }
}
