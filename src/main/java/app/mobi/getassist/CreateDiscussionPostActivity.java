/*
 * Reads the community id on open and starts an AsyncTask that fills two parallel category lists,
 * which then back the spinner. post validates the form, builds a WSDiscussionEventRequestData and
 * sends it with Caller as an Rx call held in a CompositeDisposable. On success it sets the shared
 * new-post flag and closes the screen; otherwise it shows an alert. The event checkbox controls
 * both the visibility of the event fields and whether they are validated and sent.
 */
package app.mobi.getassist;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.request.WSDiscussionEventRequestData;
import app.mobi.getassist.ws.response.WSDiscussionCategoryListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Discussion tab "+" of a community: a discussion (category, title, text) or, with "event"
 * ticked, an event (date, location, link, RSVP), saved with SaveCommunityDiscussionEventPost.
 * Extras: POSTTYPE, COMMUNITYID (int) and COMMUNITYDATA from CommunityDetailActivity.
 */
public class CreateDiscussionPostActivity extends GABaseActivity {

    private static final String LOGTAG = "CreateDiscussionPost";

    private EditText editTitle, editDescription, editEventDate, editEventLocation, editEventLink;
    private CheckBox checkEvent, checkRsvp, checkAgree;
    private Spinner categorySpinner;
    private View eventLayout;
    /**
     * Kept parallel with categoryNames: one index is one category, so a spinner position maps
     * straight to its id here. Both lists are filled only in onPostExecute.
     */
    private final List<String> categoryIds = new ArrayList<>();
    private final List<String> categoryNames = new ArrayList<>();
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Holds the text form of the int extra. A missing COMMUNITYID extra gives "0".
     */
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_discussion_post);

        communityId = String.valueOf(getIntent().getIntExtra("COMMUNITYID", 0));
        categorySpinner = findViewById(R.id.discussionCategorySpinner);
        editTitle = findViewById(R.id.editDiscussionTitle);
        editDescription = findViewById(R.id.editDiscussionDescription);
        checkEvent = findViewById(R.id.checkIsEvent);
        eventLayout = findViewById(R.id.eventLayout);
        editEventDate = findViewById(R.id.editEventDate);
        editEventLocation = findViewById(R.id.editEventLocation);
        editEventLink = findViewById(R.id.editEventLink);
        checkRsvp = findViewById(R.id.checkRsvp);
        checkAgree = findViewById(R.id.checkDiscussionAgree);
        Button postButton = findViewById(R.id.btnPostDiscussion);

        // The listener reacts only to later changes, so the next line hides the event fields
        // explicitly when the screen opens.
        checkEvent.setOnCheckedChangeListener((button, checked) -> eventLayout.setVisibility(checked ? View.VISIBLE : View.GONE));
        eventLayout.setVisibility(View.GONE);
        postButton.setOnClickListener(view -> post());

        // The category load runs in the background. Until it finishes, the spinner has no adapter
        // and post sends no category.
        new LoadDiscussionCategoryAsyncTask().execute();
    }

    /**
     * Checks run in this order: title, description, event date (only when event is ticked), then
     * the agree box. Blank fields get an inline error, but a missing agreement gets a dialog.
     * Location and link are never required.
     */
    private void post() {
        String title = editTitle.getText().toString().trim();
        String description = editDescription.getText().toString().trim();
        boolean isEvent = checkEvent.isChecked();
        if (title.isEmpty()) {
            editTitle.setError(getString(R.string.error_discussion_title_blank));
            return;
        }
        if (description.isEmpty()) {
            editDescription.setError(getString(R.string.error_discussion_desc_blank));
            return;
        }
        if (isEvent && editEventDate.getText().toString().trim().isEmpty()) {
            editEventDate.setError(getString(R.string.error_event_date_blank));
            return;
        }
        if (!checkAgree.isChecked()) {
            getAlertDialogManager().showAlertDialog(getString(R.string.app_name), getString(R.string.error_discussion_agree), false);
            return;
        }
        WSDiscussionEventRequestData data = new WSDiscussionEventRequestData();
        data.setUserId(CommonConstants.getUseridString(this));
        data.setCommunityId(communityId);
        data.setPostType(isEvent ? CommonConstants.Discussion_Event : "Discussion");
        data.setEventTitle(title);
        data.setEventDescription(description);
        // Always true here, because post returned earlier when the agree box was unticked.
        data.setDiscussionIsAgree(true);
        data.setUserList(new ArrayList<>());
        data.setEmailList("");
        // Sends the device's time zone id, such as "Europe/London", alongside the event date.
        data.setUserTimeZone(TimeZone.getDefault().getID());
        int position = categorySpinner.getSelectedItemPosition();
        // A spinner with no items reports position -1, so the range check skips the category
        // instead of indexing an empty list.
        if (position >= 0 && position < categoryIds.size()) {
            data.setDiscussionCategory(categoryIds.get(position));
        }
        // Event fields are attached only for events; a plain discussion leaves them unset even if
        // the hidden fields hold text.
        if (isEvent) {
            data.setEventDate(editEventDate.getText().toString().trim());
            data.setEventLocation(editEventLocation.getText().toString().trim());
            data.setEventLink(editEventLink.getText().toString().trim());
            data.setIsRSVP(checkRsvp.isChecked());
        }

        showTransparentProgress();
        Caller caller = new Caller(this);
        disposable.add(caller.saveCommunityDiscussionEventPost(data, null).subscribe(response -> {
            hideTransparentProgress();
            if (response.isSuccess()) {
                // Set before finish so the post lists know to reload.
                CommonConstants.isNewPost = true;
                finish();
            } else {
                getAlertDialogManager().showAlertDialog(getString(R.string.app_name), response.getReason(), false);
            }
        }, error -> {
            hideTransparentProgress();
            getAlertDialogManager().showAlertDialog(getString(R.string.error), caller.getErrorMessage(error), false);
        }));
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }

    /**
     * doInBackground runs the web-service call off the main thread, and onPostExecute fills the
     * lists and spinner back on the main thread.
     */
    private class LoadDiscussionCategoryAsyncTask extends AsyncTask<Void, Void, WSDiscussionCategoryListResponse> {

        @Override
        protected WSDiscussionCategoryListResponse doInBackground(Void... voids) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(CreateDiscussionPostActivity.this);
            wsServiceCaller.startConnectivityMonitoring(CreateDiscussionPostActivity.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            return wsServiceCaller.getDiscussionCategoryList();
        }

        @Override
        protected void onPostExecute(WSDiscussionCategoryListResponse response) {
            // Any non-success code returns without a message, leaving the spinner empty, so posts
            // go out without a category.
            if (response.getResponseCode() != WSConstants.WSResponseCodes.WSResponseSuccess) {
                return;
            }
            // The categories stay in the unmapped "data" list, one map per category.
            Object data = response.getUnmappedObjectValue("data");
            // Items that are not maps are skipped. Missing keys turn into the text "null" through
            // String.valueOf: {categoryId=3, categoryName=General} adds "3" and "General" at the
            // same index.
            if (data instanceof List) {
                for (Object item : (List<?>) data) {
                    if (item instanceof Map) {
                        Map<?, ?> category = (Map<?, ?>) item;
                        categoryIds.add(String.valueOf(category.get("categoryId")));
                        categoryNames.add(String.valueOf(category.get("categoryName")));
                    }
                }
            }
            // The adapter wraps categoryNames, so the displayed order matches categoryIds.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(CreateDiscussionPostActivity.this,
                    android.R.layout.simple_spinner_item, categoryNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(adapter);
        }
    }
}
