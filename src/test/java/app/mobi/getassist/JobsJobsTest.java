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
 * Jobs (issue 10): a member searches from drawer 7 (JobSearch), opens a job from the results and
 * applies for it; a job notification opens the same details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void setUp() {
        CommonConstants.isJobApplied = false;
        CommonConstants.isSearchModify = false;
    }

    @After
    public void tearDown() throws Exception {
        Backend.stopApp();
    }

    /** Logged in as the user, MainActivity as the splash opens it. */
    static Activity mainAs(Application app, String user, String password) throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, user, password);
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        Intent next = StartApp.awaitStartedActivity(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return StartApp.launch(next);
    }

    /** Taps the drawer item at this position. */
    static void drawer(Activity main, int position) {
        ListView menu = main.findViewById(R.id.menuListView);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(view, texts);
        return texts;
    }

    /** Opens the picker of a JobSearch field (once the job settings have come) and taps the choice. */
    private static void pick(View field, String choice) throws InterruptedException {
        Backend.idleUntil(() -> {
            field.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog.findViewById(R.id.jobSettingsListView);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (choice.equals(((SimpleData) list.getAdapter().getItem(i)).getName())) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
    }

    /** The results SearchJobListActivity shows for what the member chose on JobSearch. */
    private Activity search(Activity main, String keyword, String type) throws Exception {
        EditText keywordField = main.findViewById(R.id.edt_jobKeyword);
        keywordField.setText(keyword);
        if (type != null) pick(main.findViewById(R.id.edt_jobType), type);
        main.findViewById(R.id.searchJobBtn).performClick();
        Intent next = StartApp.awaitStartedActivity(app);
        assertEquals(SearchJobListActivity.class.getName(), next.getComponent().getClassName());
        return StartApp.launch(next);
    }

    private static ListView resultsWhenLoaded(Activity results) throws InterruptedException {
        ListView list = results.findViewById(R.id.searchJobsListView);
        Backend.idleUntil(() -> list.getAdapter() != null || results.findViewById(R.id.emptyListMsgText).isShown());
        return list;
    }

    private Map<String, Object> job(String title) {
        for (Map<String, Object> job : backend.store().rows("jobs")) {
            if (title.equals(job.get("jobTitle"))) return job;
        }
        throw new AssertionError("no job " + title);
    }

    private static String latestDialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void aMemberFindsAJobPicksASlotAndApplies() throws Exception {
        Activity main = mainAs(app, "mia", "mia-pass-1");
        drawer(main, 7);
        Activity results = search(main, "", null);
        ListView list = resultsWhenLoaded(results);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list).toString(), texts(list).contains("Plumbing apprentice"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detailsIntent = StartApp.awaitStartedActivity(app);
        assertEquals(JobDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        ActivityController<JobDetailsActivity> detailsScreen = Robolectric.buildActivity(JobDetailsActivity.class, detailsIntent).setup();
        Activity details = detailsScreen.get();
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Boiler fitter") && shown.contains("Reyes Plumbing"));
        // the company name opens the company's information
        details.findViewById(R.id.jobCompanyNameText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogText(), latestDialogText().contains("Plumbing and heating since 2009"));
        ShadowDialog.getLatestDialog().dismiss();
        // the second interview slot, then Apply
        GridView slots = details.findViewById(R.id.jobApptSlotsGrid);
        assertEquals(2, slots.getAdapter().getCount());
        slots.performItemClick(slots.getAdapter().getView(1, null, slots), 1, 1);
        details.findViewById(R.id.btnApplyJob).performClick();
        Intent applyIntent = StartApp.awaitStartedActivity(app);
        Activity apply = StartApp.launch(applyIntent);
        assertEquals(JobApplyActivity.class, apply.getClass());

        ((EditText) apply.findViewById(R.id.edtReplyContentText)).setText("I have fitted boilers for six years.");
        apply.findViewById(R.id.headerRightBtn).performClick();
        Backend.idleUntil(apply::isFinishing);
        Map<String, Object> applicant = firstApplicant("Boiler fitter");
        assertEquals("I have fitted boilers for six years.", applicant.get("text"));
        assertEquals("2", applicant.get("slot"));
        // back on the details, Apply is gone
        detailsScreen.pause().resume();
        assertFalse(details.findViewById(R.id.btnApplyJob).isShown());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> firstApplicant(String title) {
        List<Object> applicants = (List<Object>) job(title).get("applicants");
        assertEquals(1, applicants.size());
        return (Map<String, Object>) applicants.get(0);
    }
}
