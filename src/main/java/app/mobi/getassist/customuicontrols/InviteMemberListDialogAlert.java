/*
 * A sliding dialog that lets the user pick communities, friends and typed email addresses to
 * invite, then passes the selection to a listener. onCreate inflates the layout and calls init,
 * which finds the views and shows only the tabs that the constructor flags allow. It then calls
 * setListeners, which attaches the tab, row and header handlers, and finally getInviteMembersList,
 * whose background task fills the two lists. Row taps toggle each item's checked flag and keep
 * selectedCommunityList and selectedFriendsList in step with it, while EmailAdapter holds the
 * typed addresses. Done calls doInviteMembers, which picks one of two listener callbacks depending
 * on whether a discussion id was given, so setCallback must be called before the user presses
 * Done.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.CommunityUserListAdapter;
import app.mobi.getassist.adapters.FriendsUserListAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSShareListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteMemberListDialogAlert extends SlideDialogBase {

    private final Context context;
    private LinearLayout friendsLinearLayout;
    private LinearLayout communityLinearLayout;
    private ListView friendsListView;
    private ListView communityListView;
    private TextView friendsTabButton;
    private TextView communitiesTabButton;
    private final String communityId;
    /**
     * Friends the user has ticked, kept in the order they were ticked; each entry also has its own
     * checked flag set to true.
     */
    private final List<UserLoggedData> selectedFriendsList;
    /**
     * Communities the user has ticked, kept in step with each CommunityData's checked flag in the
     * same way as selectedFriendsList.
     */
    private final List<CommunityData> selectedCommunityList;
    private ProgressBar communityProgressBar;
    private ProgressBar friendProgressBar;
    private final static String LOGTAG = "InviteMemberListDialog";
    private OnInviteMembersSelectionListener listener;
    private DialogHeaderRelativeLayout headerRelativeLayout;
    private final boolean showCommunitiesList;
    private final boolean showFriendsList;
    private TextView errorText;
    private final boolean eventShare;
    private TextView emailTabButton;
    private TextView friendsSelectedText, emailSelectedText, communitiesSelectedText;
    private LinearLayout emailBoxLinearLayout;
    private final boolean showsEmailsData;
    private EmailAdapter emailAdapter;
    private EditText emailEditText;
    private final AlertDialogManager alertDialogManager;
    /**
     * Stays null with the shorter constructor; a non-null value switches Done to
     * onInviteMembersInvited and is sent with the event share request.
     */
    private String discussionId = null;
    private List<String> failedIs;
    /**
     * When true, init opens the dialog on the email tab whatever the other tab flags say.
     */
    private boolean ismodify;
    /**
     * When true, Done with nothing selected shows an alert and keeps the dialog open instead of
     * reporting an empty selection.
     */
    private boolean forInvite;

    /**
     * onInviteMembersSelected is used when there is no discussion id, onInviteMembersInvited when
     * there is one, and doBack is used by Cancel under the condition set in setListeners.
     */
    public interface OnInviteMembersSelectionListener {
        void onInviteMembersSelected(List<CommunityData> selectedCommunities, List<UserLoggedData> selectedFriends, String emails);

        void onInviteMembersInvited(List<UserLoggedData> selectedFriends, String emails, String discussionId);

        void doBack();
    }

    public void setCallback(OnInviteMembersSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves discussionId null, so Done reports through onInviteMembersSelected and the fetch
     * sends a null discussion id.
     */
    public InviteMemberListDialogAlert(Context context, String communityId, boolean eventShare, boolean showCommunityList, boolean showFriendsList, boolean showEmailData, boolean ismodify, boolean forInvite) {
        super(context);
        this.context = context;
        this.selectedFriendsList = new ArrayList<>();
        this.selectedCommunityList = new ArrayList<>();
        this.communityId = communityId;
        this.showCommunitiesList = showCommunityList;
        this.showFriendsList = showFriendsList;
        this.showsEmailsData = showEmailData;
        this.eventShare = eventShare;
        this.emailAdapter = new EmailAdapter();
        this.alertDialogManager = new AlertDialogManager(context);
        this.ismodify = ismodify;
        this.forInvite = forInvite;
    }

    /**
     * Same as the shorter constructor, but it also stores a discussion id, so Done reports through
     * onInviteMembersInvited and communities are left out of the result.
     */
    public InviteMemberListDialogAlert(Context context, String communityId, String discussionID, List<String> failedIs, boolean eventShare, boolean showCommunityList, boolean showFriendsList, boolean showEmailData, boolean ismodify, boolean forInvite) {
        super(context);
        this.context = context;
        this.selectedFriendsList = new ArrayList<>();
        this.selectedCommunityList = new ArrayList<>();
        this.communityId = communityId;
        this.showCommunitiesList = showCommunityList;
        this.showFriendsList = showFriendsList;
        this.showsEmailsData = showEmailData;
        this.eventShare = eventShare;
        this.emailAdapter = new EmailAdapter();
        this.alertDialogManager = new AlertDialogManager(context);
        this.discussionId = discussionID;
        this.failedIs = failedIs;
        this.ismodify = ismodify;
        this.forInvite = forInvite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters because setListeners and the fetch use views that init looks up, and
        // onPreExecute touches the progress bars and list views right away.
        this.setContentView(R.layout.invite_memberlist_dialog);
        this.init();
        this.setListeners();
        this.getInviteMembersList(CommonConstants.getUseridString(getContext()), communityId);
    }

    /**
     * Looks up every view, sets up the header and the email list, hides the tabs that are switched
     * off, and selects the opening tab.
     */
    private void init() {
        LinearLayout communityTabLayout = this.findViewById(R.id.communitiesTabLayout);
        LinearLayout friendsTabLayout = this.findViewById(R.id.friendsTabLayout);
        LinearLayout emailTabLayout = this.findViewById(R.id.emailTabLayout);

        communityLinearLayout = this.findViewById(R.id.communityLinearLayout);
        friendsLinearLayout = this.findViewById(R.id.friendsLinearLayout);
        emailBoxLinearLayout = findViewById(R.id.emailBoxLinearLayout);

        communityListView = this.findViewById(R.id.shareCommunityListView);
        friendsListView = this.findViewById(R.id.shareFriendListView);

        friendsTabButton = this.findViewById(R.id.friendsTabButton);
        communitiesTabButton = this.findViewById(R.id.communitiesTabButton);
        emailTabButton = findViewById(R.id.emailTabButton);

        errorText = findViewById(R.id.textViewError);

        friendsSelectedText = findViewById(R.id.friendsSelectedText);
        communitiesSelectedText = findViewById(R.id.communitiesSelectedText);
        emailSelectedText = findViewById(R.id.emailSelectedText);

        this.headerRelativeLayout = this.findViewById(R.id.headerDialogLayout);

        this.headerRelativeLayout.setHeaderText(this.context.getString(R.string.invitemembers));
        this.headerRelativeLayout.showLeftHeaderLayout(true);
        this.headerRelativeLayout.showRightHeaderButton(true);
        this.headerRelativeLayout.setLeftText(this.context.getString(R.string.cancel));
        this.headerRelativeLayout.setRightText(this.context.getString(R.string.done));

        communityProgressBar = findViewById(R.id.communityProgressBar);
        friendProgressBar = findViewById(R.id.friendProgressBar);


        // The email list uses the single emailAdapter made in the constructor, so addresses added
        // later show up through that adapter's notify calls.
        RecyclerView emailRecyclerView = findViewById(R.id.emailRecyclerView);
        emailEditText = findViewById(R.id.emailEditText);
        emailRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(emailRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        emailRecyclerView.addItemDecoration(dividerItemDecoration);
        emailRecyclerView.setAdapter(emailAdapter);

        if (this.showCommunitiesList) {
            communityTabLayout.setVisibility(View.VISIBLE);
        } else {
            communityTabLayout.setVisibility(View.GONE);
        }
        if (this.showFriendsList) {
            friendsTabLayout.setVisibility(View.VISIBLE);
        } else {
            friendsTabLayout.setVisibility(View.GONE);
        }
        if (this.showsEmailsData) {
            emailTabLayout.setVisibility(View.VISIBLE);
        } else {
            emailTabLayout.setVisibility(View.GONE);
        }

        // Without ismodify, the first enabled tab in the order communities, friends, email is
        // selected. If none is enabled, setTabButtonEnable is not called.
        if (this.ismodify) {
            this.setTabButtonEnable(this.context.getResources().getString(R.string.email));
        } else {
            if (this.showCommunitiesList) {
                this.setTabButtonEnable(this.context.getResources().getString(R.string.communities));
            } else if (this.showFriendsList) {
                this.setTabButtonEnable(this.context.getResources().getString(R.string.friends_));
            } else if (this.showsEmailsData) {
                this.setTabButtonEnable(this.context.getResources().getString(R.string.email));
            }
        }
    }

    private void setListeners() {
        this.communitiesTabButton.setOnClickListener(
                view -> setTabButtonEnable(context.getString(R.string.communities))
        );

        this.friendsTabButton.setOnClickListener(
                view -> setTabButtonEnable(context.getString(R.string.friends_))
        );

        this.emailTabButton.setOnClickListener(
                view -> setTabButtonEnable(context.getString(R.string.email))
        );

        // The item's own isChecked flag decides which way the toggle goes, so the icon, the flag
        // and selectedCommunityList change together. remove finds the entry through equals.
        this.communityListView.setOnItemClickListener((adapterView, view, i, l) -> {

            ImageView imageView = view.findViewById(R.id.checkBoxSelectUser);
            CommunityData communityData = (CommunityData) adapterView.getAdapter().getItem(i);

            // Any tap on a row clears a visible error message.
            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }

            if (communityData.isChecked()) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
                communityData.setIsChecked(false);

                selectedCommunityList.remove(communityData);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
                communityData.setIsChecked(true);

                selectedCommunityList.add(communityData);
            }
        });

        // Works the same way as the community toggle, but for friends and selectedFriendsList.
        this.friendsListView.setOnItemClickListener((adapterView, view, i, l) -> {

            ImageView checkBox = view.findViewById(R.id.checkBoxSelectUser);
            UserLoggedData selectedUserData = (UserLoggedData) adapterView.getAdapter().getItem(i);

            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }

            if (selectedUserData.isChecked()) {
                checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
                selectedUserData.setIsChecked(false);

                selectedFriendsList.remove(selectedUserData);
            } else {
                checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
                selectedUserData.setIsChecked(true);

                selectedFriendsList.add(selectedUserData);
            }
        });

        this.headerRelativeLayout.setRightCallback(view -> doInviteMembers());

        // Cancel calls doBack only when a discussion id exists or communityId is not "0" (case
        // ignored), and it always dismisses. When discussionId is null, communityId is
        // dereferenced here, so it must not be null.
        this.headerRelativeLayout.setLeftCallback(view -> {
            if (discussionId != null || !communityId.equalsIgnoreCase("0")) {
                listener.doBack();
            }
            InviteMemberListDialogAlert.this.dismiss();
        });

        findViewById(R.id.addButton).setOnClickListener(view -> {
            String email = emailEditText.getText().toString().trim();
            if (email.isEmpty()) {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.plz_enter_emailAdd));
                return;
            }
            if (Util.validateEmail(email)) {
                if (emailAdapter.addEmail(email)) {
                    emailEditText.setText("");
                } else {
                    alertDialogManager.showAlertDialog("Email already exist.");
                }
            } else {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.plz_enter_valid_emailAdd));
            }
        });
    }

    /**
     * Builds a single emails string from the adapter's list joined with ",", then reports the
     * selection. Nothing is reported when forInvite blocks an empty selection.
     */
    private void doInviteMembers() {
        String emails = Util.listToString(emailAdapter.getList(), ",");
        if (discussionId == null) {

            // An empty selection means no community, no friend and no email. Without forInvite it
            // is still passed to the listener, as empty lists and an empty string, and the dialog
            // closes.
            if (selectedCommunityList.isEmpty() && selectedFriendsList.isEmpty() && emails.isEmpty()) {
                if (forInvite) {
                    alertDialogManager.showAlertDialog("Please select either community, friend or enter email");
                } else {
                    listener.onInviteMembersSelected(selectedCommunityList, selectedFriendsList, emails);
                    this.dismiss();
                }

            } else {
                listener.onInviteMembersSelected(selectedCommunityList, selectedFriendsList, emails);
                this.dismiss();
            }

        } else {
            // With a discussion id, only friends and emails count. A ticked community does not
            // make the selection non-empty and is not passed on.
            if (selectedFriendsList.isEmpty() && emails.isEmpty()) {
                if (forInvite) {
                    alertDialogManager.showAlertDialog("Please select either friend or enter email");
                } else {
                    listener.onInviteMembersInvited(selectedFriendsList, emails, discussionId);
                    this.dismiss();
                }
            } else {
                listener.onInviteMembersInvited(selectedFriendsList, emails, discussionId);
                this.dismiss();
            }

        }
    }

    /**
     * Picks the tab by comparing tabTitle with the localized strings. The chosen tab gets the
     * selected text color, a primary-colored underline and a visible content area, and the other
     * two are greyed and hidden. A title that matches none changes nothing.
     */
    private void setTabButtonEnable(String tabTitle) {
        if (tabTitle.equals(context.getResources().getString(R.string.communities))) {
            communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
            communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            communityLinearLayout.setVisibility(View.VISIBLE);

            friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            friendsLinearLayout.setVisibility(View.GONE);

            emailTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            emailSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            emailBoxLinearLayout.setVisibility(View.GONE);
        } else if (tabTitle.equals(context.getResources().getString(R.string.friends_))) {
            communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            communityLinearLayout.setVisibility(View.GONE);

            friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
            friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            friendsLinearLayout.setVisibility(View.VISIBLE);

            emailTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            emailSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            emailBoxLinearLayout.setVisibility(View.GONE);
        } else if (tabTitle.equals(context.getResources().getString(R.string.email))) {
            communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            communityLinearLayout.setVisibility(View.GONE);

            friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
            friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            friendsLinearLayout.setVisibility(View.GONE);

            emailTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
            emailSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            emailBoxLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * execute is called with no arguments, so the ids travel to the task through its public
     * fields.
     */
    private void getInviteMembersList(String userId, String communityId) {

        GetInviteMembersListAsyncTask asyncTask = new GetInviteMembersListAsyncTask();
        asyncTask.communityId = communityId;
        asyncTask.userId = userId;
        asyncTask.discussionId = discussionId;
        asyncTask.execute();
    }

    private void setCommunityList(List<CommunityData> communityDataList) {
        CommunityUserListAdapter communityUserListAdapter = new CommunityUserListAdapter(this.context);
        communityUserListAdapter.setCommunityDataList(communityDataList);
        communityListView.setAdapter(communityUserListAdapter);
    }

    private void setFriendsList(List<UserLoggedData> userLoggedDataList) {
        // Sorts the given list in place by username with case ignored, so "bob" comes before
        // "Carl". Every username must be non-null.
        Collections.sort(userLoggedDataList, (u1, u2) -> u1.getUsername().toLowerCase().compareTo(u2.getUsername().toLowerCase()));
        FriendsUserListAdapter friendsUserListAdapter = new FriendsUserListAdapter(this.context);
        friendsUserListAdapter.setUsersData(userLoggedDataList);
        friendsListView.setAdapter(friendsUserListAdapter);
    }

    /**
     * Shows the progress bars while the request runs, then shows the lists and, on success, fills
     * both lists from the single response.
     */
    private class GetInviteMembersListAsyncTask extends AsyncTask<String, Void, WSShareListResponse> {

        public String userId, communityId, discussionId;

        @Override
        protected void onPreExecute() {
            communityProgressBar.setVisibility(View.VISIBLE);
            friendProgressBar.setVisibility(View.VISIBLE);

            communityListView.setVisibility(View.GONE);
            friendsListView.setVisibility(View.GONE);
        }

        @Override
        protected WSShareListResponse doInBackground(String... param) {
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(context);
            serviceCaller.startConnectivityMonitoring(context);
            serviceCaller.setLOGTAG(LOGTAG);

            if (eventShare)
                return serviceCaller.getEventShareList(communityId, userId, discussionId);
            else
                return serviceCaller.getCommunityInviteMembersList(communityId, userId);
        }

        @Override
        protected void onPostExecute(WSShareListResponse result) {
            communityProgressBar.setVisibility(View.GONE);
            friendProgressBar.setVisibility(View.GONE);

            communityListView.setVisibility(View.VISIBLE);
            friendsListView.setVisibility(View.VISIBLE);
            InviteMemberListDialogAlert.this.hideTransparentProgress();
            if (result.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                setCommunityList(result.getData().getCommunityDataList());
                setFriendsList(result.getData().getUserDataList());
            }
        }
    }

    /**
     * Holds typed email addresses with the newest first and shows one row per address, each with a
     * remove button.
     */
    class EmailAdapter extends RecyclerView.Adapter<EmailAdapter.EmailViewHolder> {

        ArrayList<String> listOfEmails;

        EmailAdapter() {
            this.listOfEmails = new ArrayList<>();
        }

        private boolean addEmail(String email) {

            if (listOfEmails.contains(email))
                return false;
            else
                listOfEmails.add(0, email);
            notifyDataSetChanged();
            return true;
        }

        /**
         * Returns the adapter's own list, which doInviteMembers reads at the moment Done is
         * pressed.
         */
        private ArrayList<String> getList() {
            return this.listOfEmails;
        }

        @Override
        public EmailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_email_list_row, parent, false);

            final EmailViewHolder emailViewHolder = new EmailViewHolder(view);

            // The position is read when the button is clicked, not when the row is created, so
            // after earlier removals have shifted rows the click still removes the address shown
            // in that row.
            emailViewHolder.removeImageView.setOnClickListener(
                    view1 -> {
                        listOfEmails.remove(listOfEmails.get(emailViewHolder.getAdapterPosition()));
                        notifyItemRemoved(emailViewHolder.getAdapterPosition());
                    }
            );

            return emailViewHolder;
        }

        @Override
        public void onBindViewHolder(EmailViewHolder holder, final int position) {
            holder.emailTextView.setText(listOfEmails.get(position));

        }

        @Override
        public int getItemCount() {
            return listOfEmails.size();
        }

        class EmailViewHolder extends RecyclerView.ViewHolder {
            TextView emailTextView;
            ImageView removeImageView;

            EmailViewHolder(View itemView) {
                super(itemView);
                emailTextView = itemView.findViewById(R.id.emailTextView);
                removeImageView = itemView.findViewById(R.id.removeEmailButton);
            }
        }
    }
}
