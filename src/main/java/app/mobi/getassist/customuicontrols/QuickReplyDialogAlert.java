/*
 * Shows a slide-up dialog for answering a wall post's request. It fills a header card from the
 * WallContentData it was given, loads the earlier quick replies for that message and request in
 * the background, and posts a new reply that is either typed or picked from a row of predefined
 * suggestions. onCreate sets up the header, looks up the views, fills in the values, starts the
 * list fetch and then attaches the listeners. Two inner AsyncTasks make the web-service calls
 * through WSServiceCaller and report back on the UI thread, either with an alert dialog or by
 * dismissing the dialog.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.QuickReplyListAdapter;
import app.mobi.getassist.adapters.TextSuggetionAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.TextSuggestionDataModel;
import app.mobi.getassist.ws.data.ThreadMessagesData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.request.QuickReplyRequest;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSQuickReplyResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Implements TextSuggestionListener so the suggestion adapter built in init can call
 * onClickTextSuggestion when a suggestion chip is tapped.
 */
public class QuickReplyDialogAlert extends SlideDialogBase implements TextSuggetionAdapter.TextSuggestionListener {

    /**
     * Called only after a predefined suggestion was posted successfully. It receives the post and
     * the suggestion's position; a typed reply never reaches it.
     */
    public interface QuickReplyListener {
        void onClickSuggestion(WallContentData wallContentData, int position);
    }

    /**
     * Only the list fetch passes this tag to the service caller; the send task does not set it.
     */
    private static final String LOGTAG = "QuickReplyDialog";

    private final Context context;
    private final WallContentData wallContentDataItem;
    private final AlertDialogManager alertDialogManager;
    private final QuickReplyListener replyCallback;
    private RoundedImageBorderView userPhotoM;
    private ImageView userPhotoB;
    private CustomTextView userRoleIcon;
    private TextViewPlus postTitle;
    private TextViewPlus postUserName;
    private TextViewPlus postDate;
    private TextViewPlus requestTitle;
    private TextViewPlus requestDescription;
    private TextViewPlus viewLessMoreText;
    private TextViewPlus btnClearAll;
    private TextViewPlus btnExperience;
    private TextViewPlus btnSignature;
    private ProgressBar progressBar;
    /**
     * Created once in init, but it is attached to the ListView only after the list fetch succeeds.
     */
    private QuickReplyListAdapter quickReplyListAdapter;
    private ListView quickReplyListView;
    private EditTextPlus edtReplyContentText;
    private CustomTextView sendReply;
    /**
     * Inflated without a parent and added below the list when the fetched messages are shown.
     */
    private View footer;

    /**
     * Only stores its arguments and builds the alert helper; no view is touched until onCreate
     * runs.
     */
    public QuickReplyDialogAlert(Context c, WallContentData wallContentData, QuickReplyListener callback) {
        super(c);
        this.context = c;
        this.wallContentDataItem = wallContentData;
        this.alertDialogManager = new AlertDialogManager(context);
        this.replyCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init assigns every view field that setValues, the fetch callbacks and
        // the listeners read, so it must run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_reply_dialog);

        showHeaderLayout();

        init();

        setValues();

        getQuickReplyMessageList();

        setListeners();
    }

    /**
     * Only the left Cancel action is visible. The right text is set to Post, but its button is
     * hidden. Cancel behaves like the back key.
     */
    private void showHeaderLayout() {
        DialogHeaderRelativeLayout mHeaderLayout = findViewById(R.id.headerDialogLayout);
        mHeaderLayout.setHeaderText(context.getString(R.string.quick_reply));
        mHeaderLayout.showLeftHeaderLayout(true);
        mHeaderLayout.showRightHeaderButton(false);
        mHeaderLayout.setLeftText(context.getString(R.string.cancel));
        mHeaderLayout.setRightText(context.getString(R.string.post));
        mHeaderLayout.setLeftCallback(view -> onBackPressed());
    }

