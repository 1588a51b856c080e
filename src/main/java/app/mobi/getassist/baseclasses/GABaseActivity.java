/*
 * Gives every screen that extends it a shared set of services: a session store, an alert helper
 * and a web-service handler made in onCreate, plus progress dialogs counted through one shared
 * counter. While the screen is resumed it clears the app's notifications, reports "resume" and
 * "pause" to the session store, and forwards extras of local "notification" broadcasts to the
 * onGetNotification hook. The login, token login, logout, sign-up and like flows run either as
 * AsyncTasks or as Rx singles from Caller. Each flow stores the returned user in SessionManager,
 * sets or deletes push tags in OneSignal, then opens MainActivity, shows an update alert, starts
 * calendar sync or calls a refresh listener. Subclasses must let onCreate run before calling any
 * helper here, since every flow reads the fields it sets.
 */
package app.mobi.getassist.baseclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.mobi.getassist.FacebookRegistrationActivity;
import app.mobi.getassist.LoginActivity;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.TransparentProgressDialog;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.openrequest.OpenRequestLandingActivity;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.services.NotificationCriticalUpdateAlert;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.CalenderSyncUtility;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.v2.framework.extension.ExceptionKt;
import app.mobi.getassist.v2.interactor.model.response.SwitchUserModel;
import app.mobi.getassist.v2.listeners.AuthFailedListener;
import app.mobi.getassist.v2.remote.DefaultError;
import app.mobi.getassist.v2.util.SocketManager;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.FacebookRestData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.request.WSLoginRequestData;
import app.mobi.getassist.ws.response.WSGetaGenericResponse;
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSSignUpUserResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsHandler;

import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.onesignal.OneSignal;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.resource.ResourceException;

import timber.log.Timber;

/**
 * Abstract base that subclasses extend to inherit the lifecycle handling, dialog helpers and
 * account flows below; the non-null fields it relies on are only set once super.onCreate has run.
 */
public abstract class GABaseActivity extends AppCompatActivity {

    private static final String LOGTAG = "GABaseActivity";
    protected Context mContext;
    /**
     * Made in onCreate and replaced by a fresh SessionManager in both sign-up tasks'
     * onPostExecute; every login, logout and routing step reads and writes user data through it.
     */
    public SessionManager sessionManager;
    /**
     * Non-null only between the first showBusyProgress and the hide call that brings the counter
     * to zero; later show calls reuse it and only change its message.
     */
    private ProgressDialog progressDialog;
    /**
     * Same lifecycle as progressDialog but for the transparent style; created once per busy period
     * and cleared to null when the counter reaches zero.
     */
    private TransparentProgressDialog transparentProgressDialog;
    /**
     * One counter shared by both dialog kinds: every show call adds one, every hide call takes one
     * away with a floor of zero, and dialogs close only at zero.
     */
    private int activeBusyTasks = 0;
    /**
     * Kept by fbLoginNew so that, if the login answer asks for registration, showFBRegistration
     * can pass the same Facebook data on.
     */
    private FacebookRestData facebookRestDataNew;
    protected AlertDialogManager alertDialogManager;
    /**
     * Set through setCallback and called at the end of the switch-account branches of both login
     * flows, where the screen is refreshed instead of being replaced.
     */
    private RefreshListListener listener;
    /**
     * Built in onCreate with this activity and handed to subclasses through getWsHandler.
     */
    private WsHandler wsHandler;

    /**
     * Called after a like or unlike succeeds, with the post id as an int.
     */
    public interface OnPostLikeUnlikeButtonPressedListener {
        void onPostLikeUnlike(int postId);
    }

    /**
     * Callback that takes a comment id; unlike the post callback, no setter for it appears in this
     * class.
     */
    public interface OnCommentLikeUnlikeButtonPressedListener {
        void onLikeUnlike(int comment_id);
    }

    private OnCommentLikeUnlikeButtonPressedListener likeUnlikeButtonPressedListener;
    /**
     * Holds the activity passed to setOnPostLikeUnlikeButtonPressedListener, cast to the callback
     * type; the like task calls it after a successful request.
     */
    private OnPostLikeUnlikeButtonPressedListener postLikeUnlikeButtonPressedListener;

    protected GABaseActivity() {
    }

