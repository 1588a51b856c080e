/*
 * Shows a sliding dialog where the user picks admin communities, member communities and friends to
 * share a post with, then hands the picks to a listener. Data comes from the response given to the
 * constructor or, if that is null, from a remote call, and is fed to three list adapters. Row taps
 * and the three select-all checkboxes keep three selection lists in step, with each checkbox's
 * listener detached while its state is set in code. The header's right button checks that at least
 * one item is picked and passes them on. setCallback should be called before the user can tap post
 * or add community, since those paths call the listener directly.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.CommunityUserListAdapterCopy;
import app.mobi.getassist.adapters.FriendsUserListAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.ws.data.CommunityDataParcel;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GrapevineShareListDialogAlert extends SlideDialogBase {
    private final Context context;
    /**
     * The three selected lists are created once and only changed in place; row clicks and
     * select-all handlers add to them, and doShareGrapevinePost reads them.
     */
    private final List<UserLoggedData> selectedFriendsList;
    private final List<CommunityDataParcel> selectedAdminCommunityList;
    private final List<CommunityDataParcel> selectedMemberCommunityList;
    /**
     * Full loaded lists, replaced by setCommunityList and setFriendsList; their sizes are compared
     * with the selected sizes to decide whether a select-all checkbox should show as checked.
     */
    private List<UserLoggedData> localFriendList;
    private List<CommunityDataParcel> localAdminCommunityList;
    private List<CommunityDataParcel> localMemberCommunityList;
    /**
     * When null, the dialog loads the data itself in getGrapevineSharePostList; otherwise it uses
     * this response without a network call.
     */
    private final CommunitiesAndFriendsResponse communitiesAndFriendsResponse;
    private ListView adminCommunityList;
    private ListView memberCommunityList;
    private ListView friendsListView;
    private TextView friendsTabButton;
    private TextView communitiesTabButton;
    private TextView errorText;
    private TextView friendsSelectedText;
    private TextView communitiesSelectedText;
    private CommunityUserListAdapterCopy adminCommunityAdapter;
    private CommunityUserListAdapterCopy memberCommunityAdapter;
    private FriendsUserListAdapter friendsUserListAdapter;
    private DialogHeaderRelativeLayout headerRelativeLayout;
    private LinearLayout communityLinearLayout;
    private LinearLayout friendsLinearLayout;
    private RelativeLayout friendsSelectRelativeLayout;
    private LinearLayout noCommunitiesLayout;
    private TextView noFriendsTextView;
    private EditText edtSearchQuery;
    private ProgressBar progressBar;
    /**
     * True while the communities tab is shown, false on the friends tab; the search watcher uses
     * it to pick which adapters to filter.
     */
    private boolean flag = true;
    private CheckBox adminCheckbox;
    private CheckBox memberCheckBox;
    private CheckBox selectAllFreindsCheckBox;
    private ScrollView communityScorllView;
    private TextView nocommunitiesTextView;
    private Button addNewCommunitiesButton;
    private LinearLayout memberCommunitySelectLayout;
    private LinearLayout adminCommunitySelectLayout;
    private LinearLayout freindsSelectlayout;
    OnGrapevineSharePostListener listener;

    /**
     * Only stores references and empty lists here; views do not exist until onCreate runs
     * setContentView.
     */
    public GrapevineShareListDialogAlert(Context context, CommunitiesAndFriendsResponse communitiesAndFriendsResponse) {
        super(context);
        this.context = context;
        selectedFriendsList = new ArrayList<>();
        selectedAdminCommunityList = new ArrayList<>();
        selectedMemberCommunityList = new ArrayList<>();
        localFriendList = new ArrayList<>();
        localAdminCommunityList = new ArrayList<>();
        localMemberCommunityList = new ArrayList<>();
        this.communitiesAndFriendsResponse = communitiesAndFriendsResponse;
    }

    public void setCallback(OnGrapevineSharePostListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must come before setListeners because the listeners use the views it looks up, and
        // the data load comes last so results land in adapters that are already attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_userlist_layout);
        init();
        setListeners();
        getGrapevineSharePostList(CommonConstants.getUseridString(getContext()));
    }

    private void init() {
        communityLinearLayout = findViewById(R.id.communityLinearLayout);
        friendsLinearLayout = findViewById(R.id.friendsLinearLayout);
        adminCommunityAdapter = new CommunityUserListAdapterCopy(context);
        memberCommunityAdapter = new CommunityUserListAdapterCopy(context);
        adminCommunityList = findViewById(R.id.adminCommunityList);
        memberCommunityList = findViewById(R.id.memberCommunityList);
        adminCommunityList.setAdapter(adminCommunityAdapter);
        memberCommunityList.setAdapter(memberCommunityAdapter);
        friendsListView = findViewById(R.id.shareFriendListView);
        friendsUserListAdapter = new FriendsUserListAdapter(context);
        friendsListView.setAdapter(friendsUserListAdapter);
        friendsTabButton = findViewById(R.id.friendsTabButton);
        communitiesTabButton = findViewById(R.id.communitiesTabButton);
        headerRelativeLayout = findViewById(R.id.headerDialogLayout);
        errorText = findViewById(R.id.textViewError);
        edtSearchQuery = findViewById(R.id.searchEditText);
        friendsSelectedText = findViewById(R.id.friendsSelectedText);
        communitiesSelectedText = findViewById(R.id.communitiesSelectedText);
        progressBar = findViewById(R.id.progressBar);
        adminCheckbox = findViewById(R.id.selectAllAdminCheckbox);
        memberCheckBox = findViewById(R.id.selectAllMemberCheckbox);
        selectAllFreindsCheckBox = findViewById(R.id.selectAllFreindsCheckBox);
        communityScorllView = findViewById(R.id.communityScorllView);
        addNewCommunitiesButton = findViewById(R.id.addNewCommunitiesButton);
        nocommunitiesTextView = findViewById(R.id.nocommunitiesTextView);
        noFriendsTextView = findViewById(R.id.noFriendsTextView);
        friendsSelectRelativeLayout = findViewById(R.id.friendsSelectRelativeLayout);
        memberCommunitySelectLayout = findViewById(R.id.memberCommunitySelectLayout);
        adminCommunitySelectLayout = findViewById(R.id.adminCommunitySelectLayout);
        freindsSelectlayout = findViewById(R.id.selectAllFriendsLayout);
        noCommunitiesLayout = findViewById(R.id.noCommunitiesLayout);
        headerRelativeLayout.setHeaderText(context.getString(R.string.sharepost));
        headerRelativeLayout.showLeftHeaderLayout(true);
        headerRelativeLayout.showRightHeaderButton(true);
        headerRelativeLayout.showSearchVisibility(true);
        // The search field stays hidden until the header's search icon is tapped, which swaps it
        // in for the header title.
        edtSearchQuery.setVisibility(View.GONE);
        headerRelativeLayout.setLeftText(context.getString(R.string.cancel));
        headerRelativeLayout.setRightText(context.getString(R.string.post));
        // Opens on the communities tab, which also sets flag to true.
        setCommunityTabButtonEnable(true);
    }

    private void setListeners() {
        adminCommunityList.setOnItemClickListener(adapterEventAdmin);
        memberCommunityList.setOnItemClickListener(adapterEventMember);
        // A list inside a scroll view can leave the scroll view scrolled down after layout, so
        // before the first draw of each list the scroll view is sent back to the top.
        adminCommunityList.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the reset runs once, and returning true
                        // lets that frame draw as normal.
                        adminCommunityList.getViewTreeObserver().removeOnPreDrawListener(this);
                        communityScorllView.smoothScrollTo(0, 0);
                        return true;
                    }
                });
        memberCommunityList.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        memberCommunityList.getViewTreeObserver().removeOnPreDrawListener(this);
                        communityScorllView.smoothScrollTo(0, 0);
                        return true;
                    }
                });
        communitiesTabButton.setOnClickListener(v -> {
            setCommunityTabButtonEnable(true);
        });
        friendsTabButton.setOnClickListener(v -> {
            setCommunityTabButtonEnable(false);
        });

        // A tap flips the friend's checked flag and icon and adds it to or removes it from
        // selectedFriendsList, then clears any "select at least one" error.
        friendsListView.setOnItemClickListener((parent, v, position, id) -> {
            ImageView imgView = v.findViewById(R.id.checkBoxSelectUser);
            UserLoggedData userData = (UserLoggedData) parent.getAdapter().getItem(position);
            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }
            if (userData.isChecked()) {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
                userData.setIsChecked(false);
                selectedFriendsList.remove(userData);
            } else {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
                userData.setIsChecked(true);
                selectedFriendsList.add(userData);
            }
            // setChecked would fire the select-all listener and select or deselect every friend,
            // so it is detached first and re-attached afterwards. For example, with 3 friends
            // loaded and 3 selected the box shows checked; unticking one gives 2 against 3 and it
            // shows unchecked.
            selectAllFreindsCheckBox.setOnCheckedChangeListener(null);
            selectAllFreindsCheckBox.setChecked(selectedFriendsList.size() == localFriendList.size());
            setFriendCheckListner();
        });
        headerRelativeLayout.setRightCallback(v -> doShareGrapevinePost());
        headerRelativeLayout.setLeftCallback(v -> dismiss());

        // Swaps the header title and search icon for the search field, focuses it and asks for the
        // soft keyboard.
        headerRelativeLayout.setSearchClickListener(view -> {
            edtSearchQuery.setVisibility(View.VISIBLE);
            headerRelativeLayout.showHeaderText(false);
            headerRelativeLayout.showSearchVisibility(false);
            edtSearchQuery.requestFocus();
            edtSearchQuery.setSelection(0);
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(edtSearchQuery, InputMethodManager.SHOW_IMPLICIT);
        });
        // A tap on the right-hand drawable closes the search and restores the select-all states
        edtSearchQuery.setOnTouchListener((View v, MotionEvent event) -> {
            // Only a finger lift counts; index 2 of getCompoundDrawables is the right-hand
            // drawable. For example, with a right edge of 1000 and a drawable 48 wide, a lift at
            // raw x 952 or more closes the search.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (edtSearchQuery.getRight() - edtSearchQuery.getCompoundDrawables()[2].getBounds().width())) {
                    edtSearchQuery.getText().clear();
                    edtSearchQuery.setVisibility(View.GONE);
                    headerRelativeLayout.showHeaderText(true);
                    headerRelativeLayout.showSearchVisibility(true);

                    // Each select-all box is set from the full loaded list sizes, not the filtered
                    // view, with its listener detached so no bulk select or deselect runs.
                    adminCheckbox.setOnCheckedChangeListener(null);
                    adminCheckbox.setChecked(selectedAdminCommunityList.size() == localAdminCommunityList.size());
                    setAdminCheckListener();

                    memberCheckBox.setOnCheckedChangeListener(null);
                    memberCheckBox.setChecked(selectedMemberCommunityList.size() == localMemberCommunityList.size());
                    setMemberCheckListener();

                    selectAllFreindsCheckBox.setOnCheckedChangeListener(null);
                    selectAllFreindsCheckBox.setChecked(selectedFriendsList.size() == localFriendList.size());
                    setFriendCheckListner();

                    return true;
                }
            }
            // Any other touch is left unconsumed so normal text editing and cursor handling still
            // work.
            return false;
        });


        edtSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, including when the field is cleared on close, so an
                // empty string refilters the lists.
                if (flag) {
                    CommunityFilter(s.toString());
                } else {
                    FriendListFilter(s.toString());
                }
            }
        });

        // Tapping the whole row toggles its checkbox, which fires the matching check listener as
        // if the box itself were tapped.
        adminCommunitySelectLayout.setOnClickListener(v -> {
            adminCheckbox.toggle();
        });

        memberCommunitySelectLayout.setOnClickListener(v -> {
            memberCheckBox.toggle();
        });

        freindsSelectlayout.setOnClickListener(v -> {
            selectAllFreindsCheckBox.toggle();
        });

        // Asks for confirmation first; on OK the listener's onAddCommunity runs and the dialog
        // closes, while Cancel does nothing.
        addNewCommunitiesButton.setOnClickListener(v -> {

            AlertDialogManager alertDialogManager = new AlertDialogManager(getContext());
            alertDialogManager.showAlertDialog("This action will clear your post details. Do you want to continue ?",
                    "Ok", "Cancel", new AlertDialogManager.OnCustomDialogClicklistenr() {
                        @Override
                        public void onPositiveClick() {
                            listener.onAddCommunity();
                            dismiss();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });

        });

        // Attached last so they are in place before any data arrives or any row is tapped.
        setAdminCheckListener();
        setMemberCheckListener();
        setFriendCheckListner();
    }

    /**
     * Ticking selects every item through the adapter and adds what it returns to the selected
     * list; unticking deselects them all and removes the returned items. The friend and member
     * versions below work the same way.
     */
    private void setAdminCheckListener() {
        adminCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addAdminItemToSelected(adminCommunityAdapter.selectDeselectAll(true));
            } else {
                removeAdminItemsFromSelected(adminCommunityAdapter.selectDeselectAll(false));
            }
        });
    }

    private void setMemberCheckListener() {
        memberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addMemberItemToSelected(memberCommunityAdapter.selectDeselectAll(true));
            } else {
                removeMemberItemsFromSelected(memberCommunityAdapter.selectDeselectAll(false));
            }
        });
    }

    private void setFriendCheckListner() {
        selectAllFreindsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addFriendsToSelected(friendsUserListAdapter.selectDeselectAll(true));
            } else {
                removeFriendsFromSelected(friendsUserListAdapter.selectDeselectAll(false));
            }
        });
    }

    /**
     * The contains check stops duplicates when select-all runs after some rows were already picked
     * one by one.
     */
    private void addAdminItemToSelected(List<CommunityDataParcel> data) {
        for (CommunityDataParcel item : data) {
            if (!selectedAdminCommunityList.contains(item)) {
                selectedAdminCommunityList.add(item);
            }
        }
    }

    /**
     * List.remove(Object) removes the first equal element and does nothing for items that were
     * never selected.
     */
    private void removeAdminItemsFromSelected(List<CommunityDataParcel> data) {
        for (CommunityDataParcel item : data) {
            selectedAdminCommunityList.remove(item);
        }
    }

    private void addMemberItemToSelected(List<CommunityDataParcel> data) {
        for (CommunityDataParcel item : data) {
            if (!selectedMemberCommunityList.contains(item)) {
                selectedMemberCommunityList.add(item);
            }
        }
    }

    private void removeMemberItemsFromSelected(List<CommunityDataParcel> data) {
        for (CommunityDataParcel item : data) {
            selectedMemberCommunityList.remove(item);
        }
    }

    private void addFriendsToSelected(List<UserLoggedData> data) {
        for (UserLoggedData item : data) {
            if (!selectedFriendsList.contains(item)) {
                selectedFriendsList.add(item);
            }
        }
    }

    private void removeFriendsFromSelected(List<UserLoggedData> data) {
        for (UserLoggedData item : data) {
            selectedFriendsList.remove(item);
        }
    }

    /**
     * If all three selected lists are empty, the error text is shown and the dialog stays open;
     * otherwise admin and member picks are merged and sent with the friends, and the dialog
     * closes.
     */
    private void doShareGrapevinePost() {
        if (selectedAdminCommunityList.size() == 0 && selectedMemberCommunityList.size() == 0 && selectedFriendsList.size() == 0) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(context.getString(R.string.selectatleastonecommunityoruser));
        } else {
            errorText.setVisibility(View.GONE);
            List<CommunityDataParcel> finalCommunityList = new ArrayList<>();
            // Admin picks come first in the merged list, then member picks; for example 2 admin
            // and 1 member selection give a list of 3 in that order.
            finalCommunityList.addAll(selectedAdminCommunityList);
            finalCommunityList.addAll(selectedMemberCommunityList);
            listener.onGrapevineSharePost(finalCommunityList, selectedFriendsList);
            dismiss();
        }
    }

    /**
     * Sets flag, scrolls to the top, and swaps text colours, underline colours and visibility so
     * exactly one of the two panels shows.
     */
    private void setCommunityTabButtonEnable(boolean isCommunityEnable) {

        flag = isCommunityEnable;
        communityScorllView.smoothScrollTo(0, 0);
        if (isCommunityEnable) {
            communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
            communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            communityLinearLayout.setVisibility(View.VISIBLE);
            friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            friendsLinearLayout.setVisibility(View.GONE);
        } else {
            communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            communityLinearLayout.setVisibility(View.GONE);
            friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
            friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            friendsLinearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With no response given, the progress bar shows until the remote call succeeds or fails.
     */
    private void getGrapevineSharePostList(String userId) {
        if (communitiesAndFriendsResponse == null) {
            progressBar.setVisibility(View.VISIBLE);
            new Caller(getContext()).getAllCommunitiesAndFriends(userId, "").subscribe(new DisposableSingleObserver<CommunitiesAndFriendsResponse>() {
                @Override
                public void onSuccess(CommunitiesAndFriendsResponse communitiesAndFriendsResponse) {
                    progressBar.setVisibility(View.GONE);
                    setCommunityList(communitiesAndFriendsResponse.getData().getAdminCommunities(), communitiesAndFriendsResponse.getData().getMembershipCommunities());
                    setFriendsList(communitiesAndFriendsResponse.getData().getUserList());
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, e.getMessage());
                    progressBar.setVisibility(View.GONE);

                    // On failure both setters get empty lists, so the empty-state views show
                    // instead of leaving the lists blank with no message.
                    setCommunityList(new ArrayList<>(), new ArrayList<>());
                    setFriendsList(new ArrayList<>());
                }
            });
        } else {
            // A response given up front is used directly, with no progress bar and no network
            // call.
            setCommunityList(communitiesAndFriendsResponse.getData().getAdminCommunities(), this.communitiesAndFriendsResponse.getData().getMembershipCommunities());
            setFriendsList(this.communitiesAndFriendsResponse.getData().getUserList());
        }
    }

    /**
     * Stores the given lists as the local lists (same references) and, for each kind, shows either
     * its select-all row or its empty-state view.
     */
    private void setCommunityList(ArrayList<CommunityDataParcel> adminCommunityList, ArrayList<CommunityDataParcel> memberCommunityList) {

        localAdminCommunityList = adminCommunityList;
        localMemberCommunityList = memberCommunityList;

        if (adminCommunityList.size() > 0) {
            noCommunitiesLayout.setVisibility(View.GONE);
            adminCommunitySelectLayout.setVisibility(View.VISIBLE);
            // The adapter is only handed data when the list is non-empty; for an empty list it is
            // left untouched.
            adminCommunityAdapter.setCommunityDataList(adminCommunityList);
        } else {
            noCommunitiesLayout.setVisibility(View.VISIBLE);
            adminCommunitySelectLayout.setVisibility(View.GONE);

        }

        if (memberCommunityList.size() > 0) {
            nocommunitiesTextView.setVisibility(View.GONE);
            memberCommunitySelectLayout.setVisibility(View.VISIBLE);
            memberCommunityAdapter.setCommunityDataList(memberCommunityList);
        } else {
            nocommunitiesTextView.setVisibility(View.VISIBLE);
            memberCommunitySelectLayout.setVisibility(View.GONE);
        }
        // Scrolls back to the top because filling the lists can change the content height under
        // the scroll view.
        communityScorllView.smoothScrollTo(0, 0);
    }

    /**
     * Same pattern as setCommunityList: store the list, then show the list and its select-all row,
     * or the no-friends text when it is empty.
     */
    private void setFriendsList(List<UserLoggedData> listData) {
        localFriendList = listData;
        if (listData.size() > 0) {
            noFriendsTextView.setVisibility(View.GONE);
            friendsListView.setVisibility(View.VISIBLE);
            friendsSelectRelativeLayout.setVisibility(View.VISIBLE);
            friendsUserListAdapter.setUsersData(listData);
        } else {
            friendsListView.setVisibility(View.GONE);
            noFriendsTextView.setVisibility(View.VISIBLE);
            friendsSelectRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the search field after the default back handling, so it starts hidden if the
        // dialog is shown again.
        super.onBackPressed();
        edtSearchQuery.setVisibility(View.GONE);
    }

    /**
     * Both community adapters get the same query, so admin and member lists narrow together.
     */
    private void CommunityFilter(String text) {
        adminCommunityAdapter.getFilter().filter(text);
        memberCommunityAdapter.getFilter().filter(text);
    }

    private void FriendListFilter(String text) {
        friendsUserListAdapter.getFilter().filter(text);
    }

    /**
     * Works like the friends row click but for admin communities, re-syncing adminCheckbox against
     * the full admin list size afterwards.
     */
    private AdapterView.OnItemClickListener adapterEventAdmin = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            ImageView imgView = view.findViewById(R.id.checkBoxSelectUser);
            CommunityDataParcel communityData = (CommunityDataParcel) parent.getAdapter().getItem(position);

            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }

            if (communityData.isChecked()) {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
                communityData.setChecked(false);
                selectedAdminCommunityList.remove(communityData);
            } else {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
                communityData.setChecked(true);
                // Guards against a second copy when select-all has already added this community.
                if (!selectedAdminCommunityList.contains(communityData)) {
                    selectedAdminCommunityList.add(communityData);
                }
            }
            // Detached so setting the box from the count does not trigger a bulk select or
            // deselect of every admin community.
            adminCheckbox.setOnCheckedChangeListener(null);
            adminCheckbox.setChecked(selectedAdminCommunityList.size() == localAdminCommunityList.size());
            setAdminCheckListener();
        }
    };

    /**
     * Mirror of adapterEventAdmin for member communities, keeping selectedMemberCommunityList and
     * memberCheckBox in step.
     */
    private AdapterView.OnItemClickListener adapterEventMember = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            ImageView imgView = view.findViewById(R.id.checkBoxSelectUser);
            CommunityDataParcel communityData = (CommunityDataParcel) parent.getAdapter().getItem(position);

            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }

            if (communityData.isChecked()) {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
                communityData.setChecked(false);
                selectedMemberCommunityList.remove(communityData);
            } else {
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
                communityData.setChecked(true);
                if (!selectedMemberCommunityList.contains(communityData)) {
                    selectedMemberCommunityList.add(communityData);
                }
            }
            memberCheckBox.setOnCheckedChangeListener(null);
            memberCheckBox.setChecked(selectedMemberCommunityList.size() == localMemberCommunityList.size());
            setMemberCheckListener();
        }
    };


    /**
     * Implemented by the host: onGrapevineSharePost gets the merged community picks and the live
     * selected friends list, and onAddCommunity is called once the user confirms leaving for
     * community creation.
     */
    public interface OnGrapevineSharePostListener {
        void onGrapevineSharePost(List<CommunityDataParcel> sharedCommunityList, List<UserLoggedData> selectedFriendsList);

        void onAddCommunity();
    }

}
