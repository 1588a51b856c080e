/*
 * Runs the sign-in or sign-up step of the open-request flow: the user enters an email, a postal
 * code, an optional mobile number and accepts the terms, then either submits or logs in with
 * Facebook. When the email field loses focus, or the postal code is clicked, the presenter checks
 * whether that email already has an account. Its answer comes back through userAlreadyExist or
 * noUserFound, which set userExist and decide which of the terms block, the submit button and the
 * Facebook option are shown. Submitting sends existing users to OpenRequestLoginFragment and
 * registers new ones, while Facebook login fetches the profile and then logs in or registers
 * socially. Every login or registration callback creates a session through PostLoginHandler, then
 * sends the request stored in OpenRequestSingleton, and onRequestCreated or canContinue chooses
 * the next screen from userExist.
 */
package app.mobi.getassist.openrequest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobi.getassist.R;
import app.mobi.getassist.TermsAndConditionsActivity;
import app.mobi.getassist.baseclasses.BaseFragment;
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.PostLoginHandler;
import app.mobi.getassist.utils.PostLoginListener;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.EmailExistRespose;
import app.mobi.getassist.ws.data.FacebookRestData;
import app.mobi.getassist.ws.data.UserLoggedData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the presenter's view: each MakeRequestView and PostLoginListener callback here is a step
 * the presenter reports after a network call.
 */
public class MakeRequestFragmentAuth extends BaseFragment implements MakeRequestView, PostLoginListener {

    /**
     * Created in onViewCreated and used after every successful login or registration to store the
     * session and to show update alerts.
     */
    private PostLoginHandler postLoginHandler;

    @BindView(R.id.emailEditText)
    EditText emailEditText;

    @BindView(R.id.postalCodeEditText)
    ZipCodeAutoComleteTextView postalCodeEditText;

