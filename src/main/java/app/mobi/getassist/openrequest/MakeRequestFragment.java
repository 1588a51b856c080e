/*
 * Drives the last step of opening a request: the user enters an email, the server checks whether
 * that email is already known, and then the request is submitted for the existing account or after
 * registering a new one by email or by Facebook. MakeRequestPresenter does the network work and
 * reports back through the MakeRequestView callbacks implemented below, which change which widgets
 * are visible and move the flow on. The flags userExist, foundUserId, termAccepted, fromFacebook
 * and fbuserAlreadyExist are shared between the click handlers and those callbacks and decide
 * which path a submit takes. Every successful login or registration first stores a session through
 * PostLoginHandler and then calls makeRequest, whose success replaces this fragment with
 * ORSuccessFragment.
 */
package app.mobi.getassist.openrequest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Acts as the presenter's view and as the PostLoginHandler listener, so both push results back
 * into this fragment.
 */
public class MakeRequestFragment extends BaseFragment implements MakeRequestView, PostLoginListener {

    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.postalCodeEditText)
    ZipCodeAutoComleteTextView postalCodeEditText;
    @BindView(R.id.mobileEditText)
    MaskedEditText mobileEditText;
    @BindView(R.id.facebooLoginLayout)
    RelativeLayout facebooLoginLayout;
    @BindView(R.id.termLayout)
    LinearLayout termLayout;
    @BindView(R.id.submitRequestButton)
    Button submitRequestButton;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.parentPanel)
    View parentPanel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressMessage)
    TextView progressMessage;
    @BindView(R.id.facebooLoginButton)
    LoginButton facebooLoginButton;
    @BindView(R.id.textTrmCondtions)
    TextView textTrmCondtions;
    @BindView(R.id.ortextView)
    TextView ortextView;

    /**
     * Created and attached in onCreateView and detached in onDestroy.
     */
    MakeRequestPresenter stepperPresnter;
    /**
     * Set by the terms radio button, or forced to true when the server reports an existing user.
     */
    boolean termAccepted;
    /**
     * True once the server reports that the email or the Facebook account exists. showError and
     * noUserFound reset it. It decides whether validate skips its checks and whether submit and
     * Facebook login take the existing-user path.
     */
    boolean userExist = false;
    PostLoginHandler postLoginHandler;
    private CallbackManager callbackManager;
    /**
     * Kept as the string from EmailExistRespose and parsed with Integer.parseInt on submit, so a
     * non-numeric id throws NumberFormatException there.
     */
    private String foundUserId;
    /**
     * Stays null unless the hosting context implements OpenRequestFragmentListner. onDetach clears
     * it again.
     */
    private OpenRequestFragmentListner openRequestFragmentListner;
    /**
     * Only the social-account callbacks set this, and nothing here sets it back to false. While it
     * is true, a later onUserLoggedIn also updates the secondary email.
     */
    private boolean fbuserAlreadyExist = false;
    /**
     * Passed to PostLoginHandler.createSession. An email submit sets it to false, and a Facebook
     * profile sets it to true only after it parses.
     */
    private boolean fromFacebook;

    public static Fragment newInstance() {
        return new MakeRequestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orfour_fragment, container, false);

        // Must run before any @BindView field is used, because the presenter callbacks and
        // onViewCreated touch those widgets.
        ButterKnife.bind(this, view);

        stepperPresnter = new MakeRequestPresenter(new Caller(getContext()));
        stepperPresnter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read permissions requested from Facebook at login. The email field read later depends on
        // the "email" permission.
        facebooLoginButton.setPermissions(Arrays.asList("user_photos", "email", "user_birthday", "public_profile"));

        callbackManager = CallbackManager.Factory.create();
        postLoginHandler = new PostLoginHandler(getContext(), this);
        // Makes the login activity return its result to this fragment's onActivityResult, which
        // hands it to callbackManager.
        facebooLoginButton.setFragment(this);
        facebooLoginButton.registerCallback(callbackManager, loginResultFacebookCallback);

        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices fall back to
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textTrmCondtions.setText(Html.fromHtml("I agree to the <font color='blue'><u>Terms & Conditions</u></font>.", android.text.Html.FROM_HTML_MODE_LEGACY));
        } else {
            textTrmCondtions.setText(Html.fromHtml("I agree to the <font color='blue'><u>Terms & Conditions</u></font>."));
        }

        // Any edit of the email collapses the form back to the Next-only state, so a changed
        // address has to be verified again.
        emailEditText.addTextChangedListener(emailtextWatcher);
        postalCodeEditText.setZipCodeAutoCompleteListener(zipCode -> {
            Util.hideKeyboard(getActivity());
        });

        // Runs each time the view is created, so the permission prompt can reappear after the view
        // is recreated.
        callPermission();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OpenRequestFragmentListner) {
            this.openRequestFragmentListner = (OpenRequestFragmentListner) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.openRequestFragmentListner = null;
    }

    @OnCheckedChanged(R.id.rdBtnTerms_Conditions)
    public void onAcceptRadioButton(CompoundButton button, boolean checked) {
        // Both checking and unchecking update the flag, so unchecking withdraws acceptance again.
        if (button.getId() == R.id.rdBtnTerms_Conditions) {
            this.termAccepted = checked;
        }
    }

    @OnClick(R.id.backButton)
    public void onClickCancleRequest() {
        // No null check here, unlike canContinue, so this relies on the host implementing the
        // listener.
        openRequestFragmentListner.cancelRequest();
    }

    @OnClick(R.id.textTrmCondtions)
    public void textTrmCondtions() {
        getContext().startActivity(new Intent(getContext(), TermsAndConditionsActivity.class));
    }

    private void callPermission() {

        // The array has room for exactly seven entries. The last assignment does not increment, so
        // index ends at 6.
        String[] permissions = new String[7];
        int index = 0;
        permissions[index++] = Manifest.permission.CAMERA;
        permissions[index++] = Manifest.permission.READ_CALENDAR;
        permissions[index++] = Manifest.permission.WRITE_CALENDAR;
        permissions[index++] = Manifest.permission.RECORD_AUDIO;
        permissions[index++] = Manifest.permission.MODIFY_AUDIO_SETTINGS;
        permissions[index++] = Manifest.permission.READ_EXTERNAL_STORAGE;
        permissions[index] = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        Dexter.withActivity(getActivity()).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Shows no custom rationale and asks the system to show its permission dialog
                // again.
                token.continuePermissionRequest();

            }
        }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK delivers the login outcome only when results are forwarded here, so
        // loginResultFacebookCallback depends on this call.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.nextButton)
    public void onClickNextButton() {
        // The blank check uses the trimmed text, but validateEmail below receives the untrimmed
        // text.
        if (emailEditText.getText().toString().trim().length() <= 0) {
            emailEditText.setError(getContext().getResources().getString(R.string.email_blank_error));
            return;
        }

        if (Util.validateEmail(emailEditText.getText().toString())) {
            Util.hideKeyboard(getActivity());
            // Changes only the text of progressMessage; showProgress controls whether it is
            // visible.
            channgeLoadingMessage(R.string.verifyinguser);
            // The answer comes back through userAlreadyExist, noUserFound or showError.
            stepperPresnter.checkUserExist(emailEditText.getText().toString());
        } else {
            emailEditText.setError(getContext().getResources().getString(R.string.plz_enter_valid_emailAdd));
        }
    }

    @OnClick(R.id.submitRequestButton)
    public void submitRequestButton() {

        if (validate()) {
            // The watcher is removed so that later edits no longer collapse the form. Nothing in
            // this class attaches it again.
            emailEditText.setOnFocusChangeListener(null);
            emailEditText.removeTextChangedListener(emailtextWatcher);
            String email = emailEditText.getText().toString().trim();
            String postalCode = postalCodeEditText.getText().trim();
            String mobile = mobileEditText.getText().toString().trim();
            fromFacebook = false;

            // An existing user goes straight to makeRequest with the id found earlier. A new user
            // is registered first, and newUserRegistered then makes the request.
            if (userExist) {
                makeRequest(Integer.parseInt(foundUserId));
            } else {
                channgeLoadingMessage(R.string.registering_user);
                // The email is passed as both of the first two arguments.
                stepperPresnter.callRegisterUser(email, email, postalCode, mobile);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView, so presenter callbacks can still reach
        // the bound widgets between those two events.
        stepperPresnter.detachView();
    }

    /**
     * Returns true at once for an existing user. Otherwise the checks run in order and stop at the
     * first failure, showing one alert. For example, a valid email with an empty postal code shows
     * the zip alert and returns false. The mobile number is optional and is validated only when
     * its unmasked digits are not empty.
     */
    private boolean validate() {

        boolean status = false;

        if (userExist) {
            status = true;
        } else {
            String email = emailEditText.getText().toString().trim();
            String postalCode = postalCodeEditText.getText().trim();
            String mobile = mobileEditText.getUnMaskedText().trim();

            if (email.length() == 0) {
                getAlertDialogManager().showAlertDialog(R.string.username_blank);
                return status;
            }

            if (!Util.validateEmail(emailEditText.getText().toString())) {
                getAlertDialogManager().showAlertDialog(R.string.plz_enter_valid_emailAdd);
                return status;
            }

            if (postalCode.length() == 0) {
                getAlertDialogManager().showAlertDialog(R.string.plz_enter_zip_postalcode);
                return status;
            }

            if (mobile.length() > 0) {
                if (!Util.isValidMobile(mobile)) {
                    getAlertDialogManager().showAlertDialog(R.string.plz_enter_valid_mobile);
                    return status;
                }
            }

            if (!termAccepted) {
                getAlertDialogManager().showAlertDialog(R.string.validate_msg_agree_terms_conditions);
                return status;
            }

            status = true;
        }
        return status;
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    private String getAppVersion() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, e.getMessage());
            return "";
        }
    }

    private TextWatcher emailtextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Hides everything except the email field and the Next button, so the user must press
            // Next again. userExist is not changed here.
            termLayout.setVisibility(View.INVISIBLE);
            facebooLoginLayout.setVisibility(View.INVISIBLE);
            submitRequestButton.setVisibility(View.INVISIBLE);
            ortextView.setVisibility(View.INVISIBLE);
            postalCodeEditText.setVisibility(View.INVISIBLE);
            mobileEditText.setVisibility(View.INVISIBLE);

            nextButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @OnClick(R.id.facebooLoginLayout)
    public void facebooLoginLayout() {

        // Validation runs before Facebook login too. For an existing user, validate returns true
        // without checking anything.
        if (validate()) {
            emailEditText.setOnFocusChangeListener(null);
            // Logging out first ends any cached Facebook session, so performClick starts a new
            // login.
            LoginManager.getInstance().logOut();
            facebooLoginButton.performClick();
        }
    }

    private FacebookCallback<LoginResult> loginResultFacebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(final LoginResult loginResult) {
            showProgress();
            // The lambda runs after executeAsync when the Graph "me" response arrives.
            // showProgress is called before that so the form stays hidden meanwhile.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {

                ObjectMapper objectMapper = new ObjectMapper();
                // Progress is hidden before parsing, so a parse failure shows its alert over the
                // visible form.
                hideProgress();
                FacebookRestData facebookRestData;
                try {
                    // Uses the masked display text of the mobile field, not the unmasked digits
                    // that validate checks.
                    String mobile = mobileEditText.getText().toString().trim();
                    facebookRestData = objectMapper.readValue(object.toString(), FacebookRestData.class);
                    fromFacebook = true;

                    // An existing user logs in with the Firebase instance token, the app version
                    // and the Facebook id. A new user is registered with the Facebook profile.
                    if (userExist) {
                        channgeLoadingMessage(R.string.authenticating_user);
                        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                            // If the token task fails, an error is shown and no login is
                            // attempted. showError also resets userExist.
                            if (!task.isSuccessful()) {
                                showError(getString(R.string.something_went_wrong));
                                return;
                            }
                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            String appVersion = getAppVersion();

                            stepperPresnter.loginSocial(token, appVersion, facebookRestData.getEmail(), facebookRestData.getFacebookId(), "FACEBOOK");
                        });

                    } else {
                        // Facebook may leave out the email, so the address typed in the form is
                        // used instead.
                        if (facebookRestData.getEmail() == null) {
                            facebookRestData.setEmail(emailEditText.getText().toString());
                        }
                        facebookRestData.setZipCode(postalCodeEditText.getText());
                        channgeLoadingMessage(R.string.authenticating_user);
                        stepperPresnter.callRegisterSocial(facebookRestData, mobile);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showError(getString(R.string.something_went_wrong));
                }
            });

            Bundle parameters = new Bundle();
            // Profile fields requested from the Graph API, including a 100 by 100 picture.
            // FacebookRestData is mapped from this JSON.
            parameters.putString("fields", "picture.width(100).height(100),id,about,address,"
                    + "age_range,birthday,email,first_name,gender,hometown,last_name,locale,name,"
                    + "middle_name,timezone,verified");
            request.setParameters(parameters);
            request.executeAsync();
        }

        // Cancelling does nothing. Progress was never shown, because showProgress is called only
        // in onSuccess.
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            // A login error is only logged, and the user sees no alert.
            Timber.e(error, error.getMessage());
        }
    };

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the form's space in the layout while progress is shown.
        parentPanel.setVisibility(View.INVISIBLE);
        progressMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressMessage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        parentPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // Clearing userExist on every error means the next submit takes the new-user path with
        // full validation.
        userExist = false;
        getAlertDialogManager().showAlertDialog(message);
    }

    @Override
    public void userAlreadyExist(EmailExistRespose emailExistRespose) {
        // termAccepted is forced to true and only the submit button stays visible, so submit goes
        // straight to makeRequest with this id.
        foundUserId = emailExistRespose.getUserId();
        userExist = true;
        termAccepted = true;
        termLayout.setVisibility(View.INVISIBLE);
        ortextView.setVisibility(View.INVISIBLE);
        postalCodeEditText.setVisibility(View.INVISIBLE);
        mobileEditText.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.GONE);
        facebooLoginLayout.setVisibility(View.INVISIBLE);
        submitRequestButton.setVisibility(View.VISIBLE);
        // The toast text depends on whether the returned Facebook id is non-blank after trimming.
        if (emailExistRespose.getFacebookId().trim().length() > 0) {
            Toast.makeText(getContext(), "You are already registered to GetAssist with Facebook", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "You are already registered to GetAssist with Email", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noUserFound() {
        // Shows the registration fields, the terms and the Facebook option, and hides Next.
        userExist = false;
        nextButton.setVisibility(View.GONE);
        termLayout.setVisibility(View.VISIBLE);
        submitRequestButton.setVisibility(View.VISIBLE);
        ortextView.setVisibility(View.VISIBLE);
        facebooLoginLayout.setVisibility(View.VISIBLE);
        postalCodeEditText.setVisibility(View.VISIBLE);
        mobileEditText.setVisibility(View.VISIBLE);
    }

    private void makeRequest(int userbookId) {

        // The service details come from OpenRequestSingleton and were filled by earlier steps.
        // Only the contact fields are read from this form.
        OpenRequest or = OpenRequestSingleton.getInstance().getOpenRequest();
        String postalCode = postalCodeEditText.getText().trim();
        // As in the Facebook path, the masked text is sent, not the unmasked digits.
        String mobile = mobileEditText.getText().toString().trim();

        channgeLoadingMessage(R.string.making_request);

        stepperPresnter.callMakeRequest(userbookId,
                or.getServiceName(),
                or.getDescription(),
                or.getRequestType(), or.getBudget(), or.getTimeframeType(), or.getDateAndTime(),
                userExist, mobile, postalCode, or.getCategoryId(), 1);
    }

    @Override
    public void onRequestCreated() {
        Util.hideKeyboard(getContext(), emailEditText);
        // The success screen is told whether the user already existed.
        replaceFragment(getActivity(), ORSuccessFragment.newInstance(userExist));
    }

    @Override
    public void onUserLoggedIn(UserLoggedData userLoggedData) {

        // The session is stored before the request is made. When the Facebook account already
        // existed, the typed email is also saved as a secondary email.
        postLoginHandler.createSession(userLoggedData, fromFacebook);
        makeRequest(userLoggedData.getUserid());

        if (fbuserAlreadyExist) {
            String email = emailEditText.getText().toString().trim();
            stepperPresnter.updateSecondaryEmail(email, userLoggedData.getUserid());
        }
    }

    @Override
    public void newUserRegistered(UserLoggedData userLoggedData) {
        postLoginHandler.createSession(userLoggedData, fromFacebook);
        makeRequest(userLoggedData.getUserid());
    }

    @Override
    public void newUserRegisteredSocial(UserLoggedData userLoggedData) {
        postLoginHandler.createSession(userLoggedData, fromFacebook);
        makeRequest(userLoggedData.getUserid());
    }

    @Override
    public void socialUserAlreadyExist(int userid) {
        // Both flags are set right before the check below, so the secondary email update always
        // runs here.
        userExist = true;
        fbuserAlreadyExist = true;
        makeRequest(userid);

        if (fbuserAlreadyExist) {
            String email = emailEditText.getText().toString().trim();
            stepperPresnter.updateSecondaryEmail(email, userid);
        }
    }

    @Override
    public void socialBusinessUserError(int userid) {
        // Handled the same way as socialUserAlreadyExist: the request is made and the typed email
        // is saved as secondary.
        userExist = true;
        fbuserAlreadyExist = true;

        makeRequest(userid);

        if (fbuserAlreadyExist) {
            String email = emailEditText.getText().toString().trim();
            stepperPresnter.updateSecondaryEmail(email, userid);
        }
    }

    @Override
    public void channgeLoadingMessage(int message) {
        progressMessage.setText(getString(message));
    }

    @Override
    public void callCriticalUpdateAlert() {
        // Both update alerts are handed to PostLoginHandler.
        postLoginHandler.callCriticalUpdateAlert();
    }

    @Override
    public void showNormalUpdateAlert() {
        postLoginHandler.showNormalUpdateAlert();
    }

    @Override
    public void onUpdateSecondaryMail() {

    }

    @Override
    public void canContinue() {
        // An existing user returns to the main activity through the listener, if one is attached.
        // A new user is shown the success fragment instead.
        if (userExist) {
            if (openRequestFragmentListner != null) {
                openRequestFragmentListner.callMainActivity(false);
            }
        } else {
            Util.hideKeyboard(getContext(), emailEditText);
            replaceFragment(getActivity(), ORSuccessFragment.newInstance(userExist));
        }
    }
}
