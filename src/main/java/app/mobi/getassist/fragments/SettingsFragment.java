/*
 * Shows the logged-in user's profile texts and privacy choices, loaded through the web service,
 * and lets the user edit and save them. Users with role 2 see "about my business" and "portfolio"
 * fields; other users see "about me" and "experience" fields. Both sets go into the same three
 * edit texts and two radio groups. An action-bar button switches between read-only and edit mode.
 * Saving validates the texts, builds an update request and sends it on an AsyncTask. That task's
 * result refreshes userData, the session and the views. userData stays null until the load
 * callback succeeds, and until then the edit button does nothing.
 */
package app.mobi.getassist.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.ViewPortfolioActivity;
import app.mobi.getassist.baseclasses.GABaseFragment;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.request.WSUpdateUserRequestData;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsListener;

public class SettingsFragment extends GABaseFragment {

	private TextView aboutMeBusinessTitle, experiencePortfolioTitle,viewPortfolioText;
	private EditText edt_AboutMeBusinessText, edt_ExperiencePortfolioText,
			edt_SignatureText;
	private RadioGroup aboutMeBusinessRadioGrp, experiencePortfolioRadioGrp;
	private RadioButton rdBtn_abtMeBusinessPublic, rdBtn_abtMeBusinessPrivate,
			rdBtn_expPortPublic, rdBtn_expPortPrivate;
	/**
	 * True while the fields are editable. The menu button reads it to decide between saving and
	 * entering edit mode. setValues, a save click and onPause clear it, and a WSResponseFalse
	 * reply sets it again.
	 */
	private boolean isEditMode;
	/**
	 * Null until getUserInfoData succeeds. After a successful update it is replaced by the user
	 * returned from the server.
	 */
	private UserLoggedData userData;
	/**
	 * True means the "public" button is checked. The radio listener and setValues keep it current,
	 * and updateSettingsData reads it.
	 */
	private boolean aboutMePrivacy;
	/**
	 * Holds the privacy of the second text, whichever it is: the portfolio for role 2, the
	 * experience otherwise.
	 */
	private boolean portfolioPrivacy;
	/**
	 * Bound in onCreateOptionsMenu; setEditMode writes to it, so it must be set before setEditMode
	 * runs.
	 */
	private TextView menuButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = inflater
				.inflate(R.layout.fragment_setting, container, false);
		// Needed so onCreateOptionsMenu is called, which binds menuButton and the edit/save click
		// handling.
		setHasOptionsMenu(true);
		getActivity().setTitle(
				getResources().getString(R.string.action_settings));

		((MainActivity) getActivity()).hideCommunitySpinner();

