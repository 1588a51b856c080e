/*
 * Lets the community owner edit the community's fields, manage its member lists and send e-mail
 * invitations. onCreate fills the form from the COMMUNITYDATA extra and loads the MEMBER tab. Each
 * tab load runs LoadMembersAsyncTask, which rebuilds the adapter. A row click passes through a
 * confirmation dialog to MemberActionAsyncTask. Saving uses UpdateCommunityAsyncTask, and inviting
 * uses an RxJava chain held in a CompositeDisposable that is cleared in onDestroy. memberType is
 * the shared state that tells later reloads which tab is showing, and failed web-service replies
 * from the tasks go through showResponseError.
 */
package app.mobi.getassist;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.mobi.getassist.adapters.ManageMembersListAdapter;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.v2.interactor.model.response.ValidateInviteEmailResponse;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSCommunityMembersListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner's community management: edit the community's information (UpdateCommunity), list its
 * members, pending invites and blocked users, block/unblock a member or resend an invite, and
 * invite more people by e-mail (ValidateInvite, then InviteCommunityV1). Gets COMMUNITYDATA and,
 * once the information is saved, returns it updated with RESULT_OK.
 */
public class ManageCommunityActivity extends GABaseActivity {

    private static final String LOGTAG = "ManageCommunityActivity";
    /**
     * Tab types, sent as the list type to the members service; INVITE and BLOCK are also compared
     * with the action a row carries.
     */
    private static final String MEMBER = "MEMBER";
    private static final String INVITE = "INVITE";
    private static final String BLOCK = "BLOCK";

    /**
     * Edited in place only after a successful save and returned in the result Intent, so it holds
     * the values of the last accepted save.
     */
    private CommunityData communityData;
    private EditText editName, editDescription, editTags, editZip, editEmails, editSearch;
    private CheckBox checkPrivate, checkChatActive;
    private ListView membersListView;
    /**
     * Replaced on each list load, so the search filter and row clicks act on the latest list; it
     * is null until the first load ends, which is why the text watcher checks it.
     */
    private ManageMembersListAdapter membersAdapter;
    /**
     * Set before each load starts, so reloads after a member action or an invite return to the tab
     * being viewed.
     */
    private String memberType = MEMBER;
    /**
     * Parsed once from the stored user id string; Integer.parseInt throws NumberFormatException if
     * that string is not a number.
     */
    private int userId;
    /**
     * Holds the invite subscription so onDestroy can drop it before its callbacks reach a
     * destroyed activity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_community);

        // Read before any view is filled, because the form, the save and all member calls read
        // from it.
        communityData = (CommunityData) getIntent().getSerializableExtra("COMMUNITYDATA");
        userId = Integer.parseInt(CommonConstants.getUseridString(this));

        editName = findViewById(R.id.editCommunityName);
        editDescription = findViewById(R.id.editCommunityDescription);
        editTags = findViewById(R.id.editCommunityTags);
        editZip = findViewById(R.id.editCommunityZip);
        checkPrivate = findViewById(R.id.checkPrivateCommunity);
        checkChatActive = findViewById(R.id.checkChatActive);
        editEmails = findViewById(R.id.editInviteEmails);
        editSearch = findViewById(R.id.editSearchMember);
        membersListView = findViewById(R.id.membersListView);

        editName.setText(communityData.getCommunityName());
        editDescription.setText(communityData.getCommunityDescription());
        editTags.setText(communityData.getTags());
        editZip.setText(communityData.getZipCode());
        // Privacy is stored as an int, where 1 means private; any other value leaves the box
        // unchecked.
        checkPrivate.setChecked(communityData.getPrivacy() == 1);
        checkChatActive.setChecked(communityData.isChatActive());

        ((Button) findViewById(R.id.btnSaveCommunity)).setOnClickListener(view -> saveCommunityInfo());
        ((Button) findViewById(R.id.btnInviteEmails)).setOnClickListener(view -> inviteByEmail());
        ((TextView) findViewById(R.id.tabMembers)).setOnClickListener(view -> loadMembers(MEMBER));
        ((TextView) findViewById(R.id.tabInvited)).setOnClickListener(view -> loadMembers(INVITE));
        ((TextView) findViewById(R.id.tabBlocked)).setOnClickListener(view -> loadMembers(BLOCK));
        membersListView.setOnItemClickListener((parent, view, position, id) ->
                confirmMemberAction((UserLoggedData) membersAdapter.getItem(position)));
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (membersAdapter != null) {
                    // Filtering is done by the adapter; typing before the first list arrives is
                    // ignored.
                    membersAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadMembers(MEMBER);
    }

    /**
     * Records the tab, clears the search box and starts a fresh load. Clearing the text fires the
     * watcher, which filters the old adapter with an empty string just before the new adapter
     * replaces it.
     */
    private void loadMembers(String type) {
        memberType = type;
        editSearch.setText("");
        new LoadMembersAsyncTask().execute(type);
    }

