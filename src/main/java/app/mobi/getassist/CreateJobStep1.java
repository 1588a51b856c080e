/*
 * Collects the first step of a job posting: title, industry, experience level, function, type,
 * description, desired skills, one expertise and up to ten interview appointment slots. On
 * creation it reads the company data from the launching intent, builds the views, starts a
 * background load of the selectable options and logs a page-view analytics record. When the load
 * succeeds, its result fills the four pick lists and the expertise spinner. Tapping a pick field
 * opens a list dialog, and the chosen item is written back into that field. The Next action
 * validates the form, packs the values into a bundle and starts CreateJobStep2 for a result.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.mobi.getassist.adapters.ExpertiseListAdapter;
import app.mobi.getassist.adapters.ExpertiseSpinnerAdapter;
import app.mobi.getassist.adapters.JobApptSlotsListAdapter;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.ExpertiseListDialogAlert;
import app.mobi.getassist.customuicontrols.JobSettingsDialogAlert;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.utils.GlobalMethods;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.Expertise;
import app.mobi.getassist.ws.data.JobExperienceData;
import app.mobi.getassist.ws.data.JobFunctionData;
import app.mobi.getassist.ws.data.JobIndustryData;
import app.mobi.getassist.ws.data.JobSettingsData;
import app.mobi.getassist.ws.data.JobTypeData;
import app.mobi.getassist.ws.data.SimpleData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSJobDataResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.context.GlobalContext;

public class CreateJobStep1 extends GABaseActivity {

	private GlobalMethods globalMethods;
	private EditText edt_jobTitle;
	private EditText edt_jobDesc;
	private EditText edt_desiredSkill;
	private TextView edt_jobIndustry;
	private TextView edt_experienceLevel;
	private TextView edt_jobFunction;
	private TextView edt_jobType;
	/**
	 * Option lists for the four pick fields; each stays null until the job-settings load succeeds,
	 * and setListData replaces each one wholesale.
	 */
	private ArrayList<SimpleData> industryList;
	private ArrayList<SimpleData> experienceList;
	private ArrayList<SimpleData> functionList;
	private ArrayList<SimpleData> typeList;
	/**
	 * Request code used when starting CreateJobStep2; onActivityResult compares the returned
	 * result code against this same value.
	 */
	private static final int REQUEST_CODE_FINISH = 141;
	private static final String LOGTAG = "app.mobi.getassist.CreateJobStep1";
	/**
	 * Company of the logged user, read from the launching intent; setListData uses its category id
	 * to preselect the industry, and it is passed on to step two under BUNDLEABLE_COMPANY_DATA.
	 */
	private UserLoggedData companyData;
	/**
	 * Chosen appointment times in local time, in the order they were added; the slot adapter is
	 * given this same list instance, so changes here followed by notifyDataSetChanged update the
	 * list view.
	 */
	private ArrayList<Date> jobApptDateTimeList;
	private LinearLayout lnrLayoutInterviewApptSlot;
	/**
	 * Slot index as a string mapped to the UTC form of that slot; rebuilt from jobApptDateTimeList
	 * just before it is put into the step-two bundle.
	 */
	private final HashMap<String, String> timeSlotList = new HashMap<>();
	private JobApptSlotsListAdapter jobApptSlotsListAdapter;
	private Button btn_SelectApptSlots;
	private CommonViewModel commonViewModel;

	/**
	 * Backing list for the spinner: the placeholder with value "-1" added in init stays at index
	 * 0, and loaded or dialog-picked expertise entries are appended after it.
	 */
	List<Expertise> expertiseList;
	Spinner expertiseSpinner;
	ExpertiseSpinnerAdapter expertizeArrayAdatper;

	/**
	 * Keys for the bundle handed to CreateJobStep2; BUNDLEABLE_COMPANY_DATA is also the key read
	 * from the incoming bundle.
	 */
	public static final String EXP_LEVEL = "EXP_LEVEL";
	public static final String JOB_FUNCTION = "JOB_FUNCTION";
	public static final String JOB_TYPE = "JOB_TYPE";
	public static final String JOB_DESCR = "JOB_DESCR";
	public static final String JOB_INDUSTRY = "JOB_INDUSTRY";
	public static final String JOB_SKILL = "JOB_SKILL";
	public static final String JOB_TITLE = "JOB_TITLE";
	public static final String BUNDLEABLE_COMPANY_DATA = "BUNDLEABLE_COMPANY_DATA";
	public static final String EXTRAS_JOB_DATA_STEP1 = "EXTRAS_JOB_DATA_STEP1";
	public static final String EXPERTISE = "expertise";
	public static final String APPT_SLOT = "APPT_SLOT";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_job_step1);
		setActionToolbar();
		globalMethods = new GlobalMethods();

		// The EXTRAS_COMPANY_DATA bundle is optional; without it companyData stays null.
		Bundle data = getIntent().getBundleExtra("EXTRAS_COMPANY_DATA");
		if (data != null) {
			companyData = (UserLoggedData) data.getSerializable(BUNDLEABLE_COMPANY_DATA);
		}

		// Order matters: init creates the views and the expertise adapter that setListener and the
		// load result rely on, and commonViewModel must be resolved before sendAnalyticalData uses
		// it.
		init();
		loadJobSettingsData();
		setListener();
		// Resolves the shared CommonViewModel through Koin with this activity as its owner.
		ViewModelParameters<CommonViewModel> parameters = new ViewModelParameters<>(Reflection.getOrCreateKotlinClass(CommonViewModel.class), this, null, null, null);
		commonViewModel = ViewModelResolutionKt.getViewModel(GlobalContext.get().getKoin(), parameters);
		sendAnalyticalData();
	}

	/**
	 * Builds one "page" event for the Create Job screen from screen size, OS and app version,
	 * device id, the current ISO timestamp and the logged user's profile, then hands it to the
	 * view model; screen size goes as text such as "1080 x 1920".
	 */
	private void sendAnalyticalData() {
		int deviceWidth = CALConstants.INSTANCE.getScreenWidth(this);
		int deviceHeight = CALConstants.INSTANCE.getScreenHeight(this);
		String osVersion = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
		String appVersion = CALConstants.INSTANCE.getAppVersion(this);
		String timestamp = CALConstants.INSTANCE.getCurrentDateInISO();
		String deviceID = CALConstants.INSTANCE.getAndroidId(this);
		String project = CALConstants.INSTANCE.getProjectName();
		UserLoggedData user = CommonConstants.getLoggedUser(this);
		UserCDL cdl = new UserCDL(user.getCompanyname(), user.getEmail(), user.getFirstname(), user.getLastname(), CommonConstants.getUseridString(this), user.getUsername(), String.valueOf(user.getRole()));
		DeviceInfo deviceInfo = new DeviceInfo("", 125, "", true, "en-US", true, "Android", osVersion, deviceWidth + " x " + deviceHeight);
		PageInfo pageInfo = new PageInfo("", "", "", "", "Create Job");
		ClientAnalyticsLogData analyticsData = new ClientAnalyticsLogData("page", deviceInfo, deviceID, "Create Job", pageInfo, "Android", project, timestamp, "YOUR_ANALYTICS_APP_ID", "page", cdl, appVersion);
		commonViewModel.getMFRecord(analyticsData, "https://analytics.example/mfRecord/");
	}

	/**
	 * Turns off the default title and home affordance so the custom header takes over: its back
	 * arrow calls onBackPressed and its text shows the activity title.
	 */
	private void setActionToolbar() {
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Find the component in the toolbar that is the Home Button
		ImageView homeImage = toolbar.findViewById(R.id.headerBackArrow);
		homeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		TextView title = toolbar.findViewById(R.id.headerText);
		title.setText(getTitle());

	}

	/**
	 * Sets the required-field labels through setHTML, binds the input views, seeds the spinner
	 * with a placeholder, wires the more-expertise dialog and attaches the slot list adapter.
	 */
	private void init() {

		TextView tvJobTitle = findViewById(R.id.txtJobTitle);
		setHTML(tvJobTitle, getString(R.string.job_title));

		TextView tvjobIndusty = findViewById(R.id.txtJobIndustry);
		setHTML(tvjobIndusty, getString(R.string.job_industry));

		TextView tvExpLEvel = findViewById(R.id.txtExperienceLevel);
		setHTML(tvExpLEvel, getString(R.string.career_exp_level));

		TextView tvJobFunction = findViewById(R.id.txtJobFuction);
		setHTML(tvJobFunction, getString(R.string.job_function));

		TextView tvJobType = findViewById(R.id.txtJobType);
		setHTML(tvJobType, getString(R.string.type));

		TextView tvJobDescription = findViewById(R.id.txtJobDesc);
		setHTML(tvJobDescription, getString(R.string.job_description));

		TextView tvSkill = findViewById(R.id.txtDesiredSkill);

		setHTML(tvSkill, getString(R.string.desired_skills));


		btn_SelectApptSlots = findViewById(R.id.btn_SelectApptSlots);
		edt_jobTitle = findViewById(R.id.edt_jobTitle);
		edt_jobDesc = findViewById(R.id.edt_jobDesc);
		edt_desiredSkill = findViewById(R.id.edt_desiredSkill);
		edt_jobIndustry = findViewById(R.id.edt_jobIndustry);
		edt_experienceLevel = findViewById(R.id.edt_experienceLevel);
		edt_jobFunction = findViewById(R.id.edt_jobFunction);
		edt_jobType = findViewById(R.id.edt_jobType);
		expertiseList = new ArrayList<>();
		// Placeholder entry; validate rejects a selection whose value is "-1", so the user must
		// pick a real expertise.
		Expertise ep = new Expertise();
		ep.setLabel("Select Expertise");
		ep.setValue("-1");
		expertiseList.add(0, ep);
		expertizeArrayAdatper = new ExpertiseSpinnerAdapter(this, R.layout.expertise_listitem_layout, expertiseList);
		expertizeArrayAdatper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expertiseSpinner = findViewById(R.id.expertiseSpinner);
		expertiseSpinner.setAdapter(expertizeArrayAdatper);
		findViewById(R.id.moreExpertiseButton).setOnClickListener(v ->

				new ExpertiseListDialogAlert(CreateJobStep1.this, new ExpertiseListAdapter.ExpertiseListener() {

					@Override
					public void onExpertiseSelected(Expertise expertise) {
						// A picked expertise is appended only when no entry with the same value
						// (ignoring case) exists; the spinner then moves to its index, whether it
						// was just added or already present.
						if (indexOf(expertise, expertiseList) == -1) {
							expertiseList.add(expertise);
						}
						expertizeArrayAdatper.notifyDataSetChanged();
						expertiseSpinner.setSelection(indexOf(expertise, expertiseList));
					}
				}).showMeDialog());
		lnrLayoutInterviewApptSlot = findViewById(R.id.lnrLayoutInterviewApptSlot);

		ListView listViewApptSlotList = findViewById(R.id.listViewInterviwApptSlotList);

		jobApptDateTimeList = new ArrayList<Date>();

		jobApptSlotsListAdapter = new JobApptSlotsListAdapter(this, new JobApptSlotsListAdapter.OnJobApptSlotCancleActionListener() {

			@Override
			public void onCancelJobAppt(int position, Date date) {
				// Removes by position, then sets visibility from the remaining count: none left
				// hides the slot list and restores the initial button text, ten or more hides the
				// add button, and otherwise the button shows again, so deleting one of ten slots
				// leaves nine and brings the button back.
				jobApptDateTimeList.remove(position);
				jobApptSlotsListAdapter.notifyDataSetChanged();

				if (jobApptDateTimeList.size() == 0) {
					lnrLayoutInterviewApptSlot.setVisibility(View.GONE);
					btn_SelectApptSlots.setText(getResources().getString(R.string.select_appointment_slots));
				} else if (jobApptDateTimeList.size() >= 10) {
					btn_SelectApptSlots.setVisibility(View.GONE);
				} else {
					btn_SelectApptSlots.setVisibility(View.VISIBLE);
				}

			}
		});


		jobApptSlotsListAdapter.setJobApptSlotDateList(jobApptDateTimeList);

		listViewApptSlotList.setAdapter(jobApptSlotsListAdapter);
	}

	/**
	 * Linear search that returns the position of the first matching entry, or -1. With null data
	 * it looks for a null entry; otherwise it compares value strings ignoring case, so a value
	 * "abc" matches an entry "ABC".
	 */
	public int indexOf(Expertise data, List<Expertise> dataList) {
		if (data == null) {
			for (int i = 0; i < dataList.size(); i++)
				if (dataList.get(i) == null)
					return i;
		} else {
			for (int i = 0; i < dataList.size(); i++)
				if (data.getValue().equalsIgnoreCase(dataList.get(i).getValue()))
					return i;
		}
		return -1;
	}

	/**
	 * Each pick field opens JobSettingsDialogAlert over its own option list with its own title;
	 * choosing an item writes its name into that field. The slot button opens the date-time
	 * picker.
	 */
	private void setListener() {

		edt_jobIndustry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JobSettingsDialogAlert dialogAlert = new JobSettingsDialogAlert(CreateJobStep1.this, industryList, getResources().getString(R.string.select_industry));
				dialogAlert.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

					@Override
					public void onSelectItem(SimpleData data) {
						// Here view is edt_jobIndustry itself; its tag stores the industry id,
						// which the Next handler sends under JOB_INDUSTRY in place of the
						// displayed name.
						view.setTag(data.getId());
						edt_jobIndustry.setText(data.getName());
					}
				});

				dialogAlert.showMe();
			}
		});

		edt_experienceLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JobSettingsDialogAlert dialogAlert = new JobSettingsDialogAlert(CreateJobStep1.this, experienceList, getResources().getString(R.string.select_experience));
				dialogAlert.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {
					public void onSelectItem(SimpleData data) {
						// The tag holds the whole SimpleData, while the Next handler reads only
						// this field's text.
						view.setTag(data);
						edt_experienceLevel.setText(data.getName());
					}
				});

				dialogAlert.showMe();
			}
		});

		edt_jobFunction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JobSettingsDialogAlert dialogAlert = new JobSettingsDialogAlert(CreateJobStep1.this, functionList, getResources().getString(R.string.select_function_type));
				dialogAlert.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {
					public void onSelectItem(SimpleData data) {
						view.setTag(data);
						edt_jobFunction.setText(data.getName());
					}
				});

				dialogAlert.showMe();
			}
		});

		edt_jobType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JobSettingsDialogAlert dialogAlert = new JobSettingsDialogAlert(CreateJobStep1.this, typeList, getResources().getString(R.string.select_type));
				dialogAlert.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

					@Override
					public void onSelectItem(SimpleData data) {
						view.setTag(data);
						edt_jobType.setText(data.getName());
					}
				});
				dialogAlert.showMe();
			}
		});

		btn_SelectApptSlots.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateTimePickerDialog();
			}
		});

	}

	/**
	 * Checks fields in on-screen order and stops at the first failure: it shows a non-cancelable
	 * alert for the missing value, focuses that field (not for expertise) and returns false.
	 * Returns true only when all seven text fields are non-empty and a non-placeholder expertise
	 * is selected; appointment slots are optional.
	 */
	private boolean validate() {

		Boolean cancelable = false;
		if (edt_jobTitle.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_enter_title_job_msg), cancelable);
			edt_jobTitle.requestFocus();
			return false;
		}
		if (edt_jobIndustry.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_industry), cancelable);
			edt_jobIndustry.requestFocus();
			return false;
		}
		if (edt_experienceLevel.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_experience), cancelable);
			edt_experienceLevel.requestFocus();
			return false;
		}

		if (edt_jobFunction.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_function_type), cancelable);
			edt_jobFunction.requestFocus();
			return false;
		}

		if (edt_jobType.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_type), cancelable);
			edt_jobType.requestFocus();
			return false;
		}

		if (edt_jobDesc.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_enter_job_description_here_msg), cancelable);
			edt_jobDesc.requestFocus();
			return false;
		}
		if (edt_desiredSkill.getText().toString().length() == 0) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_enter_desired_skill_msg), cancelable);
			edt_desiredSkill.requestFocus();
			return false;
		}

		// Index 0 is the placeholder with value "-1", so this check catches the unchosen state.
		Expertise ep = (Expertise) expertiseSpinner.getSelectedItem();
		if (ep.getValue().equalsIgnoreCase("-1")) {
			getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getString(R.string.please_select_expterise), cancelable);
			return false;
		}

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_create_job_step1, menu);
		// The Next button is a TextView inside the action view of the menu's first item, so its
		// clicks are handled by this listener and not by onOptionsItemSelected.
		TextView nextTextView = menu.getItem(0).getActionView().findViewById(R.id.menuRightButton);

		nextTextView.setVisibility(View.VISIBLE);
		nextTextView.setText(getString(R.string.next));
		nextTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validate()) {

					Bundle requiredData = new Bundle();

					Expertise ep = (Expertise) expertiseSpinner.getSelectedItem();


					// Industry is sent as the id held in its tag; experience, function and type
					// are sent as their displayed text.
					requiredData.putString(JOB_TITLE, edt_jobTitle.getText().toString());
					requiredData.putString(JOB_INDUSTRY, edt_jobIndustry.getTag().toString());
					requiredData.putString(EXP_LEVEL, edt_experienceLevel.getText().toString());
					requiredData.putString(JOB_FUNCTION, edt_jobFunction.getText().toString());
					requiredData.putString(JOB_TYPE, edt_jobType.getText().toString());
					requiredData.putString(JOB_DESCR, edt_jobDesc.getText().toString());
					requiredData.putString(JOB_SKILL, edt_desiredSkill.getText().toString());
					requiredData.putString(EXPERTISE, ep.getValue());
					// Converts the current slots into timeSlotList right before bundling; with no
					// slots the map is sent empty.
					setTimeSlotListByUTC(jobApptDateTimeList);
					requiredData.putSerializable(APPT_SLOT, timeSlotList);
					requiredData.putSerializable(BUNDLEABLE_COMPANY_DATA, companyData);

					Intent nextIntent = new Intent(CreateJobStep1.this, CreateJobStep2.class);
					nextIntent.putExtra(EXTRAS_JOB_DATA_STEP1, requiredData);

					startActivityForResult(nextIntent, REQUEST_CODE_FINISH);
				}
			}
		});

		return true;
	}

	private void loadJobSettingsData() {
		LoadJobSettingsDataAsyncTask loadJobSettingsDataAsyncTask = new LoadJobSettingsDataAsyncTask();
		loadJobSettingsDataAsyncTask.execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode: only a result code equal to 141 closes this
		// screen, so step two can close step one by returning that code, and any other result
		// keeps it open.
		switch (resultCode) {
			case REQUEST_CODE_FINISH:
				finish();
				break;
		}
	}

	/**
	 * Rebuilds the four option lists from the server data. Only industry entries keep their real
	 * ids; experience, function and type entries get id "0", since only their names are used
	 * later.
	 */
	private void setListData(JobSettingsData data) {

		industryList = new ArrayList<SimpleData>();

		for (JobIndustryData j : data.getJobIndustryList()) {

			industryList.add(new SimpleData(j.getId(), j.getName()));

			// Preselects the industry whose id equals the company's category id, setting both tag
			// and text as a manual pick would.
			if (j.getId().equals(companyData.getCategoryId())) {
				edt_jobIndustry.setTag(j.getId());
				edt_jobIndustry.setText(j.getName());
			}
		}

		experienceList = new ArrayList<SimpleData>();

		for (JobExperienceData j : data.getJobExperienceList()) {
			experienceList.add(new SimpleData("0", j.getJobExperience()));
		}

		functionList = new ArrayList<SimpleData>();

		for (JobFunctionData j : data.getJobFunctionList()) {
			functionList.add(new SimpleData("0", j.getJobFunction()));
		}

		typeList = new ArrayList<SimpleData>();

		for (JobTypeData j : data.getJobTypes()) {
			typeList.add(new SimpleData("0", j.getJobType()));
		}

		// Appends the loaded expertise after the placeholder and selects the first loaded entry
		// (index 1), or keeps the placeholder when none arrived.
		expertiseList.addAll(data.getExpertiseList());
		expertizeArrayAdatper.notifyDataSetChanged();
		expertiseSpinner.setSelection(data.getExpertiseList().size() > 0 ? 1 : 0);
	}

	/**
	 * Opens a date-time picker; a confirmed time that is not in the past is appended to the slot
	 * list.
	 */
	private void showDateTimePickerDialog() {
		SwitchDateTimeDialogFragment fragment = globalMethods.createNewDateTimePicker(this, true, false, new SwitchDateTimeDialogFragment.OnButtonClickListener() {
			@Override
			public void onPositiveButtonClick(Date date) {
				// Compares against the current time at the moment of confirmation; a past time
				// only shows an alert and is not added.
				if (date.before(new Date(Calendar.getInstance().getTimeInMillis()))) {
					getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_greater_time_slot), false);
				} else {
					jobApptDateTimeList.add(date);

					jobApptSlotsListAdapter.setJobApptSlotDateList(jobApptDateTimeList);
					jobApptSlotsListAdapter.notifyDataSetChanged();
					lnrLayoutInterviewApptSlot.setVisibility(View.VISIBLE);
					btn_SelectApptSlots.setText(getResources().getString(R.string.add_another_slots));
					// Caps slots at ten: once the count reaches 10 the add button is hidden until
					// a slot is removed.
					if (jobApptDateTimeList.size() >= 10) {
						btn_SelectApptSlots.setVisibility(View.GONE);
					} else {
						btn_SelectApptSlots.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onNegativeButtonClick(Date date) {

			}
		});
		globalMethods.showDateTimePicker(getSupportFragmentManager(), fragment);
	}


	/**
	 * Keys each slot by its list index as a string and converts it with Util.convertLocalToUtc;
	 * for example, two slots give keys "0" and "1".
	 */
	private void setTimeSlotListByUTC(ArrayList<Date> jobApptDateTimeList) {

		// Drop slots left over from an earlier submit
		timeSlotList.clear();

		if (jobApptDateTimeList!= null && jobApptDateTimeList.size() > 0) {

			for (int i = 0; i < jobApptDateTimeList.size(); i++) {

				timeSlotList.put("" + i, Util.convertLocalToUtc(jobApptDateTimeList.get(i)));

			}

		}

	}

	/**
	 * Loads the job settings off the main thread, with a progress overlay shown before the request
	 * and hidden when it returns.
	 */
	private class LoadJobSettingsDataAsyncTask extends AsyncTask<String, Void, WSJobDataResponse> {

		@Override
		protected void onPreExecute() {
			showTransparentProgress();
		}

		@Override
		protected WSJobDataResponse doInBackground(String... params) {

			// Uses the shared caller instance and starts connectivity monitoring and sets the log
			// tag before making the request.
			WSServiceCaller serviceCaller = WSServiceCaller.getInstance(CreateJobStep1.this);
			// Start the network monitoring-service
			serviceCaller.startConnectivityMonitoring(CreateJobStep1.this);
			serviceCaller.setLOGTAG(LOGTAG);

			// The request is keyed by the logged user's id.
			return serviceCaller.loadJobData(CommonConstants.getUserid(CreateJobStep1.this));
		}

		@Override
		protected void onPostExecute(WSJobDataResponse response) {
			hideTransparentProgress();
			// Success fills the lists; no connectivity, invalid and exception each show an alert,
			// and any other code leaves the screen as it is with the lists unset.
			WSConstants.WSResponseCodes responseCode = response.getResponseCode();
			if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
				JobSettingsData data = response.getData();
				setListData(data);

			} else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
				getAlertDialogManager().showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false);

			} else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
				getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), response.getMessage(), false);
			} else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
				// Concatenating "" turns a null exception message into the text "null".
				getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), response.getException().getMessage() + "", false);
			}


		}
	}
}
