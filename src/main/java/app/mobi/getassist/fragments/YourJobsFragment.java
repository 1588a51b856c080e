/*
 * Shows the logged-in user's jobs in two tabs, active and closed, loaded from a web service, and
 * lets the user start creating a new job. onCreateView binds the views, wires the listeners and
 * starts a background load. A successful load stores both lists and selects the active tab, which
 * binds the list. Switching tabs re-renders the stored lists without reloading. Each page shown
 * sends an analytics record through a view model resolved in onViewCreated. The add button fetches
 * company details in the background and opens the job-creation screen with them.
 */
package app.mobi.getassist.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mobi.getassist.CreateJobStep1;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.adapters.YourJobsListAdapter;
import app.mobi.getassist.baseclasses.GABaseFragment;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.JobContentData;
import app.mobi.getassist.ws.data.MyJobListData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSGetJobCompanyDetailsResponse;
import app.mobi.getassist.ws.response.WSMyJobListDataResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.context.GlobalContext;

/**
 * Alert dialogs in the result handlers come from getAlertDialogManager, inherited from
 * GABaseFragment; the casts to MainActivity require that activity as host.
 */
public class YourJobsFragment extends GABaseFragment {

    private static final String LOGTAG = "YourJobsFragment";
    /**
     * Key of the extra handed to CreateJobStep1; its value is a Bundle that holds the company data
     * under its own key, so the receiver unwraps two levels.
     */
    public static final String EXTRAS_COMPANY_DATA = "EXTRAS_COMPANY_DATA";
    /**
     * Both lists stay null until a successful load supplies them. A later load whose data lacks
     * one of them keeps the earlier list, so a tab can show stale entries.
     */
    private List<JobContentData> activeJobsList, closedJobsList;
    private ImageButton addJobsButton;
    /**
     * The two "SelectedText" views act as underline bars for the tabs; only their background
     * colour changes.
     */
    private TextView activeTabButton, activeSelectedText,
            closedTabButton, closedSelectedText,
            emptyListMsgText;
    private ListView yourJobsListView;
    private SwipeRefreshLayout your_job_swipe_refresh_layout;
    /**
     * True only while a swipe-started load runs. It makes the task use the swipe spinner instead
     * of the full-screen progress overlay and is reset once the result arrives.
     */
    private boolean isRefreshList;
    /**
     * Null until onViewCreated; every analytics send goes through it.
     */
    private CommonViewModel commonViewModel;

    /**
     * init must run first because setListeners and the load both use the views it looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_your_jobs, container, false);
        init(v);
        // Without this, onCreateOptionsMenu is never called and the menu button keeps its default
        // state.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.yourjobs));
        ((MainActivity) getActivity()).hideCommunitySpinner();
        // The load is only started here. Its result is posted back to the main thread afterwards,
        // where setActiveTabEnable uses commonViewModel assigned in onViewCreated.
        loadYourJobsList();
        setListeners();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves CommonViewModel from the global Koin container with this fragment as owner, so
        // the instance follows this fragment's lifetime; the nulls leave the other resolution
        // options unset.
        ViewModelParameters parameters = new ViewModelParameters<>(Reflection.getOrCreateKotlinClass(CommonViewModel.class),
                this, null, null, null);
        commonViewModel = (CommonViewModel) ViewModelResolutionKt.getViewModel(GlobalContext.get().getKoin(),
                parameters);
        // One "Your Jobs" page record per view creation; tab switches send their own records.
        sendAnalyticalData();
    }



    /**
     * Builds a page-view record from screen size, OS API level, app version, current ISO date,
     * device id and the logged-in user's details, then hands it to the view model. The two tab
     * variants below differ only in the page name.
     */
    private void sendAnalyticalData() {
        int screenWidth = CALConstants.INSTANCE.getScreenWidth(getContext()),
                screenHeight = CALConstants.INSTANCE.getScreenHeight(getContext());
        String sv = Integer.toString(CALConstants.INSTANCE.getAndroidVersion()); // OS API Level
        String av = CALConstants.INSTANCE.getAppVersion(getContext());
        String did = CALConstants.INSTANCE.getCurrentDateInISO();
        String ai = CALConstants.INSTANCE.getAndroidId(getContext());

        String projectName = CALConstants.INSTANCE.getProjectName();

        // The returned user is dereferenced without a check, so a user must be logged in before
        // this screen opens.
        UserLoggedData loggedUser = CommonConstants.getLoggedUser(getContext());
        UserCDL userCDL = new UserCDL(loggedUser.getCompanyname(),
                loggedUser.getEmail(),
                loggedUser.getFirstname(),
                loggedUser.getLastname(),
                CommonConstants.getUseridString(getContext()),
                loggedUser.getUsername(),
                String.valueOf(loggedUser.getRole()));
        // The last argument joins width and height, for example 1080 and 2340 become "1080 x
        // 2340".
        DeviceInfo deviceInfo = new DeviceInfo("", 125,
                "", true, "en-US",
                true, "Android",
                sv, screenWidth + " x " + screenHeight);

        PageInfo pageInfo = new PageInfo("", "", "",
                "", "Your Jobs");
        ClientAnalyticsLogData clientAnalyticsLogData
                = new ClientAnalyticsLogData("page", deviceInfo,
                ai, "Your Jobs", pageInfo,
                "Android", projectName, did,
                "YOUR_ANALYTICS_APP_ID", "page", userCDL, av);
        // The record and endpoint go to the view model, which performs the send.
        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/");
    }

