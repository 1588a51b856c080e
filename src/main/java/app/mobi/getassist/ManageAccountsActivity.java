/*
 * Lists the accounts linked to the signed-in user and lets the user add one through a credential
 * dialog, remove one after confirmation, or switch to one. onCreate builds the toolbar and list,
 * then fetches the accounts from the server through Caller. Each server call shows a transparent
 * progress indicator, which its success or error callback hides. Removal and switching look up
 * rows by position in mListUsers, so the list must have loaded before a row is clicked. Adding an
 * account refetches the whole list, while removing one edits mListUsers locally.
 */
package app.mobi.getassist;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.adapters.ManageAccountsListAdapter;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.AddAccountDialogAlert;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.v2.interactor.model.response.SwitchUserModel;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ManageAccountsActivity extends GABaseActivity implements AddAccountDialogAlert.DialogActionButtonListener, ManageAccountsListAdapter.OnRecyclerItemClickListener {

    /**
     * Intent extra key whose value is never read: if the key is present at all, onCreate opens the
     * add-account dialog at once.
     */
    public static final String ARGS_ADD_NEW_USER_FLAG = "add_new_user";
    private RecyclerView usersListView;
    private ManageAccountsListAdapter usersListAdapter;
    private AddAccountDialogAlert addAccountDialogAlert;
    private LinearLayout instructionLayout;
    private ImageButton addUserButton;
    /**
     * Rows from the last successful list fetch; positions reported by adapter clicks index into
     * it, so it has to match what the adapter shows.
     */
    private ArrayList<SwitchUserModel> mListUsers;
    /**
     * Collects the list-fetch subscriptions so that onDestroy can cancel them.
     */
    private final CompositeDisposable userListDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_accounts);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Default home and title are turned off because the custom toolbar layout supplies its own
        // back arrow and header text.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView headerBackArrow = toolbar.findViewById(R.id.headerBackArrow);
        TextView headerText = toolbar.findViewById(R.id.headerText);

        headerText.setText(getTitle());

        // parseInt throws NumberFormatException if the stored logged user id is not numeric, so
        // that id must be an integer string.
        usersListAdapter = new ManageAccountsListAdapter(this, Integer.parseInt(sessionManager.getLoggedUserId()), this::onItemClick);

        usersListView = findViewById(R.id.usersListView);
        usersListView.setHasFixedSize(true);
        usersListView.setLayoutManager(new LinearLayoutManager(this));

        instructionLayout = findViewById(R.id.instructionLayout);
        addUserButton = (ImageButton ) findViewById(R.id.addButton);

        ImageButton addUserButtonSmall = (ImageButton ) findViewById(R.id.addButtonSmall);
        // The small button only forwards to the main button's listener, so both open the same
        // dialog.
        addUserButtonSmall.setOnClickListener(v -> addUserButton.performClick());

        // Each click creates a new dialog, and registering this activity as callback routes the
        // entered credentials to onClickLoginAddAccount.
        addUserButton.setOnClickListener(v -> {
            addAccountDialogAlert = new AddAccountDialogAlert(v.getContext());
            addAccountDialogAlert.showMe();
            addAccountDialogAlert.setCallback(ManageAccountsActivity.this);
        });
        headerBackArrow.setOnClickListener(v -> finish());
        if(getIntent().hasExtra(ARGS_ADD_NEW_USER_FLAG)) {
            // performClick runs the listener above synchronously, so the dialog opens before the
            // list request below starts.
            addUserButton.performClick();
        }
        // Hidden again by getUserList's success or error callback.
        showTransparentProgress();
        mListUsers = new ArrayList<>();
        // The first argument is the user id from the logged-user data turned into a string; the
        // second is the session's logged user id.
        getUserList(sessionManager.getLoggedUserData().getUserid()+"", sessionManager.getLoggedUserId());
    }

    @Override
    protected void onDestroy() {
        // clear disposes a pending list fetch, so its callbacks no longer run against this
        // activity's views after destruction.
        userListDisposables.clear();
        super.onDestroy();
    }

    /**
     * A non-empty list gets a fresh adapter holding mListUsers, set on the RecyclerView, and the
     * instruction panel is hidden. A null or empty list shows the panel and leaves any previous
     * adapter attached.
     */
    private void setUsersFilteredList() {
        if (mListUsers != null) {
            if (mListUsers.size() > 0) {
                instructionLayout.setVisibility(View.GONE);
                usersListAdapter = new ManageAccountsListAdapter(this, Integer.parseInt(sessionManager.getLoggedUserId()), this::onItemClick);
                usersListAdapter.setUsersData(mListUsers);
                usersListView.setAdapter(usersListAdapter);
            } else {
                instructionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            instructionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickLoginAddAccount(String userEmail, String userPsw) {
        addNewUser(userEmail, userPsw);
    }

    /**
     * On success the dialog is dismissed and the full list is reloaded rather than the returned
     * model being inserted. On an error the alert shows the message and the dialog stays open for
     * another try. A response with isSuccess false only hides the progress.
     */
    public void addNewUser(String userEmail, String userPsw) {
        showTransparentProgress();
        Caller caller = new Caller(this);
        caller.addNewUser(sessionManager.getLoggedUserId(), userEmail, userPsw)
                .subscribe(new SingleObserver<ApiResponse<SwitchUserModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResponse<SwitchUserModel> response) {
                        hideTransparentProgress();
                        if (response.isSuccess()) {
                            // The isShowing check avoids dismissing a dialog the user has already
                            // closed.
                            if(addAccountDialogAlert.isShowing()) {
                                addAccountDialogAlert.dismiss();
                            }
                            // Progress is shown again because the reload is a second request whose
                            // callbacks hide it.
                            showTransparentProgress();
                            getUserList(sessionManager.getLoggedUserData().getUserid()+"", sessionManager.getLoggedUserId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTransparentProgress();
                        String msg = caller.getErrorMessage(e, "addNewUser");
                        msg = msg.trim();
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), msg, false);
                    }
                });
    }

    /**
     * The subscription is kept in userListDisposables so it can be cancelled. A successful
     * response replaces mListUsers and redraws the list; when isSuccess is false the previous list
     * stays in place.
     */
    public void getUserList(String usertId, String lastloginuserId) {
        final Caller caller = new Caller(this);
        caller.getSwitchUserList(usertId, lastloginuserId)
                .subscribe(new SingleObserver<ApiResponse<ArrayList<SwitchUserModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        userListDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ArrayList<SwitchUserModel>> response) {
                        hideTransparentProgress();
                        if (response.isSuccess()) {
                            hideBusyProgress();
                            mListUsers = response.getContent();
                             setUsersFilteredList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTransparentProgress();
                        String msg = caller.getErrorMessage(e, "getUserList");
                        // The message is trimmed before it is shown, so surrounding whitespace
                        // does not appear in the alert.
                        msg = msg.trim();
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), msg, false);
                    }
                });
    }

    @Override
    public void onItemClick(int actionId, int pos) {
        // REMOVE_CLICK asks for confirmation before removing, while ITEM_CLICK switches accounts
        // straight away; in both cases pos indexes mListUsers.
        if (actionId == ManageAccountsListAdapter.REMOVE_CLICK) {
            // Instantiate an AlertDialog.Builder with its constructor
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.remove_user_title));
            builder.setMessage(getString(R.string.remove_user_message));
            builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                // User clicked OK button
                dialog.dismiss();
                // pos is the position captured when the dialog opened, and the account id is sent
                // to the server as a string.
                removeUser(mListUsers.get(pos).getUserId()+"", pos);
            });
            builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                // User cancelled the dialog
                dialog.dismiss();
            });
            builder.show();
        }
        if(actionId == ManageAccountsListAdapter.ITEM_CLICK) {
            // Sets the shared static flag before logoutUser runs, so any code reading
            // CommonConstants.loginAccount afterwards sees true.
            CommonConstants.loginAccount = true;
            UserLoggedData data = sessionManager.getLoggedUserData();
            // Calls the inherited logoutUser with the device's Firebase instance token, the fixed
            // string "1.2.5", the chosen account's token and the current user id.
            logoutUser(FirebaseInstanceId.getInstance().getToken(), "1.2.5", mListUsers.get(pos).getToken(), data.getUserid());
        }
    }

    /**
     * Deletes on the server, then drops the row at pos from mListUsers without refetching and sets
     * the instruction panel from the remaining count. For example, removing position 1 of 3
     * accounts leaves 2 and keeps the panel hidden; removing the only account shows it.
     */
    public void removeUser(String userIdToRemove, int pos) {
        showTransparentProgress();
        Caller caller = new Caller(this);
        caller.removeUser(sessionManager.getLoggedUserId(), userIdToRemove)
                .subscribe(new SingleObserver<ApiResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        hideTransparentProgress();
                        if (response.isSuccess()) {
                            mListUsers.remove(pos);
                            // Redraws every row from the adapter's data rather than animating the
                            // single removal.
                            usersListAdapter.notifyDataSetChanged();
                            if(mListUsers.size() > 0)
                                instructionLayout.setVisibility(View.GONE);
                            else
                                instructionLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTransparentProgress();
                        String msg = caller.getErrorMessage(e, "removeUser");
                        msg = msg.trim();
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), msg, false);
                    }
                });
    }
}
