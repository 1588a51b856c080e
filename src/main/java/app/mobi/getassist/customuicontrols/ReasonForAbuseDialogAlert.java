/*
 * Shows a sliding dialog where the user either marks or reports a comment or wall post as abuse,
 * depending on the action string it is given. onCreate inflates the layout, sets up the header,
 * looks up the views, adjusts the header and reason list for the action, and then attaches the
 * radio handlers. The radio handlers record the chosen reason label. The header's right button
 * checks the input and calls doReportPostAsAbuse or doMarkPostAsAbuse, which send the request
 * through the web-service handler. On success, the held data object's abuse flags are updated in
 * place, the registered listener receives that same object, and the dialog closes.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.servicecaller.WsListener;

class ReasonForAbuseDialogAlert extends SlideDialogBase {

    private final Context context;
    private DialogHeaderRelativeLayout headerRelativeLayout;
    private RadioGroup rdGroupAbuseReasons;
    private RadioButton rdBtnNudity, rdBtnPromotesHatred, rdBtnSpamMalaware,
            rdBtnPrivateInfo, rdBtnCopyright, rdBtnOther;
    private TextView reasonNudity, reasonPromotesHatred, reasonSpamMalaware,
            reasonPrivateInfo, reasonCopyright, reasonOther, textViewError;
    private EditText reasonCommentEdtText;
    /**
     * Holds the label text of the last clicked reason and stays null until a reason button is
     * tapped. Reporting is refused while it is null or empty.
     */
    private String abuseType;
    /**
     * Compared against the exact strings "Mark As Abuse" and "Report As Abuse". Any other value
     * keeps the default header, and the right button then does nothing.
     */
    private final String action;

    /**
     * Decides which of the two data fields the constructor fills and whether the comment id or the
     * post id is sent.
     */
    private final boolean isCommPost;
    private GrapevineCommentData grapevineCommentData;
    private WallContentData wallContentData;
    /**
     * Must be set through setCallback before a request succeeds, because both success handlers
     * call it without a null check.
     */
    private OnReportAbusePostListener listener;

    public void setCallback(OnReportAbusePostListener listener) {
        this.listener = listener;
    }

    /**
     * The object is cast to GrapevineCommentData when isCommPost is true and to WallContentData
     * otherwise. A mismatched type fails here with a ClassCastException.
     */
    public ReasonForAbuseDialogAlert(Context context, boolean isCommPost, Object object,
                                     String action) {
        super(context);
        this.context = context;
        this.isCommPost = isCommPost;
        this.action = action;
        if (isCommPost) {
            grapevineCommentData = (GrapevineCommentData) object;
        } else {
            wallContentData = (WallContentData) object;
        }
    }

    /**
     * The order matters: setDialogHeaderLayout assigns headerRelativeLayout, which setValue writes
     * to, and init must find the views before setValue and setListeners use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reason_abuse_dialog_alert);
        setDialogHeaderLayout();
        init();
        setValue();
        setListeners();
    }

    private void init() {
        rdGroupAbuseReasons = findViewById(R.id.rdGroupAbuseReasons);

        // radio button
        rdBtnNudity = findViewById(R.id.rdBtnNudity);
        rdBtnPromotesHatred = findViewById(R.id.rdBtnPromotesHatred);
        rdBtnSpamMalaware = findViewById(R.id.rdBtnSpamMalaware);
        rdBtnPrivateInfo = findViewById(R.id.rdBtnPrivateInfo);
        rdBtnCopyright = findViewById(R.id.rdBtnCopyright);
        rdBtnOther = findViewById(R.id.rdBtnOther);

        // error text view
        textViewError = findViewById(R.id.textViewError);
        // The error line starts hidden and only appears when a submit fails validation.
        textViewError.setVisibility(View.GONE);

        // type reason text view
        reasonNudity = findViewById(R.id.reasonNudity);
        reasonPromotesHatred = findViewById(R.id.reasonPromotesHatred);
        reasonSpamMalaware = findViewById(R.id.reasonSpamMalaware);
        reasonPrivateInfo = findViewById(R.id.reasonPrivateInfo);
        reasonCopyright = findViewById(R.id.reasonCopyright);
        reasonOther = findViewById(R.id.reasonOther);

        // edit text
        reasonCommentEdtText = findViewById(R.id.reasonCommentEdtText);
    }

    /**
     * Replaces the header and right-button text set in setDialogHeaderLayout. Marking hides the
     * reason group because doMarkPostAsAbuse sends no abuse type.
     */
    private void setValue() {
        if (action.equals("Mark As Abuse")) {
            rdGroupAbuseReasons.setVisibility(View.GONE);
            headerRelativeLayout.setHeaderText(context.getString(R.string.mark_as_abuse));
            headerRelativeLayout.setRightText(context.getString(R.string.mark));
        } else if (action.equals("Report As Abuse")) {
            rdGroupAbuseReasons.setVisibility(View.VISIBLE);
            headerRelativeLayout.setHeaderText(context.getString(R.string.report_as_abuse));
            headerRelativeLayout.setRightText(context.getString(R.string.report));
        }
    }

    /**
     * Each handler stores the text of its matching label TextView as abuseType, checks only its
     * own button, clears the other five and hides any error. For example, tapping rdBtnCopyright
     * sets abuseType to whatever reasonCopyright displays.
     */
    private void setListeners() {
        rdBtnNudity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abuseType = reasonNudity.getText().toString();
                rdBtnNudity.setChecked(true);
                rdBtnPromotesHatred.setChecked(false);
                rdBtnSpamMalaware.setChecked(false);
                rdBtnPrivateInfo.setChecked(false);
                rdBtnCopyright.setChecked(false);
                rdBtnOther.setChecked(false);
                textViewError.setVisibility(View.GONE);
            }
        });

        rdBtnPromotesHatred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abuseType = reasonPromotesHatred.getText().toString();
                rdBtnNudity.setChecked(false);
                rdBtnPromotesHatred.setChecked(true);
                rdBtnSpamMalaware.setChecked(false);
                rdBtnPrivateInfo.setChecked(false);
                rdBtnCopyright.setChecked(false);
                rdBtnOther.setChecked(false);
                textViewError.setVisibility(View.GONE);
            }
        });

        rdBtnSpamMalaware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abuseType = reasonSpamMalaware.getText().toString();
                rdBtnNudity.setChecked(false);
                rdBtnPromotesHatred.setChecked(false);
                rdBtnSpamMalaware.setChecked(true);
                rdBtnPrivateInfo.setChecked(false);
                rdBtnCopyright.setChecked(false);
                rdBtnOther.setChecked(false);
                textViewError.setVisibility(View.GONE);
            }
        });

        rdBtnPrivateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abuseType = reasonPrivateInfo.getText().toString();
                rdBtnNudity.setChecked(false);
                rdBtnPromotesHatred.setChecked(false);
                rdBtnSpamMalaware.setChecked(false);
                rdBtnPrivateInfo.setChecked(true);
                rdBtnCopyright.setChecked(false);
                rdBtnOther.setChecked(false);
                textViewError.setVisibility(View.GONE);
            }
        });

        rdBtnCopyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abuseType = reasonCopyright.getText().toString();
                rdBtnNudity.setChecked(false);
                rdBtnPromotesHatred.setChecked(false);
                rdBtnSpamMalaware.setChecked(false);
                rdBtnPrivateInfo.setChecked(false);
                rdBtnCopyright.setChecked(true);
                rdBtnOther.setChecked(false);
                textViewError.setVisibility(View.GONE);
            }
        });

        rdBtnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abuseType = reasonOther.getText().toString();
                rdBtnNudity.setChecked(false);
                rdBtnPromotesHatred.setChecked(false);
                rdBtnSpamMalaware.setChecked(false);
                rdBtnPrivateInfo.setChecked(false);
                rdBtnCopyright.setChecked(false);
                rdBtnOther.setChecked(true);
                textViewError.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets defaults of a report header with "cancel" and "done". The left button simply dismisses
     * the dialog, and the right button runs the submit logic for the current action.
     */
    private void setDialogHeaderLayout() {
        headerRelativeLayout = findViewById(R.id.headerDialogLayout);
        headerRelativeLayout.setHeaderText(context
                .getString(R.string.report_as_abuse));
        headerRelativeLayout.showLeftHeaderLayout(true);
        headerRelativeLayout.showRightHeaderButton(true);
        headerRelativeLayout.setLeftText(context.getString(R.string.cancel));
        headerRelativeLayout.setRightText(context.getString(R.string.done));
        headerRelativeLayout.setLeftCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        headerRelativeLayout.setRightCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment branch is taken only when a GrapevineCommentData was supplied.
                // Otherwise the wall-post branch runs. Ids are turned into strings by appending
                // "".
                if (grapevineCommentData != null && isCommPost) {
                    // Reporting also requires the item's own flag to allow it, so an already
                    // reported item does nothing on submit.
                    if (grapevineCommentData.isVisibleReportAsAbuse()
                            && action.equals("Report As Abuse")) {
                        // The "Other" reason needs free text: a comment such as "spam link"
                        // (length 9) passes. An empty box shows plz_enter_comment and sends
                        // nothing.
                        if (rdBtnOther.isChecked()) {
                            if (reasonCommentEdtText.getText().toString().length() > 0) {
                                textViewError.setVisibility(View.GONE);
                                doReportPostAsAbuse(grapevineCommentData.getCommentId() + "");
                            } else {
                                textViewError.setVisibility(View.VISIBLE);
                                textViewError.setText(context.getResources().getString(R.string.plz_enter_comment));
                            }
                        } else {
                            // For the other reasons, the comment is optional. The check that a
                            // reason was chosen happens inside doReportPostAsAbuse.
                            textViewError.setVisibility(View.GONE);
                            doReportPostAsAbuse(grapevineCommentData.getCommentId() + "");
                        }
                    } else if (grapevineCommentData.isVisibleMarkAsAbuse() && action.equals("Mark As Abuse")) {
                        textViewError.setVisibility(View.GONE);
                        doMarkPostAsAbuse(grapevineCommentData.getCommentId() + "");
                    }
                } else {
                    // Same rules as the comment branch, but using WallContentData and its post id.
                    if (wallContentData.isVisibleReportAsAbuse()
                            && action.equals("Report As Abuse")) {
                        if (rdBtnOther.isChecked()) {
                            if (reasonCommentEdtText.getText().toString().length() > 0) {
                                textViewError.setVisibility(View.GONE);
                                doReportPostAsAbuse(wallContentData.getPostId() + "");
                            } else {
                                textViewError.setVisibility(View.VISIBLE);
                                textViewError.setText(context.getResources().getString(R.string.plz_enter_comment));
                            }
                        } else {
                            textViewError.setVisibility(View.GONE);
                            doReportPostAsAbuse(wallContentData.getPostId() + "");
                        }
                    } else if (wallContentData.isVisibleMarkAsAbuse() && action.equals("Mark As Abuse")) {
                        textViewError.setVisibility(View.GONE);
                        doMarkPostAsAbuse(wallContentData.getPostId() + "");
                    }
                }
            }
        });
    }

    /**
     * Sends the report only when a reason label was recorded. Otherwise it shows
     * plz_select_abuse_type and keeps the dialog open.
     */
    private void doReportPostAsAbuse(final String postId) {
        if (abuseType != null && abuseType.length() > 0) {
            // Passes the current user's id from CommonConstants, the target id, the reason label,
            // the free-text comment and isCommPost, so the service can tell comments from wall
            // posts.
            getWsHandler().reportPostAsAbuse(CommonConstants.getUseridString(getContext()), postId, abuseType,
                    reasonCommentEdtText.getText().toString(), isCommPost, new WsListener() {

                        @Override
                        public void OnSuccess(Object data) {
                            // Sets the item to a reported state (reported, report option hidden,
                            // reported badge visible) before notifying the listener, so the caller
                            // receives the already updated object.
                            if (isCommPost) {
                                grapevineCommentData.setReportedAsAbuse(true);
                                grapevineCommentData.setVisibleReportAsAbuse(false);
                                grapevineCommentData.setVisibleReportedAsAbuse(true);
                                listener.onPostReportAbuse(postId, grapevineCommentData,
                                        isCommPost);
                            } else {
                                wallContentData.setReportedAsAbuse(true);
                                wallContentData.setVisibleReportAsAbuse(false);
                                wallContentData.setVisibleReportedAsAbuse(true);
                                listener.onPostReportAbuse(postId, wallContentData, isCommPost);
                            }
                            // Closes the dialog only after a successful request.
                            dismiss();
                        }

                        // Network, server and exception failures are all ignored. The dialog stays
                        // open with no message, and the data object is left unchanged.
                        @Override
                        public void OnNetworkError() {
                        }

                        @Override
                        public void OnOtherError() {
                        }

                        @Override
                        public void OnException(Exception ex) {
                        }
                    });
        } else {
            textViewError.setVisibility(View.VISIBLE);
            textViewError.setText(context.getResources().getString(R.string.plz_select_abuse_type));
        }
    }

    /**
     * Unlike reporting, marking does no validation: the comment text is sent even when empty, and
     * no abuse type is included.
     */
    private void doMarkPostAsAbuse(final String postId) {
        getWsHandler().markPostAsAbuse(CommonConstants.getUseridString(getContext()), postId, reasonCommentEdtText.getText().toString(), isCommPost, new WsListener() {

                    @Override
                    public void OnSuccess(Object obj) {
                        // Updates the comment when one was supplied. Otherwise it updates the wall
                        // post, hiding the mark option and setting the marked flag.
                        if (isCommPost && grapevineCommentData != null) {
                            grapevineCommentData.setVisibleMarkAsAbuse(false);
                            grapevineCommentData.setMarkedAsAbuse(true);
                            listener.onPostReportAbuse(postId, grapevineCommentData, isCommPost);
                        } else {
                            wallContentData.setVisibleMarkAsAbuse(false);
                            wallContentData.setMarkedAsAbuse(true);
                            listener.onPostReportAbuse(postId, wallContentData, isCommPost);
                        }
                        dismiss();
                    }

                    @Override
                    public void OnNetworkError() {
                    }

                    @Override
                    public void OnOtherError() {
                    }

                    @Override
                    public void OnException(Exception ex) {
                    }
                });
    }

    /**
     * Receives the id as a string, the updated GrapevineCommentData or WallContentData, and the
     * flag that tells the two apart.
     */
    public interface OnReportAbusePostListener {
        void onPostReportAbuse(String postId, Object object, boolean isCommentPost);
    }
}