    /**
     * Runs on every switch to the active tab, including the automatic switch after each successful
     * load, so a refresh also records an "Active Jobs" view.
     */
    private void sendAnalyticalDataForActiveJob() {
        int screenWidth = CALConstants.INSTANCE.getScreenWidth(getContext()),
                screenHeight = CALConstants.INSTANCE.getScreenHeight(getContext());
        String sv = Integer.toString(CALConstants.INSTANCE.getAndroidVersion()); // OS API Level
        String av = CALConstants.INSTANCE.getAppVersion(getContext());
        String did = CALConstants.INSTANCE.getCurrentDateInISO();
        String ai = CALConstants.INSTANCE.getAndroidId(getContext());
        String projectName = CALConstants.INSTANCE.getProjectName();

        UserLoggedData loggedUser = CommonConstants.getLoggedUser(getContext());
        UserCDL userCDL = new UserCDL(loggedUser.getCompanyname(),
                loggedUser.getEmail(),
                loggedUser.getFirstname(),
                loggedUser.getLastname(),
                CommonConstants.getUseridString(getContext()),
                loggedUser.getUsername(),
                String.valueOf(loggedUser.getRole()));
        DeviceInfo deviceInfo = new DeviceInfo("", 125,
                "", true, "en-US",
                true, "Android",
                sv, screenWidth + " x " + screenHeight);

        PageInfo pageInfo = new PageInfo("", "", "",
                "", "Active Jobs");
        ClientAnalyticsLogData clientAnalyticsLogData
                = new ClientAnalyticsLogData("page", deviceInfo,
                ai, "Active Jobs", pageInfo,
                "Android", projectName, did,
                "YOUR_ANALYTICS_APP_ID", "page", userCDL, av);
        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/");
    }

    /**
     * Runs each time the closed tab is chosen.
     */
    private void sendAnalyticalDataForClosedJob() {
        int screenWidth = CALConstants.INSTANCE.getScreenWidth(getContext()),
                screenHeight = CALConstants.INSTANCE.getScreenHeight(getContext());
        String sv = Integer.toString(CALConstants.INSTANCE.getAndroidVersion()); // OS API Level
        String av = CALConstants.INSTANCE.getAppVersion(getContext());
        String did = CALConstants.INSTANCE.getCurrentDateInISO();
        String ai = CALConstants.INSTANCE.getAndroidId(getContext());

        String projectName = CALConstants.INSTANCE.getProjectName();

        UserLoggedData loggedUser = CommonConstants.getLoggedUser(getContext());
        UserCDL userCDL = new UserCDL(loggedUser.getCompanyname(),
                loggedUser.getEmail(),
                loggedUser.getFirstname(),
                loggedUser.getLastname(),
                CommonConstants.getUseridString(getContext()),
                loggedUser.getUsername(),
                String.valueOf(loggedUser.getRole()));
        DeviceInfo deviceInfo = new DeviceInfo("", 125,
                "", true, "en-US",
                true, "Android",
                sv, screenWidth + " x " + screenHeight);

        PageInfo pageInfo = new PageInfo("", "", "",
                "", "Closed Jobs");
        ClientAnalyticsLogData clientAnalyticsLogData
                = new ClientAnalyticsLogData("page", deviceInfo,
                ai, "Closed Jobs", pageInfo,
                "Android", projectName, did,
                "YOUR_ANALYTICS_APP_ID", "page", userCDL, av);
        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/");
    }