    private void confirmMemberAction(UserLoggedData member) {
        // The adapter writes the row's action (INVITE, BLOCK or UNBLOCK) when it binds the row.
        final String action = member.getUserAction();
        if (action == null) {
            return;
        }
        // Chooses the prompt: INVITE means resend and BLOCK means block, while any other non-null
        // action, such as UNBLOCK, gets the unblock prompt.
        int message = INVITE.equals(action) ? R.string.confirm_resend_invite
                : BLOCK.equals(action) ? R.string.confirm_block_member : R.string.confirm_unblock_member;
        // The member's username fills the prompt's placeholder, and the task starts only on the
        // positive button.
        getAlertDialogManager().showAlertDialog(getString(message, member.getUsername()), getString(R.string.ok),
                getString(R.string.cancel), new AlertDialogManager.OnCustomDialogClicklistenr() {
                    @Override
                    public void onPositiveClick() {
                        new MemberActionAsyncTask(action, member).execute();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * Name and description are required and checked in that order, so only the first empty one is
     * marked. Tags and zip may be empty. The four strings reach the task in the order it reads
     * them: name, description, tags, zip.
     */
    private void saveCommunityInfo() {
        String name = editName.getText().toString().trim();
        String description = editDescription.getText().toString().trim();
        if (name.isEmpty()) {
            editName.setError(getString(R.string.error_community_name_blank));
        } else if (description.isEmpty()) {
            editDescription.setError(getString(R.string.error_community_desc_blank));
        } else {
            new UpdateCommunityAsyncTask().execute(name, description, editTags.getText().toString().trim(),
                    editZip.getText().toString().trim());
        }
    }

    /**
     * Chains two calls with flatMap. The server first validates the address string, and only if no
     * entry carries an alert message is the invite call made, with two empty lists, the same
     * emails and the chat flag.
     */
    private void inviteByEmail() {
        final String emails = editEmails.getText().toString().trim();
        if (emails.isEmpty()) {
            editEmails.setError(getString(R.string.error_email_blank));
            return;
        }
        final Caller caller = new Caller(this);
        final String communityId = String.valueOf(communityData.getCommunityId());
        final String loggedUserId = String.valueOf(userId);
        showTransparentProgress();
        disposable.add(caller.validateInviteEmail(loggedUserId, communityId, emails)
                .flatMap(validation -> {
                    // Each non-empty alert message is collected; a null content list counts as no
                    // problems.
                    List<String> problems = new ArrayList<>();
                    if (validation.getContent() != null) {
                        for (ValidateInviteEmailResponse item : validation.getContent()) {
                            if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                                problems.add(item.getAlertMessage());
                            }
                        }
                    }
                    if (!problems.isEmpty()) {
                        // Throwing inside flatMap ends the chain in the error callback, carrying
                        // the messages one per line; for example, two alerts give a two-line
                        // dialog.
                        throw new IllegalArgumentException(android.text.TextUtils.join("\n", problems));
                    }
                    // The chat flag comes from the stored community data, not the checkbox, so an
                    // unsaved change to the box is not sent.
                    return caller.inviteCommunity(loggedUserId, communityId, new ArrayList<>(), new ArrayList<>(),
                            emails, communityData.isChatActive());
                })
                .subscribe(response -> {
                    hideTransparentProgress();
                    // A refusal from the server also arrives here, and its reason is shown in a
                    // dialog.
                    if (response.isSuccess()) {
                        editEmails.setText("");
                        Toast.makeText(this, R.string.invites_sent, Toast.LENGTH_SHORT).show();
                        // Pending invites appear only on the invited tab, so the list is reloaded
                        // only when that tab is open.
                        if (INVITE.equals(memberType)) {
                            loadMembers(INVITE);
                        }
                    } else {
                        getAlertDialogManager().showAlertDialog(getString(R.string.app_name), response.getReason(), false);
                    }
                }, error -> {
                    hideTransparentProgress();
                    // Validation alerts are shown as collected; other errors, such as network
                    // failures, get Caller's message.
                    String message = error instanceof IllegalArgumentException ? error.getMessage() : caller.getErrorMessage(error);
                    getAlertDialogManager().showAlertDialog(getString(R.string.app_name), message, false);
                }));
    }

    /**
     * Turns a failed web-service reply into a dialog. No connectivity gets the fixed communication
     * message, an exception gets its message, and any other code gets the reply's unmapped
     * "message" field.
     */
    private void showResponseError(WSGenericResponse response) {
        WSConstants.WSResponseCodes code = response.getResponseCode();
        if (code == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
            getAlertDialogManager().showAlertDialog(getString(R.string.communication_error),
                    getString(R.string.communicationErrorMessage), false);
        } else if (code == WSConstants.WSResponseCodes.WSResponseException) {
            getAlertDialogManager().showAlertDialog(getString(R.string.error), response.getException().getMessage() + "", false);
        } else {
            getAlertDialogManager().showAlertDialog(getString(R.string.app_name),
                    response.getUnmappedValueAsString("message"), false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so no pending invite callback runs after the activity is
        // gone.
        disposable.clear();
        super.onDestroy();
    }

    /**
     * Returns the shared WSServiceCaller, starting connectivity monitoring for this activity and
     * setting the log tag on each call; the tasks call it from doInBackground.
     */
    private WSServiceCaller serviceCaller() {
        WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(this);
        wsServiceCaller.startConnectivityMonitoring(this);
        wsServiceCaller.setLOGTAG(LOGTAG);
        return wsServiceCaller;
    }

    /**
     * Fetches one tab's list on a background thread, then builds a new adapter on the UI thread.
     */
    private class LoadMembersAsyncTask extends AsyncTask<String, Void, WSCommunityMembersListResponse> {
        /**
         * Saved in doInBackground so that onPostExecute builds the adapter for the same type.
         */
        private String type;

        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSCommunityMembersListResponse doInBackground(String... params) {
            type = params[0];
            return serviceCaller().getCommunityManageMembersList(userId, communityData.getCommunityId(), type);
        }

        @Override
        protected void onPostExecute(WSCommunityMembersListResponse response) {
            hideTransparentProgress();
            List<UserLoggedData> members = new ArrayList<>();
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // The members stay in the unmapped "data" list; each entry has the fields of a user.
                Object data = response.getUnmappedObjectValue("data");
                // A missing or non-list "data" value gives an empty list.
                if (data instanceof List) {
                    ObjectMapper mapper = new ObjectMapper();
                    for (Object item : (List<?>) data) {
                        // Jackson converts each raw entry to UserLoggedData; convertValue throws
                        // IllegalArgumentException if an entry cannot be mapped.
                        members.add(mapper.convertValue(item, UserLoggedData.class));
                    }
                }
            } else {
                showResponseError(response);
            }
            // A new adapter is set even after a failure, so an error shows an empty list and the
            // empty text instead of the previous tab's rows.
            membersAdapter = new ManageMembersListAdapter(ManageCommunityActivity.this, type);
            membersAdapter.setMembersListData(members);
            membersListView.setAdapter(membersAdapter);
            findViewById(R.id.membersEmptyText).setVisibility(members.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * Runs the confirmed action for one member. INVITE resends that invitation using the invite id
     * and user id. Any other action goes to the member action call with the action string itself.
     */
    private class MemberActionAsyncTask extends AsyncTask<Void, Void, WSGenericResponse> {
        private final String action;
        private final UserLoggedData member;

        MemberActionAsyncTask(String action, UserLoggedData member) {
            this.action = action;
            this.member = member;
        }

        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSGenericResponse doInBackground(Void... voids) {
            if (INVITE.equals(action)) {
                return serviceCaller().resendCommunityInvitation(userId, communityData.getCommunityId(),
                        member.getInviteId(), member.getUserid());
            }
            return serviceCaller().getCommunityMemberAction(userId, communityData.getCommunityId(), action, member.getUserid());
        }

        @Override
        protected void onPostExecute(WSGenericResponse response) {
            hideTransparentProgress();
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                if (INVITE.equals(action)) {
                    Toast.makeText(ManageCommunityActivity.this, R.string.invites_sent, Toast.LENGTH_SHORT).show();
                } else {
                    // Block and unblock move the member between tabs, so the current tab is
                    // reloaded; a resend leaves the list as it is and only shows a toast.
                    loadMembers(memberType);
                }
            } else {
                showResponseError(response);
            }
        }
    }

    /**
     * Saves the form. The checkbox states are read in onPreExecute, the strings arrive as
     * parameters, and all values are kept in fields so onPostExecute can copy them into
     * communityData.
     */
    private class UpdateCommunityAsyncTask extends AsyncTask<String, Void, WSGenericResponse> {
        private String name, description, tags, zip;
        private int privacy;
        private boolean chatActive;

        @Override
        protected void onPreExecute() {
            // Read on the UI thread before the background work starts; privacy becomes 1 for
            // private and 0 otherwise.
            privacy = checkPrivate.isChecked() ? 1 : 0;
            chatActive = checkChatActive.isChecked();
            showTransparentProgress();
        }

        @Override
        protected WSGenericResponse doInBackground(String... params) {
            name = params[0];
            description = params[1];
            tags = params[2];
            zip = params[3];
            return serviceCaller().updateCommunityInfo(description, communityData.getGuId(), communityData.getCommunityId(),
                    name, String.valueOf(privacy), tags, zip, userId, null, chatActive);
        }

        @Override
        protected void onPostExecute(WSGenericResponse response) {
            hideTransparentProgress();
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Copied only after the server accepts, so a failed save leaves communityData and
                // the activity result unchanged.
                communityData.setCommunityName(name);
                communityData.setCommunityDescription(description);
                communityData.setTags(tags);
                communityData.setZipCode(zip);
                communityData.setPrivacy(privacy);
                communityData.setChatActive(chatActive);
                CommonConstants.isCommunityDetailRefreshed = true;
                Intent data = new Intent();
                data.putExtra("COMMUNITYDATA", communityData);
                // The result is set but the activity stays open; it is delivered when the user
                // leaves, and each later successful save overwrites it.
                setResult(Activity.RESULT_OK, data);
                Toast.makeText(ManageCommunityActivity.this, R.string.community_saved, Toast.LENGTH_SHORT).show();
            } else {
                showResponseError(response);
            }
        }
    }
}
