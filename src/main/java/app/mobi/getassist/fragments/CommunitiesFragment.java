/*
 * Shows the communities list screen inside MainActivity, with a toolbar spinner for the list type,
 * a search box, admin and membership tabs, and a distance spinner. Each of these controls resets
 * the paging offset and list, sets the static communityType, distance or searchText, and starts
 * LoadCommunityListAsyncTask. setCommunityList then installs the result as a first page, appends
 * it as a next page, or hands it to the adapter as a refresh. Scrolling to the end asks for the
 * next page while loadState is idle, and a swipe or flags in CommonConstants seen on resume
 * trigger a refresh. Page views and searches are also reported as analytics records through
 * CommonViewModel.
 */
package app.mobi.getassist.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.CreateCommunityActivity;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.adapters.CommunitiesListAdapter;
import app.mobi.getassist.adapters.NormalSpinnerAdapter;
import app.mobi.getassist.adapters.YourObjectSpinnerAdapter;
import app.mobi.getassist.baseclasses.GABaseFragment;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSCommunityListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.context.GlobalContext;

/**
 * The fragment is its own item-click listener for the list, registered in both onCreateView and
 * setListener. Its filter state lives in static fields, so the last type, distance, search text
 * and offset are shared by every instance and outlive a recreated view.
 */
public class CommunitiesFragment extends GABaseFragment implements AdapterView.OnItemClickListener {

    private static final String LOGTAG = "CommunitiesFragment";

    /**
     * Distance value sent with every request. It starts at 20 and is replaced by the text of the
     * chosen distance spinner item, and it keeps its last value while that spinner is hidden.
     */
    private static String distance = "20";
    /**
     * Last submitted search query. It is set only on a non-empty submit and is passed with every
     * later request, whatever the type.
     */
    private static String searchText;
    /**
     * Request type string that selects which list the service returns. The tabs, the toolbar
     * spinner and search set it, and addMilesSpinner and the new adapter read it.
     */
    private static String communityType;
    private LinearLayout tabLayout;
    private AbsListView communityListView;
    private TextView adminTabButton;
    private TextView adminSelectedText;
    private TextView membershipTabButton;
    private TextView membershipSelectedText;
    private SearchView communitySearchView;
    private Spinner communitySpinner;
    private Spinner distanceSpinner;
    private ImageButton createCommunity;
    private TextView titleTxt;
    private List<CommunityData> communityDataList;
    private CommunitiesListAdapter communityListAdapter;

    /**
     * Offset of the next page, equal to the number of items held after each page taken; zero means
     * start from the top. For example, after a first page of 20 items it is 20, and the next
     * request asks from item 20.
     */
    private static int limitOffset = 0;
    /**
     * End index of the visible range that last triggered paging, so repeated scroll callbacks at
     * the same end start only one load.
     */
    private int lastLastitem;
    /**
     * True from a reset until a non-empty first page arrives. While it is set, scroll paging is
     * blocked and an empty answer clears the list.
     */
    private boolean isFirstTimeLoading;
    /**
     * Whether the admin tab was last chosen. It is passed to the detail screen and is not reset
     * when another type is shown.
     */
    private boolean isAdmin;
    /**
     * Set by a swipe refresh of a non-empty list so the task skips the busy dialog, since the
     * swipe indicator already shows; onPostExecute clears it.
     */
    private boolean isRefreshList;
    private SwipeRefreshLayout communities_swipe_refresh_layout;

    // Load status-check variable
    private final int LOAD_STATE_IDLE = 0;
    private final int LOAD_STATE_LOADING = 1;
    private final int LOAD_STATE_LOADED = 2;
    /**
     * Moves from idle to loading in doInBackground, to loaded in onPostExecute, and back to idle
     * only when setCommunityList takes a non-empty page. An empty or failed answer leaves it
     * loaded, which stops scroll paging and lets refreshCommunitiesList reload an empty list.
     */
    private int loadState = LOAD_STATE_IDLE;
    /**
     * Set by a touch on the toolbar spinner so its selection listener acts only on user choices
     * and ignores selections made in code by setAdapter and setSelection.
     */
    private boolean communityListenerCalled = false;

    /**
     * Resolved in onViewCreated; both analytics senders use it, so they must not run before that.
     */
    private CommonViewModel commonViewModel;

