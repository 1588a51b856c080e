/*
 * Drives the account screens through the real activities against the shared test backend, then
 * checks both what the screens show and what the backend stored. Each test logs in through
 * LoginJobsTest helpers, clicks views by id, and waits with Backend.idleUntil for answers that
 * land on the main looper. One server serves the whole class, so the tests that change its build
 * versions or membership rely on tearDown to put them back. The linked-list assertions show that
 * account 102 is bob's and 103 is ana's.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.openrequest.OpenRequestLandingActivity;
import app.mobi.getassist.services.NotificationCriticalUpdateAlert;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.v2.ui.MembershipExpiredActivity;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Accounts: switching, managing and adding accounts, logging out, the update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start makes the server only on its first call in the process and re-points
        // ApiConstants' backend setting on every call, so this class reuses the server other
        // classes started.
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the build versions and the membership of account 102, which the update and
        // expired-membership tests change; otherwise that state on the shared server would carry
        // into the next test.
        backend.store().setBuildVersions("1.2.5", "1.2.0");
        backend.store().setMembership(102, "basic", false, "");
        LoginJobsTest.stopApp();
    }

    /**
     * The user record's "linked" value comes back as Object, so it is cast to a list of ids that
     * tests query with contains, as in contains(102).
     */
    @SuppressWarnings("unchecked")
    private static List<Object> linked(BackendServer backend, String username) {
        return (List<Object>) LoginJobsTest.user(backend, username).get("linked");
    }

    @Test
    public void theDrawerSwitchesToALinkedAccount() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        assertEquals("Mia Stone", ((TextView) main.findViewById(R.id.txtUsername)).getText().toString());
        main.findViewById(R.id.switchMenuLayout).performClick();
        ListView accounts = main.findViewById(R.id.userAccountListView);
        // The drawer's account list fills asynchronously; waiting for exactly one row makes
        // position 0, clicked next, the row that switches the session to ana.
        Backend.idleUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 1);

        shadowOf(accounts).performItemClick(0);
        // The wait ends only when the stored session and the header text both show ana.
        Backend.idleUntil(() -> "ana".equals(new SessionManager(app).getLoggedUserData().getUsername())
                && "Ana Park".equals(((TextView) main.findViewById(R.id.txtUsername)).getText().toString()));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.menuListView).getVisibility());

        // after the switch, accounts are added to and listed for mia's, the first account: her row, then bob's, who goes again
        main.findViewById(R.id.switchMenuLayout).performClick();
        main.findViewById(R.id.txtManageAccounts).performClick();
        Activity manage = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, ManageAccountsActivity.class));
        RecyclerView list = manage.findViewById(R.id.usersListView);
        // The list is filled from the backend after the screen opens, so the wait ends only once
        // mia's address is among the screen's texts.
        Backend.idleUntil(() -> list.getAdapter() != null && LoginJobsTest.texts(manage).contains("mia@example.org"));
        manage.findViewById(R.id.addButton).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtUsername)).setText("bob");
        ((EditText) add.findViewById(R.id.edtPassword)).setText("bob-pass-1");
        add.findViewById(R.id.btnAddAccLogin).performClick();
        // Mia's row plus bob's once the login in the dialog succeeds; the next line checks that
        // the backend also linked bob's id 102 to mia.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2 && LoginJobsTest.texts(manage).contains("bob@example.org"));
        assertTrue(linked(backend, "mia").contains(102));
        // Following the order noted above, position 1 is bob's row; its checkBoxSelectUser acts as
        // the remove control, and the confirmation's positive button performs the removal.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBoxSelectUser).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(linked(backend, "mia").contains(102));
    }

    @Test
    public void manageAccountsAddsAnAccountRefusesAWrongPasswordAndRemovesIt() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        main.findViewById(R.id.switchMenuLayout).performClick();
        main.findViewById(R.id.txtManageAccounts).performClick();
        Activity manage = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, ManageAccountsActivity.class));
        RecyclerView list = manage.findViewById(R.id.usersListView);
        // Logged in as mia, the list starts with one row; the later assertion that 103 stays
        // linked shows it is ana's.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        manage.findViewById(R.id.addButton).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtUsername)).setText("bob");
        ((EditText) add.findViewById(R.id.edtPassword)).setText("wrong");
        add.findViewById(R.id.btnAddAccLogin).performClick();
        // refused: the server's message shows, the dialog stays open and nothing is linked
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Invalid username or password".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The add form is a different dialog from that alert and must still be open so the
        // password can be corrected.
        assertTrue(add.isShowing());
        assertFalse(linked(backend, "mia").contains(102));

        ((EditText) add.findViewById(R.id.edtPassword)).setText("bob-pass-1");
        add.findViewById(R.id.btnAddAccLogin).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(add.isShowing());
        assertTrue(linked(backend, "mia").contains(102));

        // remove bob again: the row's remove control, then the confirmation
        int bob = LoginJobsTest.texts(manage).indexOf("bob@example.org") > LoginJobsTest.texts(manage).indexOf("ana@example.org") ? 1 : 0;
        list.findViewHolderForAdapterPosition(bob).itemView.findViewById(R.id.checkBoxSelectUser).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(linked(backend, "mia").contains(102));
        assertTrue(linked(backend, "mia").contains(103));
    }

    @Test
    public void logOutFromTheDrawerClearsTheSessionAndOpensTheLanding() throws Exception {
        Activity main = LoginJobsTest.mainScreen(app, "mia", "mia-pass-1");
        main.findViewById(R.id.btnLogOut).performClick();
        LoginJobsTest.awaitStarted(app, OpenRequestLandingActivity.class);
        assertFalse(new SessionManager(app).isLoogedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredBusinessOnlyLogsOut() throws Exception {
        // Sets the expired flag on bob's account 102, so his login lands on
        // MembershipExpiredActivity.
        backend.store().setMembership(102, "basic", true, "2020-01-01");
        LoginJobsTest.mainScreen(app, "bob", "bob-pass-1");
        Activity expired = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, MembershipExpiredActivity.class));
        // Back must not leave this screen: after onBackPressed it is not finishing, which leaves
        // the logout button as the way out.
        expired.onBackPressed();
        assertFalse(expired.isFinishing());
        expired.findViewById(R.id.logoutButton).performClick();
        LoginJobsTest.awaitStarted(app, OpenRequestLandingActivity.class);
        assertFalse(new SessionManager(app).isLoogedIn());
    }

    @Test
    public void aNormalUpdateIsADismissablePromptAndACriticalOneBlocks() throws Exception {
        // the device's notification sound, which the blocking alert plays
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
                android.provider.Settings.System.DEFAULT_NOTIFICATION_URI), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        backend.store().setBuildVersions("1.2.6", "1.2.0");
        Activity login = LoginJobsTest.loginScreen(app);
        LoginJobsTest.logIn(app, login, "mia", "mia-pass-1");
        // The prompt appears only after the login's network answers, so the test waits for any
        // showing alert before checking its message.
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.normal_update_msg), shadowOf(prompt).getMessage().toString());
        // Dismissing lets the login go on to MainActivity and leaves the app-updates preference
        // false.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoginJobsTest.awaitStarted(app, MainActivity.class);
        assertFalse(new SessionManager(app).getAppUpdatesPrefValue());

        // below the minimum build: the landing screen opens the blocking alert, whose only way is the store
        new SessionManager(app).clearSessionCredentials();
        backend.store().setBuildVersions("1.3.0", "1.3.0");
        // With the credentials cleared just above, the landing screen opens as for a logged-out
        // user and runs the update check itself.
        LoginJobsTest.launch(new Intent(app, OpenRequestLandingActivity.class));
        Activity gate = LoginJobsTest.launch(LoginJobsTest.awaitStarted(app, NotificationCriticalUpdateAlert.class));
        AlertDialog critical = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.critical_update_msg), shadowOf(critical).getMessage().toString());
        assertFalse(shadowOf(critical).isCancelable());
        critical.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the store intent is recorded
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(gate.isFinishing());
    }
}
