/*
 * Drives one wall post through three calls against the in-process backend: a save through Caller's
 * reactive single, a comment through WSServiceCaller's blocking call, and two wall reads through
 * Caller with a callback observer. logIn swaps the session user between the steps, so the order
 * matters: the author saves, the friend reads and comments, then the author reads again.
 * Asynchronous answers are awaited with Backend.idleUntil on a condition. After each write, row()
 * checks what the backend's store kept.
 */
package app.mobi.getassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.mobi.getassist.remote.ApiResponse;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.ws.WSConstants.WSResponseCodes;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.SearchCategoryData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.request.PostData;
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest;
import app.mobi.getassist.ws.request.WSGetWallContentRequestData;
import app.mobi.getassist.ws.response.WSCommentPostResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/**
 * A wall post against the backend stand-in: saved as CreateWallPostActivity builds it and
 * WallpostSingleton sends it (Caller), commented on by the friend it was shared with as the comment
 * dialog does (WSServiceCaller), and read back on the wall as GrapevineFragments loads it (Caller).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallPostTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Held so that row() can read the store of the server this test started.
     */
    private BackendServer backend;
    private WSServiceCaller ws;

    /**
     * Runs before each test, so the backend is started per test here, while StartApp and
     * CommunityJobsTest start it once per class.
     */
    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Reset before WSServiceCaller.getInstance, the same order StartApp.storeSession keeps.
        Backend.resetWsClient();
        ws = WSServiceCaller.getInstance(app);
    }

    /** LoginTask: the WS login, its first user stored in the session. */
    private void logIn(String username, String password) {
        // Takes the first user of the response without checking its response code; an empty user
        // list makes get(0) throw, so a refused login fails the test here.
        UserLoggedData user = ws.login(username, password, "device-1", "1.2.5", false, null, null, null).getUserLoggedData().get(0);
        // Unlike StartApp.storeSession, this stores only the user data; the logged user id is left
        // as it was.
        new SessionManager(app).updateLoggedUserData(user);
    }

    /** GrapevineFragments.loadGrapevineWallContentList (SQL wall) from offset 0, no filter; the post with this title. */
    private WallContentData wallPost(String userId, String title) throws Exception {
        // Offset 0 asks for the first page; userId picks whose wall is read.
        WSGetWallContentRequestData request = new WSGetWallContentRequestData();
        request.setLimitOffset(0);
        request.setUserId(userId);
        // One category with an empty wall id list and an empty wall type, plus an empty mode, is
        // how the unfiltered wall is requested.
        SearchCategoryData category = new SearchCategoryData();
        category.setWallId(new ArrayList<>());
        category.setWallType("");
        List<SearchCategoryData> categories = new ArrayList<>();
        categories.add(category);
        request.setMode("");
        request.setSearchCategoryDataList(categories);
        // Holds either the ApiResponse or the Throwable, so a single non-null check ends the wait
        // on success or on error.
        AtomicReference<Object> answer = new AtomicReference<>();
        new Caller(app).getGrapevineWallSql(request, new DisposableSingleObserver<ApiResponse<List<WallContentData>>>() {
            @Override public void onSuccess(ApiResponse<List<WallContentData>> response) { answer.set(response); }
            @Override public void onError(Throwable e) { answer.set(e); }
        });
        Backend.idleUntil(() -> answer.get() != null);
        @SuppressWarnings("unchecked")
        ApiResponse<List<WallContentData>> wall = (ApiResponse<List<WallContentData>>) answer.get();
        assertTrue(wall.isSuccess());
        // Returns the first post whose title matches; title.equals skips posts with a null title,
        // and no match ends in the AssertionError below.
        for (WallContentData post : wall.getContent()) {
            if (title.equals(post.getPostTitle())) return post;
        }
        throw new AssertionError("not on " + userId + "'s wall: " + title);
    }

    @Test
    public void aPostSharedWithAFriendIsCommentedOnAndShowsItsCommentOnTheWall() throws Exception {
        // The author's session is stored first; the post also names its author explicitly through
        // setUserId("101").
        logIn("mia", "mia-pass-1");
        // CreateWallPostActivity.postDataSecond for a WallPost shared with one friend, no attachment
        UserLoggedData friend = new UserLoggedData();
        friend.setLoggedUserId(103);
        List<UserLoggedData> friends = new ArrayList<>();
        friends.add(friend);
        PostData postData = new PostData();
        postData.setPostTitle("Ladder to lend");
        postData.setPostDescription("Anyone need a ladder this weekend?");
        postData.setDeviceType("android");
        postData.setUserId("101");
        postData.setPostType("WallPost");
        postData.setShareWith("3");
        postData.setUserList(friends);
        SaveGrapevinePostRequest request = new SaveGrapevinePostRequest();
        // An empty attachment map sends the post with no attachment.
        request.setAttachmentData(new HashMap<>());
        request.setPostData(postData);
        request.setUserTimeZone(TimeZone.getDefault().getID());

        // test() subscribes a TestObserver; the wait below ends once it has received either a
        // value or an error.
        TestObserver<ApiResponse<List<Integer>>> saved = new Caller(app).saveGrapevinePostAsCommunityPost(request).test();
        Backend.idleUntil(() -> saved.valueCount() + saved.errorCount() > 0);
        saved.assertNoErrors();
        assertTrue(saved.values().get(0).isSuccess());
        // The first integer of the answer's content is taken as the new post's id; it is the key
        // for both the post row and the comment row.
        int postId = saved.values().get(0).getContent().get(0);
        // The id is matched through String.valueOf on both sides, so the row is found whether the
        // store keeps it as a number or as text.
        Map<String, Object> stored = row("posts", "postId", postId);
        assertEquals("Ladder to lend", stored.get("content_title"));
        assertEquals("101", stored.get("created_by"));

        // the friend sees it and comments (CommentOnPostDialogAlert)
        logIn("ana", "ana-pass-1");
        // The post must be on user 103's wall because it was shared with that user.
        WallContentData seen = wallPost("103", "Ladder to lend");
        assertEquals("Anyone need a ladder this weekend?", seen.getContentDetails());
        // No comments yet, so the count read after commenting can only have been raised by this
        // test's comment.
        assertEquals(0, seen.getContentCommentCount());
        // The community id, comment wall id and post type come from the wall entry just read, so
        // the comment targets the post the friend actually saw.
        WSCommentPostResponse comment = ws.postGrapevineComment("Yes please, Saturday", seen.getCommunityId(), 0,
                seen.getCommentWallId(), seen.getPostType(), "103");
        assertEquals(WSResponseCodes.WSResponseSuccess, comment.getResponseCode());
        assertEquals("Yes please, Saturday", comment.getCommentDataList().get(0).getCommentContent());
        // comment_ref_id equal to the post id ties the stored comment to this post.
        Map<String, Object> storedComment = row("comments", "comment_ref_id", postId);
        assertEquals("103", storedComment.get("created_by"));

        // the author's wall shows the post with its comment
        logIn("mia", "mia-pass-1");
        // The second read is by the author (user 101) and must return the same post id saved
        // above.
        WallContentData mine = wallPost("101", "Ladder to lend");
        assertEquals(postId, mine.getPostId());
        // Now 1: the count reflects the comment added in between.
        assertEquals(1, mine.getContentCommentCount());
        GrapevineCommentData shown = mine.getCommentList().get(0);
        assertEquals("Yes please, Saturday", shown.getCommentContent());
        // The comment shows the commenter's user name, resolved from the "103" passed when
        // commenting.
        assertEquals("ana", shown.getCreatedUserName());
    }

    /**
     * Scans the table's rows in order and returns the first one whose key matches; both sides are
     * compared as strings, so 5 and "5" match. If nothing matches, it throws an AssertionError
     * that names the table, key and value.
     */
    private Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> row : backend.store().rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
        }
        throw new AssertionError("nothing stored in " + table + " with " + key + " " + value);
    }
}
