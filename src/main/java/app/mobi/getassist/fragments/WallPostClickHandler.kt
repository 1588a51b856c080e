/*
 * Routes taps from the wall post list back into the fragment. Document taps branch three ways: a
 * password-protected file owned by the current user is verified and opened through a signed URL, a
 * protected file owned by someone else opens a passcode dialog whose result returns to the
 * fragment, and any other attachment is counted and opened as a URL. Like, follow, join and
 * provider events are forwarded to fragment methods, with comment rows rerouted to the comment
 * like call; menu and refresh events reload the wall.
 */
package app.mobi.getassist.fragments

import android.content.Intent
import android.net.Uri
import app.mobi.getassist.R
import app.mobi.getassist.adapters.GrapevineWallPostRecyclerAdapter
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogFragment
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.ws.data.WallContentData

class WallPostClickHandler(private val fragments: GrapevineFragments) :GrapevineWallPostRecyclerAdapter.GrapevineWallPostListEvents {
    override fun onClickDocument(dataItem: WallContentData?) {
        // The flag is compared as text, so only the exact string "true" counts as protected; any
        // other value opens the attachment directly.
        if (dataItem?.hasFilePassword() == "true") {
            if (dataItem.isPostOwner()) {
                // The owner is verified with an empty password, the user id and the file id; the
                // response then carries the signed URL to open.
                val requestModel = VerifyFilePasswordRequest(
                    "",
                    CommonConstants.getUserid(fragments.activity),
                    dataItem.fileId
                )
                val disposable = fragments.restCaller?.verifyFilePassword(requestModel)
                disposable?.subscribe(
                    {resp ->
                        run {
                            // On success the view is counted before the signed URL is handed to an
                            // app handling ACTION_VIEW; a failed response shows the server's
                            // reason instead.
                            if (resp.isSuccess) {
                                fragments.restCaller?.updateFileViewCount(
                                    dataItem.fileId,
                                    CommonConstants.getUseridString(fragments.activity)
                                )
                                fragments.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(resp.content.signedUrl)
                                    )
                                )
                            } else {
                                fragments.alertDialogManager.showAlertDialog(
                                    fragments.resources.getString(R.string.error),
                                    resp.reason,
                                    false
                                )
                            }
                        } },{
                        // Errors from the verify call are turned into display text by the rest
                        // caller and shown in an error alert.
                        throwable ->
                        run{
                            fragments.alertDialogManager.showAlertDialog(
                                fragments.resources.getString(R.string.error),
                                fragments.restCaller?.getErrorMessage(throwable),
                                false
                            )
                        }
                    })
            } else {
                // Non-owners must enter the passcode; the dialog gets the file id, and making the
                // fragment its target routes the entered passcode back there.
                val passwordEnterDialogFragment =
                    PasscodeDialogFragment.newInstance(false, true, fileId = dataItem.fileId)
                // 1119: request code under which the entered file passcode comes back
                passwordEnterDialogFragment.setTargetFragment(fragments, AppConstants.PASSCODE_DIALOG)
                passwordEnterDialogFragment.show(
                    fragments.activity?.supportFragmentManager!!,
                    ""
                )
            }
        } else {
            // The view count is sent only when a file id exists, but the attachment URL is opened
            // either way.
            if (dataItem?.fileId != null) {
                fragments.restCaller?.updateFileViewCount(
                    dataItem.fileId,
                    CommonConstants.getUseridString(
                        fragments.activity
                    )
                )
            }
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    dataItem?.contentAttachmentUrl
                )
            )
            fragments.startActivity(browserIntent)
        }
    }

    override fun onLikeUnlikeButtonPressedEvent(
        userId: String,
        objectId: String,
        postId: String,
        postType: String,
        isLike: Boolean,
        dataItem: WallContentData
    ) {
        // Comment rows carry their own comment and parent post ids, so for these three object
        // models the ids come from dataItem rather than the event arguments; a Wall_Post_Comment,
        // for example, sends its commentId as the object id.
        if (dataItem.objectModel == "Wall_Post_Comment" || dataItem.objectModel == "Post_Whats_New_Comment"
            || dataItem.objectModel == "Post_Bulletin_Comment") {
            fragments.LikeUnlikeCommentPost(
                userId,
                "${dataItem.commentId}",
                "${dataItem.postId}",
                dataItem.postType,
                isLike
            )
        } else {
            fragments.LikeUnlikePost(userId, objectId, postId, postType, isLike)
        }
    }

    override fun onDiscussionFollowUnfollowButtonPressedEvent(
        postId: String,
        userId: String,
        discussionId: String,
        action: String
    ) {
        fragments.DiscussionFollowUnfollwPost(postId, userId, discussionId, action)
    }

    override fun onCommunityFollowUnfollowButtonPressedEvent(
        postId: String,
        userId: String,
        communityId: String,
        action: String
    ) {
        fragments.CommunityFollowUnfollwPost(postId, userId, communityId, action)
    }

    override fun onCommunityJoinButtonPressedEvent(
        postId: String,
        userId: String,
        communityId: String,
        action: String
    ) {
        fragments.CommunityJoinAction(postId, userId, communityId, action)
    }

    override fun onSelectProviderButtonPressedEvent(
        userId: String, dataItem: WallContentData
    ) {
        fragments.SelectProviderAction(userId, dataItem)
    }

    override fun onOptionMenuButtonPressedEvent(
        userId: String, dataItem: WallContentData
    ) {
        // Both this event and refreshWall reload the wall content with the same true flag.
        fragments.refreshWallContent(true)
    }

    override fun refreshWall() {
        fragments.refreshWallContent(true)
    }

    override fun onShareSocialClick(dataItem: WallContentData, adapterPosition: Int) {
        // Opens the share bottom sheet for the tapped item, passing its adapter position along.
        fragments.showBottomSheetDialog(dataItem, adapterPosition)
    }
}