    public CommunitiesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_communities_list, container, false);

        // Makes the host call onCreateOptionsMenu for this fragment.
        this.setHasOptionsMenu(true);

        isFirstTimeLoading = true;
        tabLayout = view.findViewById(R.id.tabLayout);
        adminTabButton = view.findViewById(R.id.adminTabButton);
        adminSelectedText = view.findViewById(R.id.adminSelectedText);

        membershipTabButton = view.findViewById(R.id.membershipTabButton);
        membershipSelectedText = view.findViewById(R.id.membershipSelectedText);
        createCommunity = view.findViewById(R.id.addButton);
        distanceSpinner = view.findViewById(R.id.distanceSpinner);
        communityDataList = new ArrayList<CommunityData>();

        communities_swipe_refresh_layout = view.findViewById(R.id.communities_swipe_refresh_layout);
        communities_swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.ColorPrimary),
                ContextCompat.getColor(getContext(), R.color.ColorPrimaryGreen));

        communityListView = view.findViewById(R.id.communityListView);

        communityListView.setAdapter(communityListAdapter);

        communityListView.setOnItemClickListener(this);

        // The order matters. addActionBarSpinner finds the toolbar search view and spinner that
        // setListener wires. setAdminTabButtonEnable sets communityType before setListener ends in
        // addMilesSpinner, which calls equals on it and starts the first load of admin
        // communities.
        addActionBarSpinner();
        setAdminTabButtonEnable(true);
        setListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Koin resolves CommonViewModel with this fragment as its owner, and Reflection turns the
        // Java class into the Kotlin class Koin expects. The page-view record is sent only after
        // the view model exists.
        ViewModelParameters<CommonViewModel> viewModelParameters = new ViewModelParameters<>(
                Reflection.getOrCreateKotlinClass(CommonViewModel.class), this, null, null, null);
        commonViewModel = (CommonViewModel) ViewModelResolutionKt.getViewModel(GlobalContext.get().getKoin(),
                viewModelParameters);
        sendAnalyticalData();
    }

    /**
     * Builds one page-view analytics record for the Community page from the logged-in user, device
     * details and a timestamp, and posts it through commonViewModel. The device string joins
     * screen width and height, for example 1080 x 1920. The value named pageWidth holds the
     * Android version number as text.
     */
    private void sendAnalyticalData() {
        int windowWidth = CALConstants.INSTANCE.getScreenWidth(getContext());
        int windowHeight = CALConstants.INSTANCE.getScreenHeight(getContext());
        String pageWidth = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
        String version = CALConstants.INSTANCE.getAppVersion(getContext());
        String currentDateInISO = CALConstants.INSTANCE.getCurrentDateInISO();
        String androidId = CALConstants.INSTANCE.getAndroidId(getContext());
        String projectNmae = CALConstants.INSTANCE.getProjectName();
        UserLoggedData mUserLoggedData = CommonConstants.getLoggedUser(getContext());
        UserCDL userCDL = new UserCDL(
                mUserLoggedData.getCompanyname(),
                mUserLoggedData.getEmail(),
                mUserLoggedData.getFirstname(),
                mUserLoggedData.getLastname(),
                CommonConstants.getUseridString(getContext()),
                mUserLoggedData.getUsername(),
                String.valueOf(mUserLoggedData.getRole()));
        DeviceInfo deviceInfo = new DeviceInfo("",
                125,
                "",
                true,
                "en-US",
                true,
                "Android",
                pageWidth,
                windowWidth + " x " + windowHeight);
        PageInfo pageInfo = new PageInfo("",
                "",
                "",
                "",
                "Community");
        ClientAnalyticsLogData clientAnalyticsLogData = new ClientAnalyticsLogData(
                "page",
                deviceInfo,
                androidId,
                "Community",
                pageInfo,
                "Android",
                projectNmae,
                currentDateInISO,
                "YOUR_ANALYTICS_APP_ID",
                "page",
                userCDL,
                version);
        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/");
    }

    /**
     * Builds the same record as sendAnalyticalData but for the Search Communities page. It is sent
     * once for each non-empty submitted query.
     */
    private void sendAnalyticalDataForSearchCommunitis() {
        int windowWidth = CALConstants.INSTANCE.getScreenWidth(getContext());
        int windowHeight = CALConstants.INSTANCE.getScreenHeight(getContext());
        String pageWidth = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
        String version = CALConstants.INSTANCE.getAppVersion(getContext());
        String currentDateInISO = CALConstants.INSTANCE.getCurrentDateInISO();
        String androidId = CALConstants.INSTANCE.getAndroidId(getContext());
        String projectNmae = CALConstants.INSTANCE.getProjectName();
        UserLoggedData mUserLoggedData = CommonConstants.getLoggedUser(getContext());
        UserCDL userCDL = new UserCDL(
                mUserLoggedData.getCompanyname(),
                mUserLoggedData.getEmail(),
                mUserLoggedData.getFirstname(),
                mUserLoggedData.getLastname(),
                CommonConstants.getUseridString(getContext()),
                mUserLoggedData.getUsername(),
                String.valueOf(mUserLoggedData.getRole()));
        DeviceInfo deviceInfo = new DeviceInfo("",
                125,
                "",
                true,
                "en-US",
                true,
                "Android",
                pageWidth,
                windowWidth + " x " + windowHeight);
        PageInfo pageInfo = new PageInfo("",
                "",
                "",
                "",
                "Search Communities");
        ClientAnalyticsLogData clientAnalyticsLogData = new ClientAnalyticsLogData(
                "page",
                deviceInfo,
                androidId,
                "Search Communities",
                pageInfo,
                "Android",
                projectNmae,
                currentDateInISO,
                "YOUR_ANALYTICS_APP_ID",
                "page",
                userCDL,
                version);
        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/");
    }

    /**
     * Wires every control. Each list-changing action follows the same reset pattern of zero
     * offset, isFirstTimeLoading set and list cleared before loading, so setCommunityList treats
     * the answer as a new first page.
     */
    private void setListener() {
        communityListView.setOnItemClickListener(this);

        // Tab presses set communityType through setAdminTabButtonEnable and then load the admin or
        // membership list from the top.
        adminTabButton.setOnClickListener(v -> {
            limitOffset = 0;
            setAdminTabButtonEnable(true);
            isFirstTimeLoading = true;
            communityDataList.clear();
            loadCommunityList();
        });

        membershipTabButton.setOnClickListener(v -> {
            limitOffset = 0;
            setAdminTabButtonEnable(false);
            isFirstTimeLoading = true;
            communityDataList.clear();
            loadCommunityList();
        });

        // Opening the search box hides the type spinner, and closing it shows the spinner again.
        communitySearchView.setOnSearchClickListener(v -> communitySpinner.setVisibility(View.GONE));

        // Closing rebuilds the spinner. Its setSelection(0) is made in code, so the touch-guarded
        // selection listener ignores it. Returning false lets the SearchView carry out its normal
        // close.
        communitySearchView.setOnCloseListener(() -> {
            communitySpinner.setVisibility(View.VISIBLE);
            addActionBarSpinner();
            return false;
        });

        communitySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A null or empty query returns false and changes nothing. A real query resets
                // paging and hides the tabs. addMilesSpinner then shows the distance spinner,
                // whose selection listener loads with the chosen distance; no load is started
                // directly here.
                if(query != null && query.length() > 0) {
                    sendAnalyticalDataForSearchCommunitis();
                    searchText = query;
                    communityType = "SearchCommunities";
                    limitOffset = 0;
                    isFirstTimeLoading = true;
                    communityDataList.clear();

                    setTabLayoutVisible(false);

                    addMilesSpinner();
                    hideKeyboard();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        /**** Set Scroll Listener in Community ListView ****/
        communityListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // itemLastIndex is one past the last visible row. For example, rows 5 to 14
                // visible out of 15 gives 5 + 10 = 15, which equals the total, so the end is
                // reached. Loading waits until the previous page has been taken (idle) and a first
                // page exists.
                int itemLastIndex = firstVisibleItem + visibleItemCount;
                if (itemLastIndex == totalItemCount && lastLastitem != itemLastIndex) {
                    lastLastitem = itemLastIndex;
                    if (loadState == LOAD_STATE_IDLE && !isFirstTimeLoading) {
                        loadCommunityList();
                    }
                }
            }
        });

        // Returning false leaves the touch unconsumed, so the spinner still opens normally.
        communitySpinner.setOnTouchListener((v, event) -> {
            communityListenerCalled=true;
            return false;
        });

        communitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                // Only a touch-started selection acts. The flag is cleared first so the next
                // code-driven selection is ignored again.
                if (communityListenerCalled) {
                    communityListenerCalled = false;
                    setCommunityType(position);



                    // Position 0 shows the tabs and resets to the admin tab. The five positions
                    // match the item order built in addActionBarSpinner.
                    if (position == 0) { //YourCommunities
                        setTabLayoutVisible(true);
                        setAdminTabButtonEnable(true);

                    } else {
                        setTabLayoutVisible(false);

                    }

                    // addMilesSpinner loads directly for the Your and Friends types, and through
                    // the distance listener for the others.
                    addMilesSpinner();

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        communities_swipe_refresh_layout.setOnRefreshListener(() -> refreshCommunitiesList());

        createCommunity.setOnClickListener(v -> startActivity(new Intent(getActivity(), CreateCommunityActivity.class)));
        // Ends setup by loading the first list for the current communityType.
        addMilesSpinner();

    }

    private void refreshCommunitiesList() {
        limitOffset = 0;
        // The new-post flag is cleared here, since onResume resets only the other three flags.
        CommonConstants.isNewPost = false;

        // With nothing loaded the swipe indicator is stopped. Once the last load has answered, the
        // list is asked for again and shown as a first page under the busy dialog; a load still
        // running (a new screen's first) brings the list itself.
        if(!communityDataList.isEmpty()) {
            // With data shown, the zero offset makes setCommunityList pass the fresh page to the
            // adapter, while isRefreshList keeps the busy dialog hidden.
            isRefreshList = true;
            loadCommunityList();
        } else {
            communities_swipe_refresh_layout.setRefreshing(false);
            if (loadState == LOAD_STATE_LOADED)
                loadCommunityList();
        }
    }

    /**
     * Records the tab in isAdmin and communityType and recolors the tab text and underline. It
     * does not load, so callers load afterwards when needed.
     */
    private void setAdminTabButtonEnable(boolean enable) {

        isAdmin = enable;
        if (enable) {
            adminTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabSelectedText));
            adminSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimary));
            communityType = "YourCommunitiesAdmin";

            membershipTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabUnselectedText));
            membershipSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
        } else {
            adminTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabUnselectedText));
            adminSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            communityType = "YourCommunitiesMembership";

            membershipTabButton.setTextColor(ContextCompat.getColor(getContext(), R.color.TabSelectedText));
            membershipSelectedText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimary));
        }
    }

    private void setTabLayoutVisible(boolean visible) {

        if (visible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns MainActivity's toolbar into this screen's header: it hides the title, shows and styles
     * the search view, and fills the type spinner. The host must be MainActivity, or the cast
     * throws.
     */
    private void addActionBarSpinner() {

        MainActivity mainActivity = (MainActivity) getActivity();

        Toolbar toolbar = mainActivity.getToolBar();

        titleTxt = toolbar.findViewById(R.id.headerText);
        titleTxt.setVisibility(View.GONE);

        communitySearchView = toolbar.findViewById(R.id.toolbar_SearchView);
        communitySearchView.setVisibility(View.VISIBLE);

        communitySpinner = toolbar.findViewById(R.id.toolbar_spinner);

        // The search view's inner text field, plate and icons are framework views, looked up by
        // their android:id names at run time.
        int id = communitySearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);

        TextView textView = communitySearchView.findViewById(id);
        // setTextSize with a bare number uses scaled pixels, so 16 follows the user's font scale.
        textView.setTextSize(16);
        Typeface type = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.SansProRegular));
        textView.setTypeface(type);

        communitySearchView.setQueryHint("Search Community...");
        textView.setHintTextColor(ContextCompat.getColor(getContext(), R.color.ColorAppBackground));
        // Below API 21, the magnifier inside the field is collapsed to zero size and the search
        // button gets the app's own icon.
        if (Build.VERSION.SDK_INT < 21) {
            int idMagImage = communitySearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
            ImageView searchViewMagIcon = communitySearchView.findViewById(idMagImage);
            searchViewMagIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            searchViewMagIcon.setVisibility(View.GONE);
            int idButtonImage = communitySearchView.getContext().getResources().getIdentifier("android:id/search_button", null, null);
            ImageView searchViewButtonIcon = communitySearchView.findViewById(idButtonImage);
            searchViewButtonIcon.setImageResource(R.drawable.ic_action_search);
        }

        int plateId = communitySearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View view = communitySearchView.findViewById(plateId);
        view.setBackgroundResource(R.drawable.rectangler_rounded_border);

        // Initialize custom adapter for spinner with context and title

        YourObjectSpinnerAdapter spinnerArrayAdapter = new YourObjectSpinnerAdapter(
                getActivity(), getResources().getString(R.string.communities));

        // This order fixes the meaning of each position in setCommunityType: 0 Your, 1 Local, 2
        // Friends, 3 Suggested, 4 All.
        List<String> listItem = new ArrayList<String>();
        listItem.add(getResources().getString(R.string.your));
        listItem.add(getResources().getString(R.string.local));
        listItem.add(getResources().getString(R.string.friends));
        listItem.add(getResources().getString(R.string.suggested));
        listItem.add(getResources().getString(R.string.all));

        spinnerArrayAdapter.addItems(listItem);

        communitySpinner.setVisibility(View.VISIBLE);
        communitySpinner.setAdapter(spinnerArrayAdapter);
        if (Build.VERSION.SDK_INT >= 21) {
            communitySpinner.setDropDownVerticalOffset(120);
        }
        // This selection is made in code, so the touch guard keeps it from changing communityType
        // or loading.
        communitySpinner.setSelection(0);
    }

    /**
     * Shows the distance filter only for the types it applies to and lets its selection drive
     * loading. For other types it hides the filter and loads at once, and the request still
     * carries the last distance value.
     */
    private void addMilesSpinner()
    {
        final List<String> distanceList = Arrays.asList(getResources().getStringArray(R.array.distance_list));

        if (communityType.equals("LocalCommunities") ||
                communityType.equals("SuggestedCommunities") ||
                communityType.equals("SearchCommunities") ||
                communityType.equals("AllCommunities")) {
            NormalSpinnerAdapter normalSpinnerAdapter = new NormalSpinnerAdapter(getActivity());
            distanceSpinner.setVisibility(View.VISIBLE);
            normalSpinnerAdapter.addItems(distanceList);
            distanceSpinner.setAdapter(normalSpinnerAdapter);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                distanceSpinner.setDropDownVerticalOffset(100);
            }
            // Search and All start at the first distance item, and Local and Suggested at the
            // third. The items come from the distance_list array resource.
            if (communityType.equals("SearchCommunities") || communityType.equals("AllCommunities")) {
                distanceSpinner.setSelection(0);
            } else {
                distanceSpinner.setSelection(2);
            }
            // Each selection resets paging and reloads, using the chosen item's text as distance.
            distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    distance = (String) adapterView.getAdapter().getItem(i);
                    limitOffset = 0;
                    isFirstTimeLoading = true;
                    communityDataList.clear();
                    loadCommunityList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            distanceSpinner.setVisibility(View.GONE);
            limitOffset = 0;
            isFirstTimeLoading = true;
            communityDataList.clear();
            loadCommunityList();
        }
    }

    /**
     * Maps a toolbar spinner position to the request type; any other position leaves communityType
     * unchanged. Position 0 always means the admin list, whatever tab was chosen before.
     */
    private void setCommunityType(int position) {
        switch (position) {
            case 0:
                communityType = "YourCommunitiesAdmin";
                break;
            case 1:
                communityType = "LocalCommunities";
                break;
            case 2:
                communityType = "FriendsCommunities";
                break;
            case 3:
                communityType = "SuggestedCommunities";
                break;
            case 4:
                communityType = "AllCommunities";
                break;
        }
    }

    /**
     * Gives the shared toolbar back: hides the spinner and search view, collapses the search, and
     * shows the title again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        communitySpinner.setVisibility(View.GONE);
        titleTxt.setVisibility(View.VISIBLE);
        communitySpinner.setVisibility(View.GONE);
        communitySearchView.onActionViewCollapsed();
        communitySearchView.setVisibility(View.GONE);
    }

    /**
     * Hides the menu item with id lBtn while this screen shows.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem withImageItem = menu.findItem(R.id.lBtn);
        withImageItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the detail screen for the tapped item, taken from the adapter rather than from
     * communityDataList. The intent marks the screen as not opened from a notification and carries
     * the current isAdmin flag.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        CommunityData communityData = (CommunityData) adapterView.getAdapter().getItem(position);

        Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
        intent.putExtra("VIA_NOTIFICATION", false);
        intent.putExtra("COMMUNITYDATA", communityData);
        intent.putExtra("isAdmin", isAdmin);

        startActivity(intent);
    }

    /**
     * Each load uses a new task, since an AsyncTask instance can be executed only once.
     */
    private void loadCommunityList() {
        new LoadCommunityListAsyncTask().execute();
    }


    /**
     * Merges one answer into the list according to the current state. An empty list takes the
     * answer as a first page with a new adapter. An offset equal to the list size, for example 20
     * of 20, appends the page. An offset of zero with items shown, as after a refresh, passes the
     * page to the adapter. Each page taken resets limitOffset to the list size and loadState to
     * idle.
     */
    private void setCommunityList(List<CommunityData> communityData) {

        if (communityData != null && communityData.size() > 0) {
            if (this.communityDataList.size() == 0) {
                // The fragment keeps the answer's list as its own, and the new adapter is built
                // with the current communityType.
                this.communityDataList = communityData;
                communityListAdapter = new CommunitiesListAdapter(getActivity(), communityType);
                communityListAdapter.setCommunityDataList(communityData);
                communityListView.setAdapter(communityListAdapter);
                limitOffset = this.communityDataList.size();
                // A new list starts its scroll trigger afresh.
                lastLastitem = 0;
                loadState = LOAD_STATE_IDLE;
                isFirstTimeLoading = false;
            } else if (limitOffset > 0 && limitOffset == this.communityDataList.size()) {
                for (CommunityData communityDataTemp : communityData) {
                    // Items already held, as judged by CommunityData's equals, are skipped, so
                    // overlapping pages add no duplicate rows.
                    if (!this.communityDataList.contains(communityDataTemp)) {
                        this.communityDataList.add(communityDataTemp);
                    }
                }

                communityListAdapter.notifyDataSetChanged();
                limitOffset = this.communityDataList.size();
                loadState = LOAD_STATE_IDLE;
            } else if (limitOffset == 0 && this.communityDataList.size() > 0) {
                communityListAdapter.refreshCommunityDataList(communityData);
                limitOffset = this.communityDataList.size();
                lastLastitem = 0;
                loadState = LOAD_STATE_IDLE;
            }
        } else if (communityData == null || communityData.size() == 0) {
            // An empty answer clears the rows only for a fresh load. An empty next page leaves the
            // list as it is, and because loadState stays loaded, scrolling asks for no more pages.
            if (communityListAdapter != null && isFirstTimeLoading) {
                communityListAdapter.clearCommunityList();
                this.communityDataList.clear();
            }
        }
    }

    /**
     * Hides the soft keyboard opened for the search box after a submit.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(communitySearchView.getWindowToken(), 0);
    }

    /**
     * Other screens report changes through static flags in CommonConstants. If any one of them is
     * set, the list is refreshed and these three are reset. The back-press listener on
     * MainActivity is then cleared for this screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (CommonConstants.isCommunityDelete
                || CommonConstants.isNewCommunity
                || CommonConstants.isCommunityDetailRefreshed
            || CommonConstants.isNewPost) {
            refreshCommunitiesList();

            CommonConstants.isCommunityDelete = false;
            CommonConstants.isNewCommunity = false;
            CommonConstants.isCommunityDetailRefreshed = false;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setOnFragmentBackPressedListener(null);
    }

    /**** Inner Class ****/
    private class LoadCommunityListAsyncTask extends AsyncTask<Void, Void, WSCommunityListResponse> {

        /**
         * Only a swipe refresh of shown data skips the busy dialog.
         */
        @Override
        protected void onPreExecute() {

            if(!isRefreshList) {
                showBusyProgress();
            }
        }

        @Override
        protected WSCommunityListResponse doInBackground(Void... params) {

            // Runs on the worker thread. The request uses the offset, type, distance and search
            // text as they are when the task runs, not when it was created.
            loadState = LOAD_STATE_LOADING;

            // Before the call, the shared service caller is told to watch connectivity for the
            // activity and to tag its logs with this fragment's name.
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(getContext());
            wsServiceCaller.startConnectivityMonitoring(getActivity());
            wsServiceCaller.setLOGTAG(LOGTAG);

            WSCommunityListResponse getCommunityListResponse =
                    wsServiceCaller.getCommunityList(
                            limitOffset,
                            communityType,
                            CommonConstants.getUseridString(getContext()),
                            distance,
                            searchText);

            return getCommunityListResponse;
        }

        @Override
        protected void onPostExecute(WSCommunityListResponse result) {

            hideBusyProgress();
            // Every answer ends a swipe refresh, whatever it holds.
            communities_swipe_refresh_layout.setRefreshing(false);
            isRefreshList = false;
            loadState = LOAD_STATE_LOADED;

            // Success feeds setCommunityList. No connectivity, an invalid answer and an exception
            // each show an alert with their own title and text, and any other code shows nothing.
            WSConstants.WSResponseCodes wsResponseCodes = result.getResponseCode();

            if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // A screen left while the list loaded has no context to show it in.
                if (isAdded())
                    setCommunityList(result.getCommunityDataList());
            } else if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(
                        "Communication Error",
                        "No network connection found. Please retry when connected.", false);
            } else if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(R.string.app_name, result.getMessage(), false);
            } else if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(R.string.error, "" + result.getException().getMessage(), false);
            }
        }
    }
}
