package app.mobi.getassist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.utils.Util;

/**
 * Member sign up: username, email, password (twice) and zip code, sent to SignUpMember through
 * GABaseActivity.doSignUpUser, which stores the new session and opens MainActivity.
 */
public class SignUpActivity extends GABaseActivity {

    private EditText editUsername, editEmail, editPassword, editRepeatPassword, editZipCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        editUsername = findViewById(R.id.editUsername);
        editEmail = findViewById(R.id.editEmail);
        editPassword = findViewById(R.id.editPassword);
        editRepeatPassword = findViewById(R.id.editRepeatPassword);
        editZipCode = findViewById(R.id.editZipCode);
        Button signUpButton = findViewById(R.id.btn_signup);
        TextView loginText = findViewById(R.id.txtLoginNow);

        signUpButton.setOnClickListener(view -> signUp());
        loginText.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }

    private void signUp() {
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
        } else {
            doSignUpUser(userName, password, email, repeatPassword, zipCode);
        }
    }
}
