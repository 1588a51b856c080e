/*
 * A base Fragment that gives subclasses a shared progress dialog with a reference count, alert
 * dialogs, icon styling for text views, and a set of background web-service actions for wall
 * posts, comments, communities, discussions and provider selection. onCreate builds the WsHandler
 * and AlertDialogManager from the host activity, so helpers that use them need onCreate to have
 * run first. Each public action method fills the fields of a new private AsyncTask and executes
 * it. Its doInBackground calls WSServiceCaller off the main thread, and its onPostExecute branches
 * on the response code. Failures show an alert, and results go to the listener registered through
 * setOnLikeUnlikeButtonPressedListener.
 */
package app.mobi.getassist.baseclasses;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsHandler;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.Objects;

public abstract class GABaseFragment extends Fragment {

    /**
     * Passed to WSServiceCaller.setLOGTAG by every task below, so their service calls log under
     * this tag.
     */
    private static final String LOGTAG = "GABaseFragment";
    protected AlertDialogManager alertDialogManager;

    private ProgressDialog progressDialog;
    /**
     * Number of showBusyProgress calls not yet matched by hideBusyProgress; the dialog stays on
     * screen while this is above zero.
     */
    private int activeBusyTasks = 0;
    private WsHandler wsHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getActivity(), so the fragment must already be attached when onCreate runs.
        wsHandler = new WsHandler(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
    }

    protected WsHandler getWsHandler() {
        return wsHandler;
    }

    protected void showBusyProgress() {
        showBusyProgress(null);
    }

    /**
     * Shows the shared progress dialog; each call must be matched by a call to hideBusyProgress().
     *
     * @param message text to show, or null for the default progress text
     */
    protected void showBusyProgress(String message) {
        // Counted before the null check so nested callers share one dialog: two shows give a count
        // of 2 with one dialog, and the first hide only drops the count to 1.
        activeBusyTasks++;

        // Only the call that finds no dialog creates and shows one; later overlapping calls reuse
        // it and just replace its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar));
            // Not cancelable, so the user cannot dismiss it with back while tasks are still
            // counted; otherwise the count and the visible dialog would drift apart.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // The message is set on every call, so the text from the most recent caller is the one
        // displayed.
        if (message == null)
            progressDialog.setMessage(getResources().getString(R.string.progress_txt));
        else
            progressDialog.setMessage(message);
    }

