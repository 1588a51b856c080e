/*
 * Signs in an existing user during the open-request flow and then submits the pending request. The
 * email, mobile and postcode arrive as arguments. A login click is validated, passed to the
 * presenter, and on success creates the session and sends the request built in
 * OpenRequestSingleton. Once the request is created, control returns to the host through
 * OpenRequestFragmentListner. The presenter is created in onCreateView and the PostLoginHandler in
 * onViewCreated, and both must exist before a login result arrives.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseFragment;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.PostLoginHandler;
import app.mobi.getassist.utils.PostLoginListener;
import app.mobi.getassist.ws.data.UserLoggedData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

public class OpenRequestLoginFragment extends BaseFragment implements OpenRequestLoginView,
        PostLoginListener {

    /**
     * Argument keys. Values are stored with putSerializable and read back with getString, which
     * works because each value is a String.
     */
    private static final String EMAIL = "email";
    private static final String MOBILE = "mobile";
    private static final String POSTCODE = "postalcode";

    @BindView(R.id.editUsername)

    TextView editUsername;

    @BindView(R.id.editPassword)
    EditText editPassword;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.parentPanel)
    View parentPanel;

    /**
     * Set only when the host activity implements the listener and cleared on detach, so every use
     * checks for null.
     */
    private OpenRequestFragmentListner openRequestFragmentListner;
    private String email;
    private String mobile;
    private String zipcode;
    private PostLoginHandler postLoginHandler;

    OpenRequestLoginPresenter stepperPresnter;

    /**
     * Any of the three values may be null; the matching fields then stay null and are passed on as
     * null to makeRequest.
     */
    public static Fragment newInstance(String email, String mobile, String postcode) {
        Fragment fragment = new OpenRequestLoginFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EMAIL, email);
        bundle.putSerializable(MOBILE, mobile);
        bundle.putSerializable(POSTCODE,postcode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, email, mobile and zipcode all stay null.
        if (getArguments() != null) {
            email = getArguments().getString(EMAIL);
            mobile = getArguments().getString(MOBILE);
            zipcode=getArguments().getString(POSTCODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orlogin_fragment, container, false);
        ButterKnife.bind(this, view);
        // A fresh presenter with its own Caller is built and attached each time the view is
        // inflated.
        stepperPresnter = new OpenRequestLoginPresenter(new Caller(getContext()));
        stepperPresnter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLoginSuccessfull and the update-alert callbacks depend on this handler, so it has to
        // exist before any login response returns.
        postLoginHandler = new PostLoginHandler(getContext(), this);
        if (openRequestFragmentListner != null) {
            openRequestFragmentListner.showTitle();
        }
        // Only displays the email; the login call sends the email from the arguments rather than
        // this view's text.
        editUsername.setText(email);
    }

    @OnClick(R.id.loginButton)
    public void onClickLoginButton() {
        // validate shows an alert and returns false for a blank password, so no request is made in
        // that case.
        if (validate()) {
            stepperPresnter.login(email, editPassword.getText().toString().trim(),
                    FirebaseInstanceId.getInstance().getToken());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OpenRequestFragmentListner) {
            openRequestFragmentListner = (OpenRequestFragmentListner) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        openRequestFragmentListner = null;
    }

    private boolean validate() {
        // The text is trimmed first, so a password of only spaces counts as blank.
        if (editPassword.getText().toString().trim().length() == 0) {
            getAlertDialogManager().showAlertDialog(R.string.password_blank);
            return false;
        }
        return true;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the panel's space in the layout while the spinner
        // shows.
        parentPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        parentPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        getAlertDialogManager().showAlertDialog(message);
    }

    @Override
    public void onLoginSuccessfull(UserLoggedData userLoggedData) {
        // The typed password is set on the returned user data before the session is built from it.
        userLoggedData.setPassword(editPassword.getText().toString());
        postLoginHandler.createSession(userLoggedData, false);
        // The request is sent under the user id from the login response, so it follows the session
        // creation.
        makeRequest(userLoggedData.getUserid());
    }

    @Override
    public void onSocialLogin(UserLoggedData userLoggedData) {}

    @Override
    public void onRequestCreated() {

        if (openRequestFragmentListner != null) {
            // Passes false to the host once the server confirms the request.
            openRequestFragmentListner.callMainActivity(false);
        }
    }

    private void makeRequest(int userId) {
        // Reads the request assembled by earlier steps; the hardcoded false fills the presenter's
        // anyoneCanhire parameter.
        OpenRequest openRequest = OpenRequestSingleton.getInstance().getOpenRequest();
        stepperPresnter.callMakeRequest(userId, openRequest.getServiceName(),
                openRequest.getDescription(), openRequest.getRequestType(),
                openRequest.getBudget(), openRequest.getTimeframeType(), openRequest.getDateAndTime(),
                false,
                mobile, zipcode, openRequest.getCategoryId());

    }

    @Override
    public void callCriticalUpdateAlert() {
        postLoginHandler.callCriticalUpdateAlert();
    }

    @Override
    public void showNormalUpdateAlert() {
        postLoginHandler.showNormalUpdateAlert();
    }

    @Override
    public void canContinue() {
        // Sends the host to the main activity with the same false flag as onRequestCreated.
        if (openRequestFragmentListner != null) {
            openRequestFragmentListner.callMainActivity(false);
        }
    }
}
