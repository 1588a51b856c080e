/*
 * Runs the walkthrough flow against a backend started once for the class. It launches the landing
 * screen and waits for the walkthrough activity it starts, then pages to the last of its 11 pages.
 * There the test checks that back leaves the activity open and that the button reads "Done" and
 * finishes it. It then relaunches the landing, expecting no walkthrough to follow, and reopens the
 * walkthrough from the main screen's drawer, where the button reads "Got It". The app is stopped
 * after each test, so each test starts from a fresh launch.
 */
package app.mobi.getassist.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.mobi.getassist.Backend;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.R;
import app.mobi.getassist.openrequest.OpenRequestLandingActivity;
import app.mobi.getassist.utils.SessionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The walkthrough: shown once on the landing screen, and again from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        // A static @BeforeClass method, so this runs once for the class, before the first test.
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        LoginJobsTest.stopApp();
    }

    @Test
    public void theLandingShowsTheWalkthroughOnceAndTheDrawerAgain() throws Exception {
        Backend.deviceId(app);
        LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        Activity walkthrough = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, WalkThroughActivity.class));
        ViewPager pager = walkthrough.findViewById(R.id.pager);
        assertEquals(11, pager.getAdapter().getCount());
        // Pages are indexed from 0, so with a count of 11, index 10 is the last page.
        pager.setCurrentItem(10);
        // On the last page, back must not close the walkthrough; the next assertion checks that it
        // is not finishing.
        walkthrough.onBackPressed();
        assertFalse(walkthrough.isFinishing());
        TextView done = walkthrough.findViewById(R.id.gotidTextView);
        assertEquals("Done", done.getText().toString());
        done.performClick();
        assertTrue(walkthrough.isFinishing());
        // After "Done" is clicked, the skip flag read through SessionManager is expected to be
        // false.
        assertFalse(new SessionManager(app).getWalkthroughSkipValue());

        // not again on the next landing; the drawer's last item opens it
        LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        // This takes the next intent the landing started, if any; a null result or an intent for
        // any other activity both pass the check below.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !WalkThroughActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        shadowOf((ListView) main.findViewById(R.id.menuListView)).performItemClick(12);
        Activity again = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, WalkThroughActivity.class));
        // The same button is labelled "Got It" when the walkthrough is opened from the drawer,
        // unlike the "Done" of the first showing.
        assertEquals("Got It", ((TextView) again.findViewById(R.id.gotidTextView)).getText().toString());
    }
}
