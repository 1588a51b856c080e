/*
 * Robolectric tests of the jobs feature, run against a local backend that is started once per
 * class and read through its store rows. The helpers do three things: log in through the splash
 * screen into MainActivity, tap a drawer position, and fill the search or job forms through their
 * picker dialogs. Waits work by idling the main looper until a condition holds. Tests then assert
 * on what each screen shows and on the rows the app made the backend write. setUp clears two
 * static CommonConstants flags, and tearDown puts user 102 back on the basic plan and stops the
 * app, so each test starts from the same shared state.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.ws.data.SimpleData;
import stub.backend.BackendServer;

/**
 * Jobs: a member searches from drawer 7 (JobSearch), opens a job from the results and
 * applies for it; a job notification opens the same details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsJobsTest {

    /**
     * Set once in startBackend and shared by every test of the class. Rows written by one test,
     * such as applicants or posted jobs, stay in its store, which is why some counts below are
     * checked with >= rather than ==.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void setUp() {
        // These flags are static, so a value set while one test applies for a job or edits a
        // search would otherwise still hold when the next test builds its screens.
        CommonConstants.isJobApplied = false;
        CommonConstants.isSearchModify = false;
    }

    @After
    public void tearDown() throws Exception {
        // bobsJobs and the expiry test change this account's plan, and the expiry test leaves it
        // expired; resetting it here keeps every other test's view of user 102 the same.
        backend.store().setMembership(102, "basic", false, "");
        Backend.stopApp();
    }

    /** Logged in as the user, MainActivity as the splash opens it. */
    public static Activity mainAs(Application app, String user, String password) throws Exception {
        // The device id and stored session must exist before the splash starts, because the splash
        // reads them to route straight to MainActivity instead of the login flow.
        Backend.deviceId(app);
        StartApp.storeSession(app, user, password);
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        Intent next = StartApp.awaitStartedActivity(app);
        // Checks the first started screen, so a splash that routes anywhere else fails here rather
        // than as a missing view later.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return StartApp.launch(next);
    }

    /** Taps the drawer item at this position. */
    public static void drawer(Activity main, int position) {
        ListView menu = main.findViewById(R.id.menuListView);
        // The row view comes from the adapter, not from a laid-out list, so the click works before
        // any layout pass. Idling afterwards lets the drawer's fragment change run before the
        // caller looks up the fragment's views.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(view, texts);
        return texts;
    }

    /** Opens the picker of a JobSearch field (once the job settings have come) and taps the choice. */
    static void pick(View field, String choice) throws InterruptedException {
        // Retried until it succeeds, because the job settings that fill the picker come from the
        // backend asynchronously and the list may be empty or unset on the first tries.
        Backend.idleUntil(() -> {
            field.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog.findViewById(R.id.jobSettingsListView);
            // Before the settings arrive the adapter can be null; the null check then ends the
            // loop at once and the attempt counts as a miss.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Matches on the SimpleData name shown in the picker, and the first row whose name
                // equals the choice is clicked.
                if (choice.equals(((SimpleData) list.getAdapter().getItem(i)).getName())) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return true;
                }
            }
            // Each miss closes its dialog, so the next attempt opens a fresh one and
            // getLatestDialog returns that one rather than a stale list.
            dialog.dismiss();
            return false;
        });
    }

    /** The results SearchJobListActivity shows for what the member chose on JobSearch. */
    private Activity search(Activity main, String keyword, String type) throws Exception {
        EditText keywordField = main.findViewById(R.id.edt_jobKeyword);
        keywordField.setText(keyword);
        // A null type leaves the job-type field as it is, so only the keyword filters the search.
        // With an empty keyword the first test gets both seeded jobs back.
        if (type != null) pick(main.findViewById(R.id.edt_jobType), type);
        main.findViewById(R.id.searchJobBtn).performClick();
        // Robolectric only records the intent, so the test launches SearchJobListActivity itself
        // from what was recorded.
        Intent next = StartApp.awaitStartedActivity(app);
        assertEquals(SearchJobListActivity.class.getName(), next.getComponent().getClassName());
        return StartApp.launch(next);
    }

    private static ListView resultsWhenLoaded(Activity results) throws InterruptedException {
        ListView list = results.findViewById(R.id.searchJobsListView);
        // Stops waiting on either outcome: an adapter is set, or the empty-list message is shown.
        // In the empty case the returned list may still have a null adapter, so callers must not
        // count its rows.
        Backend.idleUntil(() -> list.getAdapter() != null || results.findViewById(R.id.emptyListMsgText).isShown());
        return list;
    }

    private Map<String, Object> job(String title) {
        // Linear scan of the store's jobs rows by title; the first match wins. A missing title
        // throws AssertionError, so a test fails naming the job it expected.
        for (Map<String, Object> job : backend.store().rows("jobs")) {
            if (title.equals(job.get("jobTitle"))) return job;
        }
        throw new AssertionError("no job " + title);
    }

    private static String latestDialogText() {
        // Gathers every text under the latest dialog's decor view and joins them with
        // List.toString, for example "[title, message]". The result serves both as the assertion
        // message and for contains checks.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void aMemberFindsAJobPicksASlotAndApplies() throws Exception {
        Activity main = mainAs(app, "mia", "mia-pass-1");
        drawer(main, 7);
        Activity results = search(main, "", null);
        ListView list = resultsWhenLoaded(results);
        // At least two, because a job posted by another test of this class may also match the
        // empty keyword.
        assertTrue(list.getAdapter().getCount() >= 2);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Boiler fitter", "Plumbing apprentice")));

        // Position 0 is expected to be the boiler fitter job, which the text assertions on the
        // details screen then confirm.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detailsIntent = StartApp.awaitStartedActivity(app);
        assertEquals(JobDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        // Built through a kept ActivityController rather than StartApp.launch, so the same screen
        // can later be cycled through pause and resume.
        ActivityController<JobDetailsActivity> detailsScreen = Robolectric.buildActivity(JobDetailsActivity.class, detailsIntent).setup();
        Activity details = detailsScreen.get();
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Boiler fitter") && shown.contains("Reyes Plumbing"));
        // the company name opens the company's information
        details.findViewById(R.id.jobCompanyNameText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the company name shows a dialog holding the company's description from the
        // backend.
        assertTrue(latestDialogText(), latestDialogText().contains("Plumbing and heating since 2009"));
        ShadowDialog.getLatestDialog().dismiss();
        // the second interview slot, then Apply
        GridView slots = details.findViewById(R.id.jobApptSlotsGrid);
        // This job is seeded with exactly two interview slots. Tapping grid position 1 is stored
        // on the application as slot "2", as the assertion further down checks.
        assertEquals(2, slots.getAdapter().getCount());
        slots.performItemClick(slots.getAdapter().getView(1, null, slots), 1, 1);
        details.findViewById(R.id.btnApplyJob).performClick();
        Intent applyIntent = StartApp.awaitStartedActivity(app);
        Activity apply = StartApp.launch(applyIntent);
        assertEquals(JobApplyActivity.class, apply.getClass());

        ((EditText) apply.findViewById(R.id.edtReplyContentText)).setText("I have fitted boilers for six years.");
        apply.findViewById(R.id.headerRightBtn).performClick();
        // The apply screen finishes only once the backend has answered, so the store can be read
        // safely after this wait.
        Backend.idleUntil(apply::isFinishing);
        // firstApplicant also asserts that exactly one application exists, so a duplicate sent by
        // the screen would fail this test.
        Map<String, Object> applicant = firstApplicant("Boiler fitter");
        assertEquals("I have fitted boilers for six years.", applicant.get("text"));
        assertEquals("2", applicant.get("slot"));
        // back on the details, Apply is gone
        detailsScreen.pause().resume();
        assertFalse(details.findViewById(R.id.btnApplyJob).isShown());
    }

    @Test
    public void theSearchCarriesTheChosenFiltersAndAnEmptyResultSaysSo() throws Exception {
        Activity main = mainAs(app, "mia", "mia-pass-1");
        drawer(main, 7);
        // The "Part time" filter alone narrows the seeded jobs to exactly one, the apprentice job.
        ListView list = resultsWhenLoaded(search(main, "", "Part time"));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list).contains("Plumbing apprentice"));

        // A second search from the same main screen. The keyword matches no job, so the results
        // screen shows the nojobs string instead of rows.
        Activity none = search(main, "welder", null);
        resultsWhenLoaded(none);
        assertTrue(texts(none.getWindow().getDecorView()).contains(app.getString(R.string.nojobs)));
    }

    @Test
    public void anApplicationNeedsAMessageAndIsTakenOnce() throws Exception {
        Activity main = mainAs(app, "ana", "ana-pass-1");
        drawer(main, 7);
        // The apprentice keyword puts that job at position 0, and its details screen is launched
        // straight from the recorded intent.
        ListView list = resultsWhenLoaded(search(main, "apprentice", null));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity details = StartApp.launch(StartApp.awaitStartedActivity(app));
        // no interview slots on this job: the grid is hidden
        assertFalse(details.findViewById(R.id.jobApptSlotsGrid).isShown());
        details.findViewById(R.id.btnApplyJob).performClick();
        Intent applyIntent = StartApp.awaitStartedActivity(app);

        Activity apply = StartApp.launch(applyIntent);
        // Sending with an empty message shows the plz_enter_msg_apply_job dialog. The next
        // assertion checks that nothing reached the backend.
        apply.findViewById(R.id.headerRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogText(), latestDialogText().contains(app.getString(R.string.plz_enter_msg_apply_job)));
        assertTrue(((List<?>) job("Plumbing apprentice").get("applicants")).isEmpty());

        ((EditText) apply.findViewById(R.id.edtReplyContentText)).setText("Keen to learn.");
        apply.findViewById(R.id.headerRightBtn).performClick();
        Backend.idleUntil(apply::isFinishing);
        // the same form sent again (a screen opened before the first answer) is refused
        Activity again = StartApp.launch(applyIntent);
        ((EditText) again.findViewById(R.id.edtReplyContentText)).setText("Keen to learn.");
        again.findViewById(R.id.headerRightBtn).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && latestDialogText().contains("You already applied for this job"));
        assertFalse(again.isFinishing());
        assertEquals(1, ((List<?>) job("Plumbing apprentice").get("applicants")).size());
    }

    @Test
    public void aJobNotificationOpensTheJobLoadedFromTheBackend() throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // Read before the push is handled, so the count can be compared with views + 1 once the
        // details have loaded.
        int views = ((Number) job("Boiler fitter").get("jobViewCount")).intValue();
        Intent push = new Intent(app, MainActivity.class);
        // These extras mimic a push. VIA_NOTIFICATION with WALLTYPE jobCreate and WALLID 601 makes
        // MainActivity open JobDetailsActivity for that job, without the splash.
        push.putExtra("VIA_NOTIFICATION", true);
        push.putExtra("WALLTYPE", "jobCreate");
        push.putExtra("WALLID", "601");
        push.putExtra("USERID", "101");
        StartApp.launch(push);
        Intent next = StartApp.awaitStartedActivity(app);
        assertEquals(JobDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = StartApp.launch(next);
        // Waits for the title to be drawn, which means the job came from the backend. That load is
        // what raises the job's view count by one.
        Backend.idleUntil(() -> texts(details.getWindow().getDecorView()).contains("Boiler fitter"));
        assertEquals(views + 1, ((Number) job("Boiler fitter").get("jobViewCount")).intValue());
    }

    /** The action-bar button of a screen (Next, Post), once its menu is made. */
    private static View menuButton(Activity screen) throws InterruptedException {
        // The action-bar menu is created after the screen starts, so the button is polled for
        // until it exists rather than looked up once.
        Backend.idleUntil(() -> screen.findViewById(R.id.menuRightButton) != null);
        return screen.findViewById(R.id.menuRightButton);
    }

    /** Sets the date-time picker to this date (days from now) and confirms it. */
    private static void chooseSlot(Activity step1, int daysFromNow) {
        // Opens the slot dialog, moves its DatePicker to today plus daysFromNow and confirms it,
        // leaving the time as the dialog set it. For example, 30 gives a date a month ahead, which
        // is accepted, and -1 gives yesterday, which step 1 rejects.
        step1.findViewById(R.id.btn_SelectApptSlots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, daysFromNow);
        // The dialog does not expose its DatePicker, so it is found by type in the dialog's view
        // tree.
        android.widget.DatePicker date = find(picker.getWindow().getDecorView(), android.widget.DatePicker.class);
        date.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search in which the root itself can match. Returns the first view of
     * the type, or null if none is found.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Bob on a paid plan, on drawer 7: his jobs (YourJobsFragment). */
    private Activity bobsJobs() throws Exception {
        // A pro plan that is not expired and ends far in the future, so that drawer 7 shows this
        // user's own jobs instead of the membership screen.
        backend.store().setMembership(102, "pro", false, "2099-12-31");
        Activity main = mainAs(app, "bob", "bob-pass-1");
        drawer(main, 7);
        return main;
    }

    private Activity step1(Activity main) throws Exception {
        // The add button belongs to the jobs fragment that bobsJobs opened.
        main.findViewById(R.id.addJobButton).performClick();
        Intent next = StartApp.awaitStartedActivity(app);
        assertEquals(CreateJobStep1.class.getName(), next.getComponent().getClassName());
        return StartApp.launch(next);
    }

    @Test
    public void aBusinessUserPostsAJobWithExpertiseAndAnInterviewSlot() throws Exception {
        Activity main = bobsJobs();
        ListView mine = main.findViewById(R.id.yourJobsListView);
        // Waits for this user's two seeded jobs to load before starting a new post.
        Backend.idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);

        Activity step1 = step1(main);
        ((EditText) step1.findViewById(R.id.edt_jobTitle)).setText("Tile setter");
        pick(step1.findViewById(R.id.edt_jobIndustry), "Home services");
        pick(step1.findViewById(R.id.edt_experienceLevel), "Senior");
        pick(step1.findViewById(R.id.edt_jobFunction), "Installation");
        pick(step1.findViewById(R.id.edt_jobType), "Contract");
        ((EditText) step1.findViewById(R.id.edt_jobDesc)).setText("Bathrooms and kitchens.");
        ((EditText) step1.findViewById(R.id.edt_desiredSkill)).setText("Tiling, grouting");
        // an expertise from the full list, each of the two in turn, is the one the spinner selects
        android.widget.Spinner spinner = step1.findViewById(R.id.expertiseSpinner);
        // Picks the second, then the first, then the second expertise again. Each time the spinner
        // must select the picked one, with value picked + 1, for example position 0 gives "1". The
        // last pick leaves "2", which the posted job's expertiseId must carry.
        for (int picked : new int[] {1, 0, 1}) {
            step1.findViewById(R.id.moreExpertiseButton).performClick();
            Dialog experts = ShadowDialog.getLatestDialog();
            androidx.recyclerview.widget.RecyclerView rows = experts.findViewById(R.id.listViewSuggestionList);
            Backend.idleUntil(() -> {
                // A RecyclerView binds rows only during layout, so each poll measures it and lays
                // it out in a fixed 1000 by 2000 box until both rows exist as children.
                rows.measure(0, 0);
                rows.layout(0, 0, 1000, 2000);
                return rows.getChildCount() == 2;
            });
            // findViewHolderForAdapterPosition works only because the layout above has bound that
            // row.
            rows.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.mainContainer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(picked + 1), ((app.mobi.getassist.ws.data.Expertise) spinner.getSelectedItem()).getValue());
        }
        // Thirty days ahead is in the future, so exactly one slot is listed.
        chooseSlot(step1, 30);
        ListView slots = step1.findViewById(R.id.listViewInterviwApptSlotList);
        assertEquals(1, slots.getAdapter().getCount());

        menuButton(step1).performClick();
        Intent step2Intent = StartApp.awaitStartedActivity(app);
        assertEquals(CreateJobStep2.class.getName(), step2Intent.getComponent().getClassName());
        Activity step2 = StartApp.launch(step2Intent);
        // the company's details come filled in
        assertEquals("bob@example.org", ((EditText) step2.findViewById(R.id.edt_EmailId)).getText().toString());
        ((android.widget.CheckBox) step2.findViewById(R.id.checkboxAgreeToRules)).setChecked(true);
        menuButton(step2).performClick();
        // Step 2 finishes only after the post succeeds, so the new job row exists when job() reads
        // it.
        Backend.idleUntil(step2::isFinishing);

        Map<String, Object> posted = job("Tile setter");
        // The posted job records its creator as user 102 and keeps the type, experience and
        // expertise chosen in step 1.
        assertEquals("102", posted.get("jobCreatedBy"));
        assertEquals("Contract", posted.get("jobType"));
        assertEquals("Senior", posted.get("jobExperience"));
        assertEquals("2", posted.get("expertiseId"));
        assertEquals(1, ((List<?>) posted.get("apptSchedule")).size());
    }

    @Test
    public void aJobIsNotPostedWithoutItsFieldsAFutureSlotAValidEmailAndTheRules() throws Exception {
        Activity step1 = step1(bobsJobs());
        // Next on an empty form stops at the first check, the missing title.
        menuButton(step1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogText(), latestDialogText().contains(app.getString(R.string.plz_enter_title_job_msg)));
        // a slot in the past is not taken
        chooseSlot(step1, -1);
        assertTrue(latestDialogText(), latestDialogText().contains(app.getString(R.string.plz_select_greater_time_slot)));
        assertEquals(0, ((ListView) step1.findViewById(R.id.listViewInterviwApptSlotList)).getAdapter().getCount());

        ((EditText) step1.findViewById(R.id.edt_jobTitle)).setText("Roofer");
        pick(step1.findViewById(R.id.edt_jobIndustry), "Retail");
        pick(step1.findViewById(R.id.edt_experienceLevel), "Entry");
        pick(step1.findViewById(R.id.edt_jobFunction), "Repair");
        pick(step1.findViewById(R.id.edt_jobType), "Full time");
        ((EditText) step1.findViewById(R.id.edt_jobDesc)).setText("Roofs.");
        ((EditText) step1.findViewById(R.id.edt_desiredSkill)).setText("Heights");
        // With every step 1 field filled, Next now opens step 2.
        menuButton(step1).performClick();
        Activity step2 = StartApp.launch(StartApp.awaitStartedActivity(app));
        ((EditText) step2.findViewById(R.id.edt_EmailId)).setText("bob-at-example");
        // An address without an at sign is refused first. A valid address then still fails while
        // the rules checkbox is unchecked.
        menuButton(step2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogText(), latestDialogText().contains(app.getString(R.string.plz_enter_valid_emailAdd)));
        ((EditText) step2.findViewById(R.id.edt_EmailId)).setText("jobs@example.org");
        menuButton(step2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogText(), latestDialogText().contains(app.getString(R.string.must_agree_job_post_msg)));
        assertFalse(step2.isFinishing());
        // No Roofer row exists, because none of the sends passed validation.
        for (Map<String, Object> job : backend.store().rows("jobs")) assertFalse("Roofer".equals(job.get("jobTitle")));
    }

    @Test
    public void anExpiredBusinessMembershipOpensTheMembershipScreenInsteadOfTheJobs() throws Exception {
        // Marked expired, with an end date in the past.
        backend.store().setMembership(102, "pro", true, "2020-01-31");
        Activity main = mainAs(app, "bob", "bob-pass-1");
        // Clears intents queued during login, so the next intent read is the one the drawer tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        drawer(main, 7);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(app.mobi.getassist.v2.ui.MembershipExpiredActivity.class.getName(), next.getComponent().getClassName());
        // The jobs fragment was never shown, so its list view does not exist on the main screen.
        assertTrue(main.findViewById(R.id.yourJobsListView) == null);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> firstApplicant(String title) {
        // The store keeps applicants as an untyped list of maps, hence the unchecked casts.
        // Exactly one entry is required.
        List<Object> applicants = (List<Object>) job(title).get("applicants");
        assertEquals(1, applicants.size());
        return (Map<String, Object>) applicants.get(0);
    }
}