    public void hideBusyProgress() {
        // Extra hides are clamped: show once, hide twice gives -1, reset to 0, so the next show
        // still counts from 1 and creates a new dialog.
        --activeBusyTasks;
        if (activeBusyTasks < 0)
            activeBusyTasks = 0;

        if (activeBusyTasks == 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Cleared so the null check in showBusyProgress creates a fresh dialog next time
                // instead of reusing a dismissed one.
                progressDialog = null;
            }
        }
    }

    public AlertDialogManager getAlertDialogManager() {
        return alertDialogManager;
    }

    protected void showAlertDialog(String message) {
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is detached and has no activity.
        Objects.requireNonNull(activity);
        // No dialog is shown while the activity is finishing; otherwise the private overload
        // builds a dialog titled with the app name, with no icon, a default Ok button and no
        // listener, and shows it.
        if (!activity.isFinishing())
            showAlertDialog(getActivity(), null, getResources().getString(R.string.app_name), message, null, null, null).show();

    }

    /**
     * Builds but does not show the dialog; callers must call show() on the result. A positive
     * button is always added, labelled Ok when positiveStr is null, a negative button only when
     * negativeStr is non-null, and listner may be null.
     */
    private AlertDialog showAlertDialog(Context context, FontAwesomeIcons icon, String title, String message,
                                        String positiveStr, String negativeStr, final OnCustomDialogClicklistenr listner) {
        // create a builder to construct the dialog from
        AlertDialog.Builder draftBuilder = new AlertDialog.Builder(context);
        // Set the title
        draftBuilder.setTitle(title);

        // Set the message
        draftBuilder.setMessage(message);

        //Set the icon
        if(null != icon) {
            // Draws the icon at size 30 in the primary color, using the context taken from
            // getContext().
            draftBuilder.setIcon(CustomTypefaces.getIconIntDp(icon, context, 30, ContextCompat.getColor(getContext(), R.color.ColorPrimary)));
        }

        // Add an 'Ok' Button and listen this event
        draftBuilder.setPositiveButton((positiveStr == null ? "Ok" : positiveStr), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not stack it over this one.
                dialog.dismiss();
                if (listner != null)
                    listner.onPositiveClick(); // If listner not null means set call back
            }
        });

        // Is a negative button need?
        if (negativeStr != null) {
            draftBuilder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (listner != null)
                        listner.onNegativeClick(); // If listner not null means set call back
                }
            });
        }

        // Create and return the AlertDialog
        return draftBuilder.create();
    }

    public interface OnCustomDialogClicklistenr { // Custom call back implement to get event(Positive and Negative)
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Set only by setOnLikeUnlikeButtonPressedListener; the tasks below call it without a null
     * check, so it must be set before any task result arrives.
     */
    private OnLikeUnlikeButtonPressedListener likeUnlikeButtonPressedListener;

    /**
     * Ids reach these callbacks as ints parsed from the string fields of the tasks, except
     * onSelectProvider, which receives the strings unchanged.
     */
    public interface OnLikeUnlikeButtonPressedListener {
        void onLikeUnlike(int postId);

        void onJoinCommunity(int postId, int communityId, String action, int replyCode);

        void onFollowUnfollowCommunity(int postId, int communityId, String action, int replyCode);

        void onFollowUnfollowDiscussion(int postId, int discussionId, String action, int replyCode);

        void onSelectProvider(String postId, String userId, String requestId, String providerId);
    }

    /**
     * @param fragment must implement OnLikeUnlikeButtonPressedListener
     */
    protected void setOnLikeUnlikeButtonPressedListener(Fragment fragment) {
        // The cast throws ClassCastException when the given fragment does not implement
        // OnLikeUnlikeButtonPressedListener.
        likeUnlikeButtonPressedListener = (OnLikeUnlikeButtonPressedListener) fragment;
    }


    /**
     * No progress dialog is shown for this call; on success the listener gets onLikeUnlike with
     * postId parsed, so postId must be numeric text or Integer.parseInt throws
     * NumberFormatException.
     */
    public void LikeUnlikePost(String userId, String objectId, String postId, String postType, boolean isLike) {
        GrapevineWallPostLikeUnlikeTask task = new GrapevineWallPostLikeUnlikeTask();
        task.userId = userId;
        task.objectId = objectId;
        task.postId = postId;
        task.postType = postType;
        task.isLike = isLike;
        // All inputs travel in fields rather than execute() arguments; a new task is created per
        // call because an AsyncTask instance can execute only once.
        task.execute();
    }

    /**
     * postId and discussionId must be numeric text, since the result handler parses both with
     * Integer.parseInt.
     */
    public void DiscussionFollowUnfollwPost(String postId, String userId, String discussionId, String action) {
        GrapevineDiscussionFollowUnfollowTask task = new GrapevineDiscussionFollowUnfollowTask();
        task.postId = postId;
        task.userId = userId;
        task.discussionId = discussionId;
        task.action = action;
        task.execute();
    }

    /**
     * postId and communityId must be numeric text, since the result handler parses both for the
     * listener.
     */
    public void CommunityFollowUnfollwPost(String postId, String userId, String communityId, String action) {
        // Follow_UnfollowCommunityAsyncTask
        Follow_UnfollowCommunityAsyncTask task = new Follow_UnfollowCommunityAsyncTask();
        task.postId = postId;
        task.userId = userId;
        task.communityId = communityId;
        task.action = action;
        task.execute();
    }

    /**
     * communityId is parsed to an int inside doInBackground, so non-numeric text throws there, on
     * the background thread, before any request is made.
     */
    public void CommunityJoinAction(String postId, String userId, String communityId, String action) {
        Join_LeaveCommunityAsyncTask task = new Join_LeaveCommunityAsyncTask();
        task.postId = postId;
        task.userId = userId;
        task.communityId = communityId;
        task.action = action;
        task.execute();
    }

    /**
     * Reports success through onLikeUnlike with the post id, not the comment id, so the listener
     * refreshes the whole post.
     */
    public void LikeUnlikeCommentPost(String userId, String postCommentId, String postId, String postType, boolean isLike) {
        GrapevineCommentLikeUnlikeTask task = new GrapevineCommentLikeUnlikeTask();
        task.userId = userId;
        task.postCommentId = postCommentId;
        task.postId = postId;
        task.postType = postType;
        task.isLike = isLike;
        task.execute();
    }

    /**
     * The only action that shows the progress dialog while it runs; the contact flags name,
     * address, email and phone are copied from wallContentData as ints.
     */
    public void SelectProviderAction(String userId, WallContentData wallContentData) {
        RequestSelectProviderActionTask task = new RequestSelectProviderActionTask();
        task.userId = userId;
        // Concatenation turns the post id into its decimal text, e.g. 42 becomes "42", which is
        // what onSelectProvider receives.
        task.postId = wallContentData.getPostId() + "";
        task.providerId = wallContentData.getRequestProviderId();
        task.requestId = wallContentData.getRequestId();
        task.isName = wallContentData.getIsName();
        task.isAddress = wallContentData.getIsAddress();
        task.isEmail = wallContentData.getIsEmail();
        task.isPhone = wallContentData.getIsPhone();
        task.execute();
    }


    /**
     * @param iconName icon to set on the text view
     * @param tv       target text view
     * @param colorId  color resource id, or a value below 1 for black
     * @param align    icon position, LEFT when null
     */
    protected void updateTextIconValues(Icon iconName, TextView tv, int colorId, CustomTypefaces.ICON_GRAVITY align) {
        // Values below 1 are treated as no color, since resource ids are positive; colorId is then
        // overwritten with the resolved ARGB color, not the resource id.
        if (colorId < 1)
            colorId = ContextCompat.getColor(this.getActivity().getApplicationContext(), R.color.ColorBlack);
        else
            colorId = ContextCompat.getColor(this.getActivity().getApplicationContext(), colorId);

        if (align == null)
            align = CustomTypefaces.ICON_GRAVITY.LEFT;
        // The icon is drawn at size 25 and the gravity is passed as align.ordinal(), so reordering
        // the ICON_GRAVITY constants changes where icons appear.
        CustomTypefaces.setIconToTextView(getActivity(), iconName, tv, 25, colorId, align.ordinal());
    }


    /**
     * Calls requestSelectProvider, and wraps the call in showBusyProgress and hideBusyProgress so
     * the shared dialog covers it.
     */
    private class RequestSelectProviderActionTask extends AsyncTask<String, Void, MakeRequestResponse> {
        public String userId;
        public String postId;
        String providerId;
        public String requestId;
        public int isName;
        public int isAddress;
        public int isEmail;
        public int isPhone;

        @Override
        protected void onPreExecute() {
            showBusyProgress();
        }

        @Override
        protected MakeRequestResponse doInBackground(String... params) {
            MakeRequestResponse getResponse;
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            // Connectivity monitoring is started with the current activity on each call, before
            // the request is made.
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            getResponse = caller.requestSelectProvider(providerId, requestId, userId, isName, isAddress, isEmail, isPhone);
            return getResponse;
        }

        @Override
        protected void onPostExecute(MakeRequestResponse response) {
            // Hidden before the response is examined, so every response code, handled or not,
            // balances the show from onPreExecute.
            hideBusyProgress();
            // Only four response codes are handled; any other code shows no alert and calls no
            // listener.
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                likeUnlikeButtonPressedListener.onSelectProvider(postId, userId, requestId, providerId);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(R.string.communicationError, R.string.communicationErrorMessage, false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, response.getMessage(), false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                // Concatenating with an empty string turns a null exception message into the text
                // "null" instead of passing null to the dialog.
                getAlertDialogManager().showAlertDialog(R.string.error, "" + response.getException().getMessage(), false);
            }
        }
    }

    /**
     * Likes or unlikes a comment; unlike the select-provider task it runs without a progress
     * dialog and calls the listener only on success.
     */
    private class GrapevineCommentLikeUnlikeTask extends AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse> {
        public String userId;
        public String postCommentId;

        public String postId;
        public String postType;
        public boolean isLike;

        @Override
        protected WSGrapevineWallPostLikeUnlikeResponse doInBackground(String... params) {
            WSGrapevineWallPostLikeUnlikeResponse getResponse;
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            getResponse = caller.grapevineCommentLikeUnLike(userId, postCommentId, postId, postType, isLike);
            return getResponse;
        }

        @Override
        protected void onPostExecute(WSGrapevineWallPostLikeUnlikeResponse response) {
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                likeUnlikeButtonPressedListener.onLikeUnlike(Integer.parseInt(postId));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(R.string.communicationError, R.string.communicationErrorMessage, false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, response.getMessage(), false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error, "" + response.getException().getMessage(), false);
            }
        }
    }

    /**
     * Joins or leaves a community, with the server reply code in the unmapped "code" field of the
     * response.
     */
    private class Join_LeaveCommunityAsyncTask extends AsyncTask<Void, Void, WSGenericResponse> {
        public String postId;
        public String communityId;
        public String action;
        public String userId;

        @Override
        protected WSGenericResponse doInBackground(Void... params) {
            WSGenericResponse getResponse;
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            getResponse = caller.join_LeaveCommunity(Integer.parseInt(communityId), userId, action);
            return getResponse;
        }

        @Override
        protected void onPostExecute(WSGenericResponse response) {
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // The reply code comes from response.getUnmappedValueAsString("code") and must
                // parse as an int; action is passed back unchanged so the listener knows which
                // request finished.
                likeUnlikeButtonPressedListener.onJoinCommunity(Integer.parseInt(postId), Integer.parseInt(communityId), action, Integer.parseInt(response.getUnmappedValueAsString("code")));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(R.string.communicationError, R.string.communicationErrorMessage, false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, response.getUnmappedValueAsString("message"), false);
                // An invalid response still notifies the listener with the server code after the
                // alert, while no-connectivity and exception responses only show an alert.
                likeUnlikeButtonPressedListener.onJoinCommunity(Integer.parseInt(postId), Integer.parseInt(communityId), action, Integer.parseInt(response.getUnmappedValueAsString("code")));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error, "" + response.getException().getMessage(), false);
            }
        }
    }

    /**
     * Follows or unfollows a community and, unlike the join task, notifies the listener for all
     * four handled response codes.
     */
    private class Follow_UnfollowCommunityAsyncTask extends AsyncTask<Void, Void, WSGenericResponse> {
        public String postId;
        public String communityId;
        public String action;
        public String userId;

        @Override
        protected WSGenericResponse doInBackground(Void... params) {
            WSGenericResponse getResponse;
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            // communityId is sent as text here, while the join task parses it to an int before the
            // call.
            getResponse = caller.followUnFollowCommunity(userId, communityId, action);
            return getResponse;
        }

        @Override
        protected void onPostExecute(WSGenericResponse response) {
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                likeUnlikeButtonPressedListener.onFollowUnfollowCommunity(Integer.parseInt(postId), Integer.parseInt(communityId), action, Integer.parseInt(response.getUnmappedValueAsString("code")));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(R.string.communicationError, R.string.communicationErrorMessage, false);
                // No server code exists without a connection, so 0 is passed as the reply code;
                // the exception branch does the same.
                likeUnlikeButtonPressedListener.onFollowUnfollowCommunity(Integer.parseInt(postId), Integer.parseInt(communityId), action, 0);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, response.getUnmappedValueAsString("message"), false);
                // Invalid responses carry a server code, so it is parsed and passed on just as in
                // the success branch.
                likeUnlikeButtonPressedListener.onFollowUnfollowCommunity(Integer.parseInt(postId), Integer.parseInt(communityId), action, Integer.parseInt(response.getUnmappedValueAsString("code")));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error, "" + response.getException().getMessage(), false);
                likeUnlikeButtonPressedListener.onFollowUnfollowCommunity(Integer.parseInt(postId), Integer.parseInt(communityId), action, 0);
            }
        }
    }

    /**
     * Follows or unfollows a discussion, notifying the listener for all four handled codes, with
     * reply code 0 when no server code is available.
     */
    private class GrapevineDiscussionFollowUnfollowTask extends AsyncTask<String, Void, WSGenericResponse> {
        public String postId;
        public String userId;
        public String discussionId;
        public String action;

        @Override
        protected WSGenericResponse doInBackground(String... params) {
            WSGenericResponse getResponse;
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            getResponse = caller.followUnFollowDiscussion(userId, discussionId, action);
            return getResponse;
        }

        @Override
        protected void onPostExecute(WSGenericResponse response) {
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Both postId and discussionId are parsed here, on the main thread, after the
                // request has already completed.
                likeUnlikeButtonPressedListener.onFollowUnfollowDiscussion(Integer.parseInt(postId), Integer.parseInt(discussionId), action, Integer.parseInt(response.getUnmappedValueAsString("code")));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(R.string.communicationError, R.string.communicationErrorMessage, false);
                likeUnlikeButtonPressedListener.onFollowUnfollowDiscussion(Integer.parseInt(postId), Integer.parseInt(discussionId), action, 0);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, response.getUnmappedValueAsString("message"), false);
                likeUnlikeButtonPressedListener.onFollowUnfollowDiscussion(Integer.parseInt(postId), Integer.parseInt(discussionId), action, Integer.parseInt(response.getUnmappedValueAsString("code")));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error, "" + response.getException().getMessage(), false);
                likeUnlikeButtonPressedListener.onFollowUnfollowDiscussion(Integer.parseInt(postId), Integer.parseInt(discussionId), action, 0);
            }
        }
    }

    /**
     * Likes or unlikes a wall post, keyed by objectId where the comment task uses postCommentId;
     * it shows no progress dialog.
     */
    private class GrapevineWallPostLikeUnlikeTask extends AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse> {
        public String userId;
        public String objectId;

        public String postId;
        public String postType;
        public boolean isLike;

        @Override
        protected WSGrapevineWallPostLikeUnlikeResponse doInBackground(String... params) {
            WSGrapevineWallPostLikeUnlikeResponse getResponse;
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            // isLike picks the direction of the request; the same task type serves both like and
            // unlike.
            getResponse = caller.grapevineLikeUnlike(userId, objectId, postId, postType, isLike);
            return getResponse;
        }

        @Override
        protected void onPostExecute(WSGrapevineWallPostLikeUnlikeResponse response) {
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // The listener is told only the post id; it is not told whether the post ended up
                // liked or unliked.
                likeUnlikeButtonPressedListener.onLikeUnlike(Integer.parseInt(postId));
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(R.string.communicationError, R.string.communicationErrorMessage, false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, response.getMessage(), false);
            } else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error, "" + response.getException().getMessage(), false);
            }
        }
    }
}
