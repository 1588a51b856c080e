/*
 * Posts a new job: it receives the job fields chosen on the previous step as a bundle, prefills
 * the company section from the logged-in company's profile, and lets the user attach a cropped
 * company image. On Post, validate() checks the form, postJobAction() copies the field text into
 * instance fields, and CreateJobRequestTask sends everything, including the sorted appointment
 * slots and any attachment, through WSServiceCaller on a background thread. On success the
 * activity finishes with result 141 and sets CommonConstants.isNewPost; leaving with back finishes
 * with 142. The crop result arrives in onActivityResult, which fills attachmentData for the
 * request.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.CroppedImageHandler;
import app.mobi.getassist.model.AttachmentMediaDataModel;
import app.mobi.getassist.utils.FileUtils;
import app.mobi.getassist.utils.GlobalMethods;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * The Class CreateJobStep2
 */

public class CreateJobStep2 extends GABaseActivity implements View.OnClickListener {

	/**
	 * Passed to the service caller in doInBackground so its logging is tagged with this screen.
	 */
	private static final String LOGTAG = "CreateJobStep2";

	/**
	 * Keeps its empty default only when no step-one bundle arrives; otherwise it is replaced by
	 * the bundle's "expertise" value, which may be null.
	 */
	private String expertise = "";

	private TextView companyNameTxt, jobRuleText;
	private EditText edt_CompanyDesc, edt_EmailId, edt_PhoneNo;
	private CheckBox checkboxAgreeToRules;
	private ImageView img_companyIcon;
	private UserLoggedData companyData;

	private GlobalMethods methodsGlobal;
	/**
	 * Copy of the APPT_SLOT map held in a TreeMap, so the slots reach the request ordered by their
	 * keys in ascending string order.
	 */
	private Map<String, String> sortedTimeSlot;

	/**
	 * Mirrors the agreement checkbox through the listener set in setListeners; validate() reads it
	 * as the last check.
	 */
	private boolean isAgreeRules;

	/**
	 * Filled from the step-one bundle and forwarded to the request unchanged.
	 */
	private String jobTitle, jobIndustry, jobExperience, jobFunction;
	private String jobType, jobDescription, jobDesiredSkills;
	/**
	 * Snapshots of the edit fields taken in postJobAction, so the background task never reads
	 * views.
	 */
	private String jobCompanyDesc, jobEmail, jobPhone;
	private String userId;

