/*
 * Serves as the entry screen before login. It offers a category search box backed by
 * StepperPresenter and buttons that open login, signup, chat registration and business pages.
 * Picking a search suggestion launches OpenRequestActivity for a result, and the result codes
 * FinishMeAsWell and ShowLoginScreen decide whether this screen hands over to MainActivity or
 * opens LoginActivity. When the launch intent asks for signup, onCreate goes straight to signup or
 * chat registration; otherwise it shows the walkthrough and checks the app version. onResume sends
 * an already logged-in user straight to MainActivity.
 */
package app.mobi.getassist.openrequest;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.mobi.getassist.LoginActivity;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.SignUpActivity;
import app.mobi.getassist.baseclasses.BaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.services.NotificationCriticalUpdateAlert;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.v2.ui.chat.ChatRegistrationActivity;
import app.mobi.getassist.v2.util.CommonMethods;
import app.mobi.getassist.walkthrough.WalkThroughActivity;
import app.mobi.getassist.ws.data.AppVersionInfoData;
import app.mobi.getassist.ws.data.CategoryResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class OpenRequestLandingActivity extends BaseActivity implements SearchRequestView {

    @BindView(R.id.requestQueryExitText)
    AutoCompleteTextView mAutoCompleteTextView;

    @BindView(R.id.clearTextButton)
    ImageView clearImageView;

    @BindView(R.id.gonextButton)
    ImageView gonextButton;

    /**
     * The last picked suggestion: it is passed to OpenRequestActivity and reset to null on clear.
     */
    private String selectedString;
    private SessionManager sessionManager;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    StepperPresenter stepperPresnter;
    /**
     * Result codes, not request codes: OpenRequestActivity passes them to setResult, and
     * onActivityResult compares them with resultCode.
     */
    public static final int FinishMeAsWell = 10102;
    public static final int ShowLoginScreen = 10103;

    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, OpenRequestLandingActivity.class);
    }

    /**
     * The phone number travels under the "email" key, which onCreate reads back.
     */
    public static Intent newInstance(Context mContext, boolean openSignUpScreen, String phoneNumber) {
        Intent intent = new Intent(mContext, OpenRequestLandingActivity.class);
        intent.putExtra("showSignup", openSignUpScreen);
        intent.putExtra("email", phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and fullscreen are requested before setContentView, because
        // requestWindowFeature must run before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean openSignUp = getIntent().getBooleanExtra("showSignup", false);
        String phoneNumber = getIntent().getStringExtra("email");
        setContentView(R.layout.activity_open_request_landing);
        ButterKnife.bind(this);
        stepperPresnter = new StepperPresenter(this);
        sessionManager = new SessionManager(this);
        stepperPresnter.attachView(this);
        stepperPresnter.addOnAutoCompleteTextViewItemClickedSubscriber(mAutoCompleteTextView);
        stepperPresnter.addOnAutoCompleteTextViewTextChangedObserver(this, mAutoCompleteTextView, clearImageView);
        stepperPresnter.bindClearText(clearImageView);
        clearImageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        // With showSignup true, a null number opens SignUpActivity and a non-null number opens
        // chat registration with it. On such a launch neither the walkthrough nor the version
        // check runs.
        if (openSignUp) {
            if (phoneNumber == null) {
                onClickSignup();
            } else {
                startActivity(ChatRegistrationActivity.Companion.newInstance(this, phoneNumber));
            }
        } else {
            showWalkthrough();
            stepperPresnter.checkAppVersion();
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String error) {
        // Presenter errors stop the spinner and appear on the search field itself.
        hideProgress();
        mAutoCompleteTextView.setError(error);
    }


    @OnClick(R.id.login)
    public void onClickLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.chatnow)
    public void onClickBusiness() {
        startActivity(new Intent(this, BusinessInfoActivity.class));
    }

    @OnClick(R.id.businessDirectory)
    public void onClickBusinessDirectory() {
        // The directory page opens only when a browser is detected; otherwise a toast reports
        // that.
        if (CommonMethods.Companion.isBrowserInstalled(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://app.helpdesk-portal.example/v2/business-directory"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Unable to detect browser", Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.social)
    public void onClickSocial() {
        startActivity(new Intent(this, SocialnfoActivity.class));
    }

    @OnClick(R.id.signup)
    public void onClickSignup() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @OnClick(R.id.new_business)
    public void onClickChatNow() {
        startActivity(ChatRegistrationActivity.Companion.newInstance(this, null));
    }


    @Override
    public void onSelectRequestSearch(StepperPresenter.NameAndPlaceId nameAndPlaceId) {
        // The search box is emptied and its clear button hidden, so the user returns from the
        // request flow to a fresh field.
        progressBar.setVisibility(View.INVISIBLE);
        mAutoCompleteTextView.setError(null);
        selectedString = nameAndPlaceId.name;
        clearImageView.setVisibility(View.INVISIBLE);
        mAutoCompleteTextView.setText("");
        // onActivityResult never checks request code 10002; only the result code decides what
        // happens.
        startActivityForResult(OpenRequestActivity.newInstance(this, selectedString), 10002);
    }

    @Override
    public void onclearText() {
        mAutoCompleteTextView.clearFocus();
        mAutoCompleteTextView.clearListSelection();
        mAutoCompleteTextView.setError(null);
        selectedString = null;

        progressBar.setVisibility(View.INVISIBLE);
        mAutoCompleteTextView.setText("");

    }

    @Override
    public void onNosearchResult() {
        hideProgress();
        // Marks the field with an error and drops any list selection when a search returns
        // nothing.
        mAutoCompleteTextView.setError(getString(R.string.please_try_with_another_phrase));
        mAutoCompleteTextView.clearListSelection();
    }

    @Override
    public void dismissDropDown() {
        // Opening or closing the dropdown also removes any earlier no-result error from the field.
        mAutoCompleteTextView.setError(null);
        mAutoCompleteTextView.dismissDropDown();
    }

    @Override
    public void showDropDown() {
        mAutoCompleteTextView.setError(null);
        mAutoCompleteTextView.showDropDown();
    }

    @Override
    public void onFoundCategory(CategoryResponse categoryResponse) {

    }

    @Override
    public void hideClearButton() {
        clearImageView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onCheckedVersion(AppVersionInfoData appVersionInfoData) {
        try {
            // A critical update opens the critical-update activity unless getBuildVersion matches
            // the hard-coded build string, ignoring case. A non-critical required update shows the
            // dialog only when the session preference returns true. Any exception, such as one
            // from a null response, is printed and ignored, so the landing screen stays usable.
            if (appVersionInfoData.isCriticalUpdate()) {
                if (!"1.2.5".equalsIgnoreCase(appVersionInfoData.getBuildVersion())) {
                    showCriticalUpdateAlert();
                }
            } else if (appVersionInfoData.isUpdateRequire()) {
                if (sessionManager.getAppUpdatesPrefValue()) {
                    showNormalUpdateAlert();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search error is cleared on every returned result, including a plain cancel.
        mAutoCompleteTextView.setError(null);
        // FinishMeAsWell carries the extras set by OpenRequestActivity.callMainActivity, which are
        // copied into the MainActivity intent before this screen finishes. ShowLoginScreen opens
        // login but keeps this screen beneath it.
        if (resultCode == FinishMeAsWell) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtras(data.getExtras());
            startActivity(intent);
            finish();
        } else if (resultCode == ShowLoginScreen) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void showWalkthrough() {
        // The walkthrough opens only when the skip preference returns true, with "ismain" set on
        // its intent.
        if (sessionManager.getWalkthroughSkipValue()) {
            Intent walkintent = new Intent(this, WalkThroughActivity.class);
            walkintent.putExtra("ismain", true);
            startActivity(walkintent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from login or signup with a session moves
        // straight to MainActivity and closes this screen.
        if (sessionManager.isLoogedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void showCriticalUpdateAlert() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), NotificationCriticalUpdateAlert.class);
        // These extras describe the alert as opened from within the app rather than from a
        // notification, with an empty message.
        intent.putExtra("VIA_NOTIFICATION", false);
        intent.putExtra("WALLID", "1");
        intent.putExtra("USERID", CommonConstants.getUseridString(this));
        intent.putExtra("WALLTYPE", "updateNotification");
        intent.putExtra("NOTIFICATION_MSG", "");
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void showNormalUpdateAlert() {
        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.normal_update_msg), getResources().getString(R.string.go_to_playstore),
                getResources().getString(R.string.dismiss), new AlertDialogManager.OnCustomDialogClicklistenr() {
                    @Override
                    public void onPositiveClick() {
                        goToPlayStore(OpenRequestLandingActivity.this);
                    }

                    @Override
                    public void onNegativeClick() {
                        // Dismissing stores true in the app-updates preference, the same value
                        // onCheckedVersion reads before it shows this dialog.
                        sessionManager.updateAppUpdatesPref(true);
                    }
                });
    }

    protected void goToPlayStore(Context mContext) {
        // Tries the store app's market scheme first; if no activity handles it, the
        // ActivityNotFoundException branch opens the store web page instead.
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once it is left, and NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + mContext.getPackageName())));
        }
    }

    @Override
    public void hideApiProgress() {

    }

    @Override
    public void showApiError(String message) {

    }

    @Override
    public void showApiProgress() {

    }
}
