/*
 * Runs the sign-in screen, which offers three ways to start a session: username and password,
 * Facebook, and fingerprint. The login button and the keyboard's Done action both first request a
 * fixed set of runtime permissions, and only when every one is granted do they validate the fields
 * and call doLogin. Facebook login goes through the SDK's LoginManager, whose result comes back
 * through onActivityResult and the callback manager; a Graph profile request then follows, and its
 * JSON is mapped and passed to fbLoginNew. The fingerprint path shows a dialog that the handler
 * answers through showResult or onFailed; on success a Firebase instance token is fetched and
 * passed to loginWithTokenTask. When the static CommonConstants.emailBundle is set, its GUID is
 * looked up and can prefill the username, and several paths set that bundle to null.
 */
package app.mobi.getassist;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.v2.interactor.base.OnFetchFingerResult;
import app.mobi.getassist.v2.listeners.AuthFailedListener;
import app.mobi.getassist.v2.util.FingerprintHandler;
import app.mobi.getassist.ws.data.FacebookRestData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSLoginResponse;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Login screen
public class LoginActivity extends GABaseActivity implements OnFetchFingerResult, AuthFailedListener {

    /**
     * The username and password fields are read by validation and login. The username can also be
     * prefilled from the GUID lookup in getUserById.
     */
    private EditText editText_Username, editText_Password;
    private AlertDialogManager alertDialogManager;
    /**
     * A new fingerprint helper is created before each dialog is shown: in setTouchIdView, in the
     * Touch ID tap handler and in onResume. The dialog's cancel text and onPause stop whichever
     * helper is current.
     */
    private FingerprintHandler mHelper;
    private TextView textview_Touchid;
    /**
     * showResult writes the outcome into mTouchDialogTitle and dismisses mCustomDialog, so
     * showFingerPrintDialog must have set both before the helper reports a result.
     */
    Dialog mCustomDialog;
    TextView mTouchDialogTitle;

    /**
     * It is created once in initializeFacebook, and onActivityResult forwards every result to it.
     * It must exist before any Facebook login or activity result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * It is set to true when the GUID lookup returns a user with no social ID, and to false when
     * that user has one. Tapping the Facebook button while it is true sets the shared email bundle
     * to null.
     */
    private boolean dontClearEmailBundle;
    /**
     * onPause sets it when it closes a showing fingerprint dialog. onResume reads it and clears
     * it, so the dialog is reopened exactly once.
     */
    private boolean reopenTouchDialog;
    /**
     * It holds the email found by the GUID lookup. If the typed username later differs from it,
     * ignoring case, the login button sets the email bundle to null.
     */
    private String usernameViaemail;

    /**
     * This intent carries no extras, so onCreate reads loadBusinessSignupUrl as false and
     * signupUrl as null, and no browser view is opened.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * onCreate reads both extras back. When the flag is true, it clears the email bundle and opens
     * signupUrl in an ACTION_VIEW intent once the screen is set up.
     */
    public static Intent newInstance(Context context, boolean loadBusinessSignupUrl, String signupUrl) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loadBusinessSignupUrl", loadBusinessSignupUrl);
        intent.putExtra("signupUrl", signupUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean loadBusinessSignupUrl = getIntent().getBooleanExtra("loadBusinessSignupUrl", false);
        String signupUrl = getIntent().getStringExtra("signupUrl");

        setContentView(R.layout.activity_login);
        alertDialogManager = new AlertDialogManager(this);

        LinearLayout fb_lnrLayout = findViewById(R.id.fb_lnrLayout);
        LinearLayout signIn_lnrLayout = findViewById(R.id.signIn_lnrLayout);

        RelativeLayout fb_ButtonLayout = findViewById(R.id.fb_ButtonLayout);
        TextView signUpNowBtn = findViewById(R.id.txtSignUpNow);
        TextView txtView_ForgotPwd = findViewById(R.id.txtView_ForgotPwd);
        editText_Username = findViewById(R.id.editUsername);
        editText_Password = findViewById(R.id.editPassword);
        textview_Touchid = findViewById(R.id.textviewTouchid);
        Button login = findViewById(R.id.btn_login);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar. The bar is then hidden, but the header text view inside the toolbar still
        // receives the activity title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();
        TextView headerText = toolbar.findViewById(R.id.headerText);
        headerText.setText(getTitle());
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText_Username.getWindowToken(), 0);

        fb_lnrLayout.setVisibility(View.VISIBLE);
        signIn_lnrLayout.setVisibility(View.VISIBLE);

        // The keyboard's action key is labelled with the login string and tied to IME_ACTION_DONE.
        // The listener below treats that key like the login button, but it skips the check that
        // compares the username with the prefilled email.
        editText_Password.setImeActionLabel(getResources().getString(R.string.login), EditorInfo.IME_ACTION_DONE);