    /**
     * Also sets the swipe spinner to cycle between the two theme colours. Clearing isRefreshList
     * makes the first load use the full-screen overlay.
     */
    private void init(View v) {
        addJobsButton = v.findViewById(R.id.addJobButton);
        activeTabButton = v.findViewById(R.id.activeTabButton);
        activeSelectedText = v.findViewById(R.id.activeSelectedText);
        closedTabButton = v.findViewById(R.id.closedTabButton);
        closedSelectedText = v.findViewById(R.id.closedSelectedText);
        emptyListMsgText = v.findViewById(R.id.emptyListMsgText);
        your_job_swipe_refresh_layout = v.findViewById(R.id.your_job_swipe_refresh_layout);
        your_job_swipe_refresh_layout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), R.color.ColorPrimary),
                ContextCompat.getColor(getContext(), R.color.ColorPrimaryGreen));
        yourJobsListView = v.findViewById(R.id.yourJobsListView);
        isRefreshList = false;
    }

    /**
     * A fresh adapter is built on every call. A null or empty list removes the adapter and shows
     * the empty message, so an empty closed tab never shows leftover active rows.
     */
    private void setAdapter(List<JobContentData> jobsList) {
        if (jobsList != null && jobsList.size() > 0) {
            YourJobsListAdapter desiredTagsAdapter = new YourJobsListAdapter(getActivity());
            desiredTagsAdapter.setYourJobsList(jobsList);
            yourJobsListView.setAdapter(desiredTagsAdapter);
            // INVISIBLE rather than GONE keeps the message's space in the layout.
            emptyListMsgText.setVisibility(View.INVISIBLE);
        } else {
            yourJobsListView.setAdapter(null);
            emptyListMsgText.setVisibility(View.VISIBLE);
            emptyListMsgText.setText("No Jobs Available..");
        }
    }

    /**
     * Tab clicks only switch between stored lists; fetching new data happens only on a swipe, on
     * resume after a new post, or at creation.
     */
    private void setListeners() {

        addJobsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AsyncTask instance runs only once, so each tap builds a new one. Repeated
                // taps can start several requests.
                new GetJobCompanyDetailsAsyncTask().execute();
            }
        });

        activeTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActiveTabEnable(true);
            }
        });

        closedTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActiveTabEnable(false);
            }
        });

        your_job_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the load starts so the task's onPreExecute skips the overlay while
                // the swipe spinner is already showing.
                isRefreshList = true;
                loadYourJobsList();
            }
        });
    }

    /**
     * true selects the active tab and false the closed tab. The colours are swapped between the
     * two pairs of views, then the analytics record is sent and the matching list is bound.
     */
    private void setActiveTabEnable(boolean isEnabled) {
        if (isEnabled) {
            activeTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabSelectedText));
            activeSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimary));
            closedTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabUnselectedText));
            closedSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            sendAnalyticalDataForActiveJob();
            setAdapter(activeJobsList);
        } else {
            activeTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabUnselectedText));
            activeSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            closedTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabSelectedText));
            closedSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimary));
            sendAnalyticalDataForClosedJob();
            setAdapter(closedJobsList);
        }
    }

    /**
     * CommonConstants.isNewPost is a shared static flag; when set, the list reloads on return to
     * this screen. The load result clears it whether or not the load succeeded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonConstants.isNewPost) {
            loadYourJobsList();
        }
        ((MainActivity) getActivity()).setOnFragmentBackPressedListener(null);
    }

    /**
     * Assumes the menu already has at least one item whose action view contains menuRightButton;
     * Menu.getItem(0) throws on an empty menu. The label is set, but the button is then hidden on
     * this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        View badge = menu.getItem(0).getActionView();
        TextView menuRightButton = badge.findViewById(R.id.menuRightButton);
        menuRightButton.setText(getString(R.string.add_project));
        menuRightButton.setVisibility(View.GONE);
    }

    /**
     * A new task per call, since an AsyncTask instance cannot be executed twice.
     */
    private void loadYourJobsList() {
        new LoadYourJobsListAsyncTask().execute();
    }

    /**
     * Null data changes nothing. The empty ArrayList is replaced at once by the returned list, so
     * each field ends up holding the data object's own list. The active tab is then selected even
     * if the closed tab was showing.
     */
    private void setMyJobsList(MyJobListData data) {
        if (data != null) {
            if (data.getActiveJobsList() != null) {
                activeJobsList = new ArrayList<>();
                activeJobsList = data.getActiveJobsList();
            }
            if (data.getClosedJobsList() != null) {
                closedJobsList = new ArrayList<>();
                closedJobsList = data.getClosedJobsList();
            }
            setActiveTabEnable(true);
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's fields and views directly.
     */
    private class LoadYourJobsListAsyncTask extends AsyncTask<Void, Void, WSMyJobListDataResponse> {

        @Override
        protected void onPreExecute() {
            // A swipe refresh already shows its own spinner, so the overlay is skipped then.
            if (!isRefreshList)
                Util.showTransparentProgress(getActivity());
        }

        @Override
        protected WSMyJobListDataResponse doInBackground(Void... params) {
            // Runs on a worker thread. The call returns a response object whose code chooses the
            // branch in onPostExecute.
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            return caller.getMyJobList(CommonConstants.getUseridString(getContext()));
        }

        /**
         * Stops whichever indicator onPreExecute chose, using the same flag, before handling the
         * result; the result is dereferenced without a null check.
         */
        protected void onPostExecute(WSMyJobListDataResponse result) {
            CommonConstants.isNewPost = false;
            if (!isRefreshList)
                Util.hideTransparentProgress();
            else {
                your_job_swipe_refresh_layout.setRefreshing(false);
                isRefreshList = false;
            }
            // A code that matches none of the four branches shows nothing.
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // A screen left while the list loaded has no context to show it in.
                if (isAdded())
                    setMyJobsList(result.getData());
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                // Fixed text. This result keeps the existing lists on screen.
                getAlertDialogManager().showAlertDialog(
                        "Communication Error",
                        "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                // The service's own message is shown under the app name.
                getAlertDialogManager().showAlertDialog(
                        R.string.app_name,
                        result.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                // Prefixing "" turns a null exception message into the text "null" instead of
                // failing.
                getAlertDialogManager().showAlertDialog(
                        R.string.error,
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * Always shows the overlay, because this task is not started by a swipe.
     */
    private class GetJobCompanyDetailsAsyncTask extends AsyncTask<Void, Void, WSGetJobCompanyDetailsResponse> {

        @Override
        protected void onPreExecute() {
            Util.showTransparentProgress(getActivity());
        }

        @Override
        protected WSGetJobCompanyDetailsResponse doInBackground(Void... params) {
            // Same caller set-up as the list load, using the company-details request for the
            // current user id.
            WSServiceCaller caller = WSServiceCaller.getInstance(getContext());
            caller.startConnectivityMonitoring(getActivity());
            caller.setLOGTAG(LOGTAG);
            return caller.getJobCompanyDetails(CommonConstants.getUseridString(getContext()));
        }

        /**
         * Dialog handling matches the list load; on success the screen moves on instead of
         * redrawing.
         */
        protected void onPostExecute(WSGetJobCompanyDetailsResponse result) {
            Util.hideTransparentProgress();
            WSConstants.WSResponseCodes responseCode = result.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Only the first entry of the returned list is passed on, to a screen still shown.
                if (isAdded())
                    goCreateJob(result.getData().get(0));
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(
                        "Communication Error",
                        "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(
                        R.string.app_name,
                        result.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(
                        R.string.error,
                        "" + result.getException().getMessage(), false);
            }
        }
    }

    /**
     * The company data goes into an inner Bundle under "BUNDLEABLE_COMPANY_DATA", and that Bundle
     * is the EXTRAS_COMPANY_DATA extra. putSerializable requires UserLoggedData to be
     * Serializable.
     */
    private void goCreateJob(UserLoggedData data) {
        Bundle extras = new Bundle();
        extras.putSerializable("BUNDLEABLE_COMPANY_DATA", data);
        Intent intent = new Intent(getActivity(), CreateJobStep1.class);
        intent.putExtra(EXTRAS_COMPANY_DATA, extras);
        startActivity(intent);
    }


}
