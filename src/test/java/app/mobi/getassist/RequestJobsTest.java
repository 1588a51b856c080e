/*
 * Follows a service request through the drawer of MainActivity: creating it in two steps, closing
 * it with a reason, a business buying its lead and replying, and the requester accepting or
 * declining an offered time and selecting a provider who replied. Each test stores a session for
 * one account, launches the splash screen and then the main screen that the splash screen starts,
 * and drives the views. Setup that is not under test, such as posting a request or marking a lead
 * bought, goes straight through WSServiceCaller or the backend's store, after switching the stored
 * session to the account that acts. Checks read the backend's rows, mostly in the posts table. The
 * backend is started once per class, and the app is settled and stopped after each test.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.v2.ui.request.CloseRequestActivity;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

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

import stub.backend.BackendServer;

/** Requests, from MainActivity's drawer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // The app is settled before it stops, so answers still arriving do not land in the next
        // test.
        Backend.settleAndStopApp();
    }

    @Test
    public void aRequestMadeInTwoStepsIsStored() throws Exception {
        // Every test sets up the device id first, before it stores a session and launches the
        // splash screen.
        Backend.deviceId(app);
        StartApp.storeSession(app, "ana", "ana-pass-1");
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        // The splash screen starts MainActivity itself. The helper waits for that intent and
        // launches it.
        MainActivity main = (MainActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        ListView menu = main.findViewById(R.id.menuListView);
        // Drawer position 2 opens the request form. performItemClick is given a view the adapter
        // made for that same position.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Activity step1 = StartApp.launch(StartApp.awaitStartedActivity(app));
        // no service named: refused on the field
        step1.findViewById(R.id.btnRequestNext).performClick();
        // A blank service name shows an error on the field and starts no activity.
        assertEquals(app.getString(R.string.error_service_blank), ((EditText) step1.findViewById(R.id.editServiceName)).getError().toString());
        ((EditText) step1.findViewById(R.id.editServiceName)).setText("Window cleaning");
        ((EditText) step1.findViewById(R.id.editServiceDesc)).setText("Six windows, outside only");
        step1.findViewById(R.id.btnRequestNext).performClick();
        Intent next = StartApp.awaitStartedActivity(app);
        // Only a first step that passes its checks starts step two.
        assertEquals(GetAssistRequestStep2.class.getName(), next.getComponent().getClassName());
        Activity step2 = StartApp.launch(next);
        // a regular time frame needs its date
        step2.findViewById(R.id.regularButton).performClick();
        step2.findViewById(R.id.btn_SubmitRequest).performClick();
        assertEquals(app.getString(R.string.plz_select_regular_timeframe), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The urgent frame needs no date, so this submit goes through.
        step2.findViewById(R.id.urgentButton).performClick();
        step2.findViewById(R.id.btn_SubmitRequest).performClick();
        // Sending is asynchronous, so the test waits until a post with this title is stored.
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Window cleaning".equals(p.get("requestTitle"))));
        Map<String, Object> request = backend.store().rows("posts").stream().filter(p -> "Window cleaning".equals(p.get("requestTitle"))).findFirst().get();
        assertEquals("Six windows, outside only", request.get("requestDescription"));
        // created_by is the id of the logged-in account, 103, stored as a string.
        assertEquals("103", request.get("created_by"));
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so that RecyclerView creates child
     * views for the rows that fit.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void myRequestIsClosedWithAReasonFromItsWallRow() throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // The request is posted straight through the client for user 101 before the app starts, so
        // the wall loads it with the rest.
        WSServiceCaller.getInstance(app).makeRequest("101", "Gutter repair", "Back gutter leaks", "1", 1, "", "Under $100", 1, null, null, null, 0, new ArrayList<>());
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        MainActivity main = (MainActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        ListView menu = main.findViewById(R.id.menuListView);
        // Drawer position 3 puts the wall of the account's own requests in place.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        List<String> shown = new ArrayList<>();
        // Each pass gathers every text in the window again. The title may appear on its own or
        // with a "Request - " prefix.
        Backend.idleUntil(() -> {
            shown.clear();
            StartApp.collectTexts(main.getWindow().getDecorView(), shown);
            return shown.contains("Gutter repair") || shown.contains("Request - Gutter repair");
        });
        // the list of the fragment the drawer item put in place
        RecyclerView wall = main.findViewById(R.id.grapevineWallContentListView);
        View row = shownRow(wall, "Gutter repair");
        // If the row is missing, the failure message lists every text that was found.
        assertTrue(shown.toString(), row != null);
        row.findViewById(R.id.closeRequestTextView).performClick();
        Intent opened = StartApp.awaitStartedActivity(app);
        assertEquals(CloseRequestActivity.class.getName(), opened.getComponent().getClassName());
        Activity close = StartApp.launch(opened);
        RecyclerView reasons = close.findViewById(R.id.optionRecyclerView);
        // The test waits for the three close reasons the server sends.
        Backend.idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 3);
        // no reason picked: nothing is sent
        close.findViewById(R.id.closeRequestButton).performClick();
        // Still open, because nothing was picked.
        assertFalse(close.isFinishing());
        // Lays out the reasons list so that a holder exists at position 0.
        layOut(reasons);
        View first = reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentLayout);
        first.performClick();
        // tapped again before the list is laid out anew: the pick stays
        first.performClick();
        close.findViewById(R.id.closeRequestButton).performClick();
        // A sent close finishes the screen, so the test waits for that.
        Backend.idleUntil(close::isFinishing);
        Map<String, Object> request = backend.store().rows("posts").stream().filter(p -> "Gutter repair".equals(p.get("requestTitle"))).findFirst().get();
        // A closed request is stored with state "6" and with the chosen reason's text.
        assertEquals("6", request.get("state"));
        assertTrue(String.valueOf(request.get("closeReasons")).contains("The work is done"));
        // handed the result, the wall row offers "close request" no more
        shadowOf(main).receiveResult(opened, shadowOf(close).getResultCode(), shadowOf(close).getResultIntent());
        // Idles the main looper for a second so the wall can reload after the result.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // shownRow lays the wall out again, so the row it returns reflects the reloaded data.
        assertNotEquals(View.VISIBLE, shownRow(wall, "Gutter repair").findViewById(R.id.closeRequestTextView).getVisibility());
    }

    /** The laid-out row of the wall that shows this text, or null. */
    private static View shownRow(RecyclerView wall, String text) {
        layOut(wall);
        View row = null;
        // Every child is checked and the last match wins. Because the texts are matched as one
        // joined string, the search also finds the text inside a longer one.
        for (int i = 0; i < wall.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            StartApp.collectTexts(wall.getChildAt(i), texts);
            if (texts.toString().contains(text)) row = wall.getChildAt(i);
        }
        return row;
    }

    /** The row of the list the drawer item shows that holds this text. */
    private static View requestRow(MainActivity main, int drawerItem, String text) throws InterruptedException {
        // answers still on their way to the list shown land there before another list takes its place
        Backend.idleUntil(() -> {
            View loader = main.findViewById(R.id.initialLoader);
            // The list is treated as loaded when no initial loader is visible and no
            // TransparentProgressDialog is showing.
            return (loader == null || loader.getVisibility() != View.VISIBLE) && org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .noneMatch(dialog -> dialog instanceof app.mobi.getassist.commons.TransparentProgressDialog && dialog.isShowing());
        });
        ListView menu = main.findViewById(R.id.menuListView);
        menu.performItemClick(menu.getAdapter().getView(drawerItem, null, menu), drawerItem, drawerItem);
        // the drawer item's fragment takes the place of the one shown
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A one-element array, so the lambda below can hand the found row out.
        View[] row = new View[1];
        // Each pass scrolls to each position in turn and lays the list out, because only laid-out
        // positions have holders. Unlike shownRow, this needs one text of the row to equal the
        // given text exactly. The loop stops at the first match.
        Backend.idleUntil(() -> {
            RecyclerView wall = main.findViewById(R.id.grapevineWallContentListView);
            for (int i = 0; wall.getAdapter() != null && i < wall.getAdapter().getItemCount() && row[0] == null; i++) {
                wall.scrollToPosition(i);
                layOut(wall);
                RecyclerView.ViewHolder holder = wall.findViewHolderForAdapterPosition(i);
                List<String> texts = new ArrayList<>();
                if (holder != null) StartApp.collectTexts(holder.itemView, texts);
                if (texts.contains(text)) row[0] = holder.itemView;
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void aBusinessRepliesToARequestOnlyOnceItsLeadIsBought() throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, "ana", "ana-pass-1");
        // The request is posted for user 103 under that account's session, and its id is read from
        // the stored row. The session is then switched to the business that replies.
        WSServiceCaller.getInstance(app).makeRequest("103", "Boiler repair", "No hot water", "1", 1, "", "Under $100", 1, null, null, null, 0, new ArrayList<>());
        String requestId = String.valueOf(backend.store().rows("posts").stream().filter(p -> "Boiler repair".equals(p.get("requestTitle"))).findFirst().get().get("requestId"));
        StartApp.storeSession(app, "bob", "bob-pass-1");
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        MainActivity main = (MainActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        // the lead is paid: the purchase is refused as unpaid and the plan page offered
        requestRow(main, 4, "Boiler repair").findViewById(R.id.quickReplyButton).performClick();
        // The purchase dialog is the latest dialog shown after the reply button is tapped.
        android.app.Dialog purchase = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) purchase.findViewById(R.id.checkboxAgreeToRules)).setChecked(true);
        purchase.findViewById(R.id.btnYes_PurchaseLead).performClick();
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your plan has no lead credit for this request".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The alert's positive button starts LeadPurchaseFailActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LeadPurchaseFailActivity.class.getName(), StartApp.awaitStartedActivity(app).getComponent().getClassName());
        // bought (the test's own call), the reply goes straight through
        backend.store().markLeadBought(requestId, 102);
        // requestRow opens the drawer entry again, so the list reloads with the lead now bought.
        requestRow(main, 4, "Boiler repair").findViewById(R.id.quickReplyButton).performClick();
        android.app.Dialog reply = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edtReplyContentText)).setText("I can come tomorrow morning");
        reply.findViewById(R.id.sendReply).performClick();
        // The reply is sent asynchronously. It is found by its body among the stored thread
        // messages.
        Backend.idleUntil(() -> backend.store().rows("threadMessages").stream().anyMatch(m -> "I can come tomorrow morning".equals(m.get("body"))));
    }

    /** Mia's request to businesses with three times to choose from; bob, who bought its lead, chose the second (the app's own client). */
    private String scheduledRequest(String title) throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // The three times go into the last three slots. The call is made under the requester's
        // session.
        WSServiceCaller.getInstance(app).makeRequest("101", title, title + " soon", "1", 1, "", "Under $100", 2,
                "2027-03-01 09:00:00", "2027-03-02 09:00:00", "2027-03-03 09:00:00", 0, new ArrayList<>());
        String requestId = String.valueOf(request(title).get("requestId"));
        // The lead is marked bought for 102 before that business chooses a time.
        backend.store().markLeadBought(requestId, 102);
        StartApp.storeSession(app, "bob", "bob-pass-1");
        // Chooses slot 2 for 102 under the business's session. The time string matches the second
        // of the three times above.
        WSServiceCaller.getInstance(app).requestSelectSchedule("101", requestId, "2027-03-02 09:00:00", 2, "102");
        return requestId;
    }

    /**
     * Returns the first stored post with this title. get() throws if there is none.
     */
    private Map<String, Object> request(String title) {
        return backend.store().rows("posts").stream().filter(p -> title.equals(p.get("requestTitle"))).findFirst().get();
    }

    /**
     * Switches the stored session to this account, then goes through the splash screen to the main
     * screen, as a fresh start would.
     */
    private MainActivity mainAs(String user, String password) throws Exception {
        StartApp.storeSession(app, user, password);
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        return (MainActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
    }

    @Test
    public void theRequestorAcceptsTheTimeAProviderChoseSharingHerName() throws Exception {
        scheduledRequest("Roof repair");
        MainActivity main = mainAs("mia", "mia-pass-1");
        // The row's title carries a prefix from the appointment state. After a business has chosen
        // a time, that prefix is "Awaiting Customer Confirmation".
        requestRow(main, 3, "Awaiting Customer Confirmation - Roof repair").findViewById(R.id.acceptButton).performClick();
        android.app.Dialog respond = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // nothing to share chosen: refused
        respond.findViewById(R.id.confirmAppointmentBtn).performClick();
        // With nothing chosen to share, the dialog refuses and sends nothing.
        assertEquals(app.getString(R.string.plz_select_info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Tapping the name row chooses the name only, so the stored contactShared has only isName
        // set to true.
        respond.findViewById(R.id.nameLayout).performClick();
        respond.findViewById(R.id.confirmAppointmentBtn).performClick();
        Backend.idleUntil(() -> "accepted".equals(request("Roof repair").get("requestAppointmentStatus")));
        assertEquals("{isName=true, isAddress=false, isEmail=false, isPhone=false}", String.valueOf(request("Roof repair").get("contactShared")));
        // the list reloads: the row tells of the accepted time and offers nothing more
        View row = requestRow(main, 3, "Appointment Accepted - Roof repair");
        // After acceptance the accept button is gone.
        assertEquals(View.GONE, row.findViewById(R.id.acceptButton).getVisibility());
    }

    @Test
    public void aProviderChoosesOneOfTheRequestsTimesFromItsRow() throws Exception {
        Backend.deviceId(app);
        StartApp.storeSession(app, "mia", "mia-pass-1");
        WSServiceCaller.getInstance(app).makeRequest("101", "Fence paint", "Fence paint soon", "1", 1, "", "Under $100", 2,
                "2027-04-01 09:00:00", "2027-04-02 09:00:00", "2027-04-03 09:00:00", 0, new ArrayList<>());
        backend.store().markLeadBought(String.valueOf(request("Fence paint").get("requestId")), 102);
        MainActivity main = mainAs("bob", "bob-pass-1");
        View row = requestRow(main, 4, "Fence paint");
        // Picks the third time. The stored schedule then records slot 3, that time and 102 as the
        // booker, with the keys spelled as the stored value spells them.
        row.findViewById(R.id.scheduleSlot3).performClick();
        row.findViewById(R.id.scheduleApptBtn).performClick();
        Backend.idleUntil(() -> String.valueOf(request("Fence paint").get("scheduled")).contains("scheduldeSlot=3, scheduldeDatetime=2027-04-03 09:00:00, scheduldeBookedBy=102"));
        // Choosing a time also stores an appointment post with the request's title and 102 as the
        // provider.
        assertTrue(backend.store().rows("posts").stream().anyMatch(p -> "Assist_Appointment_Request".equals(p.get("object_model"))
                && "Fence paint".equals(p.get("content_title")) && "102".equals(p.get("requestProviderId"))));
    }

    @Test
    public void theRequestorDeclinesATimeAndSelectsAProviderWhoReplied() throws Exception {
        scheduledRequest("Tile fix");
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // A second request, made without times. A reply to it from account 103 is posted below
        // through the client under that account's session.
        WSServiceCaller.getInstance(app).makeRequest("101", "Sofa move", "Sofa move soon", "1", 1, "", "Under $100", 1, null, null, null, 0, new ArrayList<>());
        StartApp.storeSession(app, "ana", "ana-pass-1");
        app.mobi.getassist.ws.request.QuickReplyRequest reply = new app.mobi.getassist.ws.request.QuickReplyRequest();
        reply.setRequestId(Integer.parseInt(String.valueOf(request("Sofa move").get("requestId"))));
        reply.setUserId(103);
        reply.setReplyText("Two of us can lift it");
        WSServiceCaller.getInstance(app).requestQuickReply(reply);
        MainActivity main = mainAs("mia", "mia-pass-1");
        requestRow(main, 3, "Awaiting Customer Confirmation - Tile fix").findViewById(R.id.declineButton).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.declineYesBtn).performClick();
        Backend.idleUntil(() -> "declined".equals(request("Tile fix").get("requestAppointmentStatus")));
        // The row that holds the reply text offers to select the reply's author.
        requestRow(main, 3, "Two of us can lift it").findViewById(R.id.selectProviderButton).performClick();
        android.app.Dialog respond = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Shares only the email with the selected provider.
        respond.findViewById(R.id.emailLayout).performClick();
        respond.findViewById(R.id.confirmAppointmentBtn).performClick();
        // Selecting sets the request's provider id to the reply's author, 103, and its state to
        // "selected".
        Backend.idleUntil(() -> "103".equals(request("Sofa move").get("requestProviderId")));
        assertEquals("selected", request("Sofa move").get("state"));
    }
}