        // The listener returns true only for Done, which consumes that action. Any other action
        // returns false and keeps its default handling.
        editText_Password.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText_Password.getWindowToken(), 0);
                callPermission();
                handled = true;
            }
            return handled;
        });


        // This must run before any listener can start a Facebook login. fbLogin depends on the
        // callback registered there, and onActivityResult depends on callbackManager not being
        // null.
        initializeFacebook();

        login.setOnClickListener(view -> {

            if (usernameViaemail != null && !editText_Username.getText().toString().equalsIgnoreCase(usernameViaemail)) {
                CommonConstants.emailBundle = null;
            }

            InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText_Password.getWindowToken(), 0);
            callPermission();

        });
        signUpNowBtn.setOnClickListener(view -> {
            Intent signUpIntent = new Intent(this, SignUpActivity.class);
            startActivity(signUpIntent);
        });

        txtView_ForgotPwd.setOnClickListener(view -> {
            Intent forgotIntent = new Intent(this, ForgotPasswordActivity.class);
            startActivity(forgotIntent);
        });

        // Each tap creates a new helper. If the device supports fingerprints, the dialog opens
        // with the stored session user's email; otherwise an alert tells the user to configure
        // Touch ID.
        textview_Touchid.setOnClickListener(view -> {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText_Password.getWindowToken(), 0);
            mHelper = new FingerprintHandler(this, this);
            if (mHelper.checkIsDeviceFingerPrintSupported()) {
                showFingerPrintDialog(sessionManager.getLoggedUserData().getEmail());
            } else {
                alertDialogManager.showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.touch_id_configure_alert), false);
            }
        });


        fb_ButtonLayout.setOnClickListener(view -> {
            if (dontClearEmailBundle) {
                CommonConstants.emailBundle = null;
            }
            fbLogin();
        });


        // When a shared email bundle is present, the Touch ID link is hidden and the user is
        // looked up by GUID, and that lookup's success handler can show the link again through
        // setTouchIdView. Without a bundle, setTouchIdView decides right away.
        if (CommonConstants.emailBundle != null) {
            textview_Touchid.setVisibility(View.GONE);
            getUserById();
        } else {
            setTouchIdView();
        }

        // This runs after the branch above, so getUserById may still be waiting for its response
        // when the bundle is cleared here. Its success handler checks for null again before it
        // writes USERID.
        if (loadBusinessSignupUrl) {
            CommonConstants.emailBundle = null;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signupUrl)));
        }
    }

    /**
     * The link is shown and the fingerprint dialog opened at once only when three checks pass: the
     * helper reports device support, the stored profile token is not empty, and logged-user data
     * exists. If any check fails, the link is hidden.
     */
    private void setTouchIdView() {
        mHelper = new FingerprintHandler(this, this);
        if (mHelper.checkIsDeviceFingerPrintSupported()) {
            if (!sessionManager.getProfileTokenValue().isEmpty()) {
                textview_Touchid.setVisibility(View.VISIBLE);
                if (sessionManager.getLoggedUserData() != null) {
                    showFingerPrintDialog(sessionManager.getLoggedUserData().getEmail());
                } else {
                    textview_Touchid.setVisibility(View.GONE);
                }

            } else {
                textview_Touchid.setVisibility(View.GONE);
            }
        } else {
            textview_Touchid.setVisibility(View.GONE);
        }
    }

    // get the user by the GUID from the email bundle
    private void getUserById() {
        // The string "0" is used when the bundle has no GUID key. Either value is sent to
        // getUserByGuid unchanged.
        String guid = CommonConstants.emailBundle.getString("GUID", "0");
        Caller caller = new Caller(this);
        // The progress shown here is hidden in both onSuccess and onError, so every outcome of the
        // request clears it.
        showTransparentProgress();

        caller.getUserByGuid(guid).subscribe(new SingleObserver<WSLoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(WSLoginResponse wsLoginResponse) {
                hideTransparentProgress();
                // Only the first entry of getUserLoggedData is used. If the response reports
                // failure, nothing else changes, and the progress was already hidden above.
                if (wsLoginResponse.getSuccess()) {
                    // The bundle is checked again because onCreate or a button handler may have
                    // set it to null while the request was pending.
                    if (CommonConstants.emailBundle != null) {
                        CommonConstants.emailBundle.putString("USERID", String.valueOf(wsLoginResponse.getUserLoggedData().get(0).getUserid()));
                    }
                    // A null social ID is the case that prefills the username and enables the
                    // email-bundle logic. A user with a social ID only resets dontClearEmailBundle
                    // to false, leaving the field and the Touch ID link as they were.
                    if (wsLoginResponse.getUserLoggedData().get(0).getSocialId() == null) {
                        usernameViaemail = wsLoginResponse.getUserLoggedData().get(0).getEmail();
                        editText_Username.setText(usernameViaemail);
                        dontClearEmailBundle = true;
                        UserLoggedData loggedUserData = sessionManager.getLoggedUserData();
                        if (loggedUserData != null) {
                            if (loggedUserData.getEmail().equalsIgnoreCase(usernameViaemail)) {
                                setTouchIdView();
                            } else {
                                textview_Touchid.setVisibility(View.GONE);
                            }
                        } else {
                            textview_Touchid.setVisibility(View.GONE);
                        }

                    } else {
                        dontClearEmailBundle = false;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideTransparentProgress();
                e.printStackTrace();
            }

        });
    }

    // set up the Facebook SDK and its login callback
    private void initializeFacebook() {
        // This initialises the SDK and registers the single login callback. That callback receives
        // every Facebook login result this activity forwards, whether it succeeds, is cancelled or
        // fails.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // After login, the profile is fetched with the fields listed below,
                        // including a 300-pixel-wide picture. If Jackson cannot map the JSON,
                        // fbLoginNew is not called; the progress indicator is hidden and the
                        // error message is shown.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    // A new ObjectMapper maps the Graph JSON to FacebookRestData.
                                    // Mapping errors and any other exception in the block end in
                                    // the catch below, so fbLoginNew never receives partial data.
                                    ObjectMapper mapper = new ObjectMapper();
                                    try {
                                        FacebookRestData data = mapper.readValue(object.toString(), FacebookRestData.class);
                                        fbLoginNew(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        hideTransparentProgress();
                                        Toast.makeText(LoginActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // These fields are requested from Graph. The response JSON is what the
                        // mapper above reads, so FacebookRestData has to accept this shape.
                        parameters.putString("fields", "id,name,email,gender,birthday,picture.width(300),timezone,first_name,last_name,locale");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        hideTransparentProgress();
                        // Logging out of the SDK on cancel drops the token that may have been
                        // cached. fbLogin also logs out before every login attempt.
                        LoginManager.getInstance().logOut();
                        Toast.makeText(LoginActivity.this, "Cancelled..", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        hideTransparentProgress();
                        Toast.makeText(LoginActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded first so that the LoginManager callback runs. Without this call,
        // none of the FacebookCallback methods would run and the progress indicator would stay
        // visible.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    // check runtime permission
    private void callPermission() {

        List<String> requestedPermissions;
        // Below API 33 (TIRAMISU), the two broad external-storage permissions are requested. From
        // API 33 on, the three READ_MEDIA permissions replace them, and the first five entries are
        // the same in both lists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestedPermissions = new ArrayList<String>();

            requestedPermissions.add(Manifest.permission.CAMERA);
            requestedPermissions.add(Manifest.permission.READ_CALENDAR);
            requestedPermissions.add(Manifest.permission.WRITE_CALENDAR);
            requestedPermissions.add(Manifest.permission.RECORD_AUDIO);
            requestedPermissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            requestedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            requestedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            requestedPermissions = new ArrayList<String>();
            requestedPermissions.add(Manifest.permission.CAMERA);
            requestedPermissions.add(Manifest.permission.READ_CALENDAR);
            requestedPermissions.add(Manifest.permission.WRITE_CALENDAR);
            requestedPermissions.add(Manifest.permission.RECORD_AUDIO);
            requestedPermissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            requestedPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
            requestedPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            requestedPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        }

        // Dexter asks for the whole list and reports once. login runs only if every permission is
        // granted, and a single denial ends the attempt with no login and no message.
        Dexter.withActivity(LoginActivity.this)
                .withPermissions(requestedPermissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            login();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale of its own is shown. The request simply continues, so the
                        // system prompt appears again.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    // Login screen validation
    private boolean validation() {
        // Both fields are trimmed before the empty check, so a field holding only spaces counts as
        // blank. The username is checked first, so at most one alert appears, and false is passed
        // as the third argument to showAlertDialog.
        boolean flag = false;
        String usernameStr = editText_Username.getText().toString().trim();
        String passwordStr = editText_Password.getText().toString().trim();
        Boolean fromErroralert = false;

        if (usernameStr.length() == 0) {

            alertDialogManager.showAlertDialog(getResources().getString(
                    R.string.app_name), getResources().getString(
                    R.string.username_blank), fromErroralert);

        } else if (passwordStr.length() == 0) {
            alertDialogManager.showAlertDialog(getResources().getString(
                    R.string.app_name), getResources().getString(
                    R.string.password_blank), fromErroralert);
        } else {
            flag = true;
        }

        return flag;
    }


    private void fbLogin() {
        // The progress shown here is hidden by the callback's cancel and error paths or by the
        // mapping-failure path. A successful mapping leaves it to fbLoginNew.
        showTransparentProgress();
        CommonConstants.loginAccount = true;
        // Logging out first clears any earlier Facebook session, so each login starts without a
        // cached token. It then asks only for public_profile and email.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }


    // revoke the Facebook permissions and log out
    public void disconnectFromFacebook() {

        // Without a current token, the method sends no request and does not log out.
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }

        // The DELETE request on /me/permissions/ revokes the app's Graph permissions. The SDK
        // logout happens in the completion callback, whatever the response says.
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                new GraphRequest
                        .Callback() {
                    @Override
                    public void onCompleted(GraphResponse graphResponse) {
                        LoginManager.getInstance().logOut();
                    }
                }).executeAsync();
    }


    /**
     * Validation runs only after every permission has been granted, so even an empty form goes
     * through the permission prompt first.
     */
    private void login() {
        if (validation()) {
            // The loginAccount flag is set before doLogin, just as the Facebook and fingerprint
            // paths set it before their own login calls.
            CommonConstants.loginAccount = true;
            showTransparentProgress(getResources().getString(R.string.loginProgress_txt));
            // The trimmed username and the raw password text are passed, together with empty
            // strings and false for the remaining doLogin arguments.
            doLogin(editText_Username.getText().toString().trim(),
                    editText_Password.getText().toString(), "", "", "", false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The method returns true without inflating any menu.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity and starts no other screen.
        finish();
    }

    /**
     * show fingerprint dialog
     */
    public void showFingerPrintDialog(String userEmail) {
        // initFingerPrint runs before the dialog appears, so mHelper must already be assigned.
        // Each caller in this class creates a new helper just before calling this method.
        mHelper.initFingerPrint(mHelper);
        mCustomDialog = new Dialog(this);
        mCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the Back key does not close it. The user closes it
        // with the cancel text, which also stops the helper.
        mCustomDialog.setCancelable(false);
        mCustomDialog.setContentView(R.layout.dialog_fingerprint);
        mCustomDialog.show();
        mTouchDialogTitle = mCustomDialog.findViewById(R.id.touch_title_textview);
        TextView mTouchDialogSubTitle = mCustomDialog.findViewById(R.id.tv_subtititle);
        TextView mTouchDialogUserEmail = mCustomDialog.findViewById(R.id.login_user_email_textview);
        TextView mTouchDialogCancel = mCustomDialog.findViewById(R.id.cancel_touch_dialog_textview);
        mTouchDialogSubTitle.setText(getString(R.string.touch_id_subtitle));
        mTouchDialogUserEmail.setText(userEmail);

        mTouchDialogCancel.setOnClickListener(view -> {
            if (mHelper != null) {
                mHelper.cancel();
            }
            mCustomDialog.dismiss();
        });

    }

    @Override
    public void showResult(int result) {
        // A result of 1 counts as success. Any other value writes the try-again text into the
        // dialog title and leaves the dialog open for another attempt.
        if (result == 1) {
            mTouchDialogTitle.setText(getString(R.string.success_message));

            // The dismiss call is guarded because the dialog may already be closed, for example
            // after onPause.
            if (mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            CommonConstants.loginAccount = true;
            showTransparentProgress(getResources().getString(R.string.loginProgress_txt));
            // The instance token is fetched asynchronously. On failure the progress is hidden and
            // a try-again toast appears. On success the token, the fixed string "1.2.5", this
            // activity and false go to loginWithTokenTask.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            hideTransparentProgress();
                            Toast.makeText(this, getString(R.string.try_again_alert), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        loginWithTokenTask(token, "1.2.5", this, false);


                    });

        } else {
            mTouchDialogTitle.setText(getString(R.string.try_again_alert));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is tied to this activity's window, so it is closed when the activity pauses,
        // and the fingerprint helper stops listening. Both are reopened on resume.
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            if (mHelper != null) {
                mHelper.cancel();
            }
            mCustomDialog.dismiss();
            // This flag is raised only when a showing dialog was actually closed here, so a pause
            // with no dialog open leads to no reopen.
            reopenTouchDialog = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is reopened, so a later resume does not show it
        // again. A new helper is created because onPause cancelled the previous one.
        if (reopenTouchDialog) {
            reopenTouchDialog = false;
            mHelper = new FingerprintHandler(this, this);
            showFingerPrintDialog(sessionManager.getLoggedUserData().getEmail());
        }
    }

    @Override
    public void onFailed() {
        // This hides the Touch ID link only. Any open fingerprint dialog stays on screen until the
        // user presses its cancel text.
        textview_Touchid.setVisibility(View.GONE);
    }
}
