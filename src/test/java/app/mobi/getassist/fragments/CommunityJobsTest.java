/*
 * Drives MainActivity's communities list, and the screens it opens, through Robolectric against
 * the in-process backend, checking both what the views show and what the backend's store keeps.
 * Each test starts with openCommunities, which stores a session with StartApp.storeSession,
 * launches the splash screen and builds MainActivity from the intent the splash starts. The
 * helpers build on each other: shown waits for the list's contents, open taps a row and launches
 * CommunityDetailActivity, and newCommunityPage and postEvent create fixtures through the UI.
 * Waits run through Backend.idleUntil; frame() advances the main looper 50 ms per poll.
 */
package app.mobi.getassist.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.mobi.getassist.Backend;
import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.CreateCommunityActivity;
import app.mobi.getassist.CreateDiscussionPostActivity;
import app.mobi.getassist.MainActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.SplashScreenActivity;
import app.mobi.getassist.StartApp;
import app.mobi.getassist.ws.data.CommunityData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendServer;

/** The communities' jobs, from the communities list of MainActivity's drawer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as the controller, not just the activity, so a test can pause and resume MainActivity.
     */
    private ActivityController<MainActivity> screen;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, before the static field below is cleared.
        Backend.settleAndStopApp();
        // the list keeps its last search words in a static field, which a new process starts without
        java.lang.reflect.Field words = CommunitiesFragment.class.getDeclaredField("searchText");
        words.setAccessible(true);
        // A null target is allowed because the field is static; it is reset to null.
        words.set(null, null);
    }

    /** Logged in, the wall opens; drawer item 5 shows the communities list. */
    private MainActivity openCommunities(String user, String password) throws Exception {
        // The device id is set before the session is stored, the same order as in StartApp's start
        // test.
        Backend.deviceId(app);
        StartApp.storeSession(app, user, password);
        // Only the splash is launched here; what it starts is picked up on the next line.
        StartApp.launch(new Intent(app, SplashScreenActivity.class));
        // awaitStartedActivity runs the main looper in 100 ms steps until the splash starts its
        // next screen. That intent is built as MainActivity, and setup() takes it through create,
        // start and resume.
        screen = Robolectric.buildActivity(MainActivity.class, StartApp.awaitStartedActivity(app)).setup();
        MainActivity main = screen.get();
        ListView menu = main.findViewById(R.id.menuListView);
        // Clicks drawer row 5 with a view the adapter makes for it, passing 5 as both position and
        // id.
        menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
        // The admin tab button appears only once the communities screen is in place, so its
        // presence ends the wait.
        Backend.idleUntil(() -> main.findViewById(R.id.adminTabButton) != null);
        return main;
    }

    /** The names the list shows, once it answers with a list that holds this name, or is empty when null. */
    private static List<String> shown(Activity main, String expected) throws InterruptedException {
        // Cleared on every poll, so the returned names are those of the last pass, not an
        // accumulation of earlier passes.
        List<String> names = new ArrayList<>();
        Backend.idleUntil(() -> {
            names.clear();
            // A null adapter counts as an empty list; it satisfies the wait only when expected is
            // null.
            ListAdapter adapter = ((AbsListView) main.findViewById(R.id.communityListView)).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                names.add(((CommunityData) adapter.getItem(i)).getCommunityName());
            }
            return expected == null ? names.isEmpty() : names.contains(expected);
        });
        return names;
    }

    @Test
    public void theTabsListTheCommunitiesIMadeAndThoseIBelongTo() throws Exception {
        MainActivity main = openCommunities("ana", "ana-pass-1");
        main.findViewById(R.id.membershipTabButton).performClick();
        // For this user the membership tab must list the seeded community.
        assertTrue(shown(main, "Chelsea Neighbours").contains("Chelsea Neighbours"));
        main.findViewById(R.id.adminTabButton).performClick();
        // With null, this waits for an empty list: this user admins no community.
        shown(main, null);
    }

    @Test
    public void aCommunityMadeFromTheListIsStoredAndListedAsMine() throws Exception {
        MainActivity main = openCommunities("mia", "mia-pass-1");
        // The add button must start CreateCommunityActivity, which is then launched by hand
        // because Robolectric only records started intents.
        main.findViewById(R.id.addButton).performClick();
        Intent opened = StartApp.awaitStartedActivity(app);
        assertEquals(CreateCommunityActivity.class.getName(), opened.getComponent().getClassName());
        Activity create = StartApp.launch(opened);
        // no name: refused on the field
        create.findViewById(R.id.btnCreateCommunity).performClick();
        // The blank-name error is set on the name field itself and compared with the string
        // resource.
        assertEquals(create.getString(R.string.error_community_name_blank), ((EditText) create.findViewById(R.id.editCommunityName)).getError().toString());
        ((EditText) create.findViewById(R.id.editCommunityName)).setText("Book Swap");
        ((EditText) create.findViewById(R.id.editCommunityDescription)).setText("Swap a book a week");
        ((EditText) create.findViewById(R.id.editCommunityZip)).setText("10001");
        create.findViewById(R.id.btnCreateCommunity).performClick();
        // Waits on the store, not the screen, so the next step finds the community already saved.
        Backend.idleUntil(() -> backend.store().rows("communities").stream().anyMatch(m -> "Book Swap".equals(m.get("name"))));
        main.findViewById(R.id.adminTabButton).performClick();
        List<String> mine = shown(main, "Book Swap");
        // The admin tab lists both the new community and the seeded one this user owns.
        assertTrue(mine.toString(), mine.contains("Chelsea Neighbours"));
    }

    /** The community with this name, opened from the list the tab shows. */
    private CommunityDetailActivity open(MainActivity main, String name) throws Exception {
        // Waits until the name is listed, so the loop below sees the loaded adapter.
        shown(main, name);
        AbsListView list = main.findViewById(R.id.communityListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CommunityData) list.getAdapter().getItem(i)).getCommunityName())) {
                // performItemClick with a view built by the adapter fires the list's item listener
                // as a tap on that row would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Intent opened = StartApp.awaitStartedActivity(app);
        // The tap must open the community's page; any other started screen fails here.
        assertEquals(CommunityDetailActivity.class.getName(), opened.getComponent().getClassName());
        CommunityDetailActivity detail = (CommunityDetailActivity) StartApp.launch(opened);
        // The toolbar menu is filled after the page loads its community, so an empty menu means
        // the load is still running.
        Backend.idleUntil(() -> menu(detail).size() > 0);
        return detail;
    }

    private static Menu menu(Activity detail) {
        // The options live in the toolbar's own menu, which the tests read and pass to
        // onOptionsItemSelected.
        return ((Toolbar) detail.findViewById(R.id.tool_bar)).getMenu();
    }

    private Object members() {
        // Community 201 is looked up with its id compared as text; findFirst().get() throws if it
        // is missing. The members value is returned raw, and callers search its string form.
        return backend.store().rows("communities").stream().filter(m -> "201".equals(String.valueOf(m.get("communityId")))).findFirst().get().get("members");
    }

    @Test
    public void aMemberLeavesTheCommunityFromItsPageAndJoinsAgain() throws Exception {
        MainActivity main = openCommunities("ana", "ana-pass-1");
        main.findViewById(R.id.membershipTabButton).performClick();
        CommunityDetailActivity detail = open(main, "Chelsea Neighbours");
        // a member finds Leave in the menu
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_leaveJoinCommunity));
        // Substring check on the members list's string form: 103 must be gone from the stored
        // members.
        Backend.idleUntil(() -> !members().toString().contains("103"));
        // then the bar's button offers Join
        View join = menu(detail).findItem(R.id.action_leaveJoinCommunity).getActionView().findViewById(R.id.menuRightButton);
        // Waits until the button's text is the join string, showing that the page has taken in the
        // new membership.
        Backend.idleUntil(() -> detail.getString(R.string.join).equals(((android.widget.TextView) join).getText().toString()));
        join.performClick();
        // Tapping join must put 103 back into the stored members.
        Backend.idleUntil(() -> members().toString().contains("103"));
    }

    @Test
    public void theOwnerArchivesTheCommunityAndRestoresIt() throws Exception {
        MainActivity main = openCommunities("mia", "mia-pass-1");
        main.findViewById(R.id.adminTabButton).performClick();
        CommunityDetailActivity detail = open(main, "Chelsea Neighbours");
        // Before anything changes, the toggle's title offers archiving.
        assertEquals(detail.getString(R.string.archive), menu(detail).findItem(R.id.action_archiveRestoreCommunity).getTitle().toString());
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_archiveRestoreCommunity));
        // The title flips to the restore string once the archive call has answered.
        Backend.idleUntil(() -> detail.getString(R.string.restore).equals(menu(detail).findItem(R.id.action_archiveRestoreCommunity).getTitle().toString()));
        // The store must hold isArchive as Boolean TRUE for community 201.
        assertTrue(backend.store().rows("communities").stream().anyMatch(m -> "201".equals(String.valueOf(m.get("communityId"))) && Boolean.TRUE.equals(m.get("isArchive"))));
        // archived, the community can't be deleted
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_deleteCommunity));
        // Delete is refused with an alert whose message is the communityArchived string.
        assertEquals(detail.getString(R.string.communityArchived), org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_archiveRestoreCommunity));
        // The same toggle restores it: isArchive goes back to Boolean FALSE.
        Backend.idleUntil(() -> backend.store().rows("communities").stream().anyMatch(m -> "201".equals(String.valueOf(m.get("communityId"))) && Boolean.FALSE.equals(m.get("isArchive"))));
    }

    @Test
    public void aDiscussionPostedInMyCommunityIsListedOnItsPage() throws Exception {
        // A fresh community, so the discussion list starts with only this test's post.
        CommunityDetailActivity detail = newCommunityPage("ana", "ana-pass-1", "Dog Walkers");
        detail.findViewById(R.id.discussionTabButton).performClick();
        detail.findViewById(R.id.addButton).performClick();
        Intent opened = StartApp.awaitStartedActivity(app);
        assertEquals(CreateDiscussionPostActivity.class.getName(), opened.getComponent().getClassName());
        Activity post = StartApp.launch(opened);
        Spinner categories = post.findViewById(R.id.discussionCategorySpinner);
        // The category spinner is filled from the backend; the form is only used once it holds
        // both categories.
        Backend.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        ((EditText) post.findViewById(R.id.editDiscussionTitle)).setText("Morning walk");
        ((EditText) post.findViewById(R.id.editDiscussionDescription)).setText("Meet at seven by the gate");
        // the rules must be agreed to
        post.findViewById(R.id.btnPostDiscussion).performClick();
        // Without the agreement box checked, posting shows an alert with the
        // error_discussion_agree message and nothing is sent.
        assertEquals(post.getString(R.string.error_discussion_agree), org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((CheckBox) post.findViewById(R.id.checkDiscussionAgree)).setChecked(true);
        post.findViewById(R.id.btnPostDiscussion).performClick();
        // The post screen finishing marks a completed save.
        Backend.idleUntil(post::isFinishing);
        // Stored with post_type "Discussion", matched by title.
        assertTrue(backend.store().rows("posts").stream().anyMatch(p -> "Morning walk".equals(p.get("post_title")) && "Discussion".equals(p.get("post_type"))));
        // Tapping the tab again reloads the list, which must now hold the new post.
        detail.findViewById(R.id.discussionTabButton).performClick();
        ListView posts = detail.findViewById(R.id.communityPostListView);
        // A one-element array, so the lambda below can record the row it finds.
        int[] row = {-1};
        Backend.idleUntil(() -> {
            for (int i = 0; posts.getAdapter() != null && i < posts.getAdapter().getCount(); i++) {
                if ("Morning walk".equals(((app.mobi.getassist.ws.data.WallContentData) posts.getAdapter().getItem(i)).getContentTitle())) row[0] = i;
            }
            return row[0] >= 0;
        });
        // the author deletes it from its menu; the page then reloads the community (teardown idles it)
        posts.getAdapter().getView(row[0], null, posts).findViewById(R.id.optionMenuIcon).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.optionDelete).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The post must be gone from the store.
        Backend.idleUntil(() -> backend.store().rows("posts").stream().noneMatch(p -> "Morning walk".equals(p.get("post_title"))));
    }

    @Test
    public void theOwnerManagesTheCommunityFromItsPage() throws Exception {
        MainActivity main = openCommunities("mia", "mia-pass-1");
        main.findViewById(R.id.adminTabButton).performClick();
        CommunityDetailActivity detail = open(main, "Chelsea Neighbours");
        // Manage opens a separate screen; its intent is fetched before the menu is checked again.
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_ManageCommunity));
        Intent opened = StartApp.awaitStartedActivity(app);
        // The item's title stays the manage string after it is used.
        assertEquals(app.getString(R.string.manage), menu(detail).findItem(R.id.action_ManageCommunity).getTitle().toString());
        Activity manage = StartApp.launch(opened);
        // its members
        manage.findViewById(R.id.tabMembers).performClick();
        ListView members = manage.findViewById(R.id.membersListView);
        // The members tab fills its list from the backend; the wait ends once any row is there.
        Backend.idleUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            names.add(((app.mobi.getassist.ws.data.UserLoggedData) members.getAdapter().getItem(i)).getUsername());
        }
        // Both members of the seeded community must be listed.
        assertTrue(names.toString(), names.contains("ana") && names.contains("bob"));
        // its information: a blank name is refused, new tags are stored
        EditText name = manage.findViewById(R.id.editCommunityName);
        assertEquals("Chelsea Neighbours", name.getText().toString());
        name.setText("");
        manage.findViewById(R.id.btnSaveCommunity).performClick();
        // As on the create screen, a blank name is refused on the field and nothing is saved.
        assertEquals(app.getString(R.string.error_community_name_blank), name.getError().toString());
        name.setText("Chelsea Neighbours");
        ((EditText) manage.findViewById(R.id.editCommunityTags)).setText("neighbours,help,events");
        manage.findViewById(R.id.btnSaveCommunity).performClick();
        // The tags are saved as one comma-separated string, matched exactly in the store.
        Backend.idleUntil(() -> backend.store().rows("communities").stream().anyMatch(m -> "neighbours,help,events".equals(m.get("tags"))));
    }

    @Test
    public void aMemberReadsTheCommunitysInformationAndFollowsIt() throws Exception {
        MainActivity main = openCommunities("bob", "bob-pass-1");
        main.findViewById(R.id.membershipTabButton).performClick();
        CommunityDetailActivity detail = open(main, "Chelsea Neighbours");
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_informationCommunity));
        // The information option shows a dialog, read as the latest dialog.
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Chelsea Neighbours", ((android.widget.TextView) info.findViewById(R.id.txtCommunity_name)).getText().toString());
        // The member count is shown as text, "3" for the seeded community.
        assertEquals("3", ((android.widget.TextView) info.findViewById(R.id.txtMembers_nos)).getText().toString());
        // A member who does not follow yet is offered to follow.
        assertEquals(app.getString(R.string.follow), menu(detail).findItem(R.id.action_followUnfollowCommunity).getTitle().toString());
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_followUnfollowCommunity));
        // Follower 102 must reach the stored followers of community 201.
        Backend.idleUntil(() -> backend.store().rows("communities").stream().anyMatch(m -> "201".equals(String.valueOf(m.get("communityId"))) && String.valueOf(m.get("followers")).contains("102")));
        // The title then flips to the unfollow string.
        Backend.idleUntil(() -> app.getString(R.string.unfollow).equals(menu(detail).findItem(R.id.action_followUnfollowCommunity).getTitle().toString()));
    }

    /** A community of this name made with the list's add button. */
    private void createFromTheList(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.addButton).performClick();
        // Unlike the test above, the started screen's class is not checked before launching it.
        Activity create = StartApp.launch(StartApp.awaitStartedActivity(app));
        ((EditText) create.findViewById(R.id.editCommunityName)).setText(name);
        ((EditText) create.findViewById(R.id.editCommunityDescription)).setText(name + " meet here");
        ((EditText) create.findViewById(R.id.editCommunityZip)).setText("10002");
        create.findViewById(R.id.btnCreateCommunity).performClick();
        // Returns only once the store holds the community, so callers can open it from the list.
        Backend.idleUntil(() -> backend.store().rows("communities").stream().anyMatch(m -> name.equals(m.get("name"))));
    }

    /** The user creates the community from the list and opens its page from the admin tab. */
    private CommunityDetailActivity newCommunityPage(String user, String password, String name) throws Exception {
        // Logs in, creates the community from the list, then opens its page from the admin tab,
        // since the creator admins it.
        MainActivity main = openCommunities(user, password);
        createFromTheList(main, name);
        main.findViewById(R.id.adminTabButton).performClick();
        // open waits for the name to be listed, so the new community must be loaded before its row
        // is tapped.
        return open(main, name);
    }

    @Test
    public void anEventIsPostedInMyCommunityAndIAttendIt() throws Exception {
        CommunityDetailActivity detail = newCommunityPage("ana", "ana-pass-1", "Chess Club");
        detail.findViewById(R.id.discussionTabButton).performClick();
        detail.findViewById(R.id.addButton).performClick();
        Activity post = StartApp.launch(StartApp.awaitStartedActivity(app));
        ((EditText) post.findViewById(R.id.editDiscussionTitle)).setText("Spring tournament");
        ((EditText) post.findViewById(R.id.editDiscussionDescription)).setText("Five rounds, bring a board");
        ((CheckBox) post.findViewById(R.id.checkIsEvent)).setChecked(true);
        // an event needs its date
        ((CheckBox) post.findViewById(R.id.checkDiscussionAgree)).setChecked(true);
        post.findViewById(R.id.btnPostDiscussion).performClick();
        // With the event box checked, a missing date is refused on the date field.
        assertEquals(app.getString(R.string.error_event_date_blank), ((EditText) post.findViewById(R.id.editEventDate)).getError().toString());
        ((EditText) post.findViewById(R.id.editEventDate)).setText("2027-04-10 10:00:00");
        ((CheckBox) post.findViewById(R.id.checkRsvp)).setChecked(true);
        post.findViewById(R.id.btnPostDiscussion).performClick();
        // With a date and the RSVP box set, the post is sent and its screen finishes.
        Backend.idleUntil(post::isFinishing);
        detail.findViewById(R.id.discussionTabButton).performClick();
        ListView posts = detail.findViewById(R.id.communityPostListView);
        int[] at = {-1};
        Backend.idleUntil(() -> {
            for (int i = 0; posts.getAdapter() != null && i < posts.getAdapter().getCount(); i++) {
                if ("Spring tournament".equals(((app.mobi.getassist.ws.data.WallContentData) posts.getAdapter().getItem(i)).getContentTitle())) at[0] = i;
            }
            return at[0] >= 0;
        });
        // Tapping the event row's layout opens the event dialog, read next as the latest dialog.
        posts.getAdapter().getView(at[0], null, posts).findViewById(R.id.eventPostLayout).performClick();
        android.app.Dialog event = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The organiser line is the organised_by string, a space and the author's user name.
        assertEquals(app.getString(R.string.organised_by) + " ana", ((android.widget.TextView) event.findViewById(R.id.eventOwnerName)).getText().toString());
        event.findViewById(R.id.availableBtn).performClick();
        // The stored rsvp is searched as text for the entry mapping 103 to true.
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Spring tournament".equals(p.get("post_title"))
                && String.valueOf(p.get("rsvp")).contains("103=true")));
    }

    /** An event of this title posted on the community's page; its row's position in the discussion tab. */
    private int postEvent(CommunityDetailActivity detail, String title) throws Exception {
        // Posts an event with RSVP left unchecked, then returns the index of its row in the
        // discussion list.
        detail.findViewById(R.id.discussionTabButton).performClick();
        detail.findViewById(R.id.addButton).performClick();
        Activity post = StartApp.launch(StartApp.awaitStartedActivity(app));
        ((EditText) post.findViewById(R.id.editDiscussionTitle)).setText(title);
        ((EditText) post.findViewById(R.id.editDiscussionDescription)).setText(title + " for all");
        ((CheckBox) post.findViewById(R.id.checkIsEvent)).setChecked(true);
        ((CheckBox) post.findViewById(R.id.checkDiscussionAgree)).setChecked(true);
        ((EditText) post.findViewById(R.id.editEventDate)).setText("2027-05-10 10:00:00");
        post.findViewById(R.id.btnPostDiscussion).performClick();
        Backend.idleUntil(post::isFinishing);
        detail.findViewById(R.id.discussionTabButton).performClick();
        ListView posts = detail.findViewById(R.id.communityPostListView);
        int[] at = {-1};
        // Polls until the reloaded list holds the title; if the title occurs more than once, the
        // last index wins.
        Backend.idleUntil(() -> {
            for (int i = 0; posts.getAdapter() != null && i < posts.getAdapter().getCount(); i++) {
                if (title.equals(((app.mobi.getassist.ws.data.WallContentData) posts.getAdapter().getItem(i)).getContentTitle())) at[0] = i;
            }
            return at[0] >= 0;
        });
        return at[0];
    }

    @Test
    public void theOwnerInvitesAFriendToAnEventOfTheCommunity() throws Exception {
        CommunityDetailActivity detail = newCommunityPage("ana", "ana-pass-1", "Garden Club");
        int at = postEvent(detail, "Seed swap");
        ListView posts = detail.findViewById(R.id.communityPostListView);
        // The invite button is on the event's row in the list.
        posts.getAdapter().getView(at, null, posts).findViewById(R.id.inviteEventButton).performClick();
        android.app.Dialog invite = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // nobody chosen: refused
        invite.findViewById(R.id.headerRightBtn).performClick();
        // Sending with nobody selected shows an alert with this message.
        assertEquals("Please select either friend or enter email", org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        invite.findViewById(R.id.friendsTabButton).performClick();
        ListView friends = invite.findViewById(R.id.shareFriendListView);
        // More than one entry is awaited before searching for the friend.
        Backend.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 1);
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            if ("mia".equals(((app.mobi.getassist.ws.data.UserLoggedData) friends.getAdapter().getItem(i)).getUsername())) {
                // Selects the friend by a tap on its row, as a user would.
                friends.performItemClick(friends.getAdapter().getView(i, null, friends), i, i);
            }
        }
        invite.findViewById(R.id.headerRightBtn).performClick();
        // The stored invited list must now hold the friend's id 101.
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Seed swap".equals(p.get("post_title"))
                && String.valueOf(p.get("invited")).contains("101")));
    }

    @Test
    public void theOwnerDeletesTheCommunityAndLeavesItsPage() throws Exception {
        CommunityDetailActivity detail = newCommunityPage("mia", "mia-pass-1", "Quiz Night");
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_deleteCommunity));
        // Deleting needs no confirmation step here: the store must lose the row.
        Backend.idleUntil(() -> backend.store().rows("communities").stream().noneMatch(m -> "Quiz Night".equals(m.get("name"))));
        // The page closes once its community is deleted.
        Backend.idleUntil(detail::isFinishing);
    }

    /** Taps this member's row once the tab's list offers this action on it (a tab's list comes after the tab), and confirms. */
    private static void act(Activity manage, String name, int action) throws InterruptedException {
        ListView members = manage.findViewById(R.id.membersListView);
        View[] row = new View[1];
        // A row qualifies only when both the user name matches and its action button shows the
        // given action's text, which tells which tab's list is loaded. The wait ends once such a
        // row was tapped.
        Backend.idleUntil(() -> {
            for (int i = 0; members.getAdapter() != null && i < members.getAdapter().getCount(); i++) {
                View view = members.getAdapter().getView(i, null, members);
                if (name.equals(((app.mobi.getassist.ws.data.UserLoggedData) members.getAdapter().getItem(i)).getUsername())
                        && manage.getString(action).equals(((android.widget.TextView) view.findViewById(R.id.userActionButton)).getText().toString())) {
                    row[0] = view;
                    members.performItemClick(view, i, i);
                }
            }
            return row[0] != null;
        });
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theOwnerBlocksAMemberUnblocksHimAndResendsHisInvitation() throws Exception {
        // A new community, so the test owns it and its member lists start from this test's writes.
        MainActivity main = openCommunities("mia", "mia-pass-1");
        createFromTheList(main, "Book Club");
        // The map is the store's own row, so later reads of community see every update the backend
        // makes to it.
        Map<String, Object> community = backend.store().rows("communities").stream().filter(m -> "Book Club".equals(m.get("name"))).findFirst().get();
        ((List<Object>) community.get("members")).add(102); // bob has joined
        main.findViewById(R.id.adminTabButton).performClick();
        CommunityDetailActivity detail = open(main, "Book Club");
        detail.onOptionsItemSelected(menu(detail).findItem(R.id.action_ManageCommunity));
        Activity manage = StartApp.launch(StartApp.awaitStartedActivity(app));
        act(manage, "bob", R.string.block);
        // Blocking moves 102 from members to blocked.
        Backend.idleUntil(() -> String.valueOf(community.get("blocked")).contains("102") && !String.valueOf(community.get("members")).contains("102"));
        manage.findViewById(R.id.tabBlocked).performClick();
        // On the blocked tab, the same row offers unblock.
        act(manage, "bob", R.string.unblock);
        Backend.idleUntil(() -> !String.valueOf(community.get("blocked")).contains("102"));
        // an address of nobody on the app is refused; a user's is invited
        EditText emails = manage.findViewById(R.id.editInviteEmails);
        emails.setText("nobody@example.org");
        manage.findViewById(R.id.btnInviteEmails).performClick();
        // An address that matches no user is answered with an alert whose message contains that
        // address.
        Backend.idleUntil(() -> String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("nobody@example.org"));
        emails.setText("bob@example.org");
        manage.findViewById(R.id.btnInviteEmails).performClick();
        // A user's address puts that user's id, 102, among the stored invites.
        Backend.idleUntil(() -> String.valueOf(community.get("invites")).contains("102"));
        manage.findViewById(R.id.tabInvited).performClick();
        // Counted before resending, so the wait can ask for exactly one more notification.
        long before = invitations("102");
        act(manage, "bob", R.string.resend);
        Backend.idleUntil(() -> invitations("102") == before + 1);
    }

    private long invitations(String user) {
        // Counts the notifications stored for the user whose action type equals the string in this
        // filter.
        return backend.store().rows("notifications").stream().filter(n -> user.equals(String.valueOf(n.get("userId"))) && "communityInvitaton".equals(n.get("actionType"))).count();
    }

    @Test
    public void theTypeSpinnerListsEveryCommunityPageByPage() throws Exception {
        MainActivity main = openCommunities("bob", "bob-pass-1");
        for (int n = 1; n <= 10; n++) {
            // Created straight through Caller.createCommunity, not the UI; each call is awaited
            // until its TestObserver has a value or an error.
            io.reactivex.observers.TestObserver<?> made = new app.mobi.getassist.remote.Caller(app).createCommunity("Runners " + n + " meet", "Runners " + n,
                    "0", "", "10003", "102", new java.util.HashMap<>(), new ArrayList<>(), new ArrayList<>(), "", false).test();
            Backend.idleUntil(() -> made.valueCount() + made.errorCount() > 0);
        }
        Toolbar bar = main.getToolBar();
        // the words of an earlier search, closed since, narrow no other type
        settled();
        android.widget.SearchView search = bar.findViewById(R.id.toolbar_SearchView);
        // The search view's own button, found by its platform id, opens the field before the query
        // is submitted.
        search.findViewById(app.getResources().getIdentifier("android:id/search_button", null, null)).performClick();
        search.setQuery("Runners", true);
        // the ten found, scrolled to their end: the next page asked for holds none
        ListView list = main.findViewById(R.id.communityListView);
        // frame() first in every poll advances the clock, so layout and the loads it triggers run
        // before counting.
        Backend.idleUntil(() -> frame() && list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Selecting row 9, the last of ten, scrolls to the end; this asks for the next page, which
        // the existing comment says holds none.
        list.setSelection(9);
        settled();
        // The query is cleared without submitting and the field is closed.
        search.setQuery("", false);
        search.setIconified(true);
        // Robolectric's spinner reports a set selection at once, to the listener it holds then (the search's distance
        // listener); a device reports it at layout, to the listener set last
        ((Spinner) main.findViewById(R.id.distanceSpinner)).setOnItemSelectedListener(null);
        Spinner types = bar.findViewById(R.id.toolbar_spinner);
        // A touch down on the type spinner comes before its selection.
        types.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        types.setSelection(4); // All
        // a page of ten, then the next as the list is scrolled to its end
        int all = backend.store().rows("communities").size();
        Backend.idleUntil(() -> {
            // Scrolling to the last row on every poll asks for the next page; for example, 25 rows
            // would load as 10, 20, then 25.
            if (frame() && list.getAdapter() != null) list.setSelection(list.getAdapter().getCount() - 1);
            return list.getAdapter() != null && list.getAdapter().getCount() == all;
        });
        // With the All type, the tab layout is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());

        // a pull to refresh whose request fails ends: its indicator stops
        settled();
        // No active network, so the refresh's request fails.
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = main.findViewById(R.id.communities_swipe_refresh_layout);
        swipe.setRefreshing(true);
        // The listener is read through reflection and called as a pull would call it; the wait
        // ends when the indicator has stopped.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        Backend.idleUntil(() -> frame() && !swipe.isRefreshing());
    }

    @Test
    public void aCommunityMadeWhileMyListIsEmptyIsListedWhenIReturn() throws Exception {
        // This user starts with an empty list, awaited with null.
        MainActivity main = openCommunities("kai", "kai-pass-1");
        shown(main, null);
        settled();
        createFromTheList(main, "Kite Fliers");
        // the create screen's answer, closed, and back to the list
        Backend.idleUntil(() -> {
            android.app.AlertDialog answer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            // Waits for the showing alert whose message is the community_created string, then
            // confirms it.
            return answer != null && answer.isShowing()
                    && app.getString(R.string.community_created).equals(String.valueOf(org.robolectric.Shadows.shadowOf(answer).getMessage()));
        });
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Pausing and resuming MainActivity stands for returning to the list; the new community
        // must then be listed.
        screen.pause().resume();
        shown(main, "Kite Fliers");
    }

    /** Once the list's loads are over: a frame lays the list out, which asks for the page at its end, and that answer comes. */
    private static void settled() throws InterruptedException {
        // Each poll runs a frame, and the wait ends once the latest dialog is no longer showing.
        // The latest dialog must exist, so at least one must have been shown before this call.
        Backend.idleUntil(() -> frame() && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSearchListsOnlyTheCommunitiesWhoseNameHoldsTheWords() throws Exception {
        MainActivity main = openCommunities("mia", "mia-pass-1");
        settled();
        for (String name : new String[] {"Hill Hikers", "Coast Hikers"}) {
            io.reactivex.observers.TestObserver<?> made = new app.mobi.getassist.remote.Caller(app).createCommunity(name + " walk", name,
                    "0", "", "10004", "101", new java.util.HashMap<>(), new ArrayList<>(), new ArrayList<>(), "", false).test();
            Backend.idleUntil(() -> made.valueCount() + made.errorCount() > 0);
        }
        main.findViewById(R.id.adminTabButton).performClick();
        // The admin tab lists the new communities alongside the seeded one.
        assertTrue(shown(main, "Hill Hikers").contains("Chelsea Neighbours"));
        settled();
        android.widget.SearchView search = main.getToolBar().findViewById(R.id.toolbar_SearchView);
        search.findViewById(app.getResources().getIdentifier("android:id/search_button", null, null)).performClick();
        search.setQuery("Hikers", true);
        ListView list = main.findViewById(R.id.communityListView);
        // The search answer replaces the list with exactly the two matching communities.
        Backend.idleUntil(() -> frame() && list.getAdapter().getCount() == 2);
        List<String> names = shown(main, "Coast Hikers");
        // Compared as sets, so the order the list shows them in does not matter.
        assertEquals(java.util.Set.of("Hill Hikers", "Coast Hikers"), new java.util.HashSet<>(names));
        // The store holds exactly two such names, so the list is not missing any match.
        assertEquals(2, backend.store().rows("communities").stream().filter(m -> String.valueOf(m.get("name")).contains("Hikers")).count());
        // words no name holds: the list is emptied
        settled();
        // A query matching no name must empty the list: zero rows after the answer.
        search.setQuery("Zebra", true);
        Backend.idleUntil(() -> frame() && list.getAdapter().getCount() == 0);
    }

    @Test
    public void anEventIsDeclinedItsAttendeesListedAndCommentedOn() throws Exception {
        CommunityDetailActivity detail = newCommunityPage("ana", "ana-pass-1", "Film Club");
        int at = postEvent(detail, "Movie night");
        ListView posts = detail.findViewById(R.id.communityPostListView);
        posts.getAdapter().getView(at, null, posts).findViewById(R.id.eventPostLayout).performClick();
        android.app.Dialog event = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Declining changes the dialog's text at once; the store is checked separately below.
        event.findViewById(R.id.busyBtn).performClick();
        assertEquals(app.getString(R.string.you_are_not_attending), ((android.widget.TextView) event.findViewById(R.id.eventAttendingTxt)).getText().toString());
        // The stored rsvp is searched as text for 103 mapped to false.
        Backend.idleUntil(() -> backend.store().rows("posts").stream().anyMatch(p -> "Movie night".equals(p.get("post_title")) && String.valueOf(p.get("rsvp")).contains("103=false")));
        // the attendees, by group: ana is among those not attending
        event.findViewById(R.id.viewAttendanceDetailBtn).performClick();
        // The attendees dialog is the one among the shown dialogs that holds the group spinner,
        // since the event dialog is still shown too.
        android.app.Dialog attendees = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.eventMemberSpinner) != null).findFirst().get();
        Spinner groups = attendees.findViewById(R.id.eventMemberSpinner);
        ListView people = attendees.findViewById(R.id.eventAttendantMemberListView);
        // the dialog's views are laid out on the next frames: the clock moves on
        Backend.idleUntil(() -> frame() && groups.getSelectedView() != null);
        // Group 1 is the not-attending one; false selects it without animation.
        groups.setSelection(1, false); // not attending
        // That group must hold exactly one attendee, ana.
        Backend.idleUntil(() -> frame() && people.getAdapter() != null && people.getAdapter().getCount() == 1
                && "ana".equals(((app.mobi.getassist.ws.data.UserLoggedData) people.getAdapter().getItem(0)).getUsername()));
        attendees.dismiss();
        ((EditText) event.findViewById(R.id.edtCommentContentText)).setText("Count me in next time");
        event.findViewById(R.id.textSendComment).performClick();
        // A comment sent from the event dialog must be stored with its text.
        Backend.idleUntil(() -> backend.store().rows("comments").stream().anyMatch(c -> "Count me in next time".equals(c.get("comment_content"))));
    }

    /**
     * Advances the main looper's clock by 50 ms and runs what falls due. It returns true, so it
     * can lead any && in a wait condition and give each poll a frame.
     */
    private static boolean frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return true;
    }
}
