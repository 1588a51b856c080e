/*
 * Shows a job search form whose five pick-lists (industry, experience, function, type, distance)
 * are filled from a single background web-service call, and launches SearchJobListActivity with
 * the chosen values. onCreateView binds the views, starts LoadJobSettingsDataAsyncTask and wires
 * the click listeners; when the task succeeds, setListData turns the response into SimpleData
 * lists that each field's JobSettingsDialogAlert shows. onViewCreated then resolves a
 * CommonViewModel through Koin and sends one page-view analytics record. The static flag
 * CommonConstants.isSearchModify, shared with other code, decides in onResume whether the form is
 * cleared.
 */
package app.mobi.getassist.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.SearchJobListActivity;
import app.mobi.getassist.baseclasses.GABaseFragment;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.JobSettingsDialogAlert;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.DistanceData;
import app.mobi.getassist.ws.data.JobExperienceData;
import app.mobi.getassist.ws.data.JobFunctionData;
import app.mobi.getassist.ws.data.JobIndustryData;
import app.mobi.getassist.ws.data.JobSettingsData;
import app.mobi.getassist.ws.data.JobTypeData;
import app.mobi.getassist.ws.data.SimpleData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSJobDataResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public class JobSearch extends GABaseFragment {

    /**
     * Bundle keys under which the search button stores each field's displayed text; whatever reads
     * the search bundle must use the same keys.
     */
    public static final String JOB_SEARCH_TEXT = "JOB_SEARCH_TEXT";
    public static final String JOB_CATEGORY = "JOB_CATEGORY";
    public static final String JOB_EXP = "JOB_EXP";
    public static final String JOB_FUNCTION = "JOB_FUNCTION";
    public static final String JOB_TYPE = "JOB_TYPE";
    public static final String DISTANCE = "DISTANCE";

    /**
     * Intent extra key holding the whole search Bundle, so the receiver reads the Bundle first and
     * then the individual keys from it.
     */
    public static final String EXTRAS_JOB_DATA_SEARCH = "EXTRAS_JOB_DATA_SEARCH";
    /**
     * Passed to WSServiceCaller.setLOGTAG before the job data request.
     */
    private static final String LOGTAG = "JobSearch";
    private EditText edt_jobKeyword;
    /**
     * Selection fields shown as TextViews; each picker callback stores the chosen SimpleData as
     * the view's tag and its name as the text.
     */
    private TextView edt_jobIndustry, edt_experienceLevel, edt_jobFunction, edt_jobType, edt_radiousDistance;
    private Button searchJobBtn;

    /**
     * Options for the picker dialogs. They stay null until the settings request succeeds, so a
     * click before then hands null to the dialog.
     */
    private ArrayList<SimpleData> industryList;
    private ArrayList<SimpleData> experienceList;
    private ArrayList<SimpleData> functionList;
    private ArrayList<SimpleData> typeList;
    private ArrayList<SimpleData> distanceList;
    /**
     * Resolved in onViewCreated, so it is null during onCreateView and must not be used there.
     */
    private CommonViewModel commonViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_search, container, false);
        getActivity().setTitle(R.string.search_job);
        ((MainActivity) getActivity()).hideCommunitySpinner();
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // init must come before setListener and before any callback, because both dereference the
        // view fields it assigns.
        init(view);
        loadJobSettingsData();
        setListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Koin koin = GlobalContext.get().getKoin();
        ViewModelParameters params = new ViewModelParameters<>(
                Reflection.getOrCreateKotlinClass(CommonViewModel.class),
                this,
                null,
                null,
                null
        );
        // The fragment is passed as the ViewModel owner, so the instance is scoped to this
        // fragment. sendAnalyticalData must run after this assignment because it calls
        // commonViewModel.
        commonViewModel = (CommonViewModel) ViewModelResolutionKt.getViewModel(koin, params);
        sendAnalyticalData();
    }

    /**
     * Collects screen, OS, app and user details, wraps them in UserCDL, DeviceInfo and PageInfo,
     * and sends one "page" event for the "Search Jobs" screen through commonViewModel.getMFRecord.
     */
    private void sendAnalyticalData() {
        int width = CALConstants.INSTANCE.getScreenWidth(getContext());
        int height = CALConstants.INSTANCE.getScreenHeight(getContext());
        String osVersion = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
        String appVersion = CALConstants.INSTANCE.getAppVersion(getContext());
        String isoDate = CALConstants.INSTANCE.getCurrentDateInISO();
        String deviceId = CALConstants.INSTANCE.getAndroidId(getContext());
        String project = CALConstants.INSTANCE.getProjectName();

        // getLoggedUser is dereferenced straight away, so a logged-in user must exist when the
        // screen opens.
        UserLoggedData loggedData = CommonConstants.getLoggedUser(getContext());
        // The role is turned into text with String.valueOf, so a role of 2 is sent as "2".
        UserCDL userCDL = new UserCDL(loggedData.getCompanyname(), loggedData.getEmail(), loggedData.getFirstname(), loggedData.getLastname(),
                CommonConstants.getUseridString(getContext()), loggedData.getUsername(), String.valueOf(loggedData.getRole()));

        // The last argument joins the screen size into one string, e.g. width 1080 and height 1920
        // give "1080 x 1920".
        DeviceInfo deviceInfo = new DeviceInfo("", 125, "", true, "en-US",
                true, "Android", osVersion, width + " x " + height);
        PageInfo pageInfo = new PageInfo("", "", "", "", "Search Jobs");
        ClientAnalyticsLogData clientAnalyticsLogData = new ClientAnalyticsLogData("page", deviceInfo, deviceId, "Search Jobs",
                pageInfo, "Android", project, isoDate, "YOUR_ANALYTICS_APP_ID",
                "page", userCDL, appVersion);

        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Relies on the inflated menu having an item at index 0 whose action view contains
        // menuRightButton. The button's label is set but the button is hidden, so it does not
        // appear on this screen.
        MenuItem item = menu.getItem(0);
        TextView rightImgBtn = ((TextView) item.getActionView().findViewById(R.id.menuRightButton));
        rightImgBtn.setText(getString(R.string.add_project));
        rightImgBtn.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag alternates between resumes. If it is false, it is only set to true and the
        // fields keep their text. If it is true, as on a later resume such as returning from the
        // result list, the form is cleared and the flag goes back to false. Other code can also
        // set the flag.
        if (CommonConstants.isSearchModify) {
            edt_jobKeyword.setText("");
            edt_jobIndustry.setText("");
            // Only the industry field has its tag cleared here. The other fields keep their last
            // SimpleData tag and lose only their text.
            edt_jobIndustry.setTag(null);
            edt_experienceLevel.setText("");
            edt_jobFunction.setText("");
            edt_jobType.setText("");
            edt_radiousDistance.setText("");
            CommonConstants.isSearchModify = false;
        } else {
            CommonConstants.isSearchModify = true;
        }
        ((MainActivity) getActivity()).setOnFragmentBackPressedListener(null);
    }

    private void init(View view) {
        edt_jobIndustry = view.findViewById(R.id.edt_jobIndustry);
        edt_experienceLevel = view.findViewById(R.id.edt_experienceLevel);
        edt_jobFunction = view.findViewById(R.id.edt_jobFunction);
        edt_jobType = view.findViewById(R.id.edt_jobType);
        edt_radiousDistance = view.findViewById(R.id.edt_radiousDistance);

        edt_jobKeyword = view.findViewById(R.id.edt_jobKeyword);
        searchJobBtn = view.findViewById(R.id.searchJobBtn);

    }

    private void setListener() {
        // The five pickers follow the same pattern: open a JobSettingsDialogAlert over the
        // matching list, and on selection store the SimpleData in the clicked view's tag and show
        // its name.
        edt_jobIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                JobSettingsDialogAlert dialog = new JobSettingsDialogAlert(getActivity(),
                        industryList, getResources().getString(R.string.select_industry));
                dialog.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

                    @Override
                    public void onSelectItem(SimpleData simpleData) {
                        // view is the clicked edt_jobIndustry itself, so the tag and the text
                        // always describe the same choice.
                        view.setTag(simpleData);
                        edt_jobIndustry.setText(simpleData.getName());
                    }
                });
                dialog.showMe();
            }
        });

        edt_experienceLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                JobSettingsDialogAlert dialog = new JobSettingsDialogAlert(getActivity(),
                        experienceList, getResources().getString(R.string.select_experience));
                dialog.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

                    @Override
                    public void onSelectItem(SimpleData simpleData) {
                        view.setTag(simpleData);
                        edt_experienceLevel.setText(simpleData.getName());
                    }
                });
                dialog.showMe();

            }
        });

        edt_jobFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                JobSettingsDialogAlert dialog = new JobSettingsDialogAlert(getActivity(),
                        functionList, getResources().getString(R.string.select_function_type));
                dialog.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

                    @Override
                    public void onSelectItem(SimpleData simpleData) {
                        view.setTag(simpleData);
                        edt_jobFunction.setText(simpleData.getName());
                    }
                });
                dialog.showMe();

            }
        });


        edt_jobType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                JobSettingsDialogAlert dialog = new JobSettingsDialogAlert(getActivity(),
                        typeList, getResources().getString(R.string.select_type));
                dialog.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

                    @Override
                    public void onSelectItem(SimpleData simpleData) {
                        view.setTag(simpleData);
                        edt_jobType.setText(simpleData.getName());
                    }
                });
                dialog.showMe();

            }
        });


        edt_radiousDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                JobSettingsDialogAlert dialog = new JobSettingsDialogAlert(getActivity(),
                        distanceList, getResources().getString(R.string.set_area_to_search));
                dialog.setCallback(new JobSettingsDialogAlert.OnSelectListItemListener() {

                    @Override
                    public void onSelectItem(SimpleData simpleData) {
                        view.setTag(simpleData);
                        edt_radiousDistance.setText(simpleData.getName());
                    }
                });
                dialog.showMe();

            }
        });


        // Sends only the displayed text of each field, never the tags or ids. Empty fields go as
        // "". No check runs here, so a search can start with every field blank.
        searchJobBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle mBundle = new Bundle();

                mBundle.putString(JOB_SEARCH_TEXT, edt_jobKeyword.getText().toString());
                mBundle.putString(JOB_CATEGORY, edt_jobIndustry.getText().toString());
                mBundle.putString(JOB_EXP, edt_experienceLevel.getText().toString());
                mBundle.putString(JOB_FUNCTION, edt_jobFunction.getText().toString());
                mBundle.putString(JOB_TYPE, edt_jobType.getText().toString());
                mBundle.putString(DISTANCE, edt_radiousDistance.getText().toString());

                // The values travel as one nested Bundle under EXTRAS_JOB_DATA_SEARCH rather than
                // as separate intent extras.
                Intent intent = new Intent(getActivity(), SearchJobListActivity.class);
                intent.putExtra(EXTRAS_JOB_DATA_SEARCH, mBundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks the fields in a fixed order: keyword, industry, experience, type, function. At the
     * first empty one it shows an alert, moves focus to that field and returns false. Distance is
     * never checked, so a blank distance still returns true.
     */
    public boolean validate() {

        // A keyword of spaces has a non-zero length and passes this check.
        if (edt_jobKeyword.getText().toString().length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources()
                    .getString(R.string.app_name), getResources().getString(R.string.job_cat), false);
            edt_jobKeyword.requestFocus();

            return false;
        }
        if (edt_jobIndustry.getText().toString().length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources()
                    .getString(R.string.app_name), getResources().getString(R.string.select_industry), false);
            edt_jobIndustry.requestFocus();

            return false;
        }

        if (edt_experienceLevel.getText().toString().length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources()
                    .getString(R.string.app_name), getResources().getString(R.string.select_experience), false);
            edt_experienceLevel.requestFocus();
            return false;
        }

        if (edt_jobType.getText().toString().length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources()
                    .getString(R.string.app_name), getResources().getString(R.string.select_type), false);
            edt_jobType.requestFocus();
            return false;
        }

        if (edt_jobFunction.getText().toString().length() == 0) {
            getAlertDialogManager().showAlertDialog(getResources()
                    .getString(R.string.app_name), getResources().getString(R.string.select_function_type), false);
            edt_jobFunction.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Each call starts a new task and refills every list when it succeeds.
     */
    private void loadJobSettingsData() {
        new LoadJobSettingsDataAsyncTask().execute();
    }

    /**
     * Async task that loads the job settings lists
     */
    private class LoadJobSettingsDataAsyncTask extends AsyncTask<String, Void, WSJobDataResponse> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. Every result reaches onPostExecute,
            // which hides this progress.
            Util.showTransparentProgress(getActivity());
        }

        @Override
        protected WSJobDataResponse doInBackground(String... params) {
            // Runs off the UI thread and uses the fragment's context and activity, so it depends
            // on the fragment still being attached while the request runs.
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(getContext());
            wsServiceCaller.startConnectivityMonitoring(getActivity());
            wsServiceCaller.setLOGTAG(LOGTAG);
            return wsServiceCaller.loadJobData(CommonConstants.getUserid(getContext()));
        }

        @Override
        protected void onPostExecute(WSJobDataResponse wsJobDataResponse) {
            Util.hideTransparentProgress();

            // Only the four codes below are handled. Any other code closes the progress indicator
            // and shows nothing, and the lists stay as they were.
            WSConstants.WSResponseCodes responseCode = wsJobDataResponse.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                JobSettingsData jobsettingsdata = wsJobDataResponse.getData();
                setListData(jobsettingsdata);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog("Communication Error",
                        "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name,
                        wsJobDataResponse.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error,
                        "" + wsJobDataResponse.getException().getMessage(), false);
            }
        }
    }

    /**
     * Replaces all five lists with new ones built from the response. Each source item becomes a
     * SimpleData(id, label) that the picker dialogs display.
     */
    private void setListData(JobSettingsData jobdata) {
        industryList = new ArrayList<>();
        ArrayList<JobIndustryData> industryDataList = jobdata.getJobIndustryList();
        for (JobIndustryData data : industryDataList) {
            // Only industries keep their server id. Experience, function and type entries below
            // all get id "0", so their name is the only thing that tells them apart.
            industryList.add(new SimpleData(data.getId(), data.getName()));
        }

        experienceList = new ArrayList<>();
        ArrayList<JobExperienceData> experienceDataList = jobdata.getJobExperienceList();
        for (JobExperienceData data : experienceDataList) {
            experienceList.add(new SimpleData("0", data.getJobExperience()));
        }

        functionList = new ArrayList<>();
        ArrayList<JobFunctionData> functionDataList = jobdata.getJobFunctionList();
        for (JobFunctionData data : functionDataList) {
            functionList.add(new SimpleData("0", data.getJobFunction()));
        }

        typeList = new ArrayList<>();
        ArrayList<JobTypeData> typeDataList = jobdata.getJobTypes();
        for (JobTypeData data : typeDataList) {
            typeList.add(new SimpleData("0", data.getJobType()));
        }

        distanceList = new ArrayList<>();
        ArrayList<DistanceData> distanceDataList = jobdata.getDistance();
        for (DistanceData data : distanceDataList) {
            // The distance value serves as both the id and the start of the label. For example,
            // "10" with the user's distance unit "km" gives id "10" and label "10 km". The logged
            // user is fetched again for every entry.
            distanceList.add(new SimpleData(data.getDistance(),
                    data.getDistance() + " " + CommonConstants.getLoggedUser(getContext()).getDistanceUnit()));
        }
    }

}
