/*
 * Shows a slide-up menu of actions for either a community comment or a wall post: delete, report
 * as abuse, mark as abuse, and block the author. The constructor casts the untyped data to one of
 * the two models according to isCommPost, and only that field is set. setVisibility then reads
 * that model's flags to show or hide each option and records the author id and name used for
 * blocking. The abuse options open ReasonForAbuseDialogAlert, while delete and block first ask for
 * confirmation, then call the web-service handler from the base class, and on success report back
 * through OnOptionMenuCallbackListener and close this menu.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.servicecaller.WsListener;

public class OptionMenuDialogAlert extends SlideDialogBase {
    private final Context context;
    /**
     * Only one of these two model fields is set, chosen by isCommPost in the constructor; the
     * other stays null for the life of the dialog.
     */
    private WallContentData wallContentData;
    private GrapevineCommentData grapevineCommentData;
    private final boolean isCommPost;
    private final OnOptionMenuCallbackListener callbackListener;
    private TextView optionDelete, optionReportAbuse, optionReportedAbuse, optionMarkAbuse, optionBlockUser;
    /**
     * The author id and name are captured by setVisibility from whichever model is active. The
     * block confirmation text and the block request use them later.
     */
    private String blockedUserId;
    private String blockedUserName;
    /**
     * Shared manager for the short blocked-user and archived-community notices; the confirmation
     * dialogs create their own manager instead.
     */
    private final AlertDialogManager alertDialogManager;

    public OptionMenuDialogAlert(Context context, boolean isCommPost, Object data,
                                 OnOptionMenuCallbackListener callbackListener) {
        super(context);
        // The cast must match the flag. For example, passing a WallContentData with isCommPost set
        // to true throws ClassCastException here.
        if (isCommPost) {
            this.grapevineCommentData = (GrapevineCommentData) data;
        } else {
            this.wallContentData = (WallContentData) data;
        }
        this.isCommPost = isCommPost;
        this.callbackListener = callbackListener;
        this.context = context;
        this.alertDialogManager = new AlertDialogManager(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.option_menu_dialog_alert);
        init();
        // setVisibility must run after init because it changes the views that init looked up, and
        // it sets the block target before any listener can use it.
        setVisibility();
        setListeners();
    }

    /**
     * Once attached, the dialog is made full screen width and as tall as its content, the same as
     * the lead purchase dialog.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set the width & height of the dialog box
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setLayout(params.width, params.height);
    }

    public void showMeDialog() {
        // Set the animation styles
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window animation is set before show(), so the menu slides up and down.
        params.windowAnimations = R.style.DialogAnimationUpDown;
        show();
    }

    private void init() {
        optionDelete = findViewById(R.id.optionDelete);
        optionReportAbuse = findViewById(R.id.optionReportAbuse);
        optionReportedAbuse = findViewById(R.id.optionReportedAbuse);
        optionMarkAbuse = findViewById(R.id.optionMarkAbuse);
        optionBlockUser = findViewById(R.id.optionBlockUser);
    }

    /**
     * Each option's visibility mirrors one flag on the active model. For example, a comment with
     * isVisibleDelete false and isVisibleUserBlock true shows Block but hides Delete. Comments
     * take the author name from getCreatedUserName and posts take it from getPostOwner.
     */
    private void setVisibility() {
        if (isCommPost) {
            blockedUserId = grapevineCommentData.getCreatedBy();
            blockedUserName = grapevineCommentData.getCreatedUserName();
            if (grapevineCommentData.isVisibleMarkAsAbuse()) {
                optionMarkAbuse.setVisibility(View.VISIBLE);
            } else {
                optionMarkAbuse.setVisibility(View.GONE);
            }
            if (grapevineCommentData.isVisibleReportAsAbuse()) {
                optionReportAbuse.setVisibility(View.VISIBLE);
            } else {
                optionReportAbuse.setVisibility(View.GONE);
            }
            if (grapevineCommentData.isVisibleReportedAsAbuse()) {
                optionReportedAbuse.setVisibility(View.VISIBLE);
            } else {
                optionReportedAbuse.setVisibility(View.GONE);
            }
            if (grapevineCommentData.isVisibleDelete()) {
                optionDelete.setVisibility(View.VISIBLE);
            } else {
                optionDelete.setVisibility(View.GONE);
            }
            if (grapevineCommentData.isVisibleUserBlock()) {
                optionBlockUser.setVisibility(View.VISIBLE);
            } else {
                optionBlockUser.setVisibility(View.GONE);
            }
        } else {
            blockedUserId = wallContentData.getCreatedBy();
            blockedUserName = wallContentData.getPostOwner();
            if (wallContentData.isVisibleMarkAsAbuse()) {
                optionMarkAbuse.setVisibility(View.VISIBLE);
            } else {
                optionMarkAbuse.setVisibility(View.GONE);
            }
            if (wallContentData.isVisibleReportAsAbuse()) {
                optionReportAbuse.setVisibility(View.VISIBLE);
            } else {
                optionReportAbuse.setVisibility(View.GONE);
            }
            if (wallContentData.isVisibleReportedAsAbuse()) {
                optionReportedAbuse.setVisibility(View.VISIBLE);
            } else {
                optionReportedAbuse.setVisibility(View.GONE);
            }
            if (wallContentData.isVisibleDelete()) {
                optionDelete.setVisibility(View.VISIBLE);
            } else {
                optionDelete.setVisibility(View.GONE);
            }
            if (wallContentData.isVisibleUserBlock()) {
                optionBlockUser.setVisibility(View.VISIBLE);
            } else {
                optionBlockUser.setVisibility(View.GONE);
            }
        }
    }

    private void setListeners() {
        optionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked community user or an archived community gets a plain notice instead of
                // the delete confirmation; when both apply, the blocked-user notice wins.
                if (wallContentData.isCommunityUserBlocked()) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else if (wallContentData.isCommunityArchive()) {
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                } else {
                    AlertDialogManager asposiveAlertDialogManager = new AlertDialogManager(context);
                    asposiveAlertDialogManager.showAlertDialog(context, null,
                            context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.deletepost),
                            context.getResources().getString(R.string.ok),
                            context.getResources().getString(R.string.cancel),
                            new AlertDialogManager.OnCustomDialogClicklistenr() {
                                @Override
                                public void onPositiveClick() {
                                    // The menu closes first, so the delete result reaches the
                                    // caller only through the listener callback made by the delete
                                    // methods.
                                    dismiss();
                                    // Grapevine wall content is routed by its object model,
                                    // compared without regard to case. "WallPost" goes to the
                                    // Grapevine delete, the five listed community kinds go to the
                                    // community delete, and any other model sends no request at
                                    // all. Content that is not Grapevine always uses the community
                                    // delete.
                                    if (wallContentData.isGrapvineWallContent()) {
                                        if (wallContentData.getObjectModel().equalsIgnoreCase("WallPost")) {
                                            actionDeleteGrapevinePost();
                                        }
                                        if (wallContentData.getObjectModel().equalsIgnoreCase("Post_Whats_New")
                                                || wallContentData.getObjectModel().equalsIgnoreCase("Post_Bulletin")
                                                || wallContentData.getObjectModel().equalsIgnoreCase("Discussion")
                                                || wallContentData.getObjectModel().equalsIgnoreCase("Discussion_Event_Accepted")
                                                || wallContentData.getObjectModel().equalsIgnoreCase("Discussion_Event_Declined")) {
                                            actionDeleteCommunityPost();
                                        }
                                    } else {
                                        actionDeleteCommunityPost();
                                    }
                                }

                                @Override
                                public void onNegativeClick() {
                                    // Cancelling the confirmation also closes the option menu, not
                                    // just the confirmation.
                                    dismiss();
                                }
                            });
                }
            }
        });

        optionReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label travels into the reason dialog and comes back out in its callback, so
                // the receiver can tell a report apart from a mark.
                String abuseType = "Report As Abuse";
                showReasonDialogAlert(abuseType);
            }
        });

        optionMarkAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String abuseType = "Mark As Abuse";
                showReasonDialogAlert(abuseType);
            }
        });

        optionBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation text names the author twice and lists what blocking stops; it
                // is built in code rather than taken from string resources.
                String msg = "Are you sure you want to block '" + blockedUserName + "' ? \n\n"
                        + blockedUserName + " will no longer be able to :\n 1. Receive your Grapevine post.\n"
                        + " 2. Access your community.\n"
                        + " 3. Receive email notifications.";
                AlertDialogManager asposiveAlertDialogManager = new AlertDialogManager(context);
                asposiveAlertDialogManager.showAlertDialog(context, null,
                        context.getResources().getString(R.string.app_name),
                        msg,
                        context.getResources().getString(R.string.block),
                        context.getResources().getString(R.string.cancel),
                        new AlertDialogManager.OnCustomDialogClicklistenr() {
                            @Override
                            public void onPositiveClick() {
                                // Confirming does not close the menu; it closes only after the
                                // block request succeeds. Cancelling closes it straight away.
                                actionBlockUser();
                            }

                            @Override
                            public void onNegativeClick() {
                                dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Opens the reason dialog with the active model. When a reason is submitted, its callback
     * passes the abuse type, data and flag unchanged to this menu's listener and then closes the
     * menu.
     */
    private void showReasonDialogAlert(String abuseType) {
        ReasonForAbuseDialogAlert alert = null;
        if (isCommPost) {
            alert = new ReasonForAbuseDialogAlert(getContext(), isCommPost, grapevineCommentData, abuseType);
        } else {
            alert = new ReasonForAbuseDialogAlert(getContext(), isCommPost, wallContentData, abuseType);
        }

        alert.setCallback(new ReasonForAbuseDialogAlert.OnReportAbusePostListener() {
            @Override
            public void onPostReportAbuse(String abuseType, Object data, boolean isCommPost) {
                callbackListener.onOptionClick(abuseType, data, isCommPost);
                dismiss();
            }
        });
        alert.showMe();
    }

    /**
     * Blocks the captured author for the current user. On success the active model hides its block
     * option and records that its owner is blocked. The listener then gets a null abuse type with
     * the updated model, so the caller can redraw the item.
     */
    private void actionBlockUser() {
        getWsHandler().doBlockUser(CommonConstants.getUseridString(getContext()), blockedUserId, new WsListener() {
            @Override
            public void OnSuccess(Object response) {
                if (isCommPost) {
                    grapevineCommentData.setVisibleUserBlock(false);
                    grapevineCommentData.setPostOwnrBlockedByUser(true);
                    callbackListener.onOptionClick(null, grapevineCommentData, isCommPost);
                } else {
                    wallContentData.setVisibleUserBlock(false);
                    wallContentData.setPostOwnrBlockedByUser(true);
                    callbackListener.onOptionClick(null, wallContentData, isCommPost);
                }
                dismiss();
            }

            @Override
            public void OnOtherError() {
            }

            @Override
            public void OnException(Exception e) {
            }

            @Override
            public void OnNetworkError() {
            }
        });
    }

    /**
     * Deletes a Grapevine post, sending the numeric post id as text along with the current user
     * id. On success the listener receives a null type, the post and false, and then the menu
     * closes.
     */
    private void actionDeleteGrapevinePost() {
        getWsHandler().callDeleteGrapevinePost(String.valueOf(wallContentData.getPostId()), CommonConstants.getUseridString(getContext()), new WsListener() {

            @Override
            public void OnSuccess(Object response) {
                callbackListener.onOptionClick(null, wallContentData, false);
                dismiss();
            }

            @Override
            public void OnOtherError() {
            }

            @Override
            public void OnException(Exception e) {
            }

            @Override
            public void OnNetworkError() {
            }
        });
    }

    /**
     * The community delete sends the community id, post id, post type and object id for the
     * current user, with the numeric ids converted by String.valueOf. Success is reported the same
     * way as for a Grapevine delete.
     */
    private void actionDeleteCommunityPost() {
        getWsHandler().deleteCommunityPost(wallContentData.getCommunityId(),
                String.valueOf(wallContentData.getPostId()), wallContentData.getPostType(),
                String.valueOf(wallContentData.getObjectId()),
                CommonConstants.getUseridString(getContext()), new WsListener() {
                    @Override
                    public void OnSuccess(Object response) {
                        callbackListener.onOptionClick(null, wallContentData, false);
                        dismiss();
                    }

                    @Override
                    public void OnException(Exception e) {
                    }

                    @Override
                    public void OnNetworkError() {
                    }

                    @Override
                    public void OnOtherError() {
                    }
                });
    }

    /**
     * abuseType holds the reason dialog's label for abuse actions and is null after a delete or
     * block, so receivers can tell which kind of result arrived. isCommPost tells them which model
     * class data holds.
     */
    public interface OnOptionMenuCallbackListener {
        void onOptionClick(String abuseType, Object data, boolean isCommPost);
    }
}
