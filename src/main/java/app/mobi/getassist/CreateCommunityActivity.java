/*
 * Checks the form, sends it as a single Rx call through Caller.createCommunity, and handles the
 * reply in onCommunityCreated. The subscription sits in a CompositeDisposable until onDestroy. The
 * progress overlay is shown before the call and hidden in both the success and error callbacks,
 * before anything else runs. If the server rejects the request, the screen stays open with the
 * reason shown. If it accepts, the reload flag and RESULT_OK are set, and a dialog closes the
 * screen from either of its buttons.
 */
package app.mobi.getassist;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.v2.interactor.model.response.CreateEventResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Create a community: name, description, tags, zip code, privacy, private chat, and e-mails to
 * invite; sent with createCommunity. On success the community lists reload
 * (CommonConstants.isNewCommunity) and callers that wait for a result get RESULT_OK.
 */
public class CreateCommunityActivity extends GABaseActivity {

    /**
     * Privacy codes as CommunityData.getPrivacy() reads them: 1 is private.
     */
    private static final String PRIVACY_PUBLIC = "0";
    /**
     * The ternary in createCommunity sends PRIVACY_PRIVATE when checkPrivate is ticked and
     * PRIVACY_PUBLIC otherwise.
     */
    private static final String PRIVACY_PRIVATE = "1";

    private EditText editName, editDescription, editTags, editZip, editEmails;
    private CheckBox checkPrivate, checkChatActive;
    /**
     * Holds the createCommunity subscription. Clearing it in onDestroy disposes it, so a reply
     * that arrives after the screen is destroyed reaches neither callback.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_community);

        editName = findViewById(R.id.editCommunityName);
        editDescription = findViewById(R.id.editCommunityDescription);
        editTags = findViewById(R.id.editCommunityTags);
        editZip = findViewById(R.id.editCommunityZip);
        editEmails = findViewById(R.id.editInviteEmails);
        checkPrivate = findViewById(R.id.checkPrivateCommunity);
        checkChatActive = findViewById(R.id.checkChatActive);
        Button createButton = findViewById(R.id.btnCreateCommunity);
        createButton.setOnClickListener(view -> createCommunity());
    }

    /**
     * Fields are trimmed first, so whitespace-only input counts as blank. The checks run as name,
     * description, zip, and the first blank one gets the error and stops the send: with name and
     * zip both blank, only the name is flagged. Tags and invite e-mails are not checked and may be
     * sent as empty strings.
     */
    private void createCommunity() {
        String name = editName.getText().toString().trim();
        String description = editDescription.getText().toString().trim();
        String zip = editZip.getText().toString().trim();
        if (name.isEmpty()) {
            editName.setError(getString(R.string.error_community_name_blank));
            return;
        }
        if (description.isEmpty()) {
            editDescription.setError(getString(R.string.error_community_desc_blank));
            return;
        }
        if (zip.isEmpty()) {
            editZip.setError(getString(R.string.error_zipcode_blank));
            return;
        }
        showTransparentProgress();
        Caller caller = new Caller(this);
        disposable.add(caller.createCommunity(description, name,
                checkPrivate.isChecked() ? PRIVACY_PRIVATE : PRIVACY_PUBLIC,
                editTags.getText().toString().trim(), zip,
                CommonConstants.getUseridString(this), null,
                new ArrayList<>(), new ArrayList<>(),
                editEmails.getText().toString().trim(), checkChatActive.isChecked())
                .subscribe(response -> {
                    hideTransparentProgress();
                    onCommunityCreated(response);
                }, error -> {
                    hideTransparentProgress();
                    // Covers a failed call, not a rejected one. The text comes from
                    // caller.getErrorMessage, while a rejected response goes through
                    // onCommunityCreated instead.
                    getAlertDialogManager().showAlertDialog(getString(R.string.error), caller.getErrorMessage(error), false);
                }));
    }

    /**
     * A response where isSuccess is false only shows its reason. No flag, no result is set, and
     * the screen stays open for another try.
     */
    private void onCommunityCreated(ApiResponse<CreateEventResponse> response) {
        if (!response.isSuccess()) {
            getAlertDialogManager().showAlertDialog(getString(R.string.app_name), response.getReason(), false);
            return;
        }
        // Set before the dialog appears, so the community lists reload whichever button the user
        // presses.
        CommonConstants.isNewCommunity = true;
        setResult(Activity.RESULT_OK);
        CreateEventResponse content = response.getContent();
        String message = getString(R.string.community_created);
        // The default message is community_created. It is replaced only when the invalid e-mail
        // list is present and non-empty: the server's alert message wins, and otherwise the list
        // is joined, so ["a@x", "b"] becomes "a@x, b" inside invalid_invite_emails.
        if (content != null && content.getInvalidEmails() != null && !content.getInvalidEmails().isEmpty()) {
            message = content.getAlertMessage() != null ? content.getAlertMessage()
                    : getString(R.string.invalid_invite_emails, TextUtils.join(", ", content.getInvalidEmails()));
        }
        // Both buttons call finish, so the dialog is the last step on this screen.
        getAlertDialogManager().showAlertDialog(message, getString(R.string.ok), new AlertDialogManager.OnCustomDialogClicklistenr() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending call before the activity is torn down by super.onDestroy.
        disposable.clear();
        super.onDestroy();
    }
}
