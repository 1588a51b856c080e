/*
 * Robolectric tests that drive the app's wall (MainActivity's post list) from start to finish
 * against an in-process BackendServer, which is started once for the class. Each test seeds data
 * through the app's own callers (Caller, WSServiceCaller) or straight into the server's store,
 * clicks real views, then polls both the screen and the store's tables through Backend.idleUntil.
 * openWall logs a user in through the splash, row lays a RecyclerView out until it finds the row
 * showing a title, postFor seeds wall posts, and stored finds one stored row. The server and its
 * store outlive each test, so tests that change shared data undo it in finally blocks.
 * StartApp.storeSession must come before any caller, because the callers send as the stored
 * session's user.
 */
package app.mobi.getassist.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.Backend;
import app.mobi.getassist.JobsJobsTest;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.PhotoPopUpActivity;
import app.mobi.getassist.PostDetailActivity;
import app.mobi.getassist.v2.ui.MembershipExpiredActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.SplashScreenActivity;
import app.mobi.getassist.StartApp;
import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.adapters.GrapevineWallPostRecyclerAdapter;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.request.PostData;
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** The wall's jobs, from the wall MainActivity opens for a logged-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallJobsTest {

    /**
     * Static so one server and its store serve every test: posts and comments written by one test
     * stay visible to the next, which is why tests look for their own titles, compare against a
     * count taken before, or restore changes in finally.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the class's first test; the same server then answers every request the
        // app makes in all tests.
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so each test starts from a fresh app while the backend and its
        // stored rows carry over.
        Backend.settleAndStopApp();
    }

    /** The user logs in (stored session), the splash opens MainActivity on the wall, whose first page shows. */
    private MainActivity openWall(String user, String password) throws Exception {
        // Each path here that launches the splash (this one, the membership test and the
        // quick-share test) first calls Backend.deviceId on the app.
        Backend.deviceId(app);
        // The stored session is what lets the splash skip the login screen; it also switches which
        // user later callers send as.
        StartApp.storeSession(app, user, password);
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        Intent next = StartApp.awaitStartedActivity(app);
        // The splash must hand off straight to MainActivity; any other first screen, such as a
        // login screen, fails here.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) StartApp.launch(next);
        // Waits for the wall's first page to arrive and bind; returning earlier would leave row()
        // searching an empty adapter and failing.
        Backend.idleUntil(() -> wallList(main).getAdapter() != null && wallList(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static RecyclerView wallList(Activity screen) {
        return screen.findViewById(R.id.grapevineWallContentListView);
    }

    private static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        // Gathers the text of every view under the window's decor view, so contains checks cover
        // the whole visible screen, dialogs excluded.
        StartApp.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Lays the list out again and returns the row that shows this title, scrolled into view. */
    private static View row(RecyclerView list, String title) throws InterruptedException {
        // Walks every adapter position in order. Scrolling alone binds nothing until the list is
        // measured and laid out, so each pass does both by hand; only then does
        // findViewHolderForAdapterPosition return a holder. Laying out the last positions is also
        // what makes the wall ask for its next page, which several tests rely on.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // A fixed 1080 by 1920 pixel area, sized like a phone screen, so several rows fit and
            // are bound each pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position that is still not bound after layout is skipped rather than failing the
            // search.
            if (holder == null) continue;
            List<String> texts = new ArrayList<>();
            StartApp.collectTexts(holder.itemView, texts);
            // The title must equal one collected text exactly; a row showing "Offer 10" does not
            // match a search for "Offer 1".
            if (texts.contains(title)) return holder.itemView;
        }
        // awaitRow, shown and the blocking test catch this error as meaning not yet, and poll
        // again.
        throw new AssertionError("no row titled " + title);
    }

    /** Posts as CreateWallPostActivity sends them, by the logged-in user, shared with one friend. */
    private void postFor(String author, String password, int friendId, String title) throws Exception {
        // Seeds a post with no attachment; the two overloads below fill in the rest.
        postFor(author, password, friendId, title, new HashMap<>());
    }

    private void postFor(String author, String password, int friendId, String title, HashMap<String, String> attachment) throws Exception {
        // The description is derived from the title, so "Offer 3" is posted with the text "Offer 3
        // details".
        postFor(author, password, friendId, title, title + " details", attachment);
    }

    private void postFor(String author, String password, int friendId, String title, String text, HashMap<String, String> attachment) throws Exception {
        // Switches the stored session to the author, so the request is sent as them and
        // SessionManager below returns their id; the session stays the author's afterwards, which
        // openWall replaces with its own.
        StartApp.storeSession(app, author, password);
        UserLoggedData friend = new UserLoggedData();
        // Only the friend's id is set; the single-entry user list names the one user the post is
        // shared with.
        friend.setLoggedUserId(friendId);
        List<UserLoggedData> friends = new ArrayList<>();
        friends.add(friend);
        PostData postData = new PostData();
        postData.setPostTitle(title);
        postData.setPostDescription(text);
        postData.setDeviceType("android");
        // The logged user's numeric id is turned into the String the request field takes by
        // appending "".
        postData.setUserId(new SessionManager(app).getLoggedUserData().getUserid() + "");
        postData.setPostType("WallPost");
        // Share-with "3" is sent together with the one-friend user list, the pairing
        // CreateWallPostActivity sends.
        postData.setShareWith("3");
        postData.setUserList(friends);
        SaveGrapevinePostRequest request = new SaveGrapevinePostRequest();
        request.setAttachmentData(attachment);
        request.setPostData(postData);
        request.setUserTimeZone(TimeZone.getDefault().getID());
        // test() subscribes at once and records the answer, so no scheduler plumbing is needed
        // here.
        TestObserver<ApiResponse<List<Integer>>> saved = new Caller(app).saveGrapevinePostAsCommunityPost(request).test();
        // Polls until either a value or an error arrives; the next line then fails the test on an
        // error rather than letting it pass silently.
        Backend.idleUntil(() -> saved.valueCount() + saved.errorCount() > 0);
        saved.assertNoErrors();
    }

    /**
     * Returns the first row of the table whose key column matches. Both sides go through
     * String.valueOf, so the Integer 302 matches a stored 302 held as a number or as the text
     * "302"; a missing column reads as "null". No match throws AssertionError naming table, key
     * and value.
     */
    private Map<String, Object> stored(String table, String key, Object value) {
        for (Map<String, Object> row : backend.store().rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
        }
        throw new AssertionError("nothing stored in " + table + " with " + key + " " + value);
    }

    @Test
    public void theWallPagesInAsTheListScrollsWithTheChatButtonAndTheUploadStrip() throws Exception {
        // Ten posts by bob, shared with ana, titled "Offer 1" to "Offer 10"; the last one written
        // is the newest.
        for (int i = 1; i <= 10; i++) {
            postFor("bob", "bob-pass-1", 103, "Offer " + i);
        }
        MainActivity main = openWall("ana", "ana-pass-1");
        RecyclerView list = wallList(main);
        // the first page: ten posts, newest first
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(main).contains("Offer 10"));
        // scrolled to its end, the list asks for the next page, which holds the community's oldest post
        row(list, "Offer 1");
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 10);
        // Found only once the second page has been taken into the same adapter.
        row(list, "Spring check-ups");
        // chat is allowed for ana: the chat button shows, with her unread count in the stand-in's groups
        assertEquals(View.VISIBLE, main.findViewById(R.id.floatingLayout).getVisibility());
        // Sums unread over every member entry whose memberId is 103, across all groups; two groups
        // with unread 2 and 3 give 5, and the counter must then read "5".
        int unread = 0;
        for (Map<String, Object> group : backend.store().rows("groups")) {
            for (Object member : (List<?>) group.get("members")) {
                Map<?, ?> m = (Map<?, ?>) member;
                if ("103".equals(String.valueOf(m.get("memberId")))) unread += ((Number) m.get("unread")).intValue();
            }
        }
        TextView counter = main.findViewById(R.id.chatCounterTextView);
        // With nothing unread the counter stays hidden; otherwise its text is polled, since the
        // count arrives after the wall loads.
        if (unread == 0) {
            assertFalse(counter.isShown());
        } else {
            String count = String.valueOf(unread);
            // The count is copied into an effectively final local for the lambda.
            Backend.idleUntil(() -> count.equals(counter.getText().toString()));
        }
        // the upload strip is there, empty until a post uploads
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.wallpostProgressRecyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aLikeFromAWallRowCountsOnScreenAndInTheStandIn() throws Exception {
        // mia's likes are stored under 101, the id the quick-share test reads back for her.
        MainActivity main = openWall("mia", "mia-pass-1");
        View row = row(wallList(main), "Spring check-ups");
        row.findViewById(R.id.postLikeButton).performClick();
        // Waits on the store, not the screen: the like must reach post 302's stored likes before
        // the on-screen count is checked.
        Backend.idleUntil(() -> stored("posts", "postId", 302).get("likes").toString().contains("101"));
        // the row found again each time: the like's answer rebinds it, perhaps in another view
        Backend.idleUntil(() -> shown(main, "Spring check-ups", R.id.postLikeCount).startsWith("1"));
    }

    /** The drawer item at this position, clicked. */
    private static void drawer(MainActivity main, int position) {
        // Clicks a drawer entry by index alone; the entry's view is built fresh from the adapter
        // and the index is passed as both position and id to the list's item-click listener.
        ListView menu = main.findViewById(R.id.menuListView);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    private static String alertMessage() {
        // Reads the message of the most recently shown alert, so it must be called after the click
        // that shows that alert.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void myRequestsAndRequestsToGiveAssistListTheirOwnRequests() throws Exception {
        // a request each, as GetAssistRequestStep2 sends it, open to all
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // Sent while mia's session is stored, with her id 101; the next two lines do the same for
        // ana with 103, so each request belongs to a different user.
        WSServiceCaller.getInstance(app).makeRequest("101", "Leaking tap", "Kitchen tap drips", "1", 1, "", "Under $100", 1, null, null, null, 0, new ArrayList<>());
        StartApp.storeSession(app, "ana", "ana-pass-1");
        WSServiceCaller.getInstance(app).makeRequest("103", "Fence painting", "Twenty metres", "1", 1, "", "Under $100", 1, null, null, null, 0, new ArrayList<>());
        MainActivity main = openWall("mia", "mia-pass-1");
        // Entry 3 lists mia's own requests: hers shows, ana's does not, and wall posts are gone
        // from the screen.
        drawer(main, 3);
        Backend.idleUntil(() -> texts(main).contains("Leaking tap"));
        assertFalse(texts(main).contains("Fence painting"));
        assertFalse(texts(main).contains("Spring check-ups"));
        // Entry 4 lists others' requests mia could help with: ana's shows and mia's own does not.
        drawer(main, 4);
        Backend.idleUntil(() -> texts(main).contains("Fence painting"));
        assertFalse(texts(main).contains("Leaking tap"));
    }

    @Test
    public void anArchivedCommunitysPostTakesNoLike() throws Exception {
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // Community 201 is archived by mia; the finally block restores it even when an assertion
        // fails, because later tests like posts in the same community.
        WSServiceCaller.getInstance(app).getCommunityManageAction("101", "201", "archive");
        try {
            MainActivity main = openWall("mia", "mia-pass-1");
            // The "Welcome" row is post 301, the post whose stored likes are checked below.
            row(wallList(main), "Welcome").findViewById(R.id.postLikeButton).performClick();
            assertEquals("This community is archived.", alertMessage());
            // The refused like must leave post 301's stored likes without mia's 101.
            assertFalse(stored("posts", "postId", 301).get("likes").toString().contains("101"));
        } finally {
            WSServiceCaller.getInstance(app).getCommunityManageAction("101", "201", "restore");
        }
    }

    @Test
    public void aPostOpensWithItsCommentsAndTakesANewCommentAndItsLike() throws Exception {
        MainActivity main = openWall("mia", "mia-pass-1");
        // Tapping the row's content area starts PostDetailActivity, which the test then launches
        // itself from the recorded intent.
        row(wallList(main), "Spring check-ups").findViewById(R.id.postContentLayout).performClick();
        Intent opened = StartApp.awaitStartedActivity(app);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        PostDetailActivity post = (PostDetailActivity) StartApp.launch(opened);
        // The detail screen shows the post's full text.
        assertTrue(texts(post).contains("Booking boiler check-ups for May."));
        ((EditText) post.findViewById(R.id.edtCommentContentText)).setText("Can you do the 12th?");
        post.findViewById(R.id.textSendComment).performClick();
        // Waits until the comment is stored, so the list read below can already hold it.
        Backend.idleUntil(() -> backend.store().rows("comments").stream().anyMatch(c -> "Can you do the 12th?".equals(c.get("comment_content"))));
        ListView comments = post.findViewById(R.id.commentsListView);
        Backend.idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        // The newest comment is taken to be the adapter's last item; its view is built fresh with
        // no recycled view.
        View comment = comments.getAdapter().getView(comments.getAdapter().getCount() - 1, null, comments);
        assertEquals("Can you do the 12th?", ((TextView) comment.findViewById(R.id.commentContentMsg)).getText().toString());
        comment.findViewById(R.id.commentLikeButton).performClick();
        // The comment's like is checked through the stored comment found by its text.
        Backend.idleUntil(() -> stored("comments", "comment_content", "Can you do the 12th?").get("likes").toString().contains("101"));
    }

    @Test
    public void aPostsLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        // The post's text is itself a link, which the detail screen shows as its content.
        postFor("mia", "mia-pass-1", 103, "Club news", "https://news.example/community/42", new HashMap<>());
        MainActivity main = openWall("mia", "mia-pass-1");
        row(wallList(main), "Club news").findViewById(R.id.postContentLayout).performClick();
        PostDetailActivity post = (PostDetailActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        Backend.idleUntil(() -> texts(post).contains("https://news.example/community/42"));
        // Drains every start already recorded, so the next recorded start is the one the tap below
        // makes.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        post.findViewById(R.id.postContentDetails).performClick();
        // The tap hands the link to the browser as an ACTION_VIEW intent carrying that address.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/community/42", browser.getDataString());
    }

    @Test
    public void anEmptyCommentIsRefusedOnThePost() throws Exception {
        MainActivity main = openWall("mia", "mia-pass-1");
        row(wallList(main), "Spring check-ups").findViewById(R.id.postContentLayout).performClick();
        PostDetailActivity post = (PostDetailActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        // The comment count is taken before sending, because earlier tests leave their comments in
        // the store.
        int before = backend.store().rows("comments").size();
        post.findViewById(R.id.textSendComment).performClick();
        // Sending with the field empty shows this alert and stores nothing, as the next line
        // checks.
        assertEquals("Please enter a comment.", alertMessage());
        assertEquals(before, backend.store().rows("comments").size());
    }

    @Test
    public void theAuthorDeletesAPostFromItsMenu() throws Exception {
        postFor("mia", "mia-pass-1", 103, "Old bike for free");
        MainActivity main = openWall("mia", "mia-pass-1");
        // The row's option icon opens a menu dialog; Delete then asks for confirmation, which the
        // positive button gives.
        row(wallList(main), "Old bike for free").findViewById(R.id.optionMenuIcon).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.optionDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // First the post must leave the store, then the wall must drop its row while other posts
        // remain, so the wall reloads rather than emptying.
        Backend.idleUntil(() -> backend.store().rows("posts").stream().noneMatch(p -> "Old bike for free".equals(p.get("post_title"))));
        Backend.idleUntil(() -> !texts(main).contains("Old bike for free") && texts(main).contains("Spring check-ups"));
    }

    @Test
    public void anExpiredBusinessMemberIsSentToTheMembershipScreenFromEveryDrawerItem() throws Exception {
        // Marks user 102, bob, as an expired basic member; the finally block clears the flag so
        // bob's later logins in other tests reach the wall.
        backend.store().setMembership(102, "basic", true, "2020-01-31");
        try {
            Backend.deviceId(app);
            StartApp.storeSession(app, "bob", "bob-pass-1");
            StartApp.launch(new Intent(app, SplashScreenActivity.class));
            // openWall is not used here: it waits for wall rows, while this test expects the
            // membership screen to start right after MainActivity.
            MainActivity main = (MainActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
            assertEquals(MembershipExpiredActivity.class.getName(), StartApp.awaitStartedActivity(app).getComponent().getClassName());
            // Each of entries 0, 2 and 5 must again send bob to the membership screen instead of
            // opening its own page.
            for (int position : new int[] {0, 2, 5}) {
                drawer(main, position);
                assertEquals(MembershipExpiredActivity.class.getName(), StartApp.awaitStartedActivity(app).getComponent().getClassName());
            }
            // The make-request action is not shown to the expired member.
            assertFalse(texts(main).contains(main.getString(R.string.make_get_assist_request)));
        } finally {
            backend.store().setMembership(102, "basic", false, "");
        }
    }

    @Test
    public void theWallSendsItsAnalyticsRecordToTheStandIn() throws Exception {
        // The table's size before opening the wall marks where this visit's record lands: the new
        // record is read at that index.
        int before = backend.store().rows("analytics").size();
        openWall("mia", "mia-pass-1");
        Backend.idleUntil(() -> backend.store().rows("analytics").size() > before);
        Map<String, Object> record = backend.store().rows("analytics").get(before);
        assertEquals("Grapevine", record.get("event"));
        // The record is passed as the failure message, so a failed check prints what was stored.
        assertTrue(record.toString(), record.toString().contains("mia"));
    }

    @Test
    public void aPostIsSharedWithAFriendFromItsRowAndItsShareCountGrows() throws Exception {
        MainActivity main = openWall("mia", "mia-pass-1");
        // The share button opens a dialog; its in-app option opens a dialog fragment tagged
        // "ShareDialogFragment", which appears only after the fragment transaction runs, hence the
        // wait.
        row(wallList(main), "Spring check-ups").findViewById(R.id.postShareButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutGetAssist).performClick();
        Backend.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        RecyclerView choices = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ShareDialogFragment")).getDialog().findViewById(R.id.list);
        // The choices list is laid out by hand so its first holder exists before it is clicked.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1920);
        // The first choice opens the share dialog listing communities and friends.
        choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentView).performClick();
        // the share list: communities and friends
        Dialog share = ShadowDialog.getLatestDialog();
        ListView friends = share.findViewById(R.id.shareFriendListView);
        Backend.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 0);
        // Done with nobody picked is refused on the dialog
        share.findViewById(R.id.headerRightBtn).performClick();
        assertEquals(app.getString(R.string.selectatleastonecommunityoruser), ((TextView) share.findViewById(R.id.textViewError)).getText().toString());
        share.findViewById(R.id.friendsTabButton).performClick();
        // Clicks each friend whose username is ana; the item is built fresh with no recycled view.
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            if ("ana".equals(((app.mobi.getassist.ws.data.UserLoggedData) friends.getAdapter().getItem(i)).getUsername())) {
                friends.performItemClick(friends.getAdapter().getView(i, null, friends), i, i);
            }
        }
        share.findViewById(R.id.headerRightBtn).performClick();
        // Compared as text, so a stored number 1 or the string "1" both pass.
        Backend.idleUntil(() -> "1".equals(String.valueOf(stored("posts", "postId", 302).get("shareCount"))));
    }

    @Test
    public void aNewPostForAFriendIsUploadedAndShowsOnTheWall() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        // Opens the create-post screen, which the test launches from the recorded intent.
        main.findViewById(R.id.showCreatePostAlert).performClick();
        Activity create = StartApp.launch(StartApp.awaitStartedActivity(app));
        View header = create.findViewById(R.id.headerDialogLayout);
        // nothing written: refused on the screen
        header.findViewById(R.id.headerRightBtn).performClick();
        assertEquals(app.getString(R.string.msg_validate_post), ((TextView) create.findViewById(R.id.textViewError)).getText().toString());
        ((EditText) create.findViewById(R.id.edtPostTitle)).setText("Garden chairs");
        ((EditText) create.findViewById(R.id.edtPostDescription)).setText("Four chairs to give away");
        // With title and text filled, Done opens the audience dialog instead of posting.
        header.findViewById(R.id.headerRightBtn).performClick();
        // the audience: bob
        Dialog audience = ShadowDialog.getLatestDialog();
        ListView friends = audience.findViewById(R.id.shareFriendListView);
        // The friend list is filled from the server, so the test waits for it before switching to
        // the friends tab.
        Backend.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 0);
        audience.findViewById(R.id.friendsTabButton).performClick();
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            if ("bob".equals(((UserLoggedData) friends.getAdapter().getItem(i)).getUsername())) {
                friends.performItemClick(friends.getAdapter().getView(i, null, friends), i, i);
            }
        }
        // Done in the audience dialog closes the create screen at once; the upload and the post
        // continue afterwards, which is why the store is polled.
        audience.findViewById(R.id.headerDialogLayout).findViewById(R.id.headerRightBtn).performClick();
        assertTrue(create.isFinishing());
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Garden chairs".equals(p.get("post_title"))));
        Map<String, Object> post = stored("posts", "post_title", "Garden chairs");
        assertEquals("Four chairs to give away", post.get("content"));
        // The stored audience must name bob's id 102.
        assertTrue(post.toString(), String.valueOf(post.get("sharedWithUsers")).contains("102"));
        // awaitRow, not row, because the wall takes the new post in only after the upload has
        // posted it.
        awaitRow(main, "Garden chairs");
    }

    @Test
    public void aPostWithAFileUnderAPasscodeIsUploadedAndShowsOnTheWall() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        androidx.appcompat.app.AppCompatActivity create = createPost(main, "Club rules");
        // the document, picked from the device's files: the picker hands a content uri of the manifest's file provider
        java.io.File pdf = new java.io.File(app.getFilesDir(), "rules.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 club rules".getBytes());
        android.content.pm.ProviderInfo files = new android.content.pm.ProviderInfo();
        files.authority = "app.mobi.getassist.provider";
        files.grantUriPermissions = true;
        // Creating androidx's FileProvider under this authority lets getUriForFile below turn the
        // file into a content uri.
        org.robolectric.Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(files);
        create.findViewById(R.id.pdfFileIcon).performClick();
        // The PDF icon starts a picker for a result; the test answers that same request with the
        // file's content uri.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, files.authority, pdf)));
        // The screen shows the name it reads back from the content uri.
        assertEquals("rules.pdf", ((TextView) create.findViewById(R.id.attachPdfFileText)).getText().toString());
        // its passcode: three digits are refused, four taken
        create.findViewById(R.id.protectButton).performClick();
        // Runs pending main-thread work so the passcode dialog fragment is added before it is
        // looked up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog passcode = ((androidx.fragment.app.DialogFragment) create.getSupportFragmentManager().findFragmentByTag("PasscodeDialogFragment")).getDialog();
        ((EditText) passcode.findViewById(R.id.passcodeView)).setText("482");
        passcode.findViewById(R.id.okButton).performClick();
        // A three-digit passcode is refused with this error and the dialog stays open.
        assertEquals(app.getString(R.string.invalid_passcode), ((TextView) passcode.findViewById(R.id.errorTextView)).getText().toString());
        ((EditText) passcode.findViewById(R.id.passcodeView)).setText("4821");
        passcode.findViewById(R.id.okButton).performClick();
        // A four-digit passcode is taken and the create screen shows it is protected.
        assertEquals(View.VISIBLE, create.findViewById(R.id.protectedLayout).getVisibility());
        // shared with bob
        shareWith(create, "bob");
        // uploaded, then posted: the file stored under its passcode, the post on the wall with the file's name and lock
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Club rules".equals(p.get("post_title"))));
        Map<String, Object> file = stored("files", "fileName", "rules.pdf");
        // The stored file keeps the passcode entered above.
        assertEquals("4821", file.get("password"));
        // The post points at the stored file: the file's id, as text, must equal the post's
        // file_id.
        assertEquals(String.valueOf(file.get("fileId")), stored("posts", "post_title", "Club rules").get("file_id"));
        // Opens a real HTTP connection to the stored address, proving the upload can be fetched
        // again.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL((String) file.get("url")).openConnection()).getResponseCode());
        View row = awaitRow(main, "Club rules");
        assertEquals("rules.pdf", ((TextView) row.findViewById(R.id.fileNameTextView)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lockIcon).getVisibility());
    }

    @Test
    public void textSharedFromAnotherAppWhileLoggedOutIsPostedAfterTheQuickShareLogin() throws Exception {
        Backend.deviceId(app);
        // another app sends text; the system starts the activity whose filter in the manifest takes it
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Bring a spare key to the meeting");
        // Resolves whichever activity the manifest's filters give for ACTION_SEND of plain text,
        // so the test follows the manifest rather than naming a screen.
        android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(send, 0).activityInfo;
        androidx.appcompat.app.AppCompatActivity create = (androidx.appcompat.app.AppCompatActivity) StartApp.launch(send.setClassName(target.packageName, target.name));
        // logged out: the quick-share login shows, and mia logs in there
        Intent loginIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(app.mobi.getassist.quickshare.QuickShareLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = StartApp.launch(loginIntent);
        ((EditText) login.findViewById(R.id.editUsername)).setText("mia");
        ((EditText) login.findViewById(R.id.editPassword)).setText("mia-pass-1");
        login.findViewById(R.id.loginButton).performClick();
        // The login screen finishes once the server accepts the login; its result is then passed
        // to the create screen by hand.
        Backend.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(create).receiveResult(loginIntent, Activity.RESULT_OK, null);
        // The session now belongs to mia, whose id is 101.
        assertEquals("101", new SessionManager(app).getUserId());
        // back on the create-post screen with the shared text; titled and shared with ana
        assertEquals("Bring a spare key to the meeting", ((EditText) create.findViewById(R.id.edtPostDescription)).getText().toString());
        ((EditText) create.findViewById(R.id.edtPostTitle)).setText("Spare key");
        shareWith(create, "ana");
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Spare key".equals(p.get("post_title"))));
        assertEquals("Bring a spare key to the meeting", stored("posts", "post_title", "Spare key").get("content"));
        // and on mia's wall (the login screen's Dexter permission request dropped, as no screen answers it here)
        while (shadowOf(app).getNextStartedActivity() != null) { }
        LoginJobsTest.dropPermissionRequest();
        row(wallList(openWall("mia", "mia-pass-1")), "Spare key");
    }

    /** Opens the create-post screen from the wall, with the S3 transfer service MainActivity starts running as the system runs it. */
    private androidx.appcompat.app.AppCompatActivity createPost(MainActivity main, String title) throws Exception {
        // Creates the S3 TransferService so uploads queued by the create screen actually run in
        // the test.
        org.robolectric.Robolectric.buildService(com.amazonaws.mobileconnectors.s3.transferutility.TransferService.class).create();
        main.findViewById(R.id.showCreatePostAlert).performClick();
        // The title is filled in here; callers add media and then call shareWith.
        androidx.appcompat.app.AppCompatActivity create = (androidx.appcompat.app.AppCompatActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        ((EditText) create.findViewById(R.id.edtPostTitle)).setText(title);
        return create;
    }

    /** Creates the post, shared with this friend in the audience dialog. */
    private static void shareWith(Activity create, String friend) throws InterruptedException {
        // Done on the create screen opens the audience dialog; a screen without title and text
        // would show an error instead, as the friend test shows.
        create.findViewById(R.id.headerDialogLayout).findViewById(R.id.headerRightBtn).performClick();
        Dialog audience = ShadowDialog.getLatestDialog();
        ListView friends = audience.findViewById(R.id.shareFriendListView);
        // Waits until the friend list has loaded from the server before switching to the friends
        // tab.
        Backend.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 0);
        audience.findViewById(R.id.friendsTabButton).performClick();
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            // Clicks every friend whose username equals the given name.
            if (friend.equals(((UserLoggedData) friends.getAdapter().getItem(i)).getUsername())) friends.performItemClick(friends.getAdapter().getView(i, null, friends), i, i);
        }
        // Done in the audience dialog sends the post and closes the create screen.
        audience.findViewById(R.id.headerDialogLayout).findViewById(R.id.headerRightBtn).performClick();
    }

    /** The wall row of this title, once the upload has posted it and the wall has taken it in. */
    private static View awaitRow(MainActivity main, String title) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand the found row out.
        View[] row = new View[1];
        Backend.idleUntil(() -> {
            try {
                // Each poll lays the list out again, so a row that arrives with a later update, or
                // with a page loaded at the list's end, is found on a later pass.
                row[0] = row(wallList(main), title);
                return true;
            } catch (AssertionError | InterruptedException notYet) {
                return false;
            }
        });
        return row[0];
    }

    /** The video icon's media picker, with this choice clicked. */
    private static void pickMedia(androidx.appcompat.app.AppCompatActivity create, String choice) throws InterruptedException {
        // The video icon opens a dialog fragment tagged "dialog" listing media choices; idling
        // adds it before the lookup.
        create.findViewById(R.id.videoFileIcon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView choices = ((androidx.fragment.app.DialogFragment) create.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.list);
        // The choice is found by its exact text, for example "Gallery" or "Enter Video URL".
        row(choices, choice).performClick();
    }

    @Test
    public void aPhotoPostIsCroppedUploadedAndShowsOnTheWallWithItsPhoto() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        androidx.appcompat.app.AppCompatActivity create = createPost(main, "New fence");
        // the camera permission granted, a photo picked from the gallery in the crop screen and cropped
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(app).clearNextStartedActivities();
        LoginJobsTest.dropPermissionRequest();
        create.findViewById(R.id.imgFileIcon).performClick();
        Intent cropIntent = StartApp.awaitStartedActivity(app);
        Activity crop = StartApp.launch(cropIntent);
        java.io.File photo = new java.io.File(app.getCacheDir(), "fence.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A 40 by 30 JPEG at quality 90, written into the cache directory as the picked photo.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop screen's gallery request is answered with the photo's file uri; the intent
        // given is built to equal that request.
        shadowOf(crop).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The crop screen's first Button confirms the crop and sets its result.
        JobsJobsTest.find(crop.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The crop screen's result code and intent are passed back to the create screen as its
        // answer.
        shadowOf(create).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(View.VISIBLE, create.findViewById(R.id.linearImageLayout).getVisibility());
        // the photo's copy is ready for the upload
        java.lang.reflect.Field media = create.getClass().getDeclaredField("localMediaDataModel");
        media.setAccessible(true);
        Backend.idleUntil(() -> {
            try {
                // The copy is ready once the map holds the "image" key; sharing waits for this so
                // the post goes out with its photo.
                return ((Map<?, ?>) media.get(create)).containsKey("image");
            } catch (IllegalAccessException e) {
                // Reflection failures turn into assertion errors so the poll fails loudly instead
                // of looping.
                throw new AssertionError(e);
            }
        });
        shareWith(create, "bob");
        // uploaded, then posted with its photo, which shows in the wall row
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "New fence".equals(p.get("post_title"))));
        Map<String, Object> post = stored("posts", "post_title", "New fence");
        // The stored post is flagged with an image and its content_image address can be fetched.
        assertEquals("yes", post.get("has_image"));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL((String) post.get("content_image")).openConnection()).getResponseCode());
        assertEquals(View.VISIBLE, awaitRow(main, "New fence").findViewById(R.id.wallPostImageView).getVisibility());
    }

    @Test
    public void aVideoPostIsTrimmedUploadedWithItsThumbnailAndShowsOnTheWallWithAPlayIcon() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        androidx.appcompat.app.AppCompatActivity create = createPost(main, "Gate repair");
        // a video from the gallery: one frame at five seconds for the thumbnail, one track for the trimmer
        java.io.File video = new java.io.File(app.getCacheDir(), "gate.mp4");
        // A short file is written so a file uri exists; the shadows below give it a frame and a
        // track.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        android.net.Uri uri = android.net.Uri.fromFile(video);
        // MediaMetadataRetriever times are in microseconds, so 5_000_000L is the frame at five
        // seconds, here a 16 by 9 bitmap.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(org.robolectric.shadows.util.DataSource.toDataSource(video.getPath()), 5_000_000L,
                android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888));
        // The extractor sees one 16 by 9 video/avc track with 4096 bytes of sample data; it is
        // keyed by the same uri the app is given.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(app, uri, null),
                android.media.MediaFormat.createVideoFormat("video/avc", 16, 9), new byte[4096]);
        shadowOf(app).clearNextStartedActivities();
        // Picking "Gallery" starts a gallery request for a result, which the next lines answer
        // with the video's uri.
        pickMedia(create, "Gallery");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // trimmed in the trim screen
        Intent trimIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity trim = StartApp.launch(trimIntent);
        // The trim screen's first Button accepts the trim; its RESULT_OK and intent are passed
        // back to the create screen.
        JobsJobsTest.find(trim.getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        shadowOf(create).receiveResult(trimIntent, Activity.RESULT_OK, shadowOf(trim).getResultIntent());
        // the new post shows the video's thumbnail with its play icon
        assertEquals(View.VISIBLE, create.findViewById(R.id.playIcon).getVisibility());
        shareWith(create, "bob");
        // the video and its thumbnail uploaded, the post stored with both, and a play icon on its wall row
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Gate repair".equals(p.get("post_title"))));
        Map<String, Object> post = stored("posts", "post_title", "Gate repair");
        assertEquals("yes", post.get("has_video_file"));
        // Both the video and its thumbnail must be reachable; each address is the failure message,
        // so a miss names the file.
        for (String url : new String[]{(String) post.get("content_video_file_url"), (String) post.get("postVideoThumb")}) {
            assertEquals(url, 200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        }
        assertEquals(View.VISIBLE, awaitRow(main, "Gate repair").findViewById(R.id.wall_video_play_icon).getVisibility());
    }

    @Test
    public void aVideoLinkPostShowsItsVideoOnTheWallAndAnInvalidLinkIsRefused() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        androidx.appcompat.app.AppCompatActivity create = createPost(main, "How to hang a gate");
        pickMedia(create, "Enter Video URL");
        assertEquals(View.VISIBLE, create.findViewById(R.id.urlBoxLayout).getVisibility());
        EditText link = create.findViewById(R.id.edtVideoUrl);
        // Text that is not a link is refused with an error on the field when Done is pressed.
        link.setText("not a link");
        create.findViewById(R.id.textDone).performClick();
        assertEquals("Please Enter Valid Url", link.getError().toString());
        link.setText("https://www.youtube.com/watch?v=gate123");
        create.findViewById(R.id.textDone).performClick();
        // A valid link shows the video block on the create screen.
        assertEquals(View.VISIBLE, create.findViewById(R.id.linearVideoLayout).getVisibility());
        // the player page loads
        android.webkit.WebView player = create.findViewById(R.id.attachWebFile);
        // The watch link's id, gate123, is loaded as an embed address in the screen's WebView.
        assertEquals("https://www.youtube.com/embed/gate123", shadowOf(player).getLastLoadedUrl());
        // No page loads in the test, so the client's finish callback is called directly with the
        // loaded address.
        shadowOf(player).getWebViewClient().onPageFinished(player, shadowOf(player).getLastLoadedUrl());
        shareWith(create, "bob");
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "How to hang a gate".equals(p.get("post_title"))));
        // The stored post keeps the embed address, not the watch link typed in.
        assertEquals("https://www.youtube.com/embed/gate123", stored("posts", "post_title", "How to hang a gate").get("content_video_url"));
        assertEquals(View.VISIBLE, awaitRow(main, "How to hang a gate").findViewById(R.id.wall_video_play_icon).getVisibility());
    }

    @Test
    public void aPostIsReportedAsAbuseWithAReason() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        row(wallList(main), "Spring check-ups").findViewById(R.id.optionMenuIcon).performClick();
        // The row's menu leads to Report Abuse, which opens a dialog of reasons.
        ShadowDialog.getLatestDialog().findViewById(R.id.optionReportAbuse).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        View done = reason.findViewById(R.id.headerDialogLayout).findViewById(R.id.headerRightBtn);
        // no reason picked: refused on the dialog
        done.performClick();
        assertEquals(app.getString(R.string.plz_select_abuse_type), ((TextView) reason.findViewById(R.id.textViewError)).getText().toString());
        reason.findViewById(R.id.rdBtnSpamMalaware).performClick();
        done.performClick();
        // The report is stored under post 302 with ana's id 103.
        Backend.idleUntil(() -> String.valueOf(stored("posts", "postId", 302).get("reports")).contains("103"));
        // The stored abuse type is the text of the chosen reason's string resource.
        assertEquals(app.getString(R.string.abuse_spam_malware), stored("posts", "postId", 302).get("abuseType"));
    }

    @Test
    public void aPostIsSharedToOtherAppsWithItsTitleAndText() throws Exception {
        MainActivity main = openWall("mia", "mia-pass-1");
        row(wallList(main), "Spring check-ups").findViewById(R.id.postShareButton).performClick();
        // The share dialog's More option starts the system chooser, whose inner intent carries the
        // post.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutMore).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Spring check-ups", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is fixed, so anything the app appends after the post's text
        // still passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Booking boiler check-ups for May."));
    }

    /** A discussion by ana in community 201, as CreateDiscussionPostActivity sends it. */
    private void discussion(String title) throws Exception {
        // Sent as ana, 103, in community 201; the wait below ends on a value or an error, and
        // errors are not checked here.
        StartApp.storeSession(app, "ana", "ana-pass-1");
        app.mobi.getassist.ws.request.WSDiscussionEventRequestData data = new app.mobi.getassist.ws.request.WSDiscussionEventRequestData();
        data.setUserId("103");
        data.setCommunityId("201");
        data.setPostType("Discussion");
        data.setEventTitle(title);
        data.setEventDescription("Share what worked for you");
        // The discussion-agree flag goes out true, with an empty user list and no e-mail
        // addresses.
        data.setDiscussionIsAgree(true);
        data.setUserList(new ArrayList<>());
        data.setEmailList("");
        data.setUserTimeZone(TimeZone.getDefault().getID());
        TestObserver<?> saved = new Caller(app).saveCommunityDiscussionEventPost(data, null).test();
        Backend.idleUntil(() -> saved.valueCount() + saved.errorCount() > 0);
    }

    @Test
    public void aDiscussionIsFollowedFromItsWallRow() throws Exception {
        discussion("Bike repair tips");
        MainActivity main = openWall("bob", "bob-pass-1");
        // Tapped by bob; the post's stored followers must then include bob's 102.
        row(wallList(main), "Bike repair tips").findViewById(R.id.postfollowUnfollowButton).performClick();
        Backend.idleUntil(() -> String.valueOf(stored("posts", "post_title", "Bike repair tips").get("followers")).contains("102"));
    }

    @Test
    public void aPostsAuthorIsBlockedFromItsMenu() throws Exception {
        MainActivity main = openWall("ana", "ana-pass-1");
        View[] post = new View[1];
        // the post may be on a later page, which scrolling to the list's end brings in
        Backend.idleUntil(() -> {
            try {
                post[0] = row(wallList(main), "Spring check-ups");
                return true;
            } catch (AssertionError | InterruptedException notYet) {
                return false;
            }
        });
        post[0].findViewById(R.id.optionMenuIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.optionBlockUser).performClick();
        // The alert is its own failure message; it must start with the confirmation naming the
        // author.
        assertTrue(alertMessage(), alertMessage().startsWith("Are you sure you want to block 'Bob'"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        try {
            // Blocking is stored on ana's user, 103, whose blocked list gains bob's 102.
            Backend.idleUntil(() -> String.valueOf(stored("users", "userId", 103).get("blocked")).contains("102"));
            // the wall the app loads again keeps none of bob's posts, page by page down to its oldest (the community's Welcome)
            Backend.idleUntil(() -> {
                // The adapter's loaded posts are checked directly: any post by 102 fails this
                // poll, and post 301, the oldest, means every page has loaded without one.
                List<WallContentData> posts = ((GrapevineWallPostRecyclerAdapter) wallList(main).getAdapter()).getList();
                if (posts.stream().anyMatch(p -> "102".equals(p.getCreatedBy()))) return false;
                if (posts.stream().anyMatch(p -> p.getPostId() == 301)) return true;
                try {
                    // When 301 is not loaded yet, laying out to the end asks for another page for
                    // the next poll.
                    row(wallList(main), "Welcome"); // lays the rows out to the list's end, which asks for the next page
                } catch (AssertionError | InterruptedException notYet) {
                    // not in yet
                }
                return false;
            });
        } finally {
            // the other tests' ana sees bob's posts (the stored list itself: rows copies only the rows)
            List<?> blocked = (List<?>) stored("users", "userId", 103).get("blocked");
            // The list is cleared in place, so a user with no blocked list is left as it is.
            if (blocked != null) blocked.clear();
        }
    }

    @Test
    public void aUserBlockedInTheCommunityCanNeitherCommentNorLikeItsPost() throws Exception {
        discussion("Bike lights");
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // As mia, 101, ana (103) is blocked in community 201; the finally block switches back to
        // mia's session to unblock, since openWall has left ana's session stored.
        WSServiceCaller.getInstance(app).getCommunityMemberAction(101, 201, "block", 103);
        try {
            MainActivity main = openWall("ana", "ana-pass-1");
            row(wallList(main), "Bike lights").findViewById(R.id.postContentLayout).performClick();
            PostDetailActivity post = (PostDetailActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
            Backend.idleUntil(() -> texts(post).contains("Bike lights"));
            // The comment field and send button are disabled, so no comment can be sent.
            assertFalse(post.findViewById(R.id.edtCommentContentText).isEnabled());
            assertFalse(post.findViewById(R.id.textSendComment).isEnabled());
            post.findViewById(R.id.postLikeButton).performClick();
            // The like is refused with the userBlocked alert and nothing is stored, as the next
            // line checks.
            assertEquals(app.getString(R.string.userBlocked), alertMessage());
            assertFalse(String.valueOf(stored("posts", "post_title", "Bike lights").get("likes")).contains("103"));
        } finally {
            StartApp.storeSession(app, "mia", "mia-pass-1");
            WSServiceCaller.getInstance(app).getCommunityMemberAction(101, 201, "unblock", 103);
        }
    }

    @Test
    public void aCommunityIsJoinedFromItsWallRow() throws Exception {
        StartApp.storeSession(app, "mia", "mia-pass-1");
        // As mia, a community named "Garden club" is created with empty member and invite lists;
        // the wait ends on a value or an error.
        TestObserver<?> made = new Caller(app).createCommunity("Seeds and cuttings", "Garden club", "0", "", "", "101", null,
                new ArrayList<>(), new ArrayList<>(), "", false).test();
        Backend.idleUntil(() -> made.valueCount() + made.errorCount() > 0);
        MainActivity main = openWall("ana", "ana-pass-1");
        // ana sees the community as a wall row with a visible Join button.
        View join = row(wallList(main), "Garden club").findViewById(R.id.communityJoinButton);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        // The join must reach the store before the row's change is checked.
        Backend.idleUntil(() -> String.valueOf(stored("communities", "name", "Garden club").get("members")).contains("103"));
        // the row takes the join as done: no Join, and ana, who follows it now, is offered Unfollow, which a tap takes back
        Backend.idleUntil(() -> shown(main, "Garden club", R.id.communityJoinButton).isEmpty()
                && app.getString(R.string.unfollow).equals(shown(main, "Garden club", R.id.postfollowUnfollowButton)));
        assertTrue(String.valueOf(stored("communities", "name", "Garden club").get("followers")).contains("103"));
        // The row is found afresh, since the join's answer may have rebound it into another view.
        awaitRow(main, "Garden club").findViewById(R.id.postfollowUnfollowButton).performClick();
        Backend.idleUntil(() -> app.getString(R.string.follow).equals(shown(main, "Garden club", R.id.postfollowUnfollowButton)));
        // The tap takes the follow back: the button reads follow again and 103 is gone from the
        // followers.
        assertFalse(String.valueOf(stored("communities", "name", "Garden club").get("followers")).contains("103"));
    }

    /** The text this view of the titled row shows, the row laid out afresh ("" while it isn't shown). */
    private static String shown(MainActivity main, String title, int id) {
        try {
            // The row is laid out afresh on each call, so the value reflects the latest binding.
            TextView view = row(wallList(main), title).findViewById(id);
            // A visible view gives its text; hidden or gone gives "", which cannot be told apart
            // from a visible empty text.
            return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
        } catch (AssertionError | InterruptedException notYet) {
            // A row not found yet also gives "", so a polling caller simply tries again.
            return "";
        }
    }

    @Test
    public void aPostsPhotoOpensFullScreenFromItsWallRow() throws Exception {
        HashMap<String, String> photo = new HashMap<>();
        // The attachment's folder guid and image name become the post's stored content_image,
        // which the photo screen must receive.
        photo.put("imageFolderGuid", "g-sunset");
        photo.put("imageName", "sunset.jpg");
        postFor("mia", "mia-pass-1", 103, "Sunset over the river", photo);
        MainActivity main = openWall("ana", "ana-pass-1");
        // Tapping the photo in the row opens the full-screen photo screen.
        row(wallList(main), "Sunset over the river").findViewById(R.id.wallPostImageView).performClick();
        Intent opened = StartApp.awaitStartedActivity(app);
        // MainActivity's notification permission check (Dexter) may start first
        if (opened.getComponent().getClassName().contains("Dexter")) opened = StartApp.awaitStartedActivity(app);
        assertEquals(PhotoPopUpActivity.class.getName(), opened.getComponent().getClassName());
        // The screen is handed the stored content_image address as its IMAGEURL extra.
        assertEquals(stored("posts", "post_title", "Sunset over the river").get("content_image"), opened.getStringExtra("IMAGEURL"));
        Activity photoScreen = StartApp.launch(opened);
        // the photo shows once its load ends, the spinner gone
        Backend.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // Picasso delivers in batches, on the clock
            return photoScreen.findViewById(R.id.progressBar).getVisibility() == View.GONE;
        });
        // Once loading ends the photo view is visible.
        assertEquals(View.VISIBLE, photoScreen.findViewById(R.id.photo_view).getVisibility());
    }

    @Test
    public void aFeedPostsReadMoreOpensItsPage() throws Exception {
        MainActivity main = openWall("mia", "mia-pass-1");
        row(wallList(main), "Spring check-ups").findViewById(R.id.postContentLayout).performClick();
        PostDetailActivity post = (PostDetailActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        View readMore = post.findViewById(R.id.readMore);
        // Waits until Read more is on screen, since it appears only after the post's details load.
        Backend.idleUntil(readMore::isShown);
        readMore.performClick();
        Intent opened = StartApp.awaitStartedActivity(app);
        // The page address comes from post 302's stored rssfeed_url and is passed on as the "url"
        // extra.
        Object url = stored("posts", "postId", 302).get("rssfeed_url");
        assertEquals(url, opened.getStringExtra("url"));
        Activity page = StartApp.launch(opened);
        // The web page screen loads that same address into its WebView.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webviewCustom)).getLastLoadedUrl());
    }
}