    /**
     * Builds the three helpers in order after super.onCreate; a subclass that uses
     * alertDialogManager, wsHandler or sessionManager in its own onCreate must call super first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialogManager = new AlertDialogManager(this);
        wsHandler = new WsHandler(this);
        sessionManager = new SessionManager(this);


    }


    protected WsHandler getWsHandler() {
        return wsHandler;
    }

    /**
     * Runs on every return to the foreground, so each time the screen shows, all notifications
     * posted by the app are removed from the status bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancelAll();

        // sessionManager can be swapped by the sign-up tasks, so it is checked rather than
        // assumed.
        if (sessionManager != null) {
            sessionManager.udpateAppStatus("resume");
        }

        // Registration is wrapped so that a failure only prints a stack trace and the screen still
        // resumes; the receiver then stays off until the next onResume.
        try {
            LocalBroadcastManager.getInstance(GABaseActivity.this).registerReceiver((broadcastReceiver), new IntentFilter("notification"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregistering here pairs with the registration in onResume, so notification broadcasts reach
     * onGetNotification only while this screen is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(GABaseActivity.this).unregisterReceiver(broadcastReceiver);
        if (sessionManager != null) {
            sessionManager.udpateAppStatus("pause");
        }
    }

    /**
     * A dialog that exists but is no longer showing keeps its reference here; only showing dialogs
     * are closed and cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here, and activeBusyTasks is left as it is.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != transparentProgressDialog && transparentProgressDialog.isShowing()) {
            transparentProgressDialog.dismiss();
            transparentProgressDialog = null;
        }
    }

    /**
     * Sends the Facebook data saved by fbLoginNew to the registration screen under the key
     * "UserFacebookData"; if fbLoginNew was never called the extra is null.
     */
    private void showFBRegistration() {
        Bundle extras = new Bundle();
        extras.putSerializable("UserFacebookData", facebookRestDataNew);
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), FacebookRegistrationActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Loads an image into iv in two tries: first only from Picasso's local cache, and if that
     * fails, again with network access and a placeholder. Null or empty URLs go straight to the
     * placeholder.
     */
    protected void loadImageAsync(final ImageView iv, String url, final int drawableId) {

        // Picasso rejects an empty path with an exception, so "" is mapped to null, which Picasso
        // treats as "show the placeholder only".
        if (url != null && url.isEmpty()) {
            url = null;
        }

        // A final copy is needed because url is reassigned above and the anonymous callback can
        // only capture effectively final values.
        final String errorUrl = url;
        if (url == null) {
            Picasso.get().load(url).placeholder(drawableId).into(iv);
            return;
        }

        // onlyScaleDown means the 2000 by 1000 target is applied only to larger images; a 400 by
        // 300 picture is kept at its size. NetworkPolicy.OFFLINE makes this first try read from
        // cache only.
        Picasso.get().load(url)
                .resize(2000, 1000)
                .onlyScaleDown()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(iv, new com.squareup.picasso.Callback() {

                    // The cached image has already been placed in iv by Picasso, so nothing more
                    // is needed.
                    @Override
                    public void onSuccess() {

                    }

                    // Reached on a cache miss or decode failure; the second request drops the
                    // offline policy so the image is fetched from the network, with the
                    // placeholder shown while it loads.
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(errorUrl)
                                .resize(2000, 1000)
                                .onlyScaleDown()
                                .placeholder(drawableId)
                                .into(iv);
                    }

                });
    }


    /**
     * Default-message variant; the private overload uses the progress_txt string when given null.
     */
    protected void showBusyProgress() {
        this.showBusyProgress(null);
    }

    protected void showTransparentProgress() {
        this.showTransparentProgress(null);
    }


    /**
     * Adds one to the shared counter before anything else, so a thrown exception still leaves the
     * count raised and needs a matching hide. Only the first call in a busy period creates and
     * shows the dialog; later calls only replace its text. Example: two calls give a count of 2
     * and one visible dialog.
     */
    protected void showTransparentProgress(String message) {
        activeBusyTasks++;
        try {
            if (transparentProgressDialog == null) {
                transparentProgressDialog = new TransparentProgressDialog(this);
                transparentProgressDialog.show();
            }
            if (message == null)
                transparentProgressDialog.setMessageText(getResources().getString(R.string.progress_txt));
            else
                transparentProgressDialog.setMessageText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable busy dialog, so the back button cannot close it; it must be closed through
     * the hide methods. If the activity is already finishing the dialog is still created and
     * stored but not shown.
     */
    private void showBusyProgress(String message) {

        activeBusyTasks++;
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar));
                progressDialog.setCancelable(false);
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
            if (message == null)
                progressDialog.setMessage(getResources().getString(R.string.progress_txt));
            else
                progressDialog.setMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one from the counter and closes only the standard busy dialog once the count is zero.
     * Example: showBusyProgress then showTransparentProgress gives 2; one hideBusyProgress leaves
     * 1 and nothing closes. Extra calls at 0 stay at 0.
     */
    protected void hideBusyProgress() {
        activeBusyTasks--;
        if (activeBusyTasks < 0) {
            activeBusyTasks = 0;
        }
        if (activeBusyTasks == 0) {
            if (progressDialog != null) {
                // The dismiss is skipped while finishing, but the reference is cleared either way,
                // so the next show call builds a new dialog.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
    }

    /**
     * Same counting as hideBusyProgress, but at zero it closes both dialog kinds, so it can end a
     * busy period that mixed both show methods.
     */
    public void hideTransparentProgress() {
        activeBusyTasks--;
        if (activeBusyTasks < 0) {
            activeBusyTasks = 0;
        }
        if (activeBusyTasks == 0) {
            if (transparentProgressDialog != null) {
                transparentProgressDialog.dismiss();
                transparentProgressDialog = null;
            }
            if (progressDialog != null) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
    }

    public AlertDialogManager getAlertDialogManager() {
        return alertDialogManager;
    }

    /**
     * Implemented by screens that use the switch-account flow; both login flows call it instead of
     * opening MainActivity.
     */
    public interface RefreshListListener {
        void onRefreshListView();
    }

    /**
     * The login flows call the stored listener without a null check in their switch-account
     * branches, so it must be set before such a login runs.
     */
    protected void setCallback(RefreshListListener listener) {
        this.listener = listener;
    }

    /**
     * One-button alert titled with the app name; the button reads "Ok" and only closes the dialog.
     */
    public void showAlertDialog(String message) {
        showAlertDialog(this, null, getResources().getString(R.string.app_name), message, null, null, null).show();
    }


    /**
     * Two-button alert titled with the app name; a null negativeText leaves only the positive
     * button, and clicks go to the given listener.
     */
    protected void showAlertDialog(String message, String positiveText, String negativeText, OnCustomDialogClicklistenr onCustomDialogClicklistenr) {
        showAlertDialog(this, null, getResources().getString(R.string.app_name), message, positiveText, negativeText, onCustomDialogClicklistenr).show();
    }

    /**
     * Builds the dialog without showing it; both wrappers above call show on the result. From
     * Lollipop on it uses the light Material alert theme. The icon is added only when fonticon is
     * set, drawn 30 dp in ColorPrimary.
     */
    protected AlertDialog showAlertDialog(Context context, FontAwesomeIcons fonticon, String title, String message, String positiveText, String negativeText, OnCustomDialogClicklistenr onCustomDialogClicklistenr) {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle(title);
        //Setting message manually and performing action on button click
        builder.setMessage(message);

        if (fonticon != null)
            builder.setIcon(CustomTypefaces.getIconIntDp(fonticon, context, 30, ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimary)));

        // A null positive label falls back to "Ok", so the dialog always has at least the positive
        // button.
        String positive = (positiveText == null) ? "Ok" : positiveText;

        // Each button closes the dialog before calling the listener, and a null listener means a
        // click only closes it.
        builder.setPositiveButton(positive, (dialog, id) -> {
            //  Action for 'Yes' Button
            dialog.dismiss();
            if (onCustomDialogClicklistenr != null) {
                onCustomDialogClicklistenr.onPositiveClick();

            }

        });

        // The negative button exists only when a label is given, so onNegativeClick can only fire
        // in that case.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, id) -> {// Action for No' Button
                dialog.dismiss();
                if (onCustomDialogClicklistenr != null) {
                    onCustomDialogClicklistenr.onNegativeClick();
                }
            });
        }

        //creating alert dialog
        AlertDialog alertOnlyOk = builder.create();

        return alertOnlyOk;
    }

    /**
     * Click callbacks for showAlertDialog; onNegativeClick runs only if a negative label was
     * passed.
     */
    public interface OnCustomDialogClicklistenr {
        void onPositiveClick();

        void onNegativeClick();

    }

    /**
     * Logs out with where = 0 and no extra URL, which leads to LoginActivity when an email bundle
     * exists.
     */
    protected void doLogout(String userId) {
        doLogout(userId, 0);
    }

    /**
     * Logs out without an extra URL; where picks the screen opened afterwards.
     */
    protected void doLogout(String userId, int where) {
        doLogout(userId, where, null);
    }

    /**
     * Clears the stored credentials and calls the logout service on an io thread, then on the main
     * thread logs out of Facebook, picks the next screen, deletes the user's OneSignal tags and
     * opens that screen in a fresh task. The boolean returned by the callable only marks
     * completion and is never read.
     */
    protected void doLogout(String userId, int where, String eurl) {

        Single.fromCallable(() -> {

            sessionManager.clearSessionCredentials();

            WSServiceCaller.getInstance(this).logout(userId);
            return false;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showBusyProgress("Logging out..."))
                .subscribe(new DisposableSingleObserver<Object>() {
                    @Override
                    public void onSuccess(Object paramBoolean) {
                        LoginManager.getInstance().logOut();
                        Intent intent;
                        // Screen choice: with no emailBundle the landing screen is always used,
                        // whatever where is. Otherwise 0 opens LoginActivity; 1 opens landing with
                        // showSignup and clears emailBundle; 2 opens LoginActivity with
                        // loadBusinessSignupUrl and signupUrl = eurl and clears emailBundle; 3
                        // opens landing with email = eurl and showSignup but keeps emailBundle;
                        // any other value opens landing plainly.
                        if (CommonConstants.emailBundle == null) {
                            intent = new Intent(GABaseActivity.this, OpenRequestLandingActivity.class);
                        } else {
                            if (where == 0) {
                                intent = new Intent(GABaseActivity.this, LoginActivity.class);
                            } else if (where == 1) {
                                intent = new Intent(GABaseActivity.this, OpenRequestLandingActivity.class);
                                intent.putExtra("showSignup", true);

                                CommonConstants.emailBundle = null;
                            } else if (where == 2) {

                                intent = new Intent(GABaseActivity.this, LoginActivity.class);
                                intent.putExtra("loadBusinessSignupUrl",true);
                                intent.putExtra("signupUrl",eurl);
                                CommonConstants.emailBundle = null;
                            }
                            else if(where==3){
                                intent = new Intent(GABaseActivity.this, OpenRequestLandingActivity.class);
                                intent.putExtra("email", eurl);
                                intent.putExtra("showSignup", true);
                            } else {
                                intent = new Intent(GABaseActivity.this, OpenRequestLandingActivity.class);
                            }
                        }

                        // These are the same five keys the login flows send with
                        // OneSignal.sendTags, so deleting them removes the tags tied to the
                        // logged-out user.
                        JSONArray tagArray = new JSONArray();
                        tagArray.put("userId");
                        tagArray.put("userGUID");
                        tagArray.put("platform");
                        tagArray.put("usertype");
                        tagArray.put("device");

                        // The screen change happens inside both tag callbacks, so it waits for
                        // OneSignal's answer; the next screen opens whether or not the deletion
                        // worked.
                        OneSignal.deleteTags(tagArray.toString(), new OneSignal.ChangeTagsUpdateHandler() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                Timber.d(jsonObject.toString());
                                // NEW_TASK with CLEAR_TASK clears the whole back stack, so back
                                // cannot return to screens of the logged-out session, and finish
                                // ends this one as well.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                GABaseActivity.this.startActivity(intent);
                                GABaseActivity.this.finish();

                            }

                            @Override
                            public void onFailure(OneSignal.SendTagsError sendTagsError) {
                                Timber.e(sendTagsError.toString());
                                // Closes the "Logging out..." dialog before leaving; on the
                                // success path the activity finishes instead.
                                hideBusyProgress();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                GABaseActivity.this.startActivity(intent);
                                GABaseActivity.this.finish();
                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        hideBusyProgress();
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + e.getMessage(), false);
                    }
                });

    }

    /**
     * Appends a superscript asterisk to the given text, for example "Email" is shown as "Email"
     * followed by a raised "*". The N+ branch passes the legacy mode flag; older versions use the
     * one-argument fromHtml.
     */
    protected void setHTML(TextView textView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(TextUtils.concat(text, Html.fromHtml("<sup>*</sup>", Html.FROM_HTML_MODE_LEGACY)));
        } else {
            textView.setText(TextUtils.concat(text, Html.fromHtml("<sup>*</sup>")));
        }


    }

    /**
     * Keeps the Facebook data for a possible registration step, then logs in with empty username
     * and password, the Facebook email and id, and socialType "FACEBOOK".
     */
    protected void fbLoginNew(FacebookRestData facebookRestData) {
        facebookRestDataNew = facebookRestData;
        doLogin("", "", facebookRestData.getEmail(), facebookRestData.getFacebookId(), "FACEBOOK", true);
    }

    /**
     * The LoginTask reads the values from its own fields, set below, rather than from the strings
     * passed to execute.
     */
    public void doLogin(String username, String password, String email, String socialId, String socialType, boolean viaFacebook) {

        WSLoginRequestData wSLoginRequestData = new WSLoginRequestData();
        wSLoginRequestData.setUsername(username);
        wSLoginRequestData.setPassword(password);
        wSLoginRequestData.setEmail(email);
        wSLoginRequestData.setSocialId(socialId);
        wSLoginRequestData.setSocialType(socialType);
        wSLoginRequestData.setViaFacebook(viaFacebook);
        wSLoginRequestData.setDeviceType("android");
        // The device id sent with logins is the Firebase instance token.
        wSLoginRequestData.setDeviceUid(FirebaseInstanceId.getInstance().getToken());
        wSLoginRequestData.setBuildVersion(CommonConstants.buildVersion);

        LoginTask loginTask = new LoginTask();

        loginTask.username = username;
        loginTask.password = password;
        loginTask.email = email;
        loginTask.socialId = socialId;
        loginTask.socialType = socialType;
        loginTask.viaFacebook = viaFacebook;
        loginTask.execute(username, password);
    }

    //********************************** LOGOUT CURRENT USER ****************************************************
    public void logoutUser(final String deviceId, final String curBuildVersion, final String profileToken, final int userId) {

        showTransparentProgress();

        final Caller rCaller = new Caller(GABaseActivity.this);
        // The server logout uses the id stored in the session; the userId argument is used only
        // for the socket step below.
        rCaller.doLogout("" + sessionManager.getLoggedUserData().getUserid())
                .subscribe(new SingleObserver<WSGetaGenericResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(WSGetaGenericResponse genericResponse) {

                        // Must come before loginWithTokenTask, which reads the profile token back
                        // from the session.
                        sessionManager.setProfileTokenValue(profileToken);

                        JSONArray tagArray = new JSONArray();
                        tagArray.put("userId");
                        tagArray.put("userGUID");
                        tagArray.put("platform");
                        tagArray.put("usertype");
                        tagArray.put("device");

                        // Tag removal runs in the background and its result is only logged; the
                        // switch continues without waiting for it.
                        OneSignal.deleteTags(tagArray.toString(), new OneSignal.ChangeTagsUpdateHandler() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                Timber.d(jsonObject.toString());
                            }

                            @Override
                            public void onFailure(OneSignal.SendTagsError sendTagsError) {
                                Timber.e(sendTagsError.toString());
                            }
                        });

                        SocketManager socketManager = new SocketManager();
                        socketManager.goOffline(String.valueOf(userId));
                        socketManager.disconnect();

                        // isSwitchUser = true keeps the stored logged user id unchanged while the
                        // user data is replaced.
                        loginWithTokenTask(deviceId, curBuildVersion, null, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTransparentProgress();
                        String errorMessage = rCaller.getErrorMessage(e, "logoutUser").trim();
                        getAlertDialogManager().showAlertDialog(GABaseActivity.this.getResources().getString(R.string.error), errorMessage, false);
                    }
                });
    }

    //******************************** LOGIN WITH TOKEN TASK *************************************
    public void loginWithTokenTask(final String deviceId, final String curBuildVersion, AuthFailedListener authFailedListener, final Boolean isSwitchUser) {

        new Caller(GABaseActivity.this).loginWithToken(sessionManager.getProfileTokenValue(),
                deviceId,
                curBuildVersion)
                .subscribe(new SingleObserver<WSLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WSLoginResponse wSLoginResponse) {

                        hideTransparentProgress();

                        // An empty user list marks the response invalid, and nothing is shown or
                        // opened.
                        if (wSLoginResponse.getUserLoggedData().size() != 0) {
                            UserLoggedData userLoggedDataLoginWithToken = wSLoginResponse.getUserLoggedData().get(0);
                            sessionManager.updateLoggedUserData(userLoggedDataLoginWithToken);

                            // isSwitchUser is unboxed here, so callers must pass a non-null value.
                            if (!isSwitchUser)
                                sessionManager.setLoggedUserId("" + userLoggedDataLoginWithToken.getUserid());

                            try {
                                // Push tags are keyed by the same five names that both logout
                                // flows delete; a JSON error only prints and routing still goes
                                // on.
                                JSONObject onesignalJsonUserTag = new JSONObject();
                                onesignalJsonUserTag.put("userId", userLoggedDataLoginWithToken.getUserid());
                                onesignalJsonUserTag.put("userGUID", userLoggedDataLoginWithToken.getGuid());
                                onesignalJsonUserTag.put("platform", "android");
                                onesignalJsonUserTag.put("usertype", userLoggedDataLoginWithToken.getRole());
                                onesignalJsonUserTag.put("device", "MOBILE");
                                OneSignal.sendTags(onesignalJsonUserTag);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // With loginAccount set: a critical update opens the critical alert
                            // unless the server's build string equals the fixed string here,
                            // ignoring case; otherwise a required update with the updates
                            // preference on shows the normal alert; otherwise calendar sync or
                            // MainActivity follows. If neither flag is set, nothing happens after
                            // storing the user.
                            if (CommonConstants.loginAccount) {
                                if (userLoggedDataLoginWithToken.isCriticalUpdate() && !"1.2.5".equalsIgnoreCase(userLoggedDataLoginWithToken.getBuildVersion())) {
                                    callCriticalUpdateAlert();

                                } else if (userLoggedDataLoginWithToken.isUpdateRequire() && sessionManager.getAppUpdatesPrefValue()) {
                                    showNormalUpdateAlert();

                                } else {
                                    //call MainActivity
                                    if (userLoggedDataLoginWithToken.isSyncGmailCalendar()) {
                                        // With calendar sync enabled and chosen, a missing
                                        // calendar brings up the picker, whose callback opens
                                        // MainActivity; with a calendar already chosen,
                                        // callWebEvents runs with the completion callback passed
                                        // to the constructor. If the user did not choose sync,
                                        // MainActivity opens directly.
                                        final CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(GABaseActivity.this, () -> callMainActivity(false));
                                        if (calenderSyncUtility.getUserChoiceForCalenderSync()) {
                                            if (calenderSyncUtility.isCalenderNotSelected())
                                                calenderSyncUtility.showCalenderDialog(() -> callMainActivity(false));
                                            else {
                                                calenderSyncUtility.callWebEvents(false);
                                            }
                                        } else {
                                            callMainActivity(false);
                                        }

                                    } else {
                                        callMainActivity(false);
                                    }
                                }
                            } else if (CommonConstants.switchAccount) {
                                // Switch-account branch: the same calendar choices as above, but
                                // each path ends in refreshing the current list instead of leaving
                                // the screen.
                                if (userLoggedDataLoginWithToken.isSyncGmailCalendar()) {
                                    final CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(GABaseActivity.this, () -> listener.onRefreshListView());
                                    if (calenderSyncUtility.getUserChoiceForCalenderSync()) {
                                        if (calenderSyncUtility.isCalenderNotSelected())
                                            calenderSyncUtility.showCalenderDialog(() -> listener.onRefreshListView());
                                        else {
                                            calenderSyncUtility.callWebEvents(false);
                                        }
                                    } else {
                                        listener.onRefreshListView();
                                    }

                                } else {
                                    listener.onRefreshListView();
                                }
                            }
                        } else {
                            wSLoginResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTransparentProgress();
                        // ExceptionKt.filter turns the throwable into a code and message; the
                        // error alert is shown for every code, and 401 also tells the auth
                        // listener first.
                        DefaultError defaultError = ExceptionKt.filter(e, GABaseActivity.this);
                        if (defaultError.getCode() == 401) {
                            if (authFailedListener != null)
                                authFailedListener.onFailed();
                        }
                        getAlertDialogManager().showAlertDialog(getString(R.string.communication_error), defaultError.getMessage(), false);
                    }
                });
    }

    /**
     * Fetches the accounts the user can switch to. It closes one transparent dialog level on both
     * paths, so callers show one first. A response that is not a success is dropped without a
     * message. The listener parameter hides the RefreshListListener field of the same name.
     */
    public void getUserList(String userId, String loginUserId, UserListListener listener) {
        final Caller rCaller = new Caller(GABaseActivity.this);
        rCaller.getSwitchUserList(userId, loginUserId)
                .subscribe(new SingleObserver<ApiResponse<ArrayList<SwitchUserModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ApiResponse<ArrayList<SwitchUserModel>> apiResponse) {
                        hideTransparentProgress();
                        if (apiResponse.isSuccess()) {
                            if (listener != null)
                                listener.onFetchUserList(apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTransparentProgress();
                        String errorMsg = rCaller.getErrorMessage(e, "getUserList").trim();
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), errorMsg, false);
                    }
                });
    }

    /**
     * Opens MainActivity as the only screen in a new task and finishes this one; fromSignup is
     * true from the sign-up tasks and false from the login flows.
     */
    private void callMainActivity(boolean fromSignup) {
        Intent i = new Intent();
        i.putExtra("fromSignup", fromSignup);
        i.setClass(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Opens the critical update screen with fixed extras and the current user id; this activity is
     * not finished, so it stays under it.
     */
    public void callCriticalUpdateAlert() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), NotificationCriticalUpdateAlert.class);
        intent.putExtra("VIA_NOTIFICATION", false);
        intent.putExtra("WALLID", "1");
        intent.putExtra("USERID", CommonConstants.getUseridString(GABaseActivity.this));
        intent.putExtra("WALLTYPE", "updateNotification");
        intent.putExtra("NOTIFICATION_MSG", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * The cast fails with ClassCastException if the activity does not implement
     * OnPostLikeUnlikeButtonPressedListener.
     */
    protected void setOnPostLikeUnlikeButtonPressedListener(Activity activity) {
        GABaseActivity.this.postLikeUnlikeButtonPressedListener = (GABaseActivity.OnPostLikeUnlikeButtonPressedListener) activity;
    }

    /**
     * Copies the request values onto the task's fields, which doInBackground reads; execute is
     * called with no arguments.
     */
    protected void LikeUnlikePost(String userId, String objectId, String postId, String postType, boolean isLike) {
        // The task shows no progress.
        GABaseActivity.GrapevineWallPostLikeUnlikeTask grapevineWallPostLikeUnlikeTask = new GABaseActivity.GrapevineWallPostLikeUnlikeTask();
        grapevineWallPostLikeUnlikeTask.userId = userId;
        grapevineWallPostLikeUnlikeTask.objectId = objectId;
        grapevineWallPostLikeUnlikeTask.postId = postId;
        grapevineWallPostLikeUnlikeTask.postType = postType;
        grapevineWallPostLikeUnlikeTask.isLike = isLike;
        grapevineWallPostLikeUnlikeTask.execute();
    }

    /**
     * The five values are passed in this order and read back by index in doInBackground, so the
     * order here must match.
     */
    public void doSignUpUser(String userName,
                             String password,
                             String email, String repeatPassword, String postalCode) {
        SignUpUserAsyncTask signUpUserAsyncTask = new SignUpUserAsyncTask();

        signUpUserAsyncTask.execute(userName,
                password,
                email, repeatPassword, postalCode);
    }

    /**
     * Inner (non-static) task holding a reference to this activity; its fields are set by doLogin
     * before execute.
     */
    class LoginTask extends AsyncTask<String, Void, WSLoginResponse> {
        private String username;
        private String password;
        private String email;
        private String socialId;
        private String socialType;
        private boolean viaFacebook;

        /**
         * Shows nothing; the hideTransparentProgress in onPostExecute then either closes a dialog
         * a caller opened or only meets the zero floor.
         */
        @Override
        protected void onPreExecute() {
        } //onPreExecute

        @Override
        protected WSLoginResponse doInBackground(String... params) {

            WSLoginResponse response = null;
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(GABaseActivity.this);
            serviceCaller.setLOGTAG(LOGTAG);

            // If a user is already logged in, that user is logged out on the server before the new
            // login.
            if (CommonConstants.getLoggedUser(GABaseActivity.this) != null) {
                serviceCaller.logout(CommonConstants.getUseridString(GABaseActivity.this));
            }

            // Waits two seconds on the background thread between that logout and the login; an
            // interrupt is only logged and the login still runs.
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                Timber.e(e, e.getMessage());
            }

            // Built from the task's fields; the params passed to execute are not used.
            response = serviceCaller.login(username, password, FirebaseInstanceId.getInstance().getToken(), CommonConstants.buildVersion, viaFacebook, email, socialId, socialType);
            return response;
        } //doInBackground


        @Override
        protected void onPostExecute(final WSLoginResponse wsLoginResponse) {
            hideTransparentProgress();
            if (wsLoginResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // An empty user list on a success code marks the response invalid and shows
                // nothing.
                if (wsLoginResponse.getUserLoggedData().size() != 0) {
                    UserLoggedData userLoggedData = wsLoginResponse.getUserLoggedData().get(0);
                    userLoggedData.setSocialId(socialId);
                    userLoggedData.setSocialType(socialType);
                    userLoggedData.setViaFacebook(viaFacebook);
                    sessionManager.updateLoggedUserData(userLoggedData);
                    sessionManager.setLoggedUserId("" + userLoggedData.getUserid());

                    try {
                        JSONObject onesignalJsonUserTag = new JSONObject();
                        onesignalJsonUserTag.put("userId", userLoggedData.getUserid());
                        onesignalJsonUserTag.put("userGUID", userLoggedData.getGuid());
                        onesignalJsonUserTag.put("platform", "android");
                        onesignalJsonUserTag.put("usertype", userLoggedData.getRole());
                        onesignalJsonUserTag.put("device", "MOBILE");
                        OneSignal.sendTags(onesignalJsonUserTag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (CommonConstants.loginAccount) {
                        if (userLoggedData.isCriticalUpdate() && !"1.2.5".equalsIgnoreCase(userLoggedData.getBuildVersion())) {
                            callCriticalUpdateAlert();
                        } else if (userLoggedData.isUpdateRequire() && sessionManager.getAppUpdatesPrefValue()) {
                            showNormalUpdateAlert();
                        } else {
                            //call MainActivity

                            if (userLoggedData.isSyncGmailCalendar()) {

                                final CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(GABaseActivity.this, () -> callMainActivity(false));
                                if (calenderSyncUtility.getUserChoiceForCalenderSync()) {
                                    if (calenderSyncUtility.isCalenderNotSelected())
                                        calenderSyncUtility.showCalenderDialog(() -> callMainActivity(false));
                                    else {
                                        calenderSyncUtility.callWebEvents(false);
                                    }
                                } else {
                                    callMainActivity(false);
                                }
                            } else {
                                callMainActivity(false);
                            }
                        }
                    } else if (CommonConstants.switchAccount) {
                        if (userLoggedData.isSyncGmailCalendar()) {
                            final CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(GABaseActivity.this, () -> listener.onRefreshListView());
                            if (calenderSyncUtility.getUserChoiceForCalenderSync()) {
                                if (calenderSyncUtility.isCalenderNotSelected())
                                    calenderSyncUtility.showCalenderDialog(() -> listener.onRefreshListView());
                                else {
                                    calenderSyncUtility.callWebEvents(false);
                                }
                            } else {
                                listener.onRefreshListView();
                            }

                        } else {
                            listener.onRefreshListView();
                        }

                    }

                } else {
                    wsLoginResponse.setResponseCode(WSConstants.WSResponseCodes.WSResponseInvalid);
                }

            } else if (wsLoginResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(getString(R.string.communication_error), getResources().getString(R.string.communicationErrorMessage), false);
                sessionManager.clearSessionCredentials();
            } else if (wsLoginResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                // Server code 1 on an invalid answer opens Facebook registration with the data
                // from fbLoginNew; other codes show the server's message.
                if (wsLoginResponse.getCode() == 1) {
                    showFBRegistration();
                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), wsLoginResponse.getMessage(), false);
                }
                sessionManager.clearSessionCredentials();
            } else if (wsLoginResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                //here check for CommunicationErrorMessage
                if (wsLoginResponse.getException() instanceof ResourceException) {
                    final ResourceException resourceException = (ResourceException) wsLoginResponse.getException();
                    // Status 1000 or 1001 gets the same communication-error text as the
                    // no-connectivity case; any other status shows the exception's message.
                    if (resourceException.getStatus().getCode() == 1000 || resourceException.getStatus().getCode() == 1001) {
                        getAlertDialogManager().showAlertDialog(getString(R.string.communication_error), getResources().getString(R.string.communicationErrorMessage), false);
                    } else {
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + wsLoginResponse.getException().getMessage(), false);
                    }
                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + wsLoginResponse.getException().getMessage(), false);
                }
            }
        } //onPostExecute

    }  //class LoginTask

    /**
     * Shows the transparent dialog before the request and closes it after, so each sign-up adds
     * and removes one counter level.
     */
    private class SignUpUserAsyncTask extends AsyncTask<String, Void, WSSignUpUserResponse> {
        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        } //onPreExecute

        @Override
        protected WSSignUpUserResponse doInBackground(String... params) {
            // Reads the five strings in the order doSignUpUser passed them: username, password,
            // email, repeatPassword, postalCode.
            String username = params[0];
            String password = params[1];
            String email = params[2];
            String repeatPassword = params[3];
            String postalCode = params[4];
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(GABaseActivity.this);
            // Connectivity monitoring is started before the call, as the like task does too.
            serviceCaller.startConnectivityMonitoring(GABaseActivity.this);
            serviceCaller.setLOGTAG(LOGTAG);
            // The service takes the values in a different order from the params: email,
            // repeatPassword, password, postalCode, username.
            WSSignUpUserResponse response = serviceCaller.signUpUser(email, repeatPassword, password, postalCode, username);
            return response;
        } //doInBackground

        @Override
        protected void onPostExecute(final WSSignUpUserResponse wsSignUpUserResponse) {
            // Replaces the session field with a new SessionManager before the result is stored.
            sessionManager = new SessionManager(GABaseActivity.this);
            hideTransparentProgress();
            // A successful sign-up stores the user and sets the logged id, then goes to
            // MainActivity with fromSignup = true, through calendar sync if enabled. Unlike login,
            // no push tags are sent and no update checks run; an empty user list does nothing.
            if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                if (wsSignUpUserResponse.getUserLoggedData().size() != 0) {
                    UserLoggedData userLoggedData = wsSignUpUserResponse.getUserLoggedData().get(0);
                    sessionManager.updateLoggedUserData(userLoggedData);
                    sessionManager.setLoggedUserId("" + userLoggedData.getUserid());
                    if (userLoggedData.isSyncGmailCalendar()) {
                        final CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(GABaseActivity.this, () -> callMainActivity(true));
                        if (calenderSyncUtility.getUserChoiceForCalenderSync()) {
                            if (calenderSyncUtility.isCalenderNotSelected())
                                calenderSyncUtility.showCalenderDialog(() -> callMainActivity(true));
                            else {
                                calenderSyncUtility.callWebEvents(false);
                            }
                        } else {
                            callMainActivity(true);
                        }
                    } else {
                        callMainActivity(true);
                    }
                }
            } else if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(getString(R.string.communication_error), getResources().getString(R.string.communicationErrorMessage), false);
            } else if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), wsSignUpUserResponse.getMessage(), false);
            } else if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                if (wsSignUpUserResponse.getException() instanceof ResourceException) {
                    final ResourceException resourceException = (ResourceException) wsSignUpUserResponse.getException();
                    // Status 1000 or 1001 maps to the communication-error text, the same as the
                    // login task.
                    if (resourceException.getStatus().getCode() == 1000 || resourceException.getStatus().getCode() == 1001) {
                        getAlertDialogManager().showAlertDialog(getString(R.string.communication_error), getResources().getString(R.string.communicationErrorMessage), false);
                    } else {
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + wsSignUpUserResponse.getException().getMessage(), false);
                    }
                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + wsSignUpUserResponse.getException().getMessage(), false);
                }
            }
        } //onPostExecute

    }

    /**
     * Task for signing up with Facebook data; doSocialSignUpUser fills every field before execute,
     * and doInBackground uses only these fields.
     */
    private class SocialSignUpUserAsyncTask extends AsyncTask<Void, Void, WSSignUpUserResponse> {
        private String username;
        private String age;
        private String gender;
        private String emailAddress;
        private String firstName;
        private String lastName;
        private String locale;
        private String postalCode;
        private String profileImageUrl;
        private String socialId;
        private String socialType;
        private String timezone;
        private String userRole;


        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        } //onPreExecute

        @Override
        protected WSSignUpUserResponse doInBackground(Void... params) {
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(GABaseActivity.this);
            serviceCaller.startConnectivityMonitoring(GABaseActivity.this);
            serviceCaller.setLOGTAG(LOGTAG);
            // Also sends the app build version and the Firebase token as the device id.
            WSSignUpUserResponse response = serviceCaller.socialSignUpUser(age, emailAddress, firstName, lastName, gender, locale, postalCode, profileImageUrl, socialId, socialType, timezone, userRole, username, CommonConstants.buildVersion, FirebaseInstanceId.getInstance().getToken());
            return response;
        } //doInBackground

        @Override
        protected void onPostExecute(final WSSignUpUserResponse wsSignUpUserResponse) {
            sessionManager = new SessionManager(GABaseActivity.this);
            hideTransparentProgress();
            if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                if (wsSignUpUserResponse.getUserLoggedData().size() != 0) {
                    final UserLoggedData userLoggedData = wsSignUpUserResponse.getUserLoggedData().get(0);
                    // The stored user gets the social id and type from the request and viaFacebook
                    // is always set to true.
                    userLoggedData.setSocialId(socialId);
                    userLoggedData.setSocialType(socialType);
                    userLoggedData.setViaFacebook(true);
                    sessionManager.updateLoggedUserData(userLoggedData);
                    sessionManager.setLoggedUserId("" + userLoggedData.getUserid());
                    if (userLoggedData.isSyncGmailCalendar()) {
                        // Completion callback handed to the sync utility, used when callWebEvents
                        // finishes; it opens MainActivity in the sign-up mode.
                        final CalenderSyncUtility.OnSyncLinstener onSyncLinstener = new CalenderSyncUtility.OnSyncLinstener() {
                            @Override
                            public void OnSyncComplete() {
                                callMainActivity(true);
                            }
                        };
                        final CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(GABaseActivity.this, onSyncLinstener);
                        if (calenderSyncUtility.getUserChoiceForCalenderSync()) {
                            if (calenderSyncUtility.isCalenderNotSelected()) {
                                // DontSync is the picker's callback when no calendar is chosen,
                                // and it opens MainActivity directly.
                                calenderSyncUtility.showCalenderDialog(new CalenderSyncUtility.CalenderSyncDialogListener() {
                                    @Override
                                    public void DontSync() {
                                        callMainActivity(true);
                                    }
                                });
                            } else {
                                calenderSyncUtility.callWebEvents(false);
                            }
                        } else {
                            callMainActivity(true);
                        }
                    } else {
                        callMainActivity(true);
                    }
                }
            } else if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                // This branch uses fixed English strings rather than string resources.
                getAlertDialogManager().showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false);
            } else if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), wsSignUpUserResponse.getMessage(), false);
            } else if (wsSignUpUserResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                // Unlike the other tasks, the exception branch does not treat any status code
                // specially and always shows the exception's message.
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + wsSignUpUserResponse.getException().getMessage(), false);
            }
        } //onPostExecute

    }


    /**
     * Maps the Facebook data onto the social sign-up task; the picture URL chain needs both nested
     * picture objects to be present. The timezone is turned into a string by concatenation, so a
     * null value becomes "null". socialType is fixed to "FACEBOOK" and userRole to "1".
     */
    protected void doSocialSignUpUser(FacebookRestData facebookRestData) {
        GABaseActivity.SocialSignUpUserAsyncTask signUpUserAsyncTask = new GABaseActivity.SocialSignUpUserAsyncTask();

        signUpUserAsyncTask.username = facebookRestData.getFacebookUserName();
        signUpUserAsyncTask.firstName = facebookRestData.getFirstName();
        signUpUserAsyncTask.lastName = facebookRestData.getLastName();
        signUpUserAsyncTask.gender = facebookRestData.getGender();
        signUpUserAsyncTask.emailAddress = facebookRestData.getEmail();
        signUpUserAsyncTask.locale = facebookRestData.getLocale();
        signUpUserAsyncTask.postalCode = facebookRestData.getZipCode();
        signUpUserAsyncTask.profileImageUrl = facebookRestData.getFacebookPictureInnr().getFacebookPictureData().getUrl();
        signUpUserAsyncTask.socialId = facebookRestData.getFacebookId();
        signUpUserAsyncTask.socialType = "FACEBOOK";
        signUpUserAsyncTask.timezone = facebookRestData.getTimeZone() + "";
        signUpUserAsyncTask.age = facebookRestData.getAge();
        signUpUserAsyncTask.userRole = "1";
        signUpUserAsyncTask.execute();

    }

    /**
     * Optional update prompt: the positive button opens the store page and leaves this screen in
     * place; the negative button sets the app-updates preference to true and opens MainActivity.
     */
    protected void showNormalUpdateAlert() {
        String msg = getResources().getString(R.string.normal_update_msg);
        showAlertDialog(msg, getResources().getString(R.string.go_to_playstore), getResources().getString(R.string.dismiss), new OnCustomDialogClicklistenr() {
            @Override
            public void onPositiveClick() {
                goToPlayStore(GABaseActivity.this);
            }

            @Override
            public void onNegativeClick() {
                sessionManager.updateAppUpdatesPref(true);
                callMainActivity(false);
            }
        });
    }

    /**
     * Tries the market: URI first; if no app handles it, ActivityNotFoundException leads to the
     * web store page for the same package name, opened without the extra flags.
     */
    protected void goToPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
        // opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Returning true lets the menu be shown while adding no items; subclasses that want items
     * override this.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Fields are public and set by LikeUnlikePost; the execute params are not used.
     */
    private class GrapevineWallPostLikeUnlikeTask extends AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse> {
        public String userId;
        public String objectId;
        public String postId;
        public String postType;
        public boolean isLike;

        @Override
        protected WSGrapevineWallPostLikeUnlikeResponse doInBackground(String... params) {

            WSGrapevineWallPostLikeUnlikeResponse response = null;
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(GABaseActivity.this);
            serviceCaller.startConnectivityMonitoring(GABaseActivity.this);
            serviceCaller.setLOGTAG(LOGTAG);
            // isLike is passed through to the service, so the same task handles both like and
            // unlike.
            response = serviceCaller.grapevineLikeUnlike(userId, objectId, postId, postType, isLike);
            return response;
        } //doInBackground

        @Override
        protected void onPostExecute(final WSGrapevineWallPostLikeUnlikeResponse wsWSGrapevineWallPostLikeUnlikeResponse) {
            // On success the post id string is turned into an int for the callback; the other
            // codes show an alert and do not call it.
            if (wsWSGrapevineWallPostLikeUnlikeResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // postId must parse as an int, or parseInt throws.
                // The listener must already be set through
                // setOnPostLikeUnlikeButtonPressedListener.
                GABaseActivity.this.postLikeUnlikeButtonPressedListener.onPostLikeUnlike(Integer.parseInt(postId));
            } else if (wsWSGrapevineWallPostLikeUnlikeResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.communicationError), getResources().getString(R.string.communicationErrorMessage), false);
            } else if (wsWSGrapevineWallPostLikeUnlikeResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), wsWSGrapevineWallPostLikeUnlikeResponse.getMessage(), false);
            } else if (wsWSGrapevineWallPostLikeUnlikeResponse.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + wsWSGrapevineWallPostLikeUnlikeResponse.getException().getMessage(), false);
            }
        } //onPostExecute
    }

    /**
     * Empty by default; subclasses override it to receive the extras of local "notification"
     * broadcasts while resumed.
     */
    protected void onGetNotification(Bundle keyValues) {

    }

    /**
     * Registered in onResume and unregistered in onPause; broadcasts without extras are ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentExtras = intent.getExtras();
            if (intentExtras != null) {
                onGetNotification(intentExtras);
            }
        }
    };

    /**
     * Returning true marks every item as handled, so AppCompatActivity's default item handling is
     * skipped unless a subclass overrides this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Receives the content list from getUserList, and only when the response reports success.
     */
    public interface UserListListener {

        public void onFetchUserList(ArrayList<SwitchUserModel> userList);

    }


}
