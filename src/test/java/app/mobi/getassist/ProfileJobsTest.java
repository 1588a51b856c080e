/*
 * Drives the profile and account settings screens of a logged-in account through their views, with
 * one backend started for the whole class. The helpers open a screen and then wait with
 * Backend.idleUntil until the server's answer has filled its fields. The tests type into fields
 * and press the top-right menu button: the first press makes the screen editable and later presses
 * save. They then check either the alert shown for a refused entry or the user row the backend
 * stored. After each test the app is stopped, but only once no progress dialog is showing.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.os.AsyncTask;
import android.graphics.Bitmap;
import android.net.Uri;

import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.mobi.getassist.ws.data.ZipCodeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.backend.BackendServer;

/** Profile and account settings, opened from the wall's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // a save's answer (an AsyncTask) ends within its own test: late, it dismissed its busy dialog in the next test's app
        Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        // Runs only after the wait above, so no save from this test is still pending when the app
        // stops.
        LoginJobsTest.stopApp();
    }

    /**
     * Reads a TextView's current text. findViewById returns null for an id that is not in the
     * current layout, and that would throw here.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Logs in, taps the header photo on the main screen, waits for the ProfileActivity intent and
     * launches it. It returns only once the loaded profile is on screen.
     */
    private Activity profile(String user, String password) throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, user, password);
        main.findViewById(R.id.imgUserphotoLayout).performClick();
        Intent open = LoginJobsTest.awaitStarted(app, ProfileActivity.class);
        // as on a device, the screen draws its first frame (and its menu) before the server answers
        List<Runnable> calls = new ArrayList<>();
        // overrideExecutor swaps the executor that Robolectric's paused AsyncTasks use, and
        // calls::add only collects each task's Runnable. So the tasks started while the screen is
        // created wait in calls.
        ShadowPausedAsyncTask.overrideExecutor(calls::add);
        Activity profile = LoginJobsTest.launch(open);
        // The executor is restored before the collected tasks are replayed, so any task started
        // afterwards also runs on the pool.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        calls.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        // Ready when the username field is filled and the menu button exists. The field fills only
        // after the replayed load has run.
        Backend.idleUntil(() -> !text(profile, R.id.edt_Username).isEmpty() && profile.findViewById(R.id.menuRightButton) != null);
        return profile;
    }

    @Test
    public void memberEditsTheProfileAndAnEmptyUsernameIsRefused() throws Exception {
        Activity profile = profile("mia", "mia-pass-1");
        // The email comes from the server's user row, so the load has completed.
        assertEquals("mia@example.org", text(profile, R.id.edt_EmailId));
        profile.findViewById(R.id.menuRightButton).performClick();
        ((EditText) profile.findViewById(R.id.edt_FirstName)).setText("Maya");
        // The first press made the fields editable. The city is still the one loaded from the
        // server.
        assertEquals("New York", text(profile, R.id.edt_City));

        ((EditText) profile.findViewById(R.id.edt_Username)).setText("");
        profile.findViewById(R.id.menuRightButton).performClick();
        // The empty username is refused with an alert and nothing is sent. The stored first name
        // is still the old one even though the field now reads Maya.
        assertEquals(profile.getString(R.string.plz_enter_unm), LoginJobsTest.alertMessage());
        assertEquals("Mia", LoginJobsTest.user(backend, "mia").get("firstname"));

        ((EditText) profile.findViewById(R.id.edt_Username)).setText("mia");
        profile.findViewById(R.id.menuRightButton).performClick();
        // The valid save is asynchronous, so the test waits for the backend row to show the new
        // first name. The zip and city loaded earlier are sent back unchanged.
        Backend.idleUntil(() -> "Maya".equals(LoginJobsTest.user(backend, "mia").get("firstname")));
        Map<String, Object> mia = LoginJobsTest.user(backend, "mia");
        assertEquals("10001", mia.get("zip"));
        assertEquals("New York", mia.get("city"));
    }

    @Test
    public void aMemberChangesThePhotoAndPicksANewZipCode() throws Exception {
        Activity profile = profile("ana", "ana-pass-1");
        profile.findViewById(R.id.menuRightButton).performClick();
        // a photo cropped
        File photo = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 40 bitmap, written as a JPEG at quality 90, is enough to upload. Only
            // its file name is checked later.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        profile.findViewById(R.id.imgUserphotoLayout).performClick();
        Intent crop = LoginJobsTest.awaitStarted(app, CropImageActivity.class);
        // the cropper's content URI (whose path is the file's), read as a stream: the host decodes no file descriptor
        Uri cropped = new Uri.Builder().scheme("content").authority("cropper").path(photo.getPath()).build();
        // Robolectric's content resolver answers this URI by opening the file again on each
        // request, so every read gets a fresh stream. A missing file fails the test.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(cropped, () -> {
            try {
                return new java.io.FileInputStream(photo);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // Hands the cropper's OK result, carrying the URI, back to the profile screen, as
        // onActivityResult would receive it.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(cropped));

        // the zip dialog lists the codes for what is typed; the one picked brings its city and state
        profile.findViewById(R.id.edt_ZipCode).performClick();
        Dialog zips = ShadowDialog.getLatestDialog();
        ListView list = zips.findViewById(R.id.listViewZipSuggestionList);
        // The dialog loads an initial list. The wait needs one adapter item and also one laid-out
        // child, because performItemClick below needs that child view.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        ((EditText) zips.findViewById(R.id.edtZipCode)).setText("941");
        // After 941 is typed, the list is filtered again. The wait ends when its single item is
        // postal code 94103.
        Backend.idleUntil(() -> list.getChildCount() == 1
                && "94103".equals(((ZipCodeData) list.getAdapter().getItem(0)).getPostal_code()));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // City and state are filled asynchronously after the pick, so the test waits for the city.
        Backend.idleUntil(() -> "San Francisco".equals(text(profile, R.id.edt_City)));
        assertEquals("California", text(profile, R.id.edt_State));

        profile.findViewById(R.id.menuRightButton).performClick();
        Backend.idleUntil(() -> "94103".equals(LoginJobsTest.user(backend, "ana").get("zip")));
        Map<String, Object> ana = LoginJobsTest.user(backend, "ana");
        assertEquals("San Francisco", ana.get("city"));
        // The uploaded photo is stored under a name built from user id 103 and the file name
        // face.jpg.
        assertTrue(String.valueOf(ana.get("profileImageUrl")).endsWith("/profile/103-face.jpg"));
    }

    @Test
    public void aBusinessPicksItsCityGradeAndContactPreferenceFromTheServersLists() throws Exception {
        Activity profile = profile("bob", "bob-pass-1");
        // a business sees its grade, not the category and industry rows
        assertTrue(profile.findViewById(R.id.edt_BBBgrade).isShown());
        assertFalse(profile.findViewById(R.id.edt_industry).isShown() || profile.findViewById(R.id.edt_Category).isShown());
        // Two presses: the first makes the screen editable, and the second tries to save. That
        // save is refused because no city is chosen yet.
        profile.findViewById(R.id.menuRightButton).performClick();
        profile.findViewById(R.id.menuRightButton).performClick();
        assertEquals(profile.getString(R.string.select_city), LoginJobsTest.alertMessage());

        // Each field is set by picking the named entry from the list the server supplies for it.
        JobsJobsTest.pick(profile.findViewById(R.id.edt_City), "New York");
        JobsJobsTest.pick(profile.findViewById(R.id.edt_State), "New York");
        JobsJobsTest.pick(profile.findViewById(R.id.edt_Country), "United States");
        JobsJobsTest.pick(profile.findViewById(R.id.edt_BBBgrade), "A+");
        JobsJobsTest.pick(profile.findViewById(R.id.edt_CommPref), "Phone");
        assertEquals("A+", text(profile, R.id.edt_BBBgrade));
        // Ticking this box is what produces the isBBB value of 1 checked below.
        profile.findViewById(R.id.checkboxBBBGrade).performClick();
        profile.findViewById(R.id.menuRightButton).performClick();
        Backend.idleUntil(() -> "A+".equals(LoginJobsTest.user(backend, "bob").get("bbbGrade")));
        Map<String, Object> bob = LoginJobsTest.user(backend, "bob");
        assertEquals("Phone", bob.get("commPerference"));
        assertEquals(1, bob.get("isBBB"));
        // the industry stays his own, though his category id (2) is an industry id too
        assertEquals("1", bob.get("industryId"));
        assertEquals("United States", bob.get("country"));
    }

    /**
     * Opens the drawer entry at the given position. The tests use 10 for the member and 12 for the
     * business. It then waits until the settings fields and the menu button exist and the title is
     * non-empty. The title is filled only after the server answers.
     */
    private Activity settings(String user, String password, int item) throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, user, password);
        shadowOf((ListView) main.findViewById(R.id.menuListView)).performItemClick(item);
        Backend.idleUntil(() -> main.findViewById(R.id.edt_SignatureText) != null && main.findViewById(R.id.menuRightButton) != null
                && main.findViewById(R.id.aboutMeBusinessTitle) != null && !text(main, R.id.aboutMeBusinessTitle).isEmpty());
        return main;
    }

    @Test
    public void memberSettingsAreSavedAndAnEmptySignatureIsRefused() throws Exception {
        Activity main = settings("mia", "mia-pass-1", 10);
        main.findViewById(R.id.menuRightButton).performClick();
        ((EditText) main.findViewById(R.id.edt_AboutMeBusinessText)).setText("Teacher and gardener.");
        ((EditText) main.findViewById(R.id.edt_ExperiencePortfolioText)).setText("Ten years of gardening.");
        ((EditText) main.findViewById(R.id.edt_SignatureText)).setText("");
        main.findViewById(R.id.menuRightButton).performClick();
        // The save is refused on the client, so the values typed above are not sent yet.
        assertEquals(main.getString(R.string.please_enter_signature), LoginJobsTest.alertMessage());

        ((EditText) main.findViewById(R.id.edt_SignatureText)).setText("Mia");
        // Choosing public here is what stores aboutPrivacy as 1.
        main.findViewById(R.id.rdBtn_abtMeBusinessPublic).performClick();
        main.findViewById(R.id.menuRightButton).performClick();
        // The save ends with a success alert. The test compares that alert's message because the
        // earlier refusal alert stays the latest alert until the new one appears.
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && main.getString(R.string.settings_updated_successfully)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        Map<String, Object> mia = LoginJobsTest.user(backend, "mia");
        assertEquals("Teacher and gardener.", mia.get("about"));
        assertEquals("Ten years of gardening.", mia.get("experience"));
        assertEquals("Mia", mia.get("signature"));
        assertEquals(1, mia.get("aboutPrivacy"));
    }

    @Test
    public void aProBusinessOpensItsPortfolioFromTheSettings() throws Exception {
        // Makes account 102 pro for this test only. The finally block sets it back to basic
        // because the backend is shared by the whole class.
        backend.store().setMembership(102, "pro", false, "");
        try {
            Activity main = settings("bob", "bob-pass-1", 12);
            assertEquals("Repairs and installations", text(main, R.id.edt_AboutMeBusinessText));
            // Only a pro account gets this link text here. The basic account in the other tests
            // does not reach this check.
            assertEquals(main.getString(R.string.view_portfolio), text(main, R.id.viewPortfolioText));
            main.findViewById(R.id.viewPortfolioText).performClick();
            Intent portfolio = LoginJobsTest.awaitStarted(app, ViewPortfolioActivity.class);
            // The started intent carries the stored portfolio URL as the PORTFOLIOURL extra, and
            // the portfolio screen's WebView loads that URL.
            assertEquals(LoginJobsTest.user(backend, "bob").get("portfolioUrl"), portfolio.getStringExtra("PORTFOLIOURL"));
            Activity page = LoginJobsTest.launch(portfolio);
            assertEquals("https://reyes-plumbing.example/portfolio",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.webViewViewPortfolio)).getLastLoadedUrl());
            page.findViewById(R.id.btnClosePortfolio).performClick();
            // The close button finishes the portfolio screen.
            assertTrue(page.isFinishing());
        } finally {
            backend.store().setMembership(102, "basic", false, "");
        }
    }
}
