/*
 * Runs a login screen with two routes: a username and password pair sent through the presenter's
 * login, or a Facebook login whose Graph profile is parsed into FacebookRestData and passed to the
 * presenter's loginSocial. The presenter answers through the OpenRequestLoginView callbacks.
 * showProgress and hideProgress swap the form for a spinner, and showError opens an alert.
 * onLoginSuccessfull and onSocialLogin hand the user data to PostLoginHandler, set RESULT_OK and
 * finish. onCreate must bind views before it sets up the presenter and the Facebook button, and
 * onActivityResult must forward to the CallbackManager, or the Facebook callback never runs.
 */
package app.mobi.getassist.quickshare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseActivity;
import app.mobi.getassist.openrequest.OpenRequestLoginPresenter;
import app.mobi.getassist.openrequest.OpenRequestLoginView;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.PostLoginHandler;
import app.mobi.getassist.utils.PostLoginListener;
import app.mobi.getassist.ws.data.FacebookRestData;
import app.mobi.getassist.ws.data.UserLoggedData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class QuickShareLoginActivity extends BaseActivity implements OpenRequestLoginView, PostLoginListener {

    @BindView(R.id.editUsername)
    EditText editUsername;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.parentPanel)
    View parentPanel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.facebooLoginButton)
    LoginButton facebooLoginButton;
    /**
     * Created in onCreate and attached to this activity, so its results come back through the view
     * methods below.
     */
    OpenRequestLoginPresenter stepperPresnter;
    private PostLoginHandler postLoginHandler;
    private CallbackManager callbackManager;

    /**
     * Builds an explicit intent for this screen. Because the activity sets RESULT_OK on login and
     * RESULT_CANCELED on back, its result only matters to a caller that started it for a result.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, QuickShareLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_share_login);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout. Without it, facebooLoginButton would be null at the setPermissions call below.
        ButterKnife.bind(this);

        stepperPresnter = new OpenRequestLoginPresenter(new Caller(QuickShareLoginActivity.this));
        stepperPresnter.attachView(this);
        postLoginHandler = new PostLoginHandler(this, this);

        facebooLoginButton.setPermissions(Arrays.asList("user_photos", "email", "user_birthday", "public_profile"));
        // The manager only delivers login results once onActivityResult forwards them to it.
        callbackManager = CallbackManager.Factory.create();
        facebooLoginButton.registerCallback(callbackManager, loginResultFacebookCallback);

        // Runs on every creation, including recreation after a rotation, so the permission check
        // repeats each time.
        callPermission();
    }

    @OnClick(R.id.loginButton)
    public void onClickLoginButton() {
        if (validate()) {
            // Both the username and the password are trimmed here, matching the trimmed values
            // that validate() checks.
            stepperPresnter.login(editUsername.getText().toString().trim(),
                    editPassword.getText().toString().trim(),
                    FirebaseInstanceId.getInstance().getToken());
        }
    }

    @OnClick(R.id.facebooLoginLayout)
    public void facebooLoginLayout() {
        // Clears any existing Facebook session, so the performClick on the LoginButton starts a
        // fresh login instead of acting on the old session.
        LoginManager.getInstance().logOut();
        facebooLoginButton.performClick();
    }

    /**
     * Checks the username first, then the password, and alerts only for the first blank field it
     * finds. Text that is all whitespace counts as blank: "   " trims to length 0 and returns
     * false.
     */
    private boolean validate() {
        String password = editPassword.getText().toString().trim();
        if (editUsername.getText().toString().trim().length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.username_blank));
            return false;
        } else if (password.length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.password_blank));
            return false;
        }
        return true;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the form's space in the layout while the spinner shows.
        parentPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        parentPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void canContinue() {

    }

    @Override
    public void onRequestCreated() {

    }

    @Override
    public void showNormalUpdateAlert() {

    }

    @Override
    public void callCriticalUpdateAlert() {

    }

    @Override
    public void showError(String error) {
        getAlertDialogManager().showAlertDialog(error);
    }

    @Override
    public void onLoginSuccessfull(UserLoggedData loginData) {
        // If the returned data lacks credentials, they are filled from the trimmed fields so that
        // the session gets a username and password.
        if (loginData.getPassword() == null)
            loginData.setPassword(editPassword.getText().toString().trim());
        if (loginData.getUsername() == null)
            loginData.setUsername(editUsername.getText().toString().trim());
        // The false flag marks a password login; onSocialLogin passes true.
        postLoginHandler.createSession(loginData, false);
        // Set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSocialLogin(UserLoggedData loginData) {
        postLoginHandler.createSession(loginData, true);
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK reports its login result through this forward. Without it,
        // loginResultFacebookCallback would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Initialised when the activity is constructed, so it already exists when onCreate registers
     * it.
     */
    private FacebookCallback<LoginResult> loginResultFacebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // The spinner stays up while the Graph request runs. The response lambda hides it
            // before parsing, whether parsing then succeeds or fails.
            showProgress();
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    (object, response) -> {

                        ObjectMapper objectMapper = new ObjectMapper();
                        hideProgress();
                        try {

                            // The Graph JSON is turned into a string and mapped with Jackson. A
                            // null object or bad JSON throws, and the catch below turns that into
                            // a generic error alert.
                            FacebookRestData restData = objectMapper.readValue(object.toString(), FacebookRestData.class);
                            // Sends the Firebase token, the fixed string "1.2.5", the untrimmed
                            // username field, the Facebook id and the provider "FACEBOOK", in that
                            // order.
                            stepperPresnter.loginSocial(FirebaseInstanceId.getInstance().getToken(),
                                    "1.2.5", editUsername.getText().toString(),
                                    restData.getFacebookId(), "FACEBOOK");

                        } catch (Exception e) {
                            e.printStackTrace();
                            showError(getString(R.string.something_went_wrong));
                        }
                    });
            Bundle parameters = new Bundle();
            // Limits the Graph response to these profile fields and asks for a 100 by 100 picture.
            parameters.putString("fields", "picture.width(100).height(100),id,about,address,age_range,birthday,email,first_name,gender,hometown,last_name,locale,name,middle_name,timezone,verified");
            request.setParameters(parameters);
            request.executeAsync();

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            // Facebook errors are only logged; the user sees no alert, and a cancel does nothing
            // at all.
            Timber.e(error, error.getMessage());
        }
    };

    /**
     * Asks Dexter for seven runtime permissions at once. It continues straight past any rationale
     * prompt and ignores the result, so login works whether or not they are granted.
     */
    private void callPermission() {
        String[] permissionList =
                {Manifest.permission.CAMERA,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

        Dexter.withActivity(this)
                .withPermissions(permissionList)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}
                }).check();
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
