/*
 * Inflates the social info layout, fills its text view from a string resource, and sends each of
 * its two buttons to the login or sign-up screen, closing this screen either way.
 */
package app.mobi.getassist.openrequest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.mobi.getassist.LoginActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.SignUpActivity;
import app.mobi.getassist.baseclasses.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Tells a member what the social side of GetAssist offers, with buttons to log in or sign up.
 */
public class SocialnfoActivity extends BaseActivity {

    @BindView(R.id.infoTextView)
    TextView infoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_info);
        // Binding must follow setContentView and precede setText, since infoTextView is found in
        // the inflated layout.
        ButterKnife.bind(this);
        infoTextView.setText(R.string.social_info_text);
    }

    @OnClick(R.id.loginButton)
    public void loginButtonClick() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.signupButton)
    public void signupButtonClick() {
        startActivity(new Intent(this, SignUpActivity.class));
        finish();
    }
}
