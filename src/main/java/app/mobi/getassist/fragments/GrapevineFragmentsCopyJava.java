/*
 * Shows a paged feed of wall posts loaded through a remote Caller, with an optional filter taken
 * from the fragment arguments. onCreateView reads the arguments in setBundleValues, sets up the
 * filter banner, the RecyclerView adapter and its callbacks, and onViewCreated starts the first
 * load. loadGrapevineWallContentList builds a request from the shared filter fields and
 * limitOffset, sends it to the Mongo or SQL endpoint, and routes the reply to doOnWallApiSuccess
 * or doOnWallApiError. setWallContentPostList then replaces or extends the adapter list and moves
 * limitOffset to the new list size. Like, follow and join callbacks change posts in
 * wallContentDataList, while share, invite and activity results update single rows.
 */
package app.mobi.getassist.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mobi.getassist.CreateWallPostActivity;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.adapters.GrapevineWallPostRecyclerAdapter;
import app.mobi.getassist.baseclasses.GABaseFragment;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.InviteMemberListDialogAlert;
import app.mobi.getassist.customuicontrols.ShareListDialogAlert;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.handlers.InviteFriendsHanlder;
import app.mobi.getassist.v2.handlers.SocialShareHandler;
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse;
import app.mobi.getassist.v2.ui.chat.ActiveChatListingActivity;
import app.mobi.getassist.v2.util.ShareDialogFragment;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.data.SearchCategoryData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.data.YourRequestData;
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData;
import app.mobi.getassist.ws.request.WSGetWallContentRequestData;
import app.mobi.getassist.ws.response.WSYourRequestListResponse;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Registers itself with the inherited setOnLikeUnlikeButtonPressedListener in onCreateView, so the
 * on... listener methods below receive that interface's callbacks and edit the loaded posts in
 * place before notifying the adapter.
 */
public class GrapevineFragmentsCopyJava extends GABaseFragment implements GABaseFragment.OnLikeUnlikeButtonPressedListener {
    /**
     * Reference to the adapter's list as returned by getList() after each page; empty until the
     * first page arrives, and the listener callbacks and onActivityResult search and edit posts
     * through it.
     */
    private List<WallContentData> wallContentDataList;
    /**
     * Tapping it opens CreateWallPostActivity; onResume reloads the feed when
     * CommonConstants.isNewPost is set.
     */
    private TextViewPlus showCreatePostAlert;
    private TextViewPlus emailVerifyText;
    private GrapevineWallPostRecyclerAdapter wallContentListAdapter;
    private SwipeRefreshLayout wallContentPostRefreshLayout;
    /**
     * Filter wall type from the WALLTYPE argument, sent as the search category's wall type and
     * used to pick the banner label; set back to empty whenever the filter is cleared.
     */
    private String wallType = "";
    /**
     * wallId comes from WALLID and seeds wallIdList, loadType is sent as the request mode and can
     * override the banner label, and postOwnerId is compared with the current user to choose
     * between the my-requests and lead labels.
     */
    private String wallId, loadType, postOwnerId;
    /**
     * fromSignup picks the SQL endpoint for the first load, isFiltered controls the banner and
     * what back press does, and viaActionItems makes the banner show the action items label
     * whatever the wall type.
     */
    private boolean fromSignup, isFiltered, viaActionItems;
    private LinearLayout filterLayout;
    /**
     * Double-back-to-exit counter: it rests at -1, a first press raises it to 0 and shows a toast,
     * and a second press within 2 seconds reaches 1 and exits; each press schedules a reset to -1
     * after 2000 ms.
     */
    private int exitCounter = -1;
    /**
     * Wall ids sent as the search category filter; setBundleValues fills it from the arguments,
     * and clearing the filter empties it.
     */
    private List<String> wallIdList;
    /**
     * Set from VIA_NOTIFICATION; when true the first load goes to the SQL endpoint whatever
     * fromSignup holds.
     */
    private boolean viaNotication;
    /**
     * loadMoreProgressBar shows during page loads and the new-post reload, and initialLoader
     * during the first load and refreshes; the success, error and offline paths hide both.
     */
    private ProgressBar loadMoreProgressBar, initialLoader;

    private FloatingActionButton fabChat;
    /**
     * Behavior of the bottom sheet inside the layout; showBottomSheetDialog reads it only to
     * collapse that sheet before opening the share dialog.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * Share dialog currently showing; its dismiss listener sets it back to null.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private SocialShareHandler socialShareHandler;
    /**
     * Offset of the next page, equal to the number of posts loaded so far. Being static, it is
     * shared by every instance of this class. onCreateView, refreshWallContent and the new-post
     * path in onResume set it to 0.
     */
    private static int limitOffset;

