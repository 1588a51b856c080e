/*
 * Shows a paged list of job search results for the criteria passed in the starting intent, and
 * lets the user open a job's details. Each load runs LoadSearchJobsListAsyncTask, which asks
 * WSServiceCaller for results starting at limitOffset and passes them to setSearchedJobList. That
 * method either sets the first page, appends a later page, or swaps in a refreshed list. The loads
 * share limitOffset, loadState and the isFirstTimeLoading and isRefreshList flags: scrolling to
 * the bottom loads the next page, while pull-to-refresh and a set CommonConstants.isJobApplied
 * flag reload from offset 0. A page-view analytics record is posted through a Koin-resolved
 * CommonViewModel once the screen is created.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mobi.getassist.adapters.SearchJobsListAdapter;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.JobContentData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSJobSearchListDataResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.context.GlobalContext;

public class SearchJobListActivity extends GABaseActivity {

    private static final String LOGTAG = "app.mobi.getassist.SearchJobListActivity";
    private String jobType;
    private String distance;
    private String jobFunction;
    private String searchText;
    private String category;
    private String jobExperience;
    /**
     * Static, so one value is shared by every instance of this screen; init resets it to 0. After
     * a page loads it holds the number of rows shown and is sent as the server's start offset for
     * the next request.
     */
    private static int limitOffset = 0;
    private final int LOAD_STATE_IDLE = 0;
    /**
     * Set to 0 when idle, 1 while a request runs and 2 once a response arrives. Only 0 lets
     * scrolling start another page, so a failed or empty response stops paging.
     */
    private int loadState = LOAD_STATE_IDLE;
    /**
     * Stays true until the first non-empty page arrives. Scroll paging is blocked while it is
     * true, and an empty result only clears the list or shows the no-jobs message while it is
     * still true.
     */
    private boolean isFirstTimeLoading;
    /**
     * When true, onPreExecute skips the full-screen progress. It is cleared in onPostExecute.
     */
    private boolean isRefreshList;

    /**
     * After the first page this becomes the list received from the service, and later pages are
     * added to it.
     */
    private List<JobContentData> searchedJobDataList;
    private SwipeRefreshLayout search_job_swipe_refresh_layout;
    private SearchJobsListAdapter searchJobsListAdapter;
    private ListView searchJobsListView;
    private TextView emptyListMsgText;

    private CommonViewModel commonViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_job_list);

        // Must run before loadSearchJobList, because the background task reads these criteria
        // fields when it builds the request.
        setBundleValue(getIntent().getBundleExtra("EXTRAS_JOB_DATA_SEARCH"));
        setActionToolbar();

        init();
        setListener();
        // The first load starts here, before the view model exists; only sendAnalyticalData needs
        // the view model.
        loadSearchJobList();


        // Resolves CommonViewModel through Koin's global context with this activity as the owner.
        // It must come before sendAnalyticalData, which calls into it.
        ViewModelParameters<CommonViewModel>parameters = new ViewModelParameters<>(Reflection.getOrCreateKotlinClass(CommonViewModel.class),this,null, null, null);
        commonViewModel =  ViewModelResolutionKt.getViewModel(GlobalContext.get().getKoin(), parameters);

        sendAnalyticalData();

    }

    private void sendAnalyticalData() {

        int screenWidth = CALConstants.INSTANCE.getScreenWidth(SearchJobListActivity.this);
        int screenHeight = CALConstants.INSTANCE.getScreenHeight(SearchJobListActivity.this);
        String osVersion = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
        String appVersion = CALConstants.INSTANCE.getAppVersion(SearchJobListActivity.this);
        String currentTimeAndDate = CALConstants.INSTANCE.getCurrentDateInISO();
        String androidID = CALConstants.INSTANCE.getAndroidId(SearchJobListActivity.this);
        String projectName = CALConstants.INSTANCE.getProjectName();

        String action = "page";
        // The display size is passed as one string, for example 1080 and 1920 become "1080 x
        // 1920".
        DeviceInfo deviceInfo = new DeviceInfo("", 125, "", true, "en-US",
                true, "Android",
                osVersion, screenWidth + " x " + screenHeight);

        PageInfo pageInfo = new PageInfo("", "",
                "", "", "Search List");
        String currentActivity = "Search List";
        String event = "page";

        // Uses the stored logged-in user directly, so a user record is expected to exist when this
        // screen opens.
        UserLoggedData loggedUserData = CommonConstants.getLoggedUser(SearchJobListActivity.this);

        UserCDL userCDL = new UserCDL(loggedUserData.getCompanyname(), loggedUserData.getEmail(), loggedUserData.getFirstname(),
                loggedUserData.getLastname(), CommonConstants.getUseridString(SearchJobListActivity.this), loggedUserData.getUsername(), String.valueOf(loggedUserData.getRole()));

        ClientAnalyticsLogData clientAnalyticsLogData = new ClientAnalyticsLogData(action, deviceInfo, androidID,
                currentActivity, pageInfo, "Android", projectName, currentTimeAndDate, "YOUR_ANALYTICS_APP_ID"
                , event, userCDL, appVersion);

        // Sends the record through the view model to the fixed analytics endpoint; this screen
        // does not handle the result.
        commonViewModel.getMFRecord(clientAnalyticsLogData,"https://analytics.example/mfRecord/" );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_job_list, menu);

        // Only the first menu item is used; its custom action view supplies the Modify button.
        MenuItem item = menu.getItem(0);
        TextView rightMenu = (TextView) item.getActionView().findViewById(R.id.menuRightButton);
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setText(getString(R.string.modify));
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modify leaves the flag false, while back navigation sets it true, so the
                // previous screen can tell which way the user left.
                CommonConstants.isSearchModify = false;
                finish();
            }
        });
        return true;
    }
    @Override
    public void onResume()
    {
        super.onResume();

        // The flag is cleared before reloading, so the reload runs once per time it is set.
        if(CommonConstants.isJobApplied)
        {
            CommonConstants.isJobApplied = false;
            // Shown here because refreshSearchJobList marks the load as a refresh, and
            // onPreExecute then shows no progress of its own.
            showTransparentProgress();
            refreshSearchJobList();
        }
    }
    private void setActionToolbar() {

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView headerBackArrow = toolbar.findViewById(R.id.headerBackArrow);
        headerBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the custom arrow also sets isSearchModify to
                // true.
                onBackPressed();
            }
        });

        TextView headerText = toolbar.findViewById(R.id.headerText);
        headerText.setText(getTitle());
    }

    private void init() {

        // Clears the page offset left by any earlier instance, since the field is static.
        limitOffset = 0;
        isFirstTimeLoading = true;

        searchedJobDataList = new ArrayList<JobContentData>();
        emptyListMsgText = findViewById(R.id.emptyListMsgText);

        searchJobsListView = findViewById(R.id.searchJobsListView);
        search_job_swipe_refresh_layout = findViewById(R.id.search_job_swipe_refresh_layout);
        search_job_swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimary),
                ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));
    }

    private void setListener() {

        search_job_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshSearchJobList();
            }
        });


        searchJobsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {

                // Loads the next page only when the last row is visible, no request is running, a
                // first page has arrived and at least 10 rows are shown. For example, a first page
                // of 10 rows gives offset 10 and paging is allowed; a first page of 7 rows gives
                // offset 7 and paging never starts.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (loadState == LOAD_STATE_IDLE) && !isFirstTimeLoading
                        && (limitOffset >= 10)) {

                    loadSearchJobList();

                }
            }
        });

        // Listening to ListView row click

        searchJobsListView.setOnItemClickListener((parent, view, position, id) -> {

            // Reads the row through the adapter and passes it serialized to JobDetailsActivity
            // under JOB_CONTAINS_DATA.
            JobContentData jobContentData = (JobContentData) parent.getAdapter().getItem(position);

            Bundle bundle = new Bundle();
            bundle.putSerializable("JOB_CONTAINS_DATA", jobContentData);

            Intent intent = new Intent(SearchJobListActivity.this, JobDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });
    }

    private void setBundleValue(Bundle searchDataBundle) {

        // With no bundle, every criterion stays null and the search is sent with null values.
        if (searchDataBundle != null) {

            searchText = searchDataBundle.getString("JOB_SEARCH_TEXT");
            category = searchDataBundle.getString("JOB_CATEGORY");
            jobExperience = searchDataBundle.getString("JOB_EXP");
            jobFunction = searchDataBundle.getString("JOB_FUNCTION");
            jobType = searchDataBundle.getString("JOB_TYPE");
            distance = searchDataBundle.getString("DISTANCE");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshSearchJobList() {

        // Restarts from the first page, so setSearchedJobList takes its refresh branch when the
        // list already has rows.
        limitOffset = 0;

        if (searchedJobDataList.size() >= 0) {
            // Marks a pull-to-refresh, so onPreExecute shows no full-screen progress and the swipe
            // spinner stays until the request finishes.
            isRefreshList = true;
            loadSearchJobList();
        } else {
            search_job_swipe_refresh_layout.setRefreshing(false);
        }
    }

    private void loadSearchJobList() {

        // A new task object is made for each load, because an AsyncTask instance can be executed
        // only once.
        LoadSearchJobsListAsyncTask loadSearchJobsListAsyncTask = new LoadSearchJobsListAsyncTask();
        loadSearchJobsListAsyncTask.execute();
    }

    // Shows the first page, appends a further page or replaces the list after a refresh.
    private void setSearchedJobList( ArrayList<JobContentData> searchedJobList) {

        // Any non-empty response is shown and hides the no-jobs message, whichever of the three
        // branches applies.
        if ((searchedJobList != null) && (searchedJobList.size() > 0)) {
            // First page: the received list becomes the backing list, and the offset becomes its
            // size, for example 10.
            if (searchedJobDataList.size() == 0) {
                searchedJobDataList = searchedJobList;
                searchJobsListAdapter = new SearchJobsListAdapter(SearchJobListActivity.this);
                searchJobsListAdapter.setSearchJoblist(searchedJobList);
                searchJobsListView.setAdapter(searchJobsListAdapter);
                limitOffset = searchedJobDataList.size();
                loadState = LOAD_STATE_IDLE;
                isFirstTimeLoading = false;

            } else if ((limitOffset > 0) && (limitOffset == searchedJobDataList.size())) {

                // Next page: only runs when the offset still equals the row count, so it matches
                // the request just made. Rows that equals-match one already present are skipped,
                // so 10 rows with 2 repeats raise the offset from 10 to 18.
                for (JobContentData jobContentData : searchedJobList) {
                    if (!searchedJobDataList.contains(jobContentData)) {
                        searchedJobDataList.add(jobContentData);
                    }
                }
                searchJobsListAdapter.notifyDataSetChanged();
                limitOffset = searchedJobDataList.size();
                loadState = LOAD_STATE_IDLE;

            } else if ((limitOffset == 0) && (searchedJobDataList.size() > 0)) {

                // Refresh: offset 0 with rows already present means a reload from the top, so the
                // adapter receives the new page through refreshList.
                search_job_swipe_refresh_layout.setRefreshing(false);
                searchJobsListAdapter.refreshList(searchedJobList);
                limitOffset = searchedJobDataList.size();
                loadState = LOAD_STATE_IDLE;
                isRefreshList = false;
            }
            emptyListMsgText.setVisibility(View.INVISIBLE);
            emptyListMsgText.setText("");
        } else if ((searchedJobList == null || searchedJobList.size() == 0) && (isFirstTimeLoading)) {

            // An empty first result either clears an existing adapter and list or, when no adapter
            // was created yet, shows the no-jobs text.
            if (searchJobsListAdapter != null) {
                searchJobsListAdapter.clearSearchJobList();
                searchedJobDataList.clear();
            } else {

                emptyListMsgText.setVisibility(View.VISIBLE);
                emptyListMsgText.setText(R.string.nojobs);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Marks that the user left by going back rather than by Modify.
        CommonConstants.isSearchModify = true;
        super.onBackPressed();
    }


    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs the blocking
     * service call off it; all three read and write the activity's fields.
     */
    private class LoadSearchJobsListAsyncTask extends AsyncTask<Void, Void, WSJobSearchListDataResponse> {

        @Override
        protected void onPreExecute() {

            // Set before the background work starts, so a scroll event arriving first cannot begin
            // a second request.
            loadState = 1;
            if (!isRefreshList) {
                showTransparentProgress();
            }
        }

        @Override
        protected WSJobSearchListDataResponse doInBackground(Void... params) {
            WSJobSearchListDataResponse wsJobSearchListUpdateResponse = null;
            // Mark as loading so scrolling does not start another request.
            loadState = 1;
            // Get singleton object for WSServiceCaller.
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(SearchJobListActivity.this);

            // Call methods to enable connectivity monitoring using WSServiceCaller.
            wsServiceCaller.startConnectivityMonitoring(SearchJobListActivity.this);

            // Set the class name for LOGGING purposes.
            wsServiceCaller.setLOGTAG(LOGTAG);

            // Make webservice call using WSServiceCaller.

            wsJobSearchListUpdateResponse = wsServiceCaller.getJobSearchList(category,distance,jobExperience,
                    jobFunction,jobType,limitOffset,searchText,CommonConstants.getUseridString(SearchJobListActivity.this));


            // Whatever the service caller returns is handed unchanged to onPostExecute.
            return wsJobSearchListUpdateResponse;
        }

        @Override
        protected void onPostExecute(WSJobSearchListDataResponse wsJobSearchListUpdateResponse) {

            // Both progress indicators are cleared first, whichever outcome follows.
            hideTransparentProgress();
            search_job_swipe_refresh_layout.setRefreshing(false);
            isRefreshList = false;
            // Left at 2 unless setSearchedJobList sets it back to idle, which it does only for a
            // non-empty page.
            loadState = 2;

            // Get the response code for the job search.
            WSConstants.WSResponseCodes wsResponseCode = wsJobSearchListUpdateResponse.getResponseCode();

            // Show response to user based on success or failure.
            if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {

                // Only the success code updates the list; the no-connectivity, invalid and
                // exception codes show an alert, and any other code does nothing. For the
                // exception alert, appending an empty string turns a null message into the text
                // "null".
                setSearchedJobList( wsJobSearchListUpdateResponse.getData());
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {

                // No network connectivity.
                // Show error pop-up.

                getAlertDialogManager().showAlertDialog("Communication Error",
                        "No network connection found. Please retry when connected.", false);

            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {

                // Request failed.
                // Show error pop-up.

                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name),
                        wsJobSearchListUpdateResponse.getMessage(), false);
            } else if (wsResponseCode == WSConstants.WSResponseCodes.WSResponseException) {

                // Service responded with exception.
                // Show error pop-up.

                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error),
                        wsJobSearchListUpdateResponse.getException().getMessage() + "", false);
            }
        }

    }
}
