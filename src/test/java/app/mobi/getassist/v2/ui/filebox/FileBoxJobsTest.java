/*
 * Tests the file box screen under Robolectric against a stub backend shared by the class. Each
 * test logs in through JobsJobsTest, opens drawer item 6, and launches the FileBoxActivity intent
 * it started. Rows are tapped through their view holders. Opened links are read back as
 * ACTION_VIEW intents, and view counts are read from the backend's "files" table to confirm each
 * opening was recorded server-side. The tabbed sections are reached by tab index: 1 for video, 3
 * for documents.
 */
package app.mobi.getassist.v2.ui.filebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mobi.getassist.Backend;
import app.mobi.getassist.JobsJobsTest;
import app.mobi.getassist.R;
import app.mobi.getassist.StartApp;
import app.mobi.getassist.v2.ui.custom_dialogs.PasscodeDialogFragment;
import app.mobi.getassist.v2.ui.mediapreview.MediaFile;
import app.mobi.getassist.v2.ui.projectlogs.ProjectLogJobsTest;
import app.mobi.getassist.v2.util.SortDialogFragment;
import com.goodiebag.pinview.Pinview;
import stub.backend.BackendServer;

/**
 * The file box: drawer 6 opens FileBoxActivity on the member's first community,
 * its files in the All, Video, Images and Documents sections; a file opens with its view counted,
 * a protected one after its passcode; the documents sort by the field chosen, the videos come in pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBoxJobsTest {

    /**
     * One stub server for every test; views() and the paging check read its store directly.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the app after each test so the next login starts fresh.
        Backend.stopApp();
    }

    /**
     * Defaults to the member whose community has the shared test files.
     */
    private FragmentActivity fileBox() throws Exception {
        return fileBox("mia", "mia-pass-1");
    }

    private FragmentActivity fileBox(String user, String password) throws Exception {
        Activity main = JobsJobsTest.mainAs(app, user, password);
        JobsJobsTest.drawer(main, 6);
        Intent next = StartApp.awaitStartedActivity(app);
        // Checks that drawer item 6 really starts the file box before launching it; the cast below
        // relies on that activity being a FragmentActivity.
        assertEquals(FileBoxActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) StartApp.launch(next);
    }

    /**
     * Waits until the adapter holds count items and that many children are laid out, so every row
     * can be found by position; the wait keeps going while the counts differ.
     */
    private static RecyclerView loaded(View root, int id, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // The view holder exists only once its row is laid out, so the wait comes before the
        // click.
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.parentLayout).performClick();
        // Idles the main looper so work the click posted runs before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear scan of the file rows by id; reading through Number works for whichever integer type
     * the store holds, and a missing id fails the test.
     */
    private int views(int fileId) {
        for (Map<String, Object> file : backend.store().rows("files")) {
            if (((Number) file.get("fileId")).intValue() == fileId) return ((Number) file.get("viewCount")).intValue();
        }
        throw new AssertionError("no file " + fileId);
    }

    /** The link the app opened (ACTION_VIEW) after the tap. */
    private String openedView() throws InterruptedException {
        // The reference carries a found intent across polls. Each poll pops one started activity
        // and keeps it only if it is ACTION_VIEW, so activities started for other reasons are
        // discarded while waiting.
        java.util.concurrent.atomic.AtomicReference<Intent> opened = new java.util.concurrent.atomic.AtomicReference<>();
        Backend.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) opened.set(next);
            return opened.get() != null;
        });
        return opened.get().getDataString();
    }

    @Test
    public void theCommunitysFilesShowBySectionAndAProtectedOneOpensWithItsPasscode() throws Exception {
        FragmentActivity box = fileBox();
        // The root view of the All section's scroll view is the window's root, so the image, video
        // and document lists are all found from one tree.
        View all = box.findViewById(R.id.allContentScrollView).getRootView();
        loaded(all, R.id.imageRecyclerView, 2);
        loaded(all, R.id.videoRecyclerView, 4);
        RecyclerView documents = loaded(all, R.id.documentRecyclerView, 3);
        assertTrue(JobsJobsTest.texts(documents).toString(), JobsJobsTest.texts(documents).contains("repair-quotes.pdf"));

        // an open document: its view is counted and it opens
        int before = views(704);
        // Clears earlier intents so openedView sees only what this tap starts.
        shadowOf(app).clearNextStartedActivities();
        tapRow(documents, 0);
        assertEquals("https://files.example/c-201/block-rules.pdf", openedView());
        // The view count is raised by the server after the open, so it is polled rather than
        // asserted at once.
        Backend.idleUntil(() -> views(704) == before + 1);

        // ana's protected document asks for its passcode
        int lockedBefore = views(705);
        tapRow(documents, 2);
        PasscodeDialogFragment passcode = null;
        // Scans the fragment manager for the passcode dialog; if several match, the last one wins.
        for (Fragment f : box.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasscodeDialogFragment) passcode = (PasscodeDialogFragment) f;
        }
        Pinview pin = passcode.getView().findViewById(R.id.passcodeView);
        View error = passcode.getView().findViewById(R.id.errorTextView);
        pin.setText("1357");
        // A wrong pin shows the invalid-passcode text, and no activity is started;
        // getNextStartedActivity returning null proves nothing was opened.
        Backend.idleUntil(error::isShown);
        assertEquals(box.getString(R.string.invalid_passcode), ((android.widget.TextView) error).getText().toString());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        // The right pin opens the file, and its view is counted like an open file's.
        pin.setText("2468");
        assertEquals("https://files.example/c-201/repair-quotes.pdf", openedView());
        Backend.idleUntil(() -> views(705) == lockedBefore + 1);
    }

    @Test
    public void theOwnerOfAProtectedFileOpensItWithoutItsPasscode() throws Exception {
        FragmentActivity box = fileBox("ana", "ana-pass-1");
        RecyclerView documents = loaded(box.findViewById(R.id.allContentScrollView).getRootView(), R.id.documentRecyclerView, 3);
        // The owner skips the passcode dialog, so tapping row 2 opens the link directly.
        int before = views(705);
        shadowOf(app).clearNextStartedActivities();
        tapRow(documents, 2);
        assertEquals("https://files.example/c-201/repair-quotes.pdf", openedView());
        // its view count lands within this test, not in the next one's counts
        Backend.idleUntil(() -> views(705) == before + 1);
    }

    /** The documents' list in the order it shows them (the screen shows one row or two at a time). */
    private static java.util.List<String> names(RecyclerView documents) {
        // Reads the adapter's backing list rather than the laid-out rows, so entries scrolled off
        // screen are still included.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (app.mobi.getassist.v2.interactor.model.response.DocumentFileBox file : ((DocumentRecyclerViewAdapter) documents.getAdapter()).getList()) {
            names.add(file.getFileName());
        }
        return names;
    }

    @Test
    public void theDocumentsSortByTheChosenFieldAndTheVideosComeInPagesAsTheListScrolls() throws Exception {
        FragmentActivity box = fileBox();
        com.google.android.material.tabs.TabLayout tabs = box.findViewById(R.id.tabBarTabLayout);
        // Tab 3 is the Documents section and tab 1, below, is Video.
        tabs.getTabAt(3).select();
        RecyclerView documents = box.findViewById(R.id.documentDetailsRecyclerView);
        // The order the server returns before any sort is chosen.
        java.util.List<String> served = java.util.Arrays.asList("block-rules.pdf", "agm-minutes.pdf");
        Backend.idleUntil(() -> documents.isShown() && names(documents).equals(served));
        assertTrue(JobsJobsTest.texts(documents).contains("block-rules.pdf"));

        // Sort By, File Name: a to z
        box.findViewById(R.id.sortLayout).performClick();
        SortDialogFragment sort = ProjectLogJobsTest.shown(box, SortDialogFragment.class);
        RecyclerView choices = sort.getView().findViewById(R.id.itemList);
        // The sort dialog offers three choices; the one at index 1 is File Name.
        Backend.idleUntil(() -> choices.getChildCount() == 3);
        assertEquals("File Name", ((android.widget.TextView) choices.getChildAt(1).findViewById(R.id.titleSort)).getText().toString());
        choices.getChildAt(1).findViewById(R.id.parentLayout).performClick();
        // Sorting by name puts agm-minutes before block-rules. The extra text check waits for the
        // laid-out rows, not just the adapter, to catch up.
        Backend.idleUntil(() -> names(documents).equals(java.util.Arrays.asList("agm-minutes.pdf", "block-rules.pdf"))
                && JobsJobsTest.texts(documents).contains("agm-minutes.pdf"));
        // The chosen field is echoed in the sort label.
        assertEquals("File Name", ((android.widget.TextView) box.findViewById(R.id.sortTextView)).getText().toString());

        // the Video section's first page holds ten; scrolled to its end, the next page (offset 10) brings the eleventh
        tabs.getTabAt(1).select();
        RecyclerView videos = box.findViewById(R.id.videoDetailsRecyclerView);
        // The first page stops at ten items; at least one child must be laid out before a scroll
        // can trigger the next page.
        Backend.idleUntil(() -> videos.isShown() && videos.getAdapter().getItemCount() == 10 && videos.getChildCount() > 0);
        // Scrolling 10000 pixels reaches the end of ten rows, which asks for the page at offset
        // 10.
        videos.scrollBy(0, 10000);
        Backend.idleUntil(() -> videos.getAdapter().getItemCount() == 11);
        java.util.List<Map<String, Object>> stored = new java.util.ArrayList<>();
        // Collects the stored videos in store order; the eleventh, at index 10, must match the
        // adapter's eleventh, so paging keeps the server's order.
        for (Map<String, Object> file : backend.store().rows("files")) if ("video".equals(file.get("fileType"))) stored.add(file);
        assertEquals(11, stored.size());
        assertEquals(stored.get(10).get("url"), ((VideoRecyclerViewAdapter) videos.getAdapter()).getList().get(10).getVideoUrl());
    }

    @Test
    public void theDocumentsSectionListsOpenAndLockedFilesApart() throws Exception {
        FragmentActivity box = fileBox();
        com.google.android.material.tabs.TabLayout tabs = box.findViewById(R.id.tabBarTabLayout);
        tabs.getTabAt(3).select();
        RecyclerView documents = box.findViewById(R.id.documentDetailsRecyclerView);
        Backend.idleUntil(() -> documents.isShown() && JobsJobsTest.texts(documents).contains("block-rules.pdf"));
        // The Documents section starts on the open files: two of them.
        assertEquals(2, documents.getAdapter().getItemCount());
        android.view.ViewGroup lockSwitch = box.findViewById(R.id.fileLockSwitch);
        // The switch's second child shows the locked files, which number one.
        lockSwitch.getChildAt(1).performClick();
        Backend.idleUntil(() -> JobsJobsTest.texts(documents).contains("repair-quotes.pdf"));
        assertEquals(1, documents.getAdapter().getItemCount());
    }

    @Test
    public void aVideoPlaysAndAnImageOpensInTheSliderFromTheFileBox() throws Exception {
        FragmentActivity box = fileBox();
        View all = box.findViewById(R.id.allContentScrollView).getRootView();
        RecyclerView videos = loaded(all, R.id.videoRecyclerView, 4);
        // Tapping the first video's thumbnail starts the player with its address as the "url"
        // extra.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videosImageView).performClick();
        Intent video = StartApp.awaitStartedActivity(app);
        assertEquals("https://files.example/c-201/pipe-repair.mp4", video.getStringExtra("url"));
        // Launching the player screen sets up its player, and the player's current media item must
        // carry the same address.
        com.google.android.exoplayer2.ui.PlayerView player = StartApp.launch(video).findViewById(R.id.video_view);
        assertEquals("https://files.example/c-201/pipe-repair.mp4",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        RecyclerView images = loaded(all, R.id.imageRecyclerView, 2);
        // Tapping the second image, at position 1, opens the slider with every image of the
        // section in its "mediaList" extra.
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imagesImageView).performClick();
        Intent slider = StartApp.awaitStartedActivity(app);
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (MediaFile file : slider.<MediaFile>getParcelableArrayListExtra("mediaList")) urls.add(file.getFilePath());
        assertTrue(urls.toString(), urls.containsAll(java.util.Arrays.asList(
                "https://files.example/c-201/boiler-room.jpg", "https://files.example/c-201/new-radiator.jpg")));
        Activity sliderScreen = StartApp.launch(slider);
        androidx.viewpager.widget.ViewPager pager = sliderScreen.findViewById(R.id.mediaSliderRecyclerView);
        // The pager opens on the tapped image at index 1. Both pages are laid out with thumbnails,
        // and the bottom strip lists the same two files.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(pager.getChildAt(i).findViewById(R.id.thumbView).isShown());
        assertEquals(2, ((RecyclerView) sliderScreen.findViewById(R.id.bottomRecyclerView)).getAdapter().getItemCount());
    }
}