    public GrapevineFragmentsCopyJava() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.grapevine_fragment, container, false);
        // The casts to MainActivity here and below require this fragment to be hosted by
        // MainActivity, or they throw ClassCastException.
        getActivity().setTitle(getString(R.string.grapevine));

        //hide community selecting if exist.
        ((MainActivity) getActivity()).hideCommunitySpinner();

        //setting value received from activity
        Bundle bundle = getArguments();
        // Created before setBundleValues runs, because that method adds ids to this list.
        wallIdList = new ArrayList<>();
        setBundleValues(bundle);
        setOnLikeUnlikeButtonPressedListener(this);

        //initialization
        limitOffset = 0;
        // Together with the limitOffset reset above, this makes the first reply go through the
        // replace branch of setWallContentPostList.
        wallContentDataList = new ArrayList<>();
        // Kept in a field because every feed load and error message lookup goes through it.
        restCaller = new Caller(getContext());
        showCreatePostAlert = rootView.findViewById(R.id.showCreatePostAlert);
        filterLayout = rootView.findViewById(R.id.filterLayout);
        loadMoreProgressBar = rootView.findViewById(R.id.loadMoreProgressBar);
        initialLoader = rootView.findViewById(R.id.initialLoader);
        TextView filteredText = rootView.findViewById(R.id.filterText);

        View bottomSheet = rootView.findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottomSheet);

        fabChat = rootView.findViewById(R.id.gotToChatButton);
        // The floating button opens the active chat list; the second argument to newInstance is
        // passed as true.
        fabChat.setOnClickListener(view -> startActivity(ActiveChatListingActivity.Companion.newInstance(getContext(), true)));
        socialShareHandler = new SocialShareHandler(getContext());
        // Chooses the banner label. viaActionItems wins; otherwise the wallType switch sets a
        // label and the loadType checks after it can override it. For example, wallType
        // "requestCreate" with loadType "GIVE_ASSIST_REQUEST" first gets my_requests or lead, then
        // ends as leads.
        if (isFiltered) {
            filterLayout.setVisibility(View.VISIBLE);
            if (viaActionItems) {
                filteredText.setText(getResources().getString(R.string.action_items));
            } else {
                switch (wallType) {
                    case "createDiscussionPost":
                        filteredText.setText(R.string.event);
                        break;
                    case "createBulletinBoardPost":
                    case "createWhatsNewPost":
                    case "commentWhatsNewPost":
                    case "commentBulletinBoardPost":
                    case "commentDiscussionPost":
                        filteredText.setText(getResources().getString(R.string.community));
                        break;
                    case "requestAppointmentSelected":
                    case "requestAppointmentAccepted":
                    case "requestAppointmentReply":
                    case "requestAppointmentApplied":
                    case "requestAppointmentClosed":
                    case "requestCreate":
                    case "requestAppointmentDecline":
                        // The request-type labels depend on who owns the post: my_requests when
                        // POST_OWNER_ID equals the current user id, lead otherwise. The default
                        // "0" matches only a user whose id is 0.
                        if (postOwnerId.equalsIgnoreCase(String.valueOf(CommonConstants.getUserid(getContext())))) {
                            filteredText.setText(getResources().getString(R.string.my_requests));
                        } else {
                            filteredText.setText(getResources().getString(R.string.lead));
                        }
                        break;
                    case "projectLogInvoice":
                        filteredText.setText(R.string.invoice);
                        break;
                    case "AbuseReport":
                    case "CommentAbuseReport":
                        filteredText.setText(R.string.abuse);
                        break;
                }

                // set value base on load type for filter
                if (loadType.equalsIgnoreCase("GIVE_ASSIST_REQUEST")) {
                    filteredText.setText(getResources().getString(R.string.leads));
                } else if (loadType.equalsIgnoreCase("YOUR_REQUEST")) {
                    filteredText.setText(getResources().getString(R.string.my_requests));
                }
            }

        } else {
            // Without a filter the banner stays hidden, so tapping it cannot trigger a reset.
            filterLayout.setVisibility(View.GONE);
        }

        //swipe to refresh action
        wallContentPostRefreshLayout = rootView.findViewById(R.id.grapevine_swipe_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.grapevineWallContentListView);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // and nested scrolling is turned off so it does not hand scroll events to a parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        //set adapter from
        wallContentListAdapter = new GrapevineWallPostRecyclerAdapter(getActivity(), this, wallContentData -> {
        });
        // Opens the invite dialog for the post's community and discussion, with no invalid emails
        // and entryFlag false, as a first invite rather than a retry.
        wallContentListAdapter.setInviteEventListener(wallContentData -> showInviteList(String.valueOf(wallContentData.getCommunityId()), String.valueOf(wallContentData.getDiscussionId()), new ArrayList<>(), false));
        // Pagination trigger. isLoading stays true from the moment a request is sent until its
        // reply is handled, so repeated bottom-reached events do not send overlapping page
        // requests. Pages come from the Mongo endpoint.
        wallContentListAdapter.setOnBottomReachedListener(position -> {
            if (!isLoading) {
                loadMoreProgressBar.setVisibility(View.VISIBLE);
                loadGrapevineWallContentList(true);
            }
        });

        wallContentListAdapter.setListener(new GrapevineWallPostRecyclerAdapter.GrapevineWallPostListEvents() {

            @Override
            public void onLikeUnlikeButtonPressedEvent(String userId, String wallId, String wallType, String action, boolean objectModel, WallContentData wallContentData) {
                // Likes on the three comment object models go to the inherited
                // LikeUnlikeCommentPost with the comment and post ids turned into strings; every
                // other object model goes to LikeUnlikePost with the ids as received.
                if (wallContentData.getObjectModel().equals("Wall_Post_Comment") || wallContentData.getObjectModel().equals("Post_Whats_New_Comment") || wallContentData.getObjectModel().equals("Post_Bulletin_Comment")) {
                    LikeUnlikeCommentPost(userId, "" + wallContentData.getCommentId(), "" + wallContentData.getPostId(), wallContentData.getPostType(), objectModel);
                } else {
                    LikeUnlikePost(userId, wallId, wallType, action, objectModel);
                }
            }

            @Override
            public void onDiscussionFollowUnfollowButtonPressedEvent(String userId, String communityId, String discussionId, String strAction) {
                DiscussionFollowUnfollwPost(userId, communityId, discussionId, strAction);
            }

            @Override
            public void onCommunityFollowUnfollowButtonPressedEvent(String userId, String communityId, String discussionId, String strAction) {
                CommunityFollowUnfollwPost(userId, communityId, discussionId, strAction);
            }

            @Override
            public void onCommunityJoinButtonPressedEvent(String userId, String communityId, String discussionId, String strAction) {
                CommunityJoinAction(userId, communityId, discussionId, strAction);
            }


            @Override
            public void onSelectProviderButtonPressedEvent(String postId, WallContentData wallContentData) {
                SelectProviderAction(postId, wallContentData);
            }

            // The action code is ignored; any option menu action reloads the first page from the
            // SQL endpoint.
            @Override
            public void onOptionMenuButtonPressedEvent(String actionCode, WallContentData wallContentData) {
                refreshWallContent(false);
            }

            @Override
            public void refreshWall() {
                refreshWallContent(false);
            }

            @Override
            public void onShareSocialClick(WallContentData wallContentData, int position) {
                // The row position is passed along so a later share count change can refresh just
                // that row.
                showBottomSheetDialog(wallContentData, position);
            }

            @Override
            public void onClickDocument(WallContentData data) {
                // nothing as of now
            }
        });

        recyclerView.setAdapter(wallContentListAdapter);

        //listener to fetch data on pull down
        wallContentPostRefreshLayout.setOnRefreshListener(() -> refreshWallContent(true));

        //set color to swipe layout
        wallContentPostRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.ColorPrimary), ContextCompat.getColor(getActivity().getApplicationContext(), R.color.ColorPrimaryGreen));

        //for email verification action returns email verification text
        emailVerifyText = rootView.findViewById(R.id.emailVerifyText);


        // An expired membership ("1") comes first and reuses the verification banner to show the
        // expiry message; otherwise a verified email hides the banner and an unverified one shows
        // it with its layout text.
        if (CommonConstants.getLoggedUser(getContext()).getIsMembershipExpired() != null && CommonConstants.getLoggedUser(getContext()).getIsMembershipExpired().equalsIgnoreCase("1")) {
            emailVerifyText.setVisibility(View.VISIBLE);
            emailVerifyText.setText(R.string.expired_message);
        } else if (CommonConstants.getLoggedUser(getContext()).isEmailVerified()) {
            emailVerifyText.setVisibility(View.GONE);
        } else {
            emailVerifyText.setVisibility(View.VISIBLE);
        }

        showCreatePostAlert.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CreateWallPostActivity.class);
            intent.putExtra("POSTTYPE", "WallPost");
            startActivity(intent);
        });

        // Clears the whole filter (type, id, id list, load type, flag), hides the banner and
        // reloads from the Mongo endpoint; the filtered back-press path in onResume does the same
        // steps.
        filterLayout.setOnClickListener(view -> {
            wallType = "";
            wallId = "";
            if (wallIdList != null && wallIdList.size() > 0)
                wallIdList.clear();
            loadType = "";
            filterLayout.setVisibility(View.GONE);
            isFiltered = false;
            refreshWallContent(true);
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts the first load only once the view exists, because the load callbacks touch the
        // progress bars and the adapter set up in onCreateView.
        super.onViewCreated(view, savedInstanceState);

        if (viaNotication) {
            initialLoader.setVisibility(View.VISIBLE);
            loadGrapevineWallContentList(false);
        } else {
            initialLoader.setVisibility(View.VISIBLE);
            // The expression equals !fromSignup: after signup the first page comes from SQL,
            // otherwise from Mongo. Example: fromSignup true gives
            // loadGrapevineWallContentList(false).
            loadGrapevineWallContentList(!fromSignup ? true : false);
        }
    }

    /**
     * set receive value from previous activity.
     *
     * @param bundle
     */
    private void setBundleValues(Bundle bundle) {
        // A null bundle leaves the defaults in place: wallType empty, wallId, loadType and
        // postOwnerId null, isFiltered false, and an empty wallIdList.
        if (bundle != null) {
            fromSignup = bundle.getBoolean("fromSignup");
            viaNotication = bundle.getBoolean("VIA_NOTIFICATION");
            String userId = bundle.getString("USERID", "0");
            wallType = bundle.getString("WALLTYPE", "");
            wallId = bundle.getString("WALLID", "0");
            postOwnerId = bundle.getString("POST_OWNER_ID", "0");
            isFiltered = bundle.getBoolean("FILTEREDFLAG", false);
            boolean isYourRequest = bundle.getBoolean("ISYOURREQUEST", false);
            viaActionItems = bundle.getBoolean("VIA_ACTIONITEM", false);
            loadType = bundle.getString("LOADTYPE", "");

            // Three outcomes. With ISYOURREQUEST the request ids from the serialized list become
            // the filter; if USERID matches the logged user the single WALLID is used; otherwise
            // the filter fields are cleared and the feed loads unfiltered. Example: USERID left at
            // "0" while logged in as user 42 takes the last branch.
            if (isYourRequest) {
                WSYourRequestListResponse wsYourRequestListResponse = (WSYourRequestListResponse) bundle.getSerializable("YOURREQUESTDATA");
                if (wsYourRequestListResponse != null) {
                    for (int i = 0; i < wsYourRequestListResponse.getData().size(); i++) {
                        YourRequestData yourRequestData = wsYourRequestListResponse.getData().get(i);
                        wallIdList.add(yourRequestData.getRequestId());
                    }
                }
            } else if (userId.equalsIgnoreCase(String.valueOf(CommonConstants.getLoggedUser(getContext()).getUserid()))) {
                wallIdList.add(wallId);
            } else {
                wallId = "";
                wallType = "";
                loadType = "";
                isFiltered = false;
            }

            // Clears CommonConstants.emailBundle and the activity's filter once any wall id was
            // collected, so those are not applied again on top of this fragment's filter.
            if (wallIdList.size() > 0) {
                CommonConstants.emailBundle = null;
                ((MainActivity) getActivity()).clearFilter();
            }
        }
    }

    /***
     * load wall post
     */
    private void refreshWallContent(boolean isMongoList) {
        // Order matters: limitOffset must be 0 before the load because createWallPostRequest reads
        // it, and the adapter is cleared first so the reply replaces the list instead of being
        // appended.
        wallContentPostRefreshLayout.setRefreshing(false);
        limitOffset = 0;
        CommonConstants.isNewPost = false;
        initialLoader.setVisibility(View.VISIBLE);
        wallContentListAdapter.clearAndNofity();
        loadGrapevineWallContentList(isMongoList);

    }

    private Caller restCaller;

    /**
     * Holds every feed load observer so onDestroyView can dispose them, which stops late replies
     * from touching views that no longer exist.
     */
    private final CompositeDisposable wallDisposables = new CompositeDisposable();

    /**
     * Three-second delay started in onResume after a new post; onDestroyView cancels it so its
     * onFinish does not load into a destroyed view.
     */
    private CountDownTimer newPostTimer;

    /**
     * True from the moment a feed request is sent until its reply is handled; the offline path
     * returns before setting it.
     */
    private boolean isLoading = false;

    /**
     * One SearchCategoryData carries both wallIdList and wallType, and loadType goes in as the
     * mode; the current limitOffset decides which page the server returns.
     */
    private WSGetWallContentRequestData createWallPostRequest() {
        WSGetWallContentRequestData wsGetWallContentRequestData = new WSGetWallContentRequestData();
        wsGetWallContentRequestData.setLimitOffset(limitOffset);
        wsGetWallContentRequestData.setUserId(CommonConstants.getUseridString(getContext()));
        SearchCategoryData searchCategoryData = new SearchCategoryData();
        searchCategoryData.setWallId(wallIdList);
        searchCategoryData.setWallType(wallType);
        List<SearchCategoryData> searchCategoryDataList = new ArrayList<>();
        searchCategoryDataList.add(searchCategoryData);
        wsGetWallContentRequestData.setMode(loadType);
        wsGetWallContentRequestData.setSearchCategoryDataList(searchCategoryDataList);
        return wsGetWallContentRequestData;
    }

    /**
     * When the network is down nothing is sent: all three indicators are stopped and an alert is
     * shown instead.
     */
    private void loadGrapevineWallContentList(boolean isMongo) {
        if (Util.isNetworkAvailable(getContext())) {
            WSGetWallContentRequestData wsGetWallContentRequestData = createWallPostRequest();
            isLoading = true;
            DisposableSingleObserver<ApiResponse<List<WallContentData>>> disposableSingleObserver = new DisposableSingleObserver<ApiResponse<List<WallContentData>>>() {
                @Override
                public void onSuccess(ApiResponse<List<WallContentData>> listApiResponse) {
                    doOnWallApiSuccess(listApiResponse);
                }

                @Override
                public void onError(Throwable e) {
                    doOnWallApiError(e);
                }
            };

            // Added before the call is started so that disposing the composite also covers a
            // request that is still in flight.
            wallDisposables.add(disposableSingleObserver);

            // Both endpoints get the same request and the same observer, so the reply goes through
            // the same success and error handling whichever source is used.
            if (isMongo)
                restCaller.getGrapevineWallMongo(wsGetWallContentRequestData, disposableSingleObserver);
            else
                restCaller.getGrapevineWallSql(wsGetWallContentRequestData, disposableSingleObserver);
        } else {
            wallContentPostRefreshLayout.setRefreshing(false);
            loadMoreProgressBar.setVisibility(View.GONE);
            initialLoader.setVisibility(View.GONE);
            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "No Internet Connection!", false);
        }
    }

    /**
     * Both loaders are hidden before the result is checked. A failed result clears isLoading here
     * and shows the server's reason; a successful one leaves that to setWallContentPostList.
     */
    private void doOnWallApiSuccess(ApiResponse<List<WallContentData>> result) {
        loadMoreProgressBar.setVisibility(View.GONE);
        initialLoader.setVisibility(View.GONE);
        if (result.isSuccess()) {
            setWallContentPostList(result.getContent());
        } else {
            isLoading = false;
            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), result.getReason(), false);
        }
    }

    /**
     * getResources and getString can throw Resources.NotFoundException, for example when the
     * fragment is detached; it is caught and logged so an error reply cannot crash the screen.
     */
    private void doOnWallApiError(Throwable throwable) {
        try {
            isLoading = false;
            wallContentPostRefreshLayout.setRefreshing(false);
            loadMoreProgressBar.setVisibility(View.GONE);
            initialLoader.setVisibility(View.GONE);
            String str = restCaller.getErrorMessage(throwable);
            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), str, false);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides between replacing and appending. A first page (empty local list or offset 0)
     * replaces the adapter list, but only if the reply has posts. A later page is appended only
     * when the offset equals the local list size. Example: 20 posts loaded, offset 20, reply of 20
     * of which 2 are already in the list, so 18 are added, the range (20, 18) is notified and the
     * offset becomes 38.
     */
    private void setWallContentPostList(List<WallContentData> response) {

        wallContentPostRefreshLayout.setRefreshing(false);
        int currentLastCount = wallContentListAdapter.getItemCount();
        if (wallContentDataList.size() == 0 || limitOffset == 0) {
            if (response.size() != 0) {
                wallContentListAdapter.setList(response);
            }
        } else {
            if (limitOffset > 0 && limitOffset == wallContentDataList.size() && response.size() > 0) {
                for (WallContentData wallPost : response) {
                    // contains relies on WallContentData.equals, so posts the server sends again
                    // on an overlapping page are not shown twice.
                    if (!wallContentDataList.contains(wallPost))
                        wallContentListAdapter.addToList(wallPost);
                }
                wallContentListAdapter.notifyItemRangeInserted(currentLastCount, wallContentListAdapter.getList().size() - currentLastCount);
            }
        }
        // Updates two things at once: the local reference becomes the adapter's list and the next
        // offset becomes its size. An empty page leaves the offset unchanged, so the next
        // bottom-reached event asks for the same offset again.
        limitOffset = (wallContentDataList = wallContentListAdapter.getList()).size();
        isLoading = false;
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending feed calls without making the composite unusable, so a recreated
        // view can still add new loads.
        wallDisposables.clear();
        if (newPostTimer != null) {
            newPostTimer.cancel();
            newPostTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLikeUnlike(int postId) {
        GrapevineWallPostRecyclerAdapter grapevineWallPostListAdapter = wallContentListAdapter;
        for (WallContentData wallContentData : wallContentDataList) {
            if (postId == wallContentData.getPostId()) {
                if (wallContentData.getContentIsLike().equalsIgnoreCase("yes")) {
                    wallContentData.setContentIsLike("no");
                    if (wallContentData.getContentLikeCount() > 0) {
                        wallContentData.setContentLikeCount(wallContentData.getContentLikeCount() - 1);
                    }
                } else {
                    wallContentData.setContentIsLike("yes");
                    if (wallContentData.getContentLikeCount() >= 0) {
                        wallContentData.setContentLikeCount(wallContentData.getContentLikeCount() + 1);
                    }
                }
            }
        }
        grapevineWallPostListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowUnfollowDiscussion(int postId, int discussionId, String actionTitle, int actionCode) {
        GrapevineWallPostRecyclerAdapter grapevineWallPostListAdapter = wallContentListAdapter;
        if (actionCode == 10152) {
            for (WallContentData wallContentData : wallContentDataList) {
                if (postId == wallContentData.getPostId() && discussionId == wallContentData.getDiscussionId()) {
                    wallContentData.setDiscussionIsFollow(true);
                    break;
                }
            }
        } else if (actionCode == 10153) {
            for (WallContentData wallContentData : wallContentDataList) {
                if (postId == wallContentData.getPostId() && discussionId == wallContentData.getDiscussionId()) {
                    wallContentData.setDiscussionIsFollow(false);
                    break;
                }
            }
        } else {
            for (WallContentData wallContentData : wallContentDataList) {
                if (postId == wallContentData.getPostId() && discussionId == wallContentData.getDiscussionId()) {
                    if (wallContentData.isDiscussionIsFollow()) {
                        wallContentData.setDiscussionIsFollow(false);
                    } else {
                        wallContentData.setDiscussionIsFollow(true);
                    }
                    break;
                }
            }
        }
        grapevineWallPostListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowUnfollowCommunity(int postId, int communityId, String actionTitle, int actionCode) {
        GrapevineWallPostRecyclerAdapter grapevineWallPostListAdapter = wallContentListAdapter;
        if (actionCode == 0 || actionCode == 10102 || actionCode == 10103) {
            for (WallContentData wallContentData : wallContentDataList) {
                if (postId == wallContentData.getPostId() && communityId == Integer.parseInt(wallContentData.getCommunityId())) {
                    if (wallContentData.isCommunityIsFollow()) {
                        wallContentData.setCommunityIsFollow(false);
                    } else {
                        wallContentData.setCommunityIsFollow(true);
                    }
                    break;
                }
            }

        }
        grapevineWallPostListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onJoinCommunity(int postId, int communityId, String actionTitle, int actionCode) {
        GrapevineWallPostRecyclerAdapter grapevineWallPostListAdapter = wallContentListAdapter;
        if (actionCode == 0 || actionCode == 10092 || actionCode == 10091) {
            for (WallContentData wallContentData : wallContentDataList) {
                if (postId == wallContentData.getPostId() && communityId == Integer.parseInt(wallContentData.getCommunityId())) {
                    if (!wallContentData.isCommunityMember()) {
                        wallContentData.setCommunityMember(true);
                        wallContentData.setCommunityIsFollow(true);
                    }
                    if (wallContentData.getObjectModel().equals("Discussion_Share")) {
                        if (!wallContentData.isDiscussionIsFollow()) {
                            wallContentData.setDiscussionIsFollow(true);
                        }
                    }
                    break;
                }
            }

        }
        grapevineWallPostListAdapter.notifyDataSetChanged();
    }

    /**
     * selection done.
     * - Request it self updated. reload wall.
     *
     * @param strMessage
     * @param message
     * @param actionTitle
     * @param actionCode
     */
    @Override
    public void onSelectProvider(String strMessage, String message, String actionTitle, String actionCode) {
        // The arguments are ignored; selecting a provider reloads the first page from the SQL
        // endpoint.
        refreshWallContent(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a new post the list is cleared and the offset reset at once, but the Mongo reload
        // runs only when the three-second timer finishes; its one-second ticks do nothing.
        if (CommonConstants.isNewPost) {
            loadMoreProgressBar.setVisibility(View.VISIBLE);
            wallContentPostRefreshLayout.setRefreshing(false);
            limitOffset = 0;
            CommonConstants.isNewPost = false;
            wallContentListAdapter.clearAndNofity();

            newPostTimer = new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    newPostTimer = null;
                    loadGrapevineWallContentList(true);
                }
            }.start();
        }
        ((MainActivity) getActivity()).setOnFragmentBackPressedListener(() -> {
            if (isFiltered) {
                wallType = "";
                wallId = "";
                loadType = "";
                if (wallIdList != null && wallIdList.size() > 0)
                    wallIdList.clear();
                filterLayout.setVisibility(View.GONE);
                isFiltered = false;
                refreshWallContent(true);
            } else {
                // Trace: at -1 the first press gives 0 and shows the warning toast; if a second
                // press comes before the 2-second reset, the counter reaches 1 and the activity
                // exits.
                exitCounter = exitCounter + 1;
                if (exitCounter < 1) {
                    // If the toast cannot be shown, the app exits on this press instead of waiting
                    // for a second one.
                    try {
                        Toast.makeText(getContext(), R.string.backexitWarning, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ((MainActivity) getActivity()).exit();
                    }
                } else {
                    ((MainActivity) getActivity()).exit();
                }
            }
            // Handler() binds to the current thread's looper, so the reset runs on the UI thread
            // 2000 ms after each press and ends the double-press window.
            new Handler().postDelayed(() -> {
                exitCounter = -1;
            }, 2000);

        });
    }


    /**
     * Matched in onActivityResult for returns that report a post's updated comment count.
     */
    private static final int REQUEST_CODE = 6384; // onActivityResult request

    /**
     * Builds a fresh share sheet for one post on each call. The layout's own bottom sheet is
     * collapsed first, the GetAssist option is hidden for Event discussions, and each option
     * dismisses the dialog before acting.
     */
    private void showBottomSheetDialog(WallContentData wallContentData, int position) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        View view = getLayoutInflater().inflate(R.layout.socialsahre_list, null);

        LinearLayout getAssist = view.findViewById(R.id.layoutGetAssist);
        if (wallContentData.getDiscussionType() != null && wallContentData.getDiscussionType().equals("Event"))
            getAssist.setVisibility(View.GONE);

        getAssist.setOnClickListener(view12 -> {
            mBottomSheetDialog.dismiss();
            ShareListDialogAlert shareListDialogAlert = new ShareListDialogAlert(getContext(), wallContentData);
            shareListDialogAlert.showMe();
            // The callback adds the shared count only when the reported id matches this post, then
            // refreshes just that row by its adapter position.
            shareListDialogAlert.setCallback((i, sharedCount) -> {
                if (wallContentData.getPostId() == i) {
                    wallContentData.setShareCount(wallContentData.getShareCount() + sharedCount);
                    wallContentListAdapter.notifyItemChanged(position);
                }
            });
        });

        view.findViewById(R.id.layoutFacebook).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            // The fragment itself is passed to the Facebook share handler, unlike the other share
            // targets.
            socialShareHandler.shareWithFacebook(wallContentData.getSocialUrl(), this);
        });
        view.findViewById(R.id.layoutTwitter).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithTwitter(wallContentData);
        });
        view.findViewById(R.id.layoutInstagram).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithInstagram(wallContentData);
        });
        view.findViewById(R.id.layoutLinkedin).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            socialShareHandler.shareWithLinkedin(wallContentData);
        });
        view.findViewById(R.id.layoutMore).setOnClickListener(view1 -> {
            mBottomSheetDialog.dismiss();
            startActivity(Intent.createChooser(socialShareHandler.createShareIntent(wallContentData), "Share With"));
        });

        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(view);
        // Requests a translucent status bar on the dialog window on API 21 and above.
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow()
                    .addFlags(
                            WindowManager.LayoutParams
                                    .FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();

        // Clears the field once the dialog closes, so a stale dialog is not kept after dismissal.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);
    }

    /**
     * Opens the invite picker for a community and discussion; invalidEmails and entryFlag let a
     * retry after invalid addresses reopen it with those addresses.
     */
    private void showInviteList(String communityId, String discussionId, List<String> invalidEmails, boolean entryFlag) {
        InviteMemberListDialogAlert inviteMemberListDialogAlert = new InviteMemberListDialogAlert(getContext(), communityId, discussionId, invalidEmails, true, false, true, true, entryFlag, true);

        inviteMemberListDialogAlert.showMe();

        inviteMemberListDialogAlert.setCallback(new InviteMemberListDialogAlert.OnInviteMembersSelectionListener() {
            @Override
            public void doBack() {
            }

            @Override
            public void onInviteMembersSelected(List<CommunityData> communityDataList, List<UserLoggedData> userLoggedDataList, String pickedContact) {
            }

            @Override
            public void onInviteMembersInvited(List<UserLoggedData> userLoggedDataList, String emailIdList, String discussionId) {
                // Builds the invite request from the picked users' ids (an empty list when none),
                // the email string (empty when none), the discussion id from the callback, the
                // device's default time zone id and the current user id.
                WSDiscussionEventRequestData wsDiscussionEventRequestData = new WSDiscussionEventRequestData();
                List<String> userList = new ArrayList<>();
                if (userLoggedDataList != null && userLoggedDataList.size() > 0) {
                    for (int i = 0; i < userLoggedDataList.size(); i++) {
                        userList.add("" + userLoggedDataList.get(i).getUserid());
                    }
                    wsDiscussionEventRequestData.setUserList(userList);
                } else {
                    userList.clear();
                    wsDiscussionEventRequestData.setUserList(userList);
                }

                if (emailIdList != null && emailIdList.length() > 0) {
                    wsDiscussionEventRequestData.setEmailList(emailIdList);
                } else
                    wsDiscussionEventRequestData.setEmailList("");

                wsDiscussionEventRequestData.setDiscussionId(discussionId);
                wsDiscussionEventRequestData.setUserTimeZone(TimeZone.getDefault().getID());
                wsDiscussionEventRequestData.setUserId(CommonConstants.getUseridString(getContext()));
                inviteDiscussionEventPost(wsDiscussionEventRequestData);
            }
        });
    }

    /**
     * common function to invite community / discussion.
     *
     * @param wsDiscussionEventRequestData
     */
    private void inviteDiscussionEventPost(WSDiscussionEventRequestData wsDiscussionEventRequestData) {
        // Uses its own Caller and shows the busy indicator before subscribing; both outcomes hide
        // it. The Disposable given to onSubscribe is not kept, so this call is not part of
        // wallDisposables.
        InviteFriendsHanlder inviteFriendsHandler = new InviteFriendsHanlder(getContext());
        Caller restCaller = new Caller(getContext());
        showBusyProgress();
        restCaller.inviteEvent(wsDiscussionEventRequestData).subscribe(new SingleObserver<ApiResponse<CreateEventResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApiResponse<CreateEventResponse> response) {
                hideBusyProgress();
                if (response.isSuccess()) {
                    // A successful invite shows a popup only when some emails were rejected;
                    // Modify reopens the picker with those emails and entryFlag true, and Proceed
                    // does nothing.
                    if(response.getContent().getInvalidEmails().size() > 0) {
                        inviteFriendsHandler.showInvalidEmailPopUp(response.getContent(), "Invitation sent successfully.", new InviteFriendsHanlder.InviteFriendsListener() {
                            @Override
                            public void onClickModify() {
                                showInviteList(response.getContent().getCommunityId(), response.getContent().getDiscussionId(), response.getContent().getInvalidEmails(), true);
                            }

                            @Override
                            public void onClickProceed() {

                            }
                        });
                    }

                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), response.getReason(), false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideBusyProgress();
                // The second argument gives the error lookup the name of this operation.
                String str = restCaller.getErrorMessage(throwable, "inviteDiscussionEventPost");
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), str, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                int postID = data.getIntExtra("postId", 0);
                int count = data.getIntExtra("updateCount", 0);
                boolean isUpdate = data.getBooleanExtra("isUpdate", false);

                if (isUpdate) {
                    GrapevineWallPostRecyclerAdapter grapevineWallPostListAdapter = wallContentListAdapter;
                    for (WallContentData wallContentData : wallContentDataList) {
                        if (postID == wallContentData.getPostId()) {
                            wallContentData.setContentCommentCount(count);
                        }
                    }
                    grapevineWallPostListAdapter.notifyDataSetChanged();
                }

            }
        } else if (requestCode == 147) {
            // The 147 branch reads the chosen share target and row index from data without
            // checking resultCode; a missing index falls back to row 0.
            ShareDialogFragment.ShareEnum item = (ShareDialogFragment.ShareEnum) data.getSerializableExtra("shareEnum");
            int index = data.getIntExtra("index", 0);
            WallContentData wallContent = wallContentListAdapter.getItem(index);
            switch (item) {
                case GETASSIST:
                    ShareListDialogAlert shareListDialogAlert = new ShareListDialogAlert(getContext(), wallContent);
                    shareListDialogAlert.showMe();
                    // Same share count update as the bottom sheet's GetAssist option, refreshing
                    // the row at the returned index.
                    shareListDialogAlert.setCallback((i, sharedCount) -> {
                        if (wallContent.getPostId() == i) {
                            wallContent.setShareCount(wallContent.getShareCount() + sharedCount);
                            wallContentListAdapter.notifyItemChanged(index);
                        }
                    });
                    break;
                case FACEBOOK:
                    socialShareHandler.shareWithFacebook(wallContent.getSocialUrl(), this);
                    break;
                case TWITTER:
                    socialShareHandler.shareWithTwitter(wallContent);
                    break;
                case INSTAGRAM:
                    socialShareHandler.shareWithInstagram(wallContent);
                    break;
                case LINKEDIN:
                    socialShareHandler.shareWithLinkedin(wallContent);
                    break;
                case MORE:
                    // MORE goes through socialShareHandler.showMore here, while the bottom sheet's
                    // More option opens a system chooser directly.
                    socialShareHandler.showMore(wallContent);
                    break;
            }
        } else if (requestCode == 1115) {
            if (resultCode == Activity.RESULT_OK) {
                String requestId = data.getStringExtra("requestId");
                // Passes the returned request id to updateAllByRequestId, which updates every row
                // tied to that request.
                wallContentListAdapter.updateAllByRequestId(requestId);
            }
        }
    }
}