    private void init() {
        userPhotoM = findViewById(R.id.imgUserphotoM);
        userPhotoB = findViewById(R.id.imgUserphotoB);
        userRoleIcon = findViewById(R.id.userRoleIcon);
        postTitle = findViewById(R.id.postTitle);
        postUserName = findViewById(R.id.postUserName);
        postDate = findViewById(R.id.postDate);
        requestTitle = findViewById(R.id.requestTitle);
        requestDescription = findViewById(R.id.requestDescription);
        viewLessMoreText = findViewById(R.id.viewMoreLessBtn);
        btnClearAll = findViewById(R.id.btnClearAll);
        btnExperience = findViewById(R.id.btnExperience);
        btnSignature = findViewById(R.id.btnSignature);
        progressBar = findViewById(R.id.progressBar);
        quickReplyListView = findViewById(R.id.quickReplyListView);
        // setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            quickReplyListView.setNestedScrollingEnabled(true);
        }

        edtReplyContentText = findViewById(R.id.edtReplyContentText);
        sendReply = findViewById(R.id.sendReply);
        RecyclerView textSuggestionRecyclerView = findViewById(R.id.textSuggestionRecyclerView);
        // Suggestions scroll sideways, and the snap helper settles each fling with an item aligned
        // to the start edge.
        textSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(textSuggestionRecyclerView);

        // When the post has no predefined replies (null or empty list), the whole strip is hidden
        // instead of showing an empty row.
        if (wallContentDataItem.getPreDefinedReply() != null && wallContentDataItem.getPreDefinedReply().size() > 0) {
            textSuggestionRecyclerView.setAdapter(
                    new TextSuggetionAdapter(wallContentDataItem.getPreDefinedReply(), this));
        } else {
            textSuggestionRecyclerView.setVisibility(View.GONE);
        }

        quickReplyListAdapter = new QuickReplyListAdapter(context);
        LayoutInflater inflater=LayoutInflater.from(context);