	/**
	 * Starts empty in init(); a successful crop fills "imageName", "imageSize" and "imageData". It
	 * is sent with every request, empty when no image was picked.
	 */
	private HashMap<String, String> attachmentData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_job_step2);

		// The bundle is read before the views exist; setValue() later needs companyData.
		setBundleValue(getIntent().getBundleExtra("EXTRAS_JOB_DATA_STEP1"));

		setActionToolbar();
		init();

		// setValue() must follow init() because it writes into the views that init() looks up.
		setValue();
		setListeners();
	}

	private void init() {

		setHTML((TextView) findViewById(R.id.txtCompanyDesc),
				getString(R.string.company_description));
		setHTML((TextView) findViewById(R.id.txtEmailAddress),
				getString(R.string.email_address));

		setHTML((TextView) findViewById(R.id.txtPhoneNo),
				getString(R.string.phone_number));
		TextView jobPostBtnIcon = findViewById(R.id.btn_addIcon);

		companyNameTxt = findViewById(R.id.companyNameTxt);
		jobRuleText = findViewById(R.id.jobRuleText);

		// The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY needs API 24 (N); older
		// devices use the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			jobRuleText
					.setText(Html
							.fromHtml(
									"I Agree to <font color='blue'><u>Job Posting Rules.</u></font>",
									Html.FROM_HTML_MODE_LEGACY));
		} else {
			jobRuleText
					.setText(Html
							.fromHtml("I Agree to <font color='blue'><u>Job Posting Rules.</u></font>"));
		}

		edt_CompanyDesc = findViewById(R.id.edt_CompanyDesc);
		edt_EmailId = findViewById(R.id.edt_EmailId);
		edt_PhoneNo = findViewById(R.id.edt_PhoneNo);

		img_companyIcon = findViewById(R.id.img_companyIcon);

		checkboxAgreeToRules = findViewById(R.id.checkboxAgreeToRules);

		methodsGlobal = new GlobalMethods();

		// The only view routed through this activity's onClick, which opens the image cropper.
		jobPostBtnIcon.setOnClickListener(this);

		attachmentData = new HashMap<String, String>();
	}

	private void setBundleValue(Bundle bundle) {
		if (bundle != null) {
			jobTitle = bundle.getString("JOB_TITLE");
			jobIndustry = bundle
					.getString("JOB_INDUSTRY");
			jobExperience = bundle
					.getString("EXP_LEVEL");
			jobFunction = bundle
					.getString("JOB_FUNCTION");
			jobType = bundle.getString("JOB_TYPE");
			jobDescription = bundle
					.getString("JOB_DESCR");
			jobDesiredSkills = bundle
					.getString("JOB_SKILL");
			HashMap<String, String> timeSlot = (HashMap<String, String>) bundle
					.getSerializable("APPT_SLOT");
			companyData = (UserLoggedData) bundle
					.getSerializable("BUNDLEABLE_COMPANY_DATA");
			expertise = bundle.getString("expertise");

			// The TreeMap copy reorders the slots by key, for example "2" before "9" and "10"
			// before "2", because the keys are strings.
			sortedTimeSlot = new TreeMap<String, String>(timeSlot);
		}
	}

	private void setActionToolbar() {
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		ImageView backArrowButton;
		backArrowButton = (ImageView) toolbar
				.findViewById(R.id.headerBackArrow);

		backArrowButton.setOnClickListener(view -> onBackPressed());

		TextView setheadertext = (TextView) toolbar
				.findViewById(R.id.headerText);
		setheadertext.setText(getTitle());
	}

	/**
	 * Prefills the company name, description, email, phone and icon from the profile; the text
	 * fields stay editable before posting. Skipped when no company data was passed.
	 */
	private void setValue() {
		if (companyData != null) {
			companyNameTxt.setText(companyData.getCompanyname());
			edt_CompanyDesc.setText(companyData.getAbout_business());
			edt_EmailId.setText(companyData.getEmail());
			edt_PhoneNo.setText(companyData.getPhone());
			loadImageAsync(img_companyIcon, companyData.getProfileImgUrl(),
					R.drawable.avatar);
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, showing one dialog and
	 * focusing that field. For example, with both email and phone empty, only the email message
	 * appears.
	 */
	private boolean validate() {
		Boolean isCancelable = false;

		if (edt_CompanyDesc.getText().length() == 0) {
			getAlertDialogManager()
					.showAlertDialog(
							getResources().getString(R.string.app_name),
							getResources().getString(
									R.string.enter_company_description_here_msg),
							isCancelable);
			edt_CompanyDesc.requestFocus();
			return false;
		} else if (edt_EmailId.getText().length() == 0) {
			getAlertDialogManager().showAlertDialog(
					getResources().getString(R.string.app_name),
					getResources().getString(R.string.enter_emailAdd),
					isCancelable);
			edt_EmailId.requestFocus();
			return false;
		} else if (!(Util.validateEmail(edt_EmailId.getText().toString()))) {
			getAlertDialogManager().showAlertDialog(
					getResources().getString(R.string.app_name),
					getResources().getString(R.string.plz_enter_valid_emailAdd),
					isCancelable);
			edt_EmailId.requestFocus();
			return false;
		} else if (edt_PhoneNo.getText().length() == 0) {
			getAlertDialogManager().showAlertDialog(
					getResources().getString(R.string.app_name),
					getResources().getString(R.string.enter_phone_no),
					isCancelable);
			edt_PhoneNo.requestFocus();
			return false;
		} else if (isAgreeRules != true) {
			getAlertDialogManager().showAlertDialog(
					getResources().getString(R.string.app_name),
					getResources().getString(R.string.must_agree_job_post_msg),
					isCancelable);
			return false;
		}

		return true;
	}

	private void setListeners() {

		checkboxAgreeToRules
				.setOnCheckedChangeListener((compoundButton, isChecked) -> isAgreeRules = isChecked);

		jobRuleText.setOnClickListener(view -> startActivity(new Intent(
				CreateJobStep2.this, TermsAndConditionsActivity.class)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_create_job_step2, menu);
		TextView tv = (TextView) menu.getItem(0).getActionView()
				.findViewById(R.id.menuRightButton);
		tv.setVisibility(View.VISIBLE);
		tv.setText(getString(R.string.post));
		// The Post button lives in the menu's action view; only a passing validate() starts the
		// request.
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (validate()) {
					postJobAction();
				}
			}
		});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_settings is consumed with no action; other items go to the superclass.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the views on the UI thread into fields that doInBackground then uses, together with
	 * the stored user id.
	 */
	private void postJobAction() {
		jobCompanyDesc = edt_CompanyDesc.getText().toString();
		jobEmail = edt_EmailId.getText().toString();
		jobPhone = edt_PhoneNo.getText().toString();
		userId = CommonConstants.getUseridString(this);

		// A fresh task is created on each post, because an AsyncTask instance can be executed only
		// once.
		new CreateJobRequestTask().execute();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_addIcon) {
			// Opens the cropper with guidelines on. Its result comes back to onActivityResult
			// under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
			CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
					.start(this);
		}
	}

	/**
	 * 
	 * This class will send the api request to create job
	 *
	 */
	private class CreateJobRequestTask extends
			AsyncTask<String, Void, WSNoDataGenericResponse> {
		@Override
		protected void onPreExecute() {

			// The overlay shown here is hidden again first thing in onPostExecute.
			showTransparentProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(String... params) {

			WSServiceCaller cl = WSServiceCaller.getInstance(
					CreateJobStep2.this);

			cl.startConnectivityMonitoring(CreateJobStep2.this);
			cl.setLOGTAG(LOGTAG);

			// The arguments are positional, so their order must match createJobRequest's parameter
			// order.
			return cl.createJobRequest(jobCompanyDesc, jobDescription,
					jobDesiredSkills, jobEmail, jobExperience, jobFunction,
					jobPhone, jobTitle, jobType, "50",
					userId, attachmentData, sortedTimeSlot, jobIndustry,
					expertise);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse response) {
			hideTransparentProgress();

			// Four response codes are handled. Any other code only hides the progress overlay and
			// gives no feedback.
			WSConstants.WSResponseCodes responseCodes = response.getResponseCode();
			if (responseCodes == WSConstants.WSResponseCodes.WSResponseSuccess) {

				// The caller sees 141 only on success, and isNewPost is set before finish()
				// returns control to it.
				setResult(141);
				CommonConstants.isNewPost = true;
				finish();
			} else if (responseCodes == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
				getAlertDialogManager()
						.showAlertDialog("Communication Error",
								"No network connection found. Please retry when connected.",
								false);
			} else if (responseCodes == WSConstants.WSResponseCodes.WSResponseInvalid) {
				getAlertDialogManager().showAlertDialog(
						getResources().getString(R.string.app_name),
						response.getMessage(), false);
			} else if (responseCodes == WSConstants.WSResponseCodes.WSResponseException) {
				getAlertDialogManager().showAlertDialog(
						getResources().getString(R.string.error),
						"" + response.getException().getMessage(), false);
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back always ends this screen with 142, which the caller can tell apart from the success
		// code 141.
		setResult(142);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Only cropper results are handled here; other request codes fall through to the
		// superclass call above.
		if (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
			CropImage.ActivityResult cropResult = CropImage
					.getActivityResult(result);

			if (resultCode == RESULT_OK && cropResult != null) {
				File screenShotImage = new File(cropResult.getUriContent()
						.getPath());
				AttachmentMediaDataModel attachmentMediaDataModel = CroppedImageHandler
						.getImage(screenShotImage);
				if (attachmentMediaDataModel != null) {
					// The limit includes 10 MB itself. A 10.5 MB crop only shows the toast and
					// leaves the previous attachment and icon unchanged.
					if (attachmentMediaDataModel.getSizeMb() <= 10.00) {
						// The same three keys are overwritten on each pick, so only the latest
						// image is sent.
						attachmentData.put("imageName",
								attachmentMediaDataModel.getFileName());
						attachmentData.put("imageSize", String
								.valueOf(attachmentMediaDataModel.getSizeKb()));
						attachmentData.put("imageData",
								attachmentMediaDataModel.getActualImage());
						img_companyIcon.setImageURI(cropResult.getUriContent());
					} else {
						Toast.makeText(
								this,
								"File size must be less than 10 MB.",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// CroppedImageHandler returning null is reported as an unsupported format.
					Toast.makeText(this, R.string.unsupported_file_format,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Builds an attachment from a content Uri: it resolves the file path, strips whitespace from
	 * the name, measures the size, re-encodes the decoded bitmap and stores it as Base64 together
	 * with the name and size in KB.
	 */
	private void setImageData(Uri uri) {
		try {
			String filePath = FileUtils.getPath(this, uri);

			File selectedFile = new File(filePath);

			String fileName = selectedFile.getName().replaceAll("\\s", "");

			long fileSizeInBytes = selectedFile.length();

			// Convert the bytes to KB
			double fileSizeInKB = fileSizeInBytes / 1024.0;
			// Convert the KB to MegaBytes (1 MB = 1024 KBytes)
			double fileSizeInMB = fileSizeInKB / 1024.0;

			Bitmap bitmap = BitmapFactory.decodeFile(filePath);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The format is chosen from the MIME type of the file name: PNG when it contains
			// "png", JPEG otherwise, both at quality 100.
			if (GlobalMethods.getMimeType(fileName).contains("png"))
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			else
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			byte[] imageBytes = baos.toByteArray();

			// Example: 3,145,728 bytes gives 3072 KB and 3.0 MB, which passes, and "3072" is
			// stored as the size.
			if (fileSizeInMB <= 10.0) {
				// A new map replaces any earlier attachment instead of merging with it.
				attachmentData = new HashMap<String, String>();

				attachmentData.put("imageName", fileName);
				attachmentData.put("imageSize",
						"" + Math.round(fileSizeInKB));
				attachmentData.put("imageData",
						Base64.encodeToString(imageBytes, Base64.DEFAULT));

				img_companyIcon.setImageDrawable(null);
				img_companyIcon.setImageBitmap(methodsGlobal.getResizedBitmap(bitmap,
						500));

			} else {
				getAlertDialogManager().showAlertDialog(
						getResources().getString(R.string.app_name),
						"Unable to attach file, size is more than 5 MB.", false);
			}

		} catch (Exception ex) {
			// Any failure, such as an unresolvable path, is logged and swallowed, leaving
			// attachmentData and the icon as they were.
			Timber.e(ex, ex.getMessage());
		}
	}
}
