/*
 * Inflates the business info layout and wires its login button, through ButterKnife, to open the
 * login screen and close this one.
 */
package app.mobi.getassist.openrequest;

import android.content.Intent;
import android.os.Bundle;

import app.mobi.getassist.LoginActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Tells a business what GetAssist offers it; its one button opens the login screen.
 */
public class BusinessInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.loginButton)
    public void loginButtonClick() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing here means Back from the login screen does not come back to this page.
        finish();
    }
}
