/*
 * Opens the help centre and the business directory, from the drawer of a logged-in main screen and
 * from the landing screen, and checks what they show or which intent they start. The
 * business-directory case runs first with no browser and then with one registered in Robolectric's
 * package manager, because without a browser the app only shows a toast.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;

import app.mobi.getassist.openrequest.OpenRequestLandingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zendesk.support.guide.HelpCenterActivity;

/** Help centre and business directory, from the drawer and the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        LoginJobsTest.stopApp();
    }

    @Test
    public void theHelpCentreOpensWithTheUsersIdentityAndTheTicketsSubject() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        // Drawer position 11 is the row the test expects to start HelpCenterActivity.
        shadowOf((ListView) main.findViewById(R.id.menuListView)).performItemClick(11);
        Activity help = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, HelpCenterActivity.class));
        // All visible texts are joined into one string, so a failing assertion prints everything
        // the screen showed.
        String text = String.join("\n", LoginJobsTest.texts(help));
        assertTrue(text, text.contains("Mia Stone <mia@example.org>"));
        assertTrue(text, text.contains("New request: Android ticket"));
        assertTrue(text, text.contains("android") && text.contains("mobile"));
    }

    @Test
    public void theBusinessDirectoryOpensInTheBrowserOrSaysThereIsNone() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        ListView drawer = main.findViewById(R.id.menuListView);
        // No activity can yet view an https link, so position 8 only shows the toast.
        shadowOf(drawer).performItemClick(8);
        assertEquals("Unable to detect browser", ShadowToast.getTextOfLatestToast());

        // with a browser on the device, from the drawer and from the landing screen
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // A browser component with an ACTION_VIEW, DEFAULT and https filter lets the package
        // manager resolve the link intent.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(drawer).performItemClick(8);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the path is checked; the host part is not checked here.
        assertTrue(page.getDataString(), page.getDataString().endsWith("/v2/business-directory"));

        // Credentials are cleared so the landing screen opens as it does for a logged-out user.
        new app.mobi.getassist.utils.SessionManager(app).clearSessionCredentials();
        Activity landing = LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        // Drains every activity started so far, including any the landing screen started while
        // opening, so the next one read is the one the click starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        landing.findViewById(R.id.businessDirectoryLayout).performClick();
        Intent fromLanding = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fromLanding.getAction());
        assertTrue(fromLanding.getDataString().endsWith("/v2/business-directory"));
    }
}
