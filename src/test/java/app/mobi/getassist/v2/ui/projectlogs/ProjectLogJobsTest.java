/*
 * Tests project logs under Robolectric against a stub backend shared by the class. Each test
 * upgrades account 102 to a paid plan, logs in, and opens drawer item 9. It then works through the
 * log list, a log's details screen, its notes screen, its PDF export and its map screen. Results
 * are checked against the backend's tables ("projectLogs", "tasks", "notes") and its served upload
 * paths. tearDown returns the account to basic after every test, so the upgrade doesn't carry into
 * the next one. The name order matters: the note test runs first and expects the whole notes table
 * to be empty.
 */
package app.mobi.getassist.v2.ui.projectlogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.mobi.getassist.Backend;
import app.mobi.getassist.JobsJobsTest;
import app.mobi.getassist.LoginJobsTest;
import app.mobi.getassist.R;
import app.mobi.getassist.StartApp;
import stub.backend.BackendServer;

/**
 * Project logs: bob on a paid plan opens drawer 9, adds a project log, opens its
 * details and adds and ticks a to-do, and opens its place on the map; notes (text, photo, audio) added and removed from the details' menu.
 * Run in name order: the text-note test expects log-2 without notes.
 */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ProjectLogJobsTest {

    /**
     * One stub server for every test; its store is read by row() and fetched from by fetch().
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the membership before the app stops, whatever the test did to it.
        backend.store().setMembership(102, "basic", false, "");
        Backend.stopApp();
    }

    /**
     * Public so other screens' tests can reuse it. It polls the fragment manager until a fragment
     * of the type has a view, and the last such fragment in list order wins. The one-element array
     * lets the lambda hand the match back.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        Backend.idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        // Waits until the adapter count and the laid-out child count both equal count, so every
        // row can be reached with getChildAt.
        Backend.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * Returns the first row whose key equals value, so value must not be null; no match fails the
     * test with the table and key named.
     */
    private Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : backend.store().rows(table)) {
            if (value.equals(r.get(key))) return r;
        }
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }

    @Test
    public void aPaidBusinessUserAddsAProjectLogAndTicksAToDoInItsDetails() throws Exception {
        // The paid plan must be set before login so the main screen is built with it.
        backend.store().setMembership(102, "pro", false, "2099-12-31");
        FragmentActivity main = (FragmentActivity) JobsJobsTest.mainAs(app, "bob", "bob-pass-1");
        JobsJobsTest.drawer(main, 9);
        ProjectLogsFragment logs = shown(main, ProjectLogsFragment.class);
        RecyclerView projects = logs.getView().findViewById(R.id.projectRecyclerView);
        // Counts user 102's existing logs; userId is stored as the string "102".
        int before = (int) backend.store().rows("projectLogs").stream().filter(r -> "102".equals(r.get("userId"))).count();
        Backend.idleUntil(() -> projects.getAdapter().getItemCount() == before);
        logs.getView().findViewById(R.id.projectTabButton).performClick();
        // The project tab shows the list; waiting for all rows means the new log's row can later
        // be found at index before.
        rows(projects, before);

        // Add Project: title, phone, e-mail and a start date
        main.findViewById(R.id.menuRightButton).performClick();
        AddNewProjectLogDialog add = shown(main, AddNewProjectLogDialog.class);
        ((EditText) add.getView().findViewById(R.id.edt_log_title)).setText("Bathroom retile");
        ((EditText) add.getView().findViewById(R.id.edt_phone_no)).setText("212-555-0199");
        ((EditText) add.getView().findViewById(R.id.edt_email_id)).setText("owner@example.org");
        add.getView().findViewById(R.id.edt_start_date).performClick();
        // Idling lets the date picker appear, so getLatestDialog returns it; OK accepts the date
        // the picker opens on.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // an end date before the start date is refused, the e-mail address notwithstanding
        add.getView().findViewById(R.id.edt_end_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog end = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH and DatePickerDialog.updateDate both count months from 0, so the value
        // passes straight through.
        end.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH), yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.getView().findViewById(R.id.headerRightBtn).performClick();
        // The validation text appears inside the dialog's own window, so its decor view is
        // searched, not the activity's.
        Backend.idleUntil(() -> JobsJobsTest.texts(add.getDialog().getWindow().getDecorView()).contains(app.getString(R.string.error_log_date_validation)));
        // Nothing is stored while the dates are refused.
        assertTrue(backend.store().rows("projectLogs").stream().noneMatch(r -> "Bathroom retile".equals(r.get("title"))));
        // ended on the day it starts
        add.getView().findViewById(R.id.edt_end_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.getView().findViewById(R.id.headerRightBtn).performClick();
        // Saving appends one row, and the stored log must keep the phone number.
        rows(projects, before + 1);
        Map<String, Object> stored = row("projectLogs", "title", "Bathroom retile");
        assertEquals("212-555-0199", stored.get("phoneNumber"));

        // its details
        shadowOf(app).clearNextStartedActivities();
        // The new log is appended, so with two earlier logs it sits at index 2.
        int last = before;
        assertTrue(JobsJobsTest.texts(projects.getChildAt(last)).contains("Bathroom retile"));
        projects.getChildAt(last).findViewById(R.id.showDetailsLayout).performClick();
        // Started activities were cleared above, so this is the details intent.
        Intent detailsIntent = StartApp.awaitStartedActivity(app);
        assertEquals(ProjectLogDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        FragmentActivity details = (FragmentActivity) StartApp.launch(detailsIntent);
        Backend.idleUntil(() -> JobsJobsTest.texts(details.getWindow().getDecorView()).contains("Bathroom retile"));

        // a to-do added, then ticked
        details.findViewById(R.id.addTaskButton).performClick();
        DialogFragment task = shown(details, AddTaskExpensesDialogFragment.class);
        ((EditText) task.getView().findViewById(R.id.taskNameEditText)).setText("Strip old tiles");
        task.getView().findViewById(R.id.nextButton).performClick();
        // The task exists on the server before the to-do list is searched.
        Backend.idleUntil(() -> backend.store().rows("tasks").stream().anyMatch(t -> "Strip old tiles".equals(t.get("name"))));
        RecyclerView todos = details.findViewById(R.id.todoRecyclerView);
        // scrolled to its end (the list shares the small screen with the log's contact, address and map link)
        Backend.idleUntil(() -> {
            todos.scrollToPosition(todos.getAdapter().getItemCount() - 1);
            return JobsJobsTest.texts(todos).contains("Strip old tiles");
        });
        // Ticks every laid-out row whose text is the new to-do.
        for (int i = 0; i < todos.getChildCount(); i++) {
            if (JobsJobsTest.texts(todos.getChildAt(i)).contains("Strip old tiles")) {
                ((CheckBox) todos.getChildAt(i).findViewById(R.id.todoCheckbox)).performClick();
            }
        }
        // The tick reaches the server as isDone, and the task belongs to the new log's _id.
        Backend.idleUntil(() -> Boolean.TRUE.equals(row("tasks", "name", "Strip old tiles").get("isDone")));
        assertEquals(stored.get("_id"), row("tasks", "name", "Strip old tiles").get("projectLogId"));
    }

    @Test
    public void anExpenseNeedsItsRateAndIsStoredWithItsTotal() throws Exception {
        // The details of the second log in the list, log-2.
        FragmentActivity details = boilerServiceDetails();

        details.findViewById(R.id.addExpenseButton).performClick();
        DialogFragment expense = shown(details, AddTaskExpensesDialogFragment.class);
        ((EditText) expense.getView().findViewById(R.id.taskNameEditText)).setText("Pressure valve");
        expense.getView().findViewById(R.id.nextButton).performClick();
        // Without a rate, Next keeps the dialog open and stores nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(expense.isAdded());
        assertTrue(backend.store().rows("tasks").stream().noneMatch(t -> "Pressure valve".equals(t.get("name"))));

        ((EditText) expense.getView().findViewById(R.id.rateEditText)).setText("12.5");
        // a quantity begun with its decimal point, then corrected
        ((EditText) expense.getView().findViewById(R.id.quantityEditText)).setText(".");
        ((EditText) expense.getView().findViewById(R.id.quantityEditText)).setText("4");
        // With a rate of 12.5 and a quantity of 4, the stored total is 12.5 × 4 = 50.0.
        expense.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> backend.store().rows("tasks").stream().anyMatch(t -> "Pressure valve".equals(t.get("name"))));
        Map<String, Object> stored = row("tasks", "name", "Pressure valve");
        assertEquals("expense", stored.get("type"));
        assertEquals(50.0, ((Number) stored.get("totalAmount")).doubleValue(), 0.001);
        assertEquals("log-2", stored.get("projectLogId"));
    }

    private FragmentActivity boilerServiceDetails() throws Exception {
        backend.store().setMembership(102, "pro", false, "2099-12-31");
        FragmentActivity main = (FragmentActivity) JobsJobsTest.mainAs(app, "bob", "bob-pass-1");
        JobsJobsTest.drawer(main, 9);
        ProjectLogsFragment logs = shown(main, ProjectLogsFragment.class);
        RecyclerView projects = logs.getView().findViewById(R.id.projectRecyclerView);
        // Waits for at least two logs in the adapter, then at least two laid-out rows after the
        // tab switch, because row 1 is the one opened.
        Backend.idleUntil(() -> projects.getAdapter().getItemCount() >= 2);
        logs.getView().findViewById(R.id.projectTabButton).performClick();
        Backend.idleUntil(() -> projects.getChildCount() >= 2);
        // Clears earlier intents so awaitStartedActivity returns the details screen.
        shadowOf(app).clearNextStartedActivities();
        projects.getChildAt(1).findViewById(R.id.showDetailsLayout).performClick();
        FragmentActivity details = (FragmentActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        // The returned screen has loaded log-2, whose title is "Boiler service".
        Backend.idleUntil(() -> JobsJobsTest.texts(details.getWindow().getDecorView()).contains("Boiler service"));
        return details;
    }

    @Test
    public void aNoteIsAddedToAProjectLogAndRemovedAgain() throws Exception {
        FragmentActivity details = boilerServiceDetails();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(details).clickMenuItem(R.id.menu_notes);
        Intent notesIntent = StartApp.awaitStartedActivity(app);
        assertEquals(NotesActivity.class.getName(), notesIntent.getComponent().getClassName());
        FragmentActivity notes = (FragmentActivity) StartApp.launch(notesIntent);
        RecyclerView list = notes.findViewById(R.id.notesListRecyclerView);
        // The empty-state message confirms the log starts with no notes.
        Backend.idleUntil(() -> notes.findViewById(R.id.nodataMessageTextView).isShown());

        for (String text : new String[] {"Valve is seized", "Order a new pump"}) {
            notes.findViewById(R.id.createNoteFab).performClick();
            AddNotesDialogFragment add = shown(notes, AddNotesDialogFragment.class);
            // Next with no text is refused, and the dialog stays added.
            add.getView().findViewById(R.id.nextButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(add.isAdded());
            ((EditText) add.getView().findViewById(R.id.notesEditText)).setText(text);
            add.getView().findViewById(R.id.nextButton).performClick();
            Backend.idleUntil(() -> backend.store().rows("notes").stream().anyMatch(n -> text.equals(n.get("desc"))));
            // The dialog closes after saving. The list is then compared with the whole notes
            // table, which matches only while no other log has notes.
            Backend.idleUntil(() -> !add.isAdded());
            Backend.idleUntil(() -> list.getAdapter().getItemCount() == backend.store().rows("notes").size());
            Backend.idleUntil(() -> JobsJobsTest.texts(list).contains(text));
        }
        assertEquals("log-2", row("notes", "desc", "Valve is seized").get("projectLogId"));
        // Both notes are laid out as rows.
        assertEquals(2, list.getChildCount());

        // Removing the first row opens a confirmation dialog; idling shows it so getLatestDialog
        // finds it.
        list.getChildAt(0).findViewById(R.id.removeNotesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        List<String> confirmTexts = JobsJobsTest.texts(confirm.getWindow().getDecorView());
        assertTrue(confirmTexts.toString(), confirmTexts.contains("Yes"));
        clickText(confirm.getWindow().getDecorView(), "Yes");
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Confirming deletes the note on the server as well, leaving one in the table.
        assertEquals(1, backend.store().rows("notes").size());
    }

    @Test
    public void aPhotoNoteIsAddedAndTheNotesAreSharedAsAPdf() throws Exception {
        FragmentActivity details = boilerServiceDetails();
        // the S3 transfer service MainActivity starts, as the system runs it
        org.robolectric.Robolectric.buildService(com.amazonaws.mobileconnectors.s3.transferutility.TransferService.class).create();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(details).clickMenuItem(R.id.menu_notes);
        FragmentActivity notes = (FragmentActivity) StartApp.launch(StartApp.awaitStartedActivity(app));

        // a photo taken for the note: the permission asked, the photo cropped and uploaded
        java.io.File photo = new java.io.File(app.getCacheDir(), "valve.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera permission is granted up front, so the image button goes straight to the
        // cropper.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // MainActivity's own permission request, which no screen answers in a test, ends as in LoginJobsTest.stopApp
        LoginJobsTest.dropPermissionRequest();
        notes.findViewById(R.id.createNoteFab).performClick();
        AddNotesDialogFragment add = shown(notes, AddNotesDialogFragment.class);
        add.getView().findViewById(R.id.addImageButton).performClick();
        Intent crop = StartApp.awaitStartedActivity(app);
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // Hands the notes screen the cropper's result by hand, with the written photo's file URI
        // as its data.
        shadowOf(notes).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // the compressed copy (Compressor writes it under cache/images) is what is uploaded
        byte[] uploaded = savedNoteAttachment(add, "Seized valve, photographed", "image", ".jpg");
        assertEquals(new java.io.File(app.getCacheDir(), "images/valve.jpg").length(), uploaded.length);

        // Export as PDF (once the list shows the note), then Share, More
        Backend.idleUntil(() -> shadowOf(notes).getOptionsMenu() != null && shadowOf(notes).getOptionsMenu().findItem(R.id.menu_notes).isVisible());
        shadowOf(app).clearNextStartedActivities();
        shadowOf(notes).clickMenuItem(R.id.menu_notes);
        FragmentActivity pdf = (FragmentActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        android.webkit.WebView viewer = pdf.findViewById(R.id.webviewPdf);
        Backend.idleUntil(() -> shadowOf(viewer).getLastLoadedUrl() != null);
        // The WebView loads the PDF through a viewer address with the file's address after "url=";
        // removing that prefix leaves the file's address, here the log's PDF.
        String url = shadowOf(viewer).getLastLoadedUrl().replace("https://docs.google.com/viewer?url=", "");
        assertTrue(url, url.endsWith("/getassist-production/notes/log-2.pdf"));
        shadowOf(pdf).clickMenuItem(R.id.menu_share);
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog's More option starts a chooser; its EXTRA_INTENT holds the send intent,
        // whose text is the PDF address.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
        // Only the part from the bucket path on is fetched against the stub server. The served PDF
        // must contain the photo note's text.
        java.net.HttpURLConnection shared = fetch(url.substring(url.indexOf("/getassist-production/")));
        assertTrue(new String(shared.getInputStream().readAllBytes()).contains("Seized valve, photographed"));
    }

    @Test
    public void anAudioNoteIsRecordedUploadedAndListed() throws Exception {
        FragmentActivity details = boilerServiceDetails();
        // Done for the same reason as in the photo test, before the notes screen opens.
        org.robolectric.Robolectric.buildService(com.amazonaws.mobileconnectors.s3.transferutility.TransferService.class).create();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(details).clickMenuItem(R.id.menu_notes);
        FragmentActivity notes = (FragmentActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        RecyclerView list = notes.findViewById(R.id.notesListRecyclerView);
        notes.findViewById(R.id.createNoteFab).performClick();
        AddNotesDialogFragment add = shown(notes, AddNotesDialogFragment.class);
        add.getView().findViewById(R.id.addAudioButton).performClick();
        // The audio button starts the recorder screen; the same intent is later passed to
        // receiveResult.
        Intent record = StartApp.awaitStartedActivity(app);
        Activity audio = StartApp.launch(record);
        // record, then stop (before the timer runs), as the user does
        audio.findViewById(R.id.recordButton).performClick();
        audio.findViewById(R.id.stopButton).performClick();
        // After stop, stop is disabled and play enabled.
        assertTrue(!audio.findViewById(R.id.stopButton).isEnabled() && audio.findViewById(R.id.playButton).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // the microphone's stand-in: the clip the recorder would have written at its path
        java.lang.reflect.Field path = AudioManagerActivity.class.getDeclaredField("mAudioFilePathName");
        path.setAccessible(true);
        byte[] clip = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x7F, (byte) 0xFC, 0x21, 0x10, 0x04};
        java.nio.file.Files.write(java.nio.file.Paths.get((String) path.get(audio)), clip);
        assertTrue(shadowOf(audio).getOptionsMenu().findItem(R.id.menu_notes).isVisible());
        // The menu item finishes the recorder with a result, which is handed to the notes screen
        // by hand.
        shadowOf(audio).clickMenuItem(R.id.menu_notes);
        assertTrue(audio.isFinishing());
        shadowOf(notes).receiveResult(record, shadowOf(audio).getResultCode(), shadowOf(audio).getResultIntent());
        org.junit.Assert.assertArrayEquals(clip, savedNoteAttachment(add, "Pump noise, recorded", "audio", ".aac"));
        Backend.idleUntil(() -> JobsJobsTest.texts(list).contains("Pump noise, recorded"));
        // Checks the play button only on the row holding the new audio note.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobsJobsTest.texts(list.getChildAt(i)).contains("Pump noise, recorded")) {
                assertTrue(list.getChildAt(i).findViewById(R.id.playAudioButton).isShown());
            }
        }
    }

    @Test
    public void theMapOfAProjectLogShowsItsAddressAndOpensItInTheMapApp() throws Exception {
        FragmentActivity details = boilerServiceDetails();
        android.view.View marker = details.findViewById(R.id.mapMarkerTextView);
        // A width above zero means layout has run, which is waited for before the marker is
        // clicked.
        Backend.idleUntil(() -> marker.isShown() && marker.getWidth() > 0);
        Map<String, Object> log = row("projectLogs", "_id", "log-2");
        // The details screen shows log-2's stored address.
        assertEquals(log.get("address"), ((android.widget.TextView) details.findViewById(R.id.addressTextView)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        marker.performClick();
        Intent mapIntent = StartApp.awaitStartedActivity(app);
        assertEquals(app.mobi.getassist.ShowMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        Activity map = StartApp.launch(mapIntent);
        List<String> shown = JobsJobsTest.texts(map.getWindow().getDecorView());
        // The map screen shows the log's title, address, phone and e-mail from the stored row.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Boiler service", log.get("address"), log.get("phoneNumber"), log.get("email"))));
        shadowOf(app).clearNextStartedActivities();
        map.findViewById(R.id.btnOpenMap).performClick();
        // Open Map starts a geo URI at 0,0, with the log's street, URI-encoded, as its query.
        assertEquals("geo:0,0?q=" + android.net.Uri.encode("12 W 23rd St"), shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Saves the note with this text once its attachment is in; the stored note's attachment has this type,
     * and its upload's bytes are returned once the upload has landed.
     */
    private byte[] savedNoteAttachment(AddNotesDialogFragment add, String text, String type, String extension) throws Exception {
        // The progress bar hides once the attachment is in, and only then is the note saved.
        Backend.idleUntil(() -> !add.getView().findViewById(R.id.progressBar).isShown());
        ((EditText) add.getView().findViewById(R.id.notesEditText)).setText(text);
        add.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> backend.store().rows("notes").stream().anyMatch(n -> text.equals(n.get("desc"))));
        Map<String, Object> note = row("notes", "desc", text);
        // The first attachment of the stored note must have the given type.
        Map<?, ?> file = (Map<?, ?>) ((List<?>) note.get("attachment")).get(0);
        assertEquals(type, file.get("type"));
        // The upload's path is built from the note's _id, the attachment's guid and the extension.
        String uploaded = "/getassist-production/project_logs/notes/" + note.get("_id") + "/" + file.get("guid") + extension;
        // Polls until the server serves the path with 200. An IOException fails the test at once
        // instead of being retried.
        Backend.idleUntil(() -> {
            try {
                return fetch(uploaded).getResponseCode() == 200;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        return fetch(uploaded).getInputStream().readAllBytes();
    }

    /**
     * Opens a connection to a path on the stub server; the request is made when the response code
     * or body is first read.
     */
    private static java.net.HttpURLConnection fetch(String path) throws java.io.IOException {
        return (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
    }

    /**
     * Walks the tree depth-first and clicks every TextView whose text equals text exactly, so a
     * repeated label is clicked each time; no match clicks nothing.
     */
    private static void clickText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) clickText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }
}