		// init must run first because setListener and setValues, the latter reached from the load
		// callback, use the views it binds.
		init(view);
		loadUserData();
		setListener();
		return view;
	}

	private void init(View view) {
		aboutMeBusinessTitle = (TextView) view
				.findViewById(R.id.aboutMeBusinessTitle);
		experiencePortfolioTitle = (TextView) view
				.findViewById(R.id.experiencePortfolioTitle);
		viewPortfolioText = view.findViewById(R.id.viewPortfolioText);
		edt_AboutMeBusinessText = (EditText) view
				.findViewById(R.id.edt_AboutMeBusinessText);
		edt_ExperiencePortfolioText = (EditText) view
				.findViewById(R.id.edt_ExperiencePortfolioText);
		edt_SignatureText = (EditText) view
				.findViewById(R.id.edt_SignatureText);
		aboutMeBusinessRadioGrp = (RadioGroup) view
				.findViewById(R.id.aboutMeBusinessRadioGrp);
		experiencePortfolioRadioGrp = (RadioGroup) view
				.findViewById(R.id.experiencePortfolioRadioGrp);
		rdBtn_abtMeBusinessPublic = (RadioButton) view
				.findViewById(R.id.rdBtn_abtMeBusinessPublic);
		rdBtn_abtMeBusinessPrivate = (RadioButton) view
				.findViewById(R.id.rdBtn_abtMeBusinessPrivate);
		rdBtn_expPortPublic = (RadioButton) view
				.findViewById(R.id.rdBtn_expPortPublic);
		rdBtn_expPortPrivate = (RadioButton) view
				.findViewById(R.id.rdBtn_expPortPrivate);
	}

	/**
	 * Copies userData into the views, so userData must be non-null. It resets isEditMode but
	 * leaves enabled state and fonts to setEditMode.
	 */
	private void setValues() {
		isEditMode = false;
		if (userData.getRole() == 2) {
			aboutMeBusinessTitle
					.setText(getResources().getString(R.string.about_my_business));
			edt_AboutMeBusinessText.setText(userData.getAbout_business());
			// Only a role-2 user on the "pro" plan gets the portfolio link instead of the text
			// box. Example: plan "pro" with an empty URL hides the edit text and shows
			// viewPortfolioText with portfolio_error_msg.
			if(userData.getBusinessPlan()!=null && userData.getBusinessPlan().equals("pro"))
			{
				viewPortfolioText.setVisibility(View.VISIBLE);
				edt_ExperiencePortfolioText.setVisibility(View.GONE);
				if(userData.getPortfolioUrl()!=null && userData.getPortfolioUrl().length()>0){
					viewPortfolioText.setText(getResources().getString(R.string.view_portfolio));
				}else{
					viewPortfolioText.setText(getResources().getString(R.string.portfolio_error_msg));
				}
			}else{
				viewPortfolioText.setVisibility(View.GONE);
				edt_ExperiencePortfolioText.setVisibility(View.VISIBLE);
			}
			experiencePortfolioTitle.setText(getResources().getString(R.string.portfolio));
			// Filled even when the box is hidden, so the portfolio text is sent back unchanged by
			// updateSettingsData.
			edt_ExperiencePortfolioText.setText(userData
					.getBusiness_portfolio());
			edt_SignatureText.setText(userData.getSignature());

			// A true privacy flag checks the "public" button; the flag field is set directly
			// rather than through the group listener.
			if (userData.isAbout_businessPrivacy()) {
				rdBtn_abtMeBusinessPublic.setChecked(true);
				aboutMePrivacy = true;
			} else {
				rdBtn_abtMeBusinessPrivate.setChecked(true);
				aboutMePrivacy = false;
			}

			if (userData.isBusiness_portfolioPrivacy()) {
				rdBtn_expPortPublic.setChecked(true);
				portfolioPrivacy = true;
			} else {
				rdBtn_expPortPrivate.setChecked(true);
				portfolioPrivacy = false;
			}
		} else {
			// Non-business roles use the about, experience and their own privacy flags, with the
			// same mapping of true to public.
			aboutMeBusinessTitle.setText(getResources().getString(R.string.about_me));
			edt_AboutMeBusinessText.setText(userData.getAbout());
			experiencePortfolioTitle
					.setText(getResources().getString(R.string.my_experience));
			edt_ExperiencePortfolioText.setText(userData.getExperience());
			edt_SignatureText.setText(userData.getSignature());

			if (userData.isAboutPrivacy()) {
				rdBtn_abtMeBusinessPublic.setChecked(true);
				aboutMePrivacy = true;
			} else {
				rdBtn_abtMeBusinessPrivate.setChecked(true);
				aboutMePrivacy = false;
			}
			if (userData.isExperiencePrivacy()) {
				rdBtn_expPortPublic.setChecked(true);
				portfolioPrivacy = true;
			} else {
				rdBtn_expPortPrivate.setChecked(true);
				portfolioPrivacy = false;
			}
		}

	}

	/**
	 * Both radio listeners keep the privacy flags in step with the user's choice; any other
	 * checked id, such as -1 after clearing, leaves the flag unchanged.
	 */
	private void setListener() {
		aboutMeBusinessRadioGrp
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// checkedId is the RadioButton selected

						if (checkedId == R.id.rdBtn_abtMeBusinessPublic) {
							aboutMePrivacy = true;
						} else if (checkedId == R.id.rdBtn_abtMeBusinessPrivate) {
							aboutMePrivacy = false;
						}

					}
				});
		
		
		experiencePortfolioRadioGrp
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is the RadioButton selected

				if (checkedId == R.id.rdBtn_expPortPublic) {
					portfolioPrivacy = true;
				} else if (checkedId == R.id.rdBtn_expPortPrivate) {
					portfolioPrivacy = false;
				}

			}
		});
		
		// Opens ViewPortfolioActivity with the URL under the "PORTFOLIOURL" extra; a null or empty
		// URL makes the click do nothing.
		viewPortfolioText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			if(userData.getPortfolioUrl()!=null && userData.getPortfolioUrl().length()>0)
				{
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putString("PORTFOLIOURL", userData.getPortfolioUrl());
				i.setClass(getActivity(), ViewPortfolioActivity.class);
				i.putExtras(b);
				startActivity(i);
				}
			
			}
		});

	}

	/**
	 * Fetches the profile for the stored user id and shows the first entry of the returned list
	 * via setValues. The error callbacks do nothing, so userData stays null and editing stays
	 * unavailable.
	 */
	private void loadUserData() {
		String userId = CommonConstants.getUseridString(getContext());
		getWsHandler().getUserInfoData(userId, new WsListener() {

			@Override
			public void OnSuccess(Object response) {
				WSLoginResponse apiResponse = (WSLoginResponse) response;
				userData = new UserLoggedData();
				userData = apiResponse.getUserLoggedData().get(0);
				setValues();

			}

			@Override
			public void OnOtherError() {

			}

			@Override
			public void OnNetworkError() {

			}

			@Override
			public void OnException(Exception e) {

			}
		});

	}

	/**
	 * Expects menu item 0 to have an action view containing menuRightButton.
	 * setEditMode(isEditMode) makes the fields match the current mode whenever the menu is built.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {		
		View rightMenuContainerView = menu.getItem(0).getActionView();
		menuButton = (TextView) rightMenuContainerView
					.findViewById(R.id.menuRightButton);
		menuButton.setText(getString(R.string.edit));
		setEditMode(isEditMode);
		menuButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Edit mode is left as soon as the request is sent, before the server replies; a
				// WSResponseFalse reply turns it back on.
				if (isEditMode) {

					if (validate()) {
						updateSettingsData();
						isEditMode = false;
						setEditMode(false);
					}

				} else if (userData != null) {
					isEditMode = true;
					setEditMode(true);
				}

			}
		});
	}

	/**
	 * Sends the same edit text and privacy flag as portfolio fields for role 2 and as experience
	 * fields otherwise. The role goes out as a string, e.g. 2 becomes "2".
	 */
	private void updateSettingsData() {
		WSUpdateUserRequestData requestData = new WSUpdateUserRequestData();
		requestData.setUserId(userData.getUseridString());
		requestData.setUserRole("" + userData.getRole());
		requestData.setSignatureText("" + edt_SignatureText.getText().toString());
		requestData.setAboutMeText(""
				+ edt_AboutMeBusinessText.getText().toString());
		requestData.setAboutMePrivacy(aboutMePrivacy);

		if (userData.getRole() == 2) {
			requestData.setPortfolioText(""
					+ edt_ExperiencePortfolioText.getText().toString());
			requestData.setPortfolioPrivacy(portfolioPrivacy);

		} else {
			requestData.setExperienceText(""
					+ edt_ExperiencePortfolioText.getText().toString());
			requestData.setExperiencePrivacy(portfolioPrivacy);
		}

		new UpdateUserProfileSettingsAsynch().execute(requestData);

	}

	/**
	 * Checks the about text, then the experience or portfolio text, then the signature, and stops
	 * at the first empty one. It shows a role-specific alert, focuses that field and returns
	 * false. Only a truly empty string fails; whitespace passes.
	 */
	private boolean validate() {
		String alertMsg="";
		if(userData.getRole() == 2){
			alertMsg=getResources().getString(R.string.please_write_about_business);
		}else{
			alertMsg=getResources().getString(R.string.please_write_about_yourself);
		}
		// Example: role 2 on "pro" with about "Hi", portfolio "" and signature "" skips the
		// portfolio check and fails on the signature.
		if ((edt_AboutMeBusinessText.getText().toString().equals(""))
				&& (edt_AboutMeBusinessText.getText().toString().length() == 0)) {
			alertDialogManager.showAlertDialog(
					getResources().getString(R.string.app_name),
					alertMsg,
					true);
			edt_AboutMeBusinessText.requestFocus();
			return false;
		} else if ((edt_ExperiencePortfolioText.getText().toString()
				.equals(""))
				&& (edt_ExperiencePortfolioText.getText().toString()
						.length() == 0)
				// pro plans keep their portfolio as a link, so no text is needed; the signature
				// is still checked below
				&& !(userData.getRole() == 2 && "pro".equals(userData.getBusinessPlan()))) {
			if (userData.getRole() == 2) {
				alertDialogManager.showAlertDialog(
						getResources().getString(R.string.app_name),
						getResources().getString(R.string.please_write_about_portfolio),
						true);
				edt_ExperiencePortfolioText.requestFocus();
				return false;
			} else {
				alertDialogManager.showAlertDialog(
						getResources().getString(R.string.app_name),
						getResources().getString(R.string.please_write_about_experience),
						true);
				edt_ExperiencePortfolioText.requestFocus();
				return false;
			}
		} else if ((edt_SignatureText.getText().toString().equals(""))
				&& (edt_SignatureText.getText().toString().length() == 0)) {
			alertDialogManager.showAlertDialog(
					getResources().getString(R.string.app_name),
					getResources().getString(R.string.please_enter_signature),
					true);
			edt_SignatureText.requestFocus();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Enables or disables the three edit texts and four radio buttons, switches between italic and
	 * regular fonts, and relabels the menu button. Callers must set isEditMode themselves.
	 */
	private void setEditMode(boolean isEdit) {
		if (isEdit) {
			Typeface face= Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.SansProItalic));
			edt_AboutMeBusinessText.setEnabled(true);
			edt_AboutMeBusinessText.setTypeface(face);
			edt_ExperiencePortfolioText.setEnabled(true);
			edt_ExperiencePortfolioText.setTypeface(face);
			edt_SignatureText.setEnabled(true);
			edt_SignatureText.setTypeface(face);
			rdBtn_abtMeBusinessPublic.setEnabled(true);
			rdBtn_abtMeBusinessPrivate.setEnabled(true);
			rdBtn_expPortPublic.setEnabled(true);
			rdBtn_expPortPrivate.setEnabled(true);
			menuButton.setText(R.string.save);
		} else {
			Typeface face= Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.SansProRegular));
			edt_AboutMeBusinessText.setEnabled(false);
			edt_AboutMeBusinessText.setTypeface(face);
			edt_ExperiencePortfolioText.setEnabled(false);
			edt_ExperiencePortfolioText.setTypeface(face);
			edt_SignatureText.setEnabled(false);
			edt_SignatureText.setTypeface(face);
			rdBtn_abtMeBusinessPublic.setEnabled(false);
			rdBtn_abtMeBusinessPrivate.setEnabled(false);
			rdBtn_expPortPublic.setEnabled(false);
			rdBtn_expPortPrivate.setEnabled(false);
			menuButton.setText(R.string.edit);

		}
	}
	
	
	/**
	 * Leaving the screen mid-edit discards unsaved changes by locking the fields and reloading
	 * them from userData; setValues also clears isEditMode.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (isEditMode) {
			setEditMode(false);
			setValues();
		}
	}
	

	
	
	
	@Override
	public void onResume(){
	// Clears any back-press listener on MainActivity, so back presses are not routed to a fragment
	// handler while this screen is shown.
	super.onResume();	
	((MainActivity) getActivity()).setOnFragmentBackPressedListener(null);
	}
	


	/**
	 * Shows a busy indicator, calls updateUserSettings off the main thread, then handles the reply
	 * by response code on the main thread.
	 */
	private class UpdateUserProfileSettingsAsynch extends
			AsyncTask<WSUpdateUserRequestData, Void, WSLoginResponse> {

		@Override
		protected void onPreExecute() {
			showBusyProgress();
		}

		@Override
		protected WSLoginResponse doInBackground(
				WSUpdateUserRequestData... params) {
			WSServiceCaller serviceCaller = WSServiceCaller
					.getInstance(getContext());
			serviceCaller.startConnectivityMonitoring(getActivity());
			WSLoginResponse response = serviceCaller
					.updateUserSettings(params[0]);
			return response;
		}

		@Override
		protected void onPostExecute(WSLoginResponse response) {
			hideBusyProgress();

			// On success the returned user becomes userData and is written to the session, and
			// setValues shows the saved values.
			if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {

				UserLoggedData messageData = response.getUserLoggedData().get(0);
				userData = messageData;
				SessionManager sessionManager = new SessionManager(getActivity());
				sessionManager.updateLoggedUserData(messageData);
				getAlertDialogManager()
						.showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.settings_updated_successfully), false);
			
				setValues();
			} else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseFalse) {
				isEditMode=true;
				setEditMode(true);
				getAlertDialogManager()
						.showAlertDialog(getResources().getString(R.string.app_name), response.getMessage(), false);
			} else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
				getAlertDialogManager()
						.showAlertDialog(
								"Communication Error",
								"No network connection found. Please retry when connected.",
								false);
			} else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseInvalid) {
				getAlertDialogManager()
						.showAlertDialog(getResources().getString(R.string.app_name), response.getMessage(), false);
			} else if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseException) {
				getAlertDialogManager()
						.showAlertDialog(
								getResources().getString(R.string.error),
								"" + response.getException().getMessage(),
								false);
			}

		}

	}

}