    @BindView(R.id.mobileEditText)
    MaskedEditText mobileEditText;
    @BindView(R.id.parentPanel)
    View parentPanel;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.facebooLoginButton)
    LoginButton facebooLoginButton;

    @BindView(R.id.submitRequestButton)
    Button submitRequestButton;

    @BindView(R.id.facebooLoginLayout)
    RelativeLayout facebooLoginLayout;
    @BindView(R.id.termLayout)
    LinearLayout termLayout;
    @BindView(R.id.ortextView)
    TextView ortextView;

    @BindView(R.id.textTrmCondtions)
    TextView textTrmCondtions;

    /**
     * Every network action goes through this presenter, and its results return through this
     * fragment's callbacks because of attachView.
     */
    private MakeRequestPresenter stepperPresnter;
    /**
     * Set true by userAlreadyExist or socialUserAlreadyExist and false by noUserFound. It chooses
     * login versus registration and where the flow goes once the request is created.
     */
    private boolean userExist;
    private CallbackManager callbackManager;
    private OpenRequestFragmentListner openRequestFragmentListner;

    /**
     * Once true, the email focus listener stops running the account check, so later focus changes
     * cannot re-query an account just made.
     */
    private boolean newUserRegistered;

    /**
     * Passed to createSession so the session records how the user signed in: true once a Graph
     * profile arrives, false on a plain submit.
     */
    private boolean fromFacebook;
    /**
     * Stops the postal-code click from repeating a check the focus listener already started. It is
     * reset when the email field regains focus.
     */
    private boolean userApiCalled = false;

    public static Fragment newInstance() {
        return new MakeRequestFragmentAuth();
    }

    /**
     * Facebook id linked to the existing account, taken from the existence check and compared
     * case-insensitively with the id from Graph.
     */
    private String facebookId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.orfour_fragment, container, false);
        // Views must be bound before the presenter can call back into them.
        ButterKnife.bind(this, rootView);
        stepperPresnter = new MakeRequestPresenter(new Caller(getContext()));
        stepperPresnter.attachView(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        facebooLoginButton.setPermissions(Arrays.asList("user_photos", "email", "user_birthday", "public_profile"));
        // The callback manager must exist before registerCallback, and before onActivityResult
        // forwards login results to it.
        callbackManager = CallbackManager.Factory.create();
        postLoginHandler = new PostLoginHandler(getContext(), this);
        // Makes the login result return to this fragment's onActivityResult instead of the
        // activity's.
        facebooLoginButton.setFragment(this);
        facebooLoginButton.registerCallback(callbackManager, loginResultFacebookCallback);

        // API 24 and above need the flag overload. Older releases only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textTrmCondtions.setText(Html.fromHtml("I agree to the <font color='blue'><u>Terms & Conditions</u></font>.", Html.FROM_HTML_MODE_LEGACY));
        } else {
            textTrmCondtions.setText(Html.fromHtml("I agree to the <font color='blue'><u>Terms & Conditions</u></font>."));
        }
        emailEditText.addTextChangedListener(emailtextWatcher);
        emailEditText.setOnFocusChangeListener(emailFocusChangeListener);
        // Permissions are requested as soon as the view is ready, before any input is entered.
        callPermission();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements it, so it stays null otherwise.
        if (context instanceof OpenRequestFragmentListner) {
            openRequestFragmentListner = (OpenRequestFragmentListner) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so no callback reaches a detached host.
        openRequestFragmentListner = null;
    }

    private boolean termAccepted;

    @OnCheckedChanged(R.id.rdBtnTerms_Conditions)
    public void onAcceptRadioButton(CompoundButton buttonView, boolean isAccept) {
        // Terms are accepted only through this button; userAlreadyExist also sets termAccepted for
        // existing accounts.
        if (buttonView.getId() == R.id.rdBtnTerms_Conditions) {
            termAccepted = isAccept;
        }
    }

    @OnClick(R.id.cancelRequest)
    public void onClickCancleRequest() {
        openRequestFragmentListner.cancelRequest();
    }

    /**
     * Leaving the email field with a valid address starts the account check, and an invalid one
     * shows a field error instead. Entering the field clears userApiCalled so the postal-code
     * click may check again.
     */
    private View.OnFocusChangeListener emailFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!newUserRegistered) {
                    if (Util.validateEmail(emailEditText.getText().toString())) {
                        userApiCalled = true;
                        stepperPresnter.checkUserExist(emailEditText.getText().toString());
                    } else {
                        emailEditText.setError(getContext().getResources().getString(R.string.plz_enter_valid_emailAdd));
                    }
                }
            } else {
                userApiCalled = false;
            }

        }
    };

    @OnClick(R.id.textTrmCondtions)
    public void textTrmCondtions() {
        Intent intent = new Intent(getContext(), TermsAndConditionsActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Asks for the whole permission set at once through Dexter. The result is not acted on, and
     * when a rationale is due the request simply continues without showing one.
     */
    private void callPermission() {
        String permissions[] = {Manifest.permission.CAMERA
                , Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE};

        Dexter.withActivity(getActivity()).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport
                                                     multiplePermissionsReport) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                           PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * On success, fetches the profile with a Graph "me" request and hides the progress bar when
     * the response arrives.
     */
    private FacebookCallback<LoginResult> loginResultFacebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            showProgress();
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    (jsonObjectFacebook, response) -> {
                        ObjectMapper mapper = new ObjectMapper();
                        hideProgress();
                        try {
                            String emailAddress = mobileEditText.getText().toString().trim();
                            FacebookRestData facebookRestData = mapper.readValue(jsonObjectFacebook.toString(), FacebookRestData.class);
                            fromFacebook = true;
                            // Existing account: the login goes ahead only when the Graph id
                            // matches the stored facebookId. Otherwise an alert says the Facebook
                            // account is linked to another email.
                            if (userExist) {
                                if (facebookId.equalsIgnoreCase(facebookRestData.getFacebookId())) {

                                    stepperPresnter.loginSocial(FirebaseInstanceId.getInstance().getToken(), "1.2.5", emailEditText.getText().toString(), facebookRestData.getFacebookId(), "FACEBOOK");
                                } else {
                                    getAlertDialogManager().showAlertDialog(getString(R.string.app_name), "Your facebook account is linked with another email.", false);
                                }
                            } else {
                                // New account: a missing Facebook email is filled from the email
                                // field, the postal code is added, and the profile is registered.
                                if (facebookRestData.getEmail() == null) {
                                    facebookRestData.setEmail(emailEditText.getText().toString());
                                }

                                facebookRestData.setZipCode(postalCodeEditText.getText());
                                stepperPresnter.callRegisterSocial(facebookRestData, emailAddress);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            showError(getString(R.string.something_went_wrong));
                        }
                    });

            Bundle parameters = new Bundle();
            // Limits the Graph response to these profile fields, including a 100 by 100 picture.
            parameters.putString("fields", "picture.width(100).height(100),id,about,address,age_range,birthday,email,first_name,gender,hometown,last_name,locale,name,middle_name,timezone,verified");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            // facebooLoginLayout removes the focus listener before login, so a cancel or an error
            // must put it back.
            emailEditText.setOnFocusChangeListener(emailFocusChangeListener);
        }

        @Override
        public void onError(FacebookException e) {
            emailEditText.setOnFocusChangeListener(emailFocusChangeListener);
            Timber.e(e, e.getMessage());
        }
    };


    /**
     * Set by socialUserAlreadyExist; it makes onUserLoggedIn also store the typed email as the
     * secondary email.
     */
    private boolean fbuserAlreadyExist = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook callback would never fire after the login activity
        // returns.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.postalCodeEditText)
    public void onclickZipcode() {
        // Runs the account check only when it has not already run since the email field last
        // gained focus.
        if (!userApiCalled)
            if (Util.validateEmail(emailEditText.getText().toString())) {
                userApiCalled = true;
                stepperPresnter.checkUserExist(emailEditText.getText().toString());
            }
    }

    @OnClick(R.id.submitRequestButton)
    public void submitRequestButton() {
        if (validate()) {
            // The focus listener and text watcher are detached so that focus moving during the
            // transition neither re-checks nor hides the buttons. The watcher is not re-added
            // here.
            emailEditText.setOnFocusChangeListener(null);
            emailEditText.removeTextChangedListener(emailtextWatcher);
            String email = emailEditText.getText().toString().trim();
            String postalCode = postalCodeEditText.getText().trim();
            String phoneNumber = mobileEditText.getText().toString().trim();
            fromFacebook = false;
            // An existing account continues to the login fragment with the entered values. A new
            // one is registered, with the email passed as both of the first two arguments.
            if (userExist) {
                replaceFragment(getActivity(), OpenRequestLoginFragment.newInstance(email, phoneNumber, postalCode));
            } else {
                stepperPresnter.callRegisterUser(email, email, postalCode, phoneNumber);
            }
        }
    }

    /**
     * Any edit to the email hides the terms, Facebook, submit and "or" views until a new account
     * check decides what to show. It also re-attaches the focus listener if submit or Facebook
     * login removed it.
     */
    private TextWatcher emailtextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            termLayout.setVisibility(View.INVISIBLE);
            facebooLoginLayout.setVisibility(View.INVISIBLE);
            submitRequestButton.setVisibility(View.INVISIBLE);
            ortextView.setVisibility(View.INVISIBLE);
            if (emailEditText.getOnFocusChangeListener() == null) {
                emailEditText.setOnFocusChangeListener(emailFocusChangeListener);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks run in order: blank email, invalid email, blank postal code, mobile, terms. The first
     * failure shows its dialog and returns false, so only one message appears at a time.
     */
    private boolean validate() {
        String email = emailEditText.getText().toString().trim();
        String postalCode = postalCodeEditText.getText().trim();
        String phoneNumber = mobileEditText.getUnMaskedText().trim();
        if (email.length() == 0) {
            getAlertDialogManager().showAlertDialog(R.string.username_blank);
            return false;
        } else if (!Util.validateEmail(emailEditText.getText().toString())) {
            getAlertDialogManager().showAlertDialog(R.string.plz_enter_valid_emailAdd);
            return false;
        } else if (postalCode.length() == 0) {
            getAlertDialogManager().showAlertDialog(R.string.plz_enter_zip_postalcode);
            return false;
        }


        // the mobile number is optional, but checked when given
        if (phoneNumber.length() > 0) {
            if (!Util.isValidMobile(phoneNumber)) {
                getAlertDialogManager().showAlertDialog(R.string.plz_enter_valid_mobile);
                return false;
            }
        }
        if (!termAccepted) {
            getAlertDialogManager().showAlertDialog(R.string.validate_msg_agree_terms_conditions);
            return false;
        }
        return true;
    }

    @OnClick(R.id.facebooLoginLayout)
    public void facebooLoginLayout() {
        // The form must validate first. Logging out beforehand forces a fresh Facebook login, and
        // the click is passed to the LoginButton so its registered callback handles the result.
        if (validate()) {
            emailEditText.setOnFocusChangeListener(null);
            LoginManager.getInstance().logOut();
            facebooLoginButton.performClick();
        }
    }

    /**
     * Hides the whole form panel while the progress bar shows, so nothing can be clicked mid-call.
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        parentPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        parentPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void channgeLoadingMessage(int messageId) {

    }

    @Override
    public void showError(String message) {
        getAlertDialogManager().showAlertDialog(message);
    }

    @Override
    public void userAlreadyExist(EmailExistRespose respose) {
        // The terms block is hidden for existing accounts, so termAccepted is set true here to let
        // validate pass.
        facebookId = respose.getFacebookId();
        userExist = true;
        termAccepted = true;
        termLayout.setVisibility(View.INVISIBLE);
        ortextView.setVisibility(View.INVISIBLE);
        // A linked Facebook id leaves Facebook as the only option. Without one, only the submit
        // button shows.
        if (respose.getFacebookId().trim().length() > 0) {
            facebooLoginLayout.setVisibility(View.VISIBLE);
            submitRequestButton.setVisibility(View.GONE);
        } else {
            facebooLoginLayout.setVisibility(View.INVISIBLE);
            submitRequestButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateSecondaryMail() {

    }

    @Override
    public void noUserFound() {
        // Re-attaches the focus listener in case submit or Facebook login removed it, then shows
        // every option for a new account.
        emailEditText.setOnFocusChangeListener(emailFocusChangeListener);
        userExist = false;
        termLayout.setVisibility(View.VISIBLE);
        submitRequestButton.setVisibility(View.VISIBLE);
        facebooLoginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Combines the request details from the earlier steps, stored in OpenRequestSingleton, with
     * this form's postal code and phone, always with authFlag 1.
     */
    private void makeRequest(int userId) {
        OpenRequest openRequest = OpenRequestSingleton.getInstance().getOpenRequest();
        String postalCode = postalCodeEditText.getText().trim();
        String phoneNumber = mobileEditText.getText().toString().trim();
        int authFlag = 1;
        stepperPresnter.callMakeRequest(userId, openRequest.getServiceName(), openRequest.getDescription(), openRequest.getRequestType(), openRequest.getBudget(), openRequest.getTimeframeType(),
                openRequest.getDateAndTime(), userExist, phoneNumber, postalCode, openRequest.getCategoryId(), authFlag);
    }

    @Override
    public void onRequestCreated() {
        // Existing users return to the main activity through the host. New users see
        // ORSuccessFragment.
        if (userExist) {
            if (openRequestFragmentListner != null) {
                openRequestFragmentListner.callMainActivity(false);
            }
        } else {
            replaceFragment(getActivity(), ORSuccessFragment.newInstance(userExist));
        }
    }

    @Override
    public void onUserLoggedIn(UserLoggedData userLoggedData) {
        // The session is created before the request is sent, and the secondary email update
        // follows only for a Facebook account that already existed.
        postLoginHandler.createSession(userLoggedData, fromFacebook);
        makeRequest(userLoggedData.getUserid());
        if (fbuserAlreadyExist) {
            String emailSecondary = emailEditText.getText().toString().trim();
            stepperPresnter.updateSecondaryEmail(emailSecondary, userLoggedData.getUserid());
        }
    }

    /**
     * Marks the account as existing and schedules the secondary email update, then logs in by
     * Facebook id using the typed email.
     */
    public void socialUserAlreadyExist(FacebookRestData facebookRestData, String message) {
        userExist = true;
        fbuserAlreadyExist = true;
        stepperPresnter.loginSocial(FirebaseInstanceId.getInstance().getToken(), "1.2.5", emailEditText.getText().toString(), facebookRestData.getFacebookId(), "FACEBOOK");
    }

    /**
     * Sends the user to the login fragment with the Facebook email in place of the typed one.
     */
    public void socialBusinessUserError(FacebookRestData facebookRestData) {
        String email = facebookRestData.getEmail();
        String postalCode = postalCodeEditText.getText().trim();
        String phoneNumber = mobileEditText.getText().toString().trim();
        replaceFragment(getActivity(), OpenRequestLoginFragment.newInstance(email, phoneNumber, postalCode));

    }

    @Override
    public void socialUserAlreadyExist(int canNotLoginSocialMessageId) {

    }

    @Override
    public void socialBusinessUserError(int canNotLoginSocialMessageId) {

    }

    @Override
    public void newUserRegistered(UserLoggedData userLoggedData) {
        // Setting this stops further account checks when the email field loses focus.
        newUserRegistered = true;
        postLoginHandler.createSession(userLoggedData, fromFacebook);
        makeRequest(userLoggedData.getUserid());
    }

    @Override
    public void newUserRegisteredSocial(UserLoggedData userLoggedData) {
        newUserRegistered = true;
        postLoginHandler.createSession(userLoggedData, fromFacebook);
        makeRequest(userLoggedData.getUserid());
    }

    @Override
    public void callCriticalUpdateAlert() {
        // Update alerts are handled entirely by PostLoginHandler.
        postLoginHandler.callCriticalUpdateAlert();
    }

    @Override
    public void showNormalUpdateAlert() {
        postLoginHandler.showNormalUpdateAlert();
    }

    @Override
    public void canContinue() {
        // Same routing as onRequestCreated: existing users go to the main activity and new users
        // to the success screen.
        if (userExist) {
            if (openRequestFragmentListner != null) {
                openRequestFragmentListner.callMainActivity(false);
            }
        } else {
            replaceFragment(getActivity(), ORSuccessFragment.newInstance(userExist));
        }

    }
}
