/*
 * Checks the sign-up form one field at a time and passes the values to the base activity's
 * sign-up. signUp stops at the first failing check and marks only that field. The finish override
 * sends the EULA acceptance in the background, but only when a session is stored at the moment the
 * screen closes. The login link also closes the screen through finish, so it goes through the same
 * session check.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import io.reactivex.schedulers.Schedulers;

/**
 * Member sign up: username, email, password (twice) and zip code, sent to SignUpMember through
 * GABaseActivity.doSignUpUser, which stores the new session and opens MainActivity. The EULA is
 * accepted on this screen before the sign-up, and sent for the new user once it is signed up.
 */
public class SignUpActivity extends GABaseActivity {

    private EditText editUsername, editEmail, editPassword, editRepeatPassword, editZipCode;
    private CheckBox checkEula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        editUsername = findViewById(R.id.editUsername);
        editEmail = findViewById(R.id.editEmail);
        editPassword = findViewById(R.id.editPassword);
        editRepeatPassword = findViewById(R.id.editRepeatPassword);
        editZipCode = findViewById(R.id.editZipCode);
        checkEula = findViewById(R.id.checkEula);
        Button signUpButton = findViewById(R.id.btn_signup);
        TextView loginText = findViewById(R.id.txtLoginNow);

        signUpButton.setOnClickListener(view -> signUp());
        loginText.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }

    private void signUp() {
        // Username, email and zip are trimmed, but the passwords are kept as typed, so leading or
        // trailing spaces count and must match exactly.
        String userName = editUsername.getText().toString().trim();
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString();
        String repeatPassword = editRepeatPassword.getText().toString();
        String zipCode = editZipCode.getText().toString().trim();

        if (userName.isEmpty()) {
            editUsername.setError(getString(R.string.username_blank));
        } else if (email.isEmpty()) {
            editEmail.setError(getString(R.string.email_blank_error));
        } else if (!Util.isValidEmail(email)) {
            editEmail.setError(getString(R.string.error_invalid_email));
        } else if (password.isEmpty()) {
            editPassword.setError(getString(R.string.password_blank));
        } else if (!password.equals(repeatPassword)) {
            editRepeatPassword.setError(getString(R.string.password_mismatch));
        } else if (zipCode.isEmpty()) {
            editZipCode.setError(getString(R.string.error_zipcode_blank));
        } else if (!checkEula.isChecked()) {
            // The EULA box is checked last, so it is marked only once every text field passes.
            checkEula.setError(getString(R.string.eula_not_accepted));
        } else {
            doSignUpUser(userName, password, email, repeatPassword, zipCode);
        }
    }

    /** Closed by the sign-up once it stored the new session: that user accepted the EULA here. */
    @Override
    public void finish() {
        // A session is required, so leaving through the login link before signing up sends
        // nothing.
        if (new SessionManager(this).isLoogedIn()) {
            String userId = CommonConstants.getUseridString(this);
            WSServiceCaller caller = WSServiceCaller.getInstance(getApplicationContext());
            // The app context and user id are captured before the activity goes, and the call runs
            // on an RxJava io thread so finish is not held up by the network.
            Schedulers.io().scheduleDirect(() -> caller.doEulaAccept(userId));
        }
        super.finish();
    }
}
