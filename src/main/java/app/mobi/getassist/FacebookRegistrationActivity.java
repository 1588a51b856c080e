/*
 * Completes a first-time Facebook sign-up by asking for a username, email and zip code. The caller
 * passes a FacebookRestData in the extras; setValues() greets the user by their Facebook name,
 * loads their picture and prefills the email. On Continue, validateFields() checks all three
 * inputs, and the edited values are written back into the same FacebookRestData before it is
 * passed to doSocialSignUpUser. The zip code is picked from a ZipCodeListDialogAlert, and both
 * Cancel and the back arrow go through onBackPressed.
 */
package app.mobi.getassist;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.customuicontrols.ZipCodeListDialogAlert;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.FacebookRestData;

/**
 * This class is to collect required details necessary for registration for the
 * first time user from Facebook.
 * 
 * 
 */
public class FacebookRegistrationActivity extends GABaseActivity {

	/**
	 * Extras key under which the caller must put the FacebookRestData; onCreate reads it before
	 * any view is set up.
	 */
	public static final String EXTRAS_USERFACEBOOK_DATA = "UserFacebookData";
	private EditText editUsername;
	private EditText editZipCode;
	private EditText editEmailAddrss;
	private ImageView imgUserphoto, backArrowButton;
	private TextView textViewFBName, errorText_Unm, errorText_EmailAddrss,
			errorText_ZipCode;
	private Button btn_FBContinue, btn_FBCancel;

	private FacebookRestData facebookRestData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_registration);

		Bundle extra = getIntent().getExtras();
		// setValues() and the Continue handler both depend on this object, so the intent must
		// carry it.
		facebookRestData = (FacebookRestData) extra
				.getSerializable(EXTRAS_USERFACEBOOK_DATA);

		initComponents();
		setValues();
		setListeners();
	}

	/**
	 * initializing controls
	 */
	private void initComponents() {

		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		toolbar.setBackgroundColor(ContextCompat.getColor(
				getApplicationContext(), R.color.com_facebook_blue));
		backArrowButton = (ImageView) toolbar
				.findViewById(R.id.headerBackArrow);

		TextView setheadertext = (TextView) toolbar
				.findViewById(R.id.headerText);
		setheadertext.setText(getTitle());

		imgUserphoto = findViewById(R.id.imgUserphoto);

		editUsername = findViewById(R.id.editUsername);
		editEmailAddrss = findViewById(R.id.editEmailAddrss);
		editZipCode = findViewById(R.id.editZipCode);

		textViewFBName = findViewById(R.id.textViewFBName);

		TextView textViewUnm = findViewById(R.id.textViewUnm);
		setHTML(textViewUnm, getString(R.string.username));

		TextView textViewEmail = findViewById(R.id.textViewEmail);
		setHTML(textViewEmail, getString(R.string.email));

		TextView textViewZipCode = findViewById(R.id.textViewZipCode);
		setHTML(textViewZipCode, getString(R.string.zipcode));

		errorText_Unm = findViewById(R.id.errorText_Unm);
		errorText_EmailAddrss = findViewById(R.id.errorText_EmailAddrss);
		errorText_ZipCode = findViewById(R.id.errorText_ZipCode);

		btn_FBContinue = findViewById(R.id.btn_FBContinue);
		btn_FBCancel = findViewById(R.id.btn_FBCancel);

		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editUsername.getWindowToken(), 0);

	}

	/**
	 * setting values to controls
	 */
	private void setValues() {

		textViewFBName.setText(getString(R.string.hello) + " "
				+ facebookRestData.getFacebookUserName());
		loadImageAsync(imgUserphoto, facebookRestData.getFacebookPictureInnr()
				.getFacebookPictureData().getUrl(), R.drawable.avatar);
		// A non-empty Facebook email is shown and locked. Otherwise the field is cleared and left
		// editable for the user to type.
		if (null != facebookRestData.getEmail()
				&& facebookRestData.getEmail().length() > 0) {
			editEmailAddrss.setText(facebookRestData.getEmail());
			editEmailAddrss.setEnabled(false);
		} else {
			editEmailAddrss.setText("");
			editEmailAddrss.setEnabled(true);
		}

	}

	/**
	 * setting listeners
	 */
	private void setListeners() {

		backArrowButton.setOnClickListener(view -> onBackPressed());

		btn_FBContinue.setOnClickListener(view -> {
			if (validateFields()) {
				// Trimmed edits overwrite the Facebook values in the same object. The zip code is
				// taken untrimmed, since it comes from the picker dialog.
				facebookRestData.setFacebookUserName(editUsername.getText()
						.toString().trim());
				facebookRestData.setEmail(editEmailAddrss.getText().toString()
						.trim());
				facebookRestData.setZipCode(editZipCode.getText().toString());

				doSocialSignUpUser(facebookRestData);
			}
		});

		btn_FBCancel.setOnClickListener(view -> {
			onBackPressed();
		});

		// Tapping the zip field opens the picker seeded with the current text. The chosen entry's
		// postal_code replaces the field text.
		editZipCode.setOnClickListener(view -> {
			ZipCodeListDialogAlert zipCodeListDialogAlert = new ZipCodeListDialogAlert(
					FacebookRegistrationActivity.this, editZipCode.getText()
							.toString(), zipCodeData -> editZipCode
							.setText(zipCodeData.getPostal_code()));
			zipCodeListDialogAlert.showMeDialog();
		});
	}

	/**
	 * Checks all three fields without stopping early, so every error label is updated in one pass,
	 * and focus ends on the last failing field. For example, an empty username, a valid email and
	 * an empty zip show the username and zip errors, focus the zip field and return false.
	 */
	private boolean validateFields() {
		boolean isValid = true;
		String username = editUsername.getText().toString().trim();
		String zipcode = editZipCode.getText().toString();
		String emailId = editEmailAddrss.getText().toString().trim();

		if (username.length() <= 0) {
			errorText_Unm.setVisibility(View.VISIBLE);
			editUsername.requestFocus();
			isValid = false;
		} else if (!Util.isSpecialChar(username)) {
			errorText_Unm.setVisibility(View.GONE);
			isValid = true;
		} else {
			errorText_Unm.setVisibility(View.VISIBLE);
			errorText_Unm.setText(R.string.strUsernameSpecialChar);
			isValid = false;
		}

		if (emailId.length() <= 0) {
			errorText_EmailAddrss.setVisibility(View.VISIBLE);
			editEmailAddrss.requestFocus();
			isValid = false;
		} else if (Util.validateEmail(emailId)) {
			errorText_EmailAddrss.setVisibility(View.GONE);
		} else {
			errorText_EmailAddrss
					.setText(getString(R.string.plz_enter_valid_emailAdd));
			errorText_EmailAddrss.setVisibility(View.VISIBLE);

			editEmailAddrss.requestFocus();
			isValid = false;
		}

		if (zipcode.length() <= 0) {
			errorText_ZipCode.setVisibility(View.VISIBLE);
			editZipCode.requestFocus();
			isValid = false;
		} else {
			errorText_ZipCode.setVisibility(View.GONE);
		}

		return isValid;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no menu items appear.
		return true;
	}

}