        // With a null root and attach set to false, the row stays detached until setQuickReplyList
        // adds it as the list footer.
        footer=inflater.inflate(R.layout.footer_row_quickreplylist, null,false);
    }

    private void setValues() {

        postTitle.setText(wallContentDataItem.getContentTitle());
        postDate.setText(Util.formatDateLong(wallContentDataItem.getCreatedAtDate()));
        postUserName.setText(wallContentDataItem.getPostOwner());
        requestTitle.setText(wallContentDataItem.getRequestTitle());
        requestDescription.setText(wallContentDataItem.getRequestDescription());
        // Pre-fills the reply with the post's reply-to-username text and puts the cursor after it,
        // or at 0 when that text is empty.
        edtReplyContentText.setText(wallContentDataItem.getRequestReplyToUsernameText());
        edtReplyContentText.setSelection((edtReplyContentText.getText().toString().length() > 0) ? edtReplyContentText.getText().toString().length() : 0);
        // The signature text travels in the button's tag, and the click listener reads it back
        // from there.
        btnSignature.setTag(wallContentDataItem.getUserSignature());

        // Role 1 shows the bordered rounded image view; any other role shows the plain ImageView.
        // Both load the same owner image URL with the avatar placeholder.
        if (wallContentDataItem.getUser_role() == 1) {
            userPhotoB.setVisibility(View.GONE);
            userPhotoM.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(wallContentDataItem.getPostOwnerImgUrl())
                    .placeholder(R.drawable.avatar)
                    .into(userPhotoM);
        } else {
            userPhotoM.setVisibility(View.GONE);
            userPhotoB.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(wallContentDataItem.getPostOwnerImgUrl())
                    .placeholder(R.drawable.avatar)
                    .into(userPhotoB);
        }

        // Depends on the logged-in user's role, not the post owner's. Role 1 gets the Experience
        // label with the experience text as its tag; others get Business with the about-business
        // text.
        if (CommonConstants.getLoggedUser(context).getRole() == 1) {
            btnExperience.setText(context.getString(R.string.experience));
            btnExperience.setTag(wallContentDataItem.getUserExperience());
        } else {
            btnExperience.setText(context.getString(R.string.business));
            btnExperience.setTag(wallContentDataItem.getUserAboutBusiness());
        }

        userRoleIcon.setVisibility(View.VISIBLE);
        // Request type 1 gets a suitcase icon and every other type gets a users icon. Both are 22
        // in size, in the primary colour, placed left.
        if (wallContentDataItem.getRequestType() == 1) {
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase,
                    userRoleIcon, 22,
                    ContextCompat.getColor(context, R.color.ColorPrimary),
                    CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
        } else {
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users,
                    userRoleIcon, 22,
                    ContextCompat.getColor(context, R.color.ColorPrimary),
                    CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
        }

    }

    private void setListeners() {

        // Appends the tagged signature on a new line and moves the cursor to the end. For example,
        // "Hi @ann" plus "Bob" becomes "Hi @ann\nBob". A null or empty tag leaves the text
        // unchanged.
        btnSignature.setOnClickListener(view -> {
            String content = (String) view.getTag();
            if (content != null && content.length() > 0) {
                String currentText = edtReplyContentText.getText().toString();
                edtReplyContentText.setText(String.format("%s\n%s", currentText, content));
                edtReplyContentText.setSelection((edtReplyContentText.getText().toString().length() > 0)
                        ? edtReplyContentText.getText().toString().length() : 0);
            }
        });

        // Same append as the signature button, using the experience or business text that
        // setValues chose for the tag.
        btnExperience.setOnClickListener(view -> {
            String content = (String) view.getTag();
            if (content != null && content.length() > 0) {
                String currentText = edtReplyContentText.getText().toString();
                edtReplyContentText.setText(currentText + "\n" + content);
                edtReplyContentText.setSelection((edtReplyContentText.getText().toString().length() > 0)
                        ? edtReplyContentText.getText().toString().length() : 0);
            }
        });

        // Empties the field completely, including the pre-filled username text.
        btnClearAll.setOnClickListener(view -> edtReplyContentText.setText(""));

        sendReply.setOnClickListener(v -> {
            // Passing null and -1 marks the reply as typed, so the send task later resets the text
            // rather than calling the listener.
            if (!edtReplyContentText.getText().toString().equals("") && edtReplyContentText.getText().toString().length() > 0) {
                sendQuickReply(edtReplyContentText.getText().toString(), null, -1);
            } else {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name),
                        context.getResources().getString(R.string.plz_enter_msg), false);
            }
        });

        viewLessMoreText.setOnClickListener(v -> {
            // The toggle decides its direction by comparing the button's current label to the
            // view-more string, ignoring case. Expanding removes the line limit, and collapsing
            // goes back to a single line.
            if (viewLessMoreText.getText().toString().equalsIgnoreCase(context.getString(R.string.view_more_txt))) {
                requestDescription.setMaxLines(Integer.MAX_VALUE);
                viewLessMoreText.setText(context.getResources().getText(R.string.view_less_txt));
            } else {
                requestDescription.setMaxLines(1);
                viewLessMoreText.setText(context.getResources().getText(R.string.view_more_txt));
            }
        });
    }

    /**
     * Sends the message and request ids as strings with the user id string. The results arrive in
     * onPostExecute on the UI thread.
     */
    private void getQuickReplyMessageList() {
        GetRequestQuickReplyListAsyncTask asyncTask = new GetRequestQuickReplyListAsyncTask();
        asyncTask.messageId = wallContentDataItem.getMessageId();
        asyncTask.requestId = wallContentDataItem.getRequestId();
        asyncTask.userId = CommonConstants.getUseridString(context);
        asyncTask.execute();
    }

    /**
     * Fetches the earlier replies for one message and request. The three fields must be set before
     * execute.
     */
    private class GetRequestQuickReplyListAsyncTask extends AsyncTask<Void, Void, WSQuickReplyResponse> {
        private String messageId;
        private String requestId;
        private String userId;


        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the UI thread. Connectivity monitoring is started on the shared caller before
         * the request is made.
         */
        @Override
        protected WSQuickReplyResponse doInBackground(Void... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(context);
            wsServiceCaller.startConnectivityMonitoring(context);
            wsServiceCaller.setLOGTAG(LOGTAG);
            return wsServiceCaller.quickReplyList(messageId, requestId, userId);
        }

        @Override
        protected void onPostExecute(WSQuickReplyResponse response) {
            // The progress bar is hidden for every response code. Only success fills the list; the
            // other three known codes show an alert, and any other code is ignored.
            progressBar.setVisibility(View.GONE);

            WSConstants.WSResponseCodes responseCode = response.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                setQuickReplyList(response.getThreadMessagesList());
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), response.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                // The empty-string concatenation turns a null exception message into the text
                // "null" instead of passing null to the dialog.
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
            }
        }
    }

    /**
     * Tapping a suggestion posts its message at once, without touching the text box. The model and
     * position are kept so the result can be reported through the listener.
     */
    @Override
    public void onClickTextSuggestion(TextSuggestionDataModel textSuggestionDataModel, int position) {
        sendQuickReply(textSuggestionDataModel.getMessage(), textSuggestionDataModel, position);
    }

    private void setQuickReplyList(ArrayList<ThreadMessagesData> threadMessagesData) {
        // The data goes into the adapter before it is attached. The footer is added afterwards and
        // is counted when the height is computed below.
        quickReplyListAdapter.setQuickReplyMessageList(threadMessagesData);
        quickReplyListView.setAdapter(quickReplyListAdapter);
        quickReplyListView.addFooterView(footer);

        justifyListViewHeightBasedOnChildren();
    }

    /**
     * Sizes the ListView to the full height of its content. Each row the adapter reports is
     * measured with an unspecified spec, and the row heights plus the dividers between them are
     * summed. For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    private void justifyListViewHeightBasedOnChildren() {

        ListAdapter adapter = quickReplyListView.getAdapter();

        // Without an adapter there is nothing to measure, so the current height is kept.
        if (adapter == null) {
            return;
        }
        ViewGroup listParent = quickReplyListView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convert view makes the adapter build a fresh row for each
            // measurement.
            View listItem = adapter.getView(i, null, listParent);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = quickReplyListView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one.
        par.height = totalHeight + (quickReplyListView.getDividerHeight() * (adapter.getCount() - 1));
        quickReplyListView.setLayoutParams(par);
        quickReplyListView.requestLayout();
    }

    /**
     * Posts one reply. index holds the suggestion's position, or -1 for a typed reply.
     */
    private class RequestQuickReplyAsyncTask extends AsyncTask<Void, Void, MakeRequestResponse> {

        private QuickReplyRequest request;
        public int index;

        @Override
        protected void onPreExecute() {
            // Shows a full-screen transparent progress indicator that onPostExecute hides before
            // handling the result.
            Util.showTransparentProgress(context);
        }

        @Override
        protected MakeRequestResponse doInBackground(Void... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(context);
            wsServiceCaller.startConnectivityMonitoring(context);
            return wsServiceCaller.requestQuickReply(request);
        }

        @Override
        protected void onPostExecute(MakeRequestResponse response) {
            Util.hideTransparentProgress();
            WSConstants.WSResponseCodes responseCode = response.getResponseCode();
            // Only success closes the dialog. On any failure it stays open and the typed text is
            // kept, so the user can retry.
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // A request without a predefined reply came from the text box. The field is reset
                // to the pre-filled username text before dismissing, and the listener is not
                // called.
                if (request.getPreDefinedReply() == null) {
                    edtReplyContentText.setText("");
                    edtReplyContentText.setText(wallContentDataItem.getRequestReplyToUsernameText());
                    edtReplyContentText.setSelection((edtReplyContentText.getText().toString().length() > 0) ? edtReplyContentText.getText().toString().length() : 0);
                    dismiss();
                } else {
                    // Suggestion replies report the post and the suggestion's position to the
                    // listener, then close the dialog.
                    replyCallback.onClickSuggestion(wallContentDataItem, index);
                    dismiss();
                }
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), response.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
            }
        }
    }

    /**
     * Builds the request that the send task posts and the success branch inspects.
     * Integer.parseInt throws NumberFormatException if either id is not a plain integer string.
     */
    private void sendQuickReply(String text, TextSuggestionDataModel textSuggestionDataModel, int index) {
        RequestQuickReplyAsyncTask asyncTask = new RequestQuickReplyAsyncTask();
        QuickReplyRequest request = new QuickReplyRequest();
        request.setMessageId(Integer.parseInt(wallContentDataItem.getMessageId()));
        request.setRequestId(Integer.parseInt(wallContentDataItem.getRequestId()));
        request.setReplyText(text);
        request.setUserId(CommonConstants.getUserid(context));
        // The predefined reply is set only for suggestions, which is exactly what onPostExecute
        // tests to choose its branch.
        if (textSuggestionDataModel != null)
            request.setPreDefinedReply(textSuggestionDataModel);
        asyncTask.request = request;
        asyncTask.index = index;
        asyncTask.execute();
    }
}
