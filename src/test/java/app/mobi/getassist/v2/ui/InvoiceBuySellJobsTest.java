/*
 * Drives whole screens against one BackendServer started for the class. bob, given a pro
 * membership, opens InvoiceActivity either from the drawer or from a project log's details. The
 * tests fill its dialogs, read the totals, and check the rows the backend stored. mia opens
 * BuySellWizardActivity, picks a photo from the Gallery provider, uploads it and publishes an ad,
 * and the stored file is then fetched back over HTTP. JobsJobsTest's helpers log in and collect
 * view texts, while Backend.idleUntil, await and until poll until the UI or the backend reaches
 * the expected state.
 */
package app.mobi.getassist.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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
import app.mobi.getassist.R;
import app.mobi.getassist.StartApp;
import app.mobi.getassist.v2.ui.buysell.BuySellWizardActivity;
import app.mobi.getassist.v2.ui.buysell.ImageUploadFragment;
import app.mobi.getassist.v2.ui.projectlogs.AddBillerDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.AddTaskExpensesDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.DiscountDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.InvoiceActivity;
import app.mobi.getassist.v2.ui.projectlogs.InvoiceNumberDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.ProjectLogsFragment;
import stub.backend.BackendServer;

import static app.mobi.getassist.v2.ui.projectlogs.ProjectLogJobsTest.shown;

/**
 * Invoices for bob on a paid plan, and the buy-sell ad wizard: an image uploaded, the ad
 * published.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceBuySellJobsTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // This puts member 102 back on the basic plan that bobOnAPaidPlan changed, so the pro plan
        // does not carry into later tests on the same backend.
        backend.store().setMembership(102, "basic", false, "");
        Backend.stopApp();
    }

    private static String text(FragmentActivity screen, int id) {
        // Reads a TextView's current text; it is used inside polling lambdas, so the value is
        // fetched again on each check.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(View root, String text) {
        return JobsJobsTest.texts(root).contains(text);
    }

    private FragmentActivity bobOnAPaidPlan() throws Exception {
        // Member 102 gets a pro plan before bob logs in, so the login already sees the paid plan.
        backend.store().setMembership(102, "pro", false, "2099-12-31");
        FragmentActivity main = (FragmentActivity) JobsJobsTest.mainAs(app, "bob", "bob-pass-1");
        // Drops the activities started during login, so the next awaitStartedActivity returns the
        // one the test triggers.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    @Test
    public void aPaidBusinessUserPreparesAnInvoiceFromTheDrawerAndSendsIt() throws Exception {
        // Drawer entry 10 starts an activity. Robolectric only records the intent, so its target
        // is checked and the activity is then launched by hand.
        JobsJobsTest.drawer(bobOnAPaidPlan(), 10);
        Intent open = StartApp.awaitStartedActivity(app);
        assertEquals(InvoiceActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity invoice = (FragmentActivity) StartApp.launch(open);
        // The invoice number loads asynchronously; the INV- prefix means the screen has its data
        // before any total is read.
        Backend.idleUntil(() -> text(invoice, R.id.invoiceTextView).startsWith("INV-"));
        assertEquals("$0.00", text(invoice, R.id.totalAmountTextView));
        // an invoice number with a letter in it is refused
        invoice.findViewById(R.id.invoiceTapLayout).performClick();
        DialogFragment number = shown(invoice, InvoiceNumberDialogFragment.class);
        ((EditText) number.getView().findViewById(R.id.NumberPercentEditText)).setText("12a");
        number.getView().findViewById(R.id.nextButton).performClick();
        // The error is searched in the dialog's own window, because a DialogFragment's views are
        // not under the activity's decor view.
        Backend.idleUntil(() -> shows(number.getDialog().getWindow().getDecorView(), invoice.getString(R.string.error_invoice_number)));
        number.getView().findViewById(R.id.backButton).performClick();

        // a task of 2 x $100: $200, with New York's 4 % and 4.5 %
        invoice.findViewById(R.id.addTaskButton).performClick();
        DialogFragment task = shown(invoice, AddTaskExpensesDialogFragment.class);
        ((EditText) task.getView().findViewById(R.id.taskNameEditText)).setText("Fit new taps");
        ((EditText) task.getView().findViewById(R.id.rateEditText)).setText("100");
        ((EditText) task.getView().findViewById(R.id.quantityEditText)).setText("2");
        task.getView().findViewById(R.id.nextButton).performClick();
        // 2 x 100 = 200, plus 4 % (8) and 4.5 % (9), gives 217. await adds the screen's texts to
        // the failure message if that total never shows.
        await(() -> "$217.00".equals(text(invoice, R.id.totalAmountTextView)), () -> JobsJobsTest.texts(invoice.getWindow().getDecorView()));
        RecyclerView items = invoice.findViewById(R.id.invoiceRecyclerView);
        // The failure message gives the item count and height, which tell a missing row apart from
        // one that is not laid out yet.
        await(() -> shows(items, "Fit new taps"), () -> items.getAdapter().getItemCount() + " rows, " + items.getHeight() + " px high");

        // a 25 % discount: $150 taxed
        invoice.findViewById(R.id.addDiscountButton).performClick();
        DialogFragment discount = shown(invoice, DiscountDialogFragment.class);
        ((EditText) discount.getView().findViewById(R.id.descriptionEditText)).setText("Neighbour");
        ((EditText) discount.getView().findViewById(R.id.discrountPercentEditText)).setText("25");
        discount.getView().findViewById(R.id.nextButton).performClick();
        // 25 % of 200 is a discount of 50, which shows as the "- $50.00" row. The remaining 150,
        // plus 4 % (6) and 4.5 % (6.75), gives 162.75.
        await(() -> "$162.75".equals(text(invoice, R.id.totalAmountTextView)), () -> JobsJobsTest.texts(invoice.getWindow().getDecorView()));
        assertTrue(shows(items, "- $50.00"));

        // the biller, city and state from the postal code picked
        invoice.findViewById(R.id.addBillerTapLayout).performClick();
        DialogFragment biller = shown(invoice, AddBillerDialogFragment.class);
        ((EditText) biller.getView().findViewById(R.id.nameEditText)).setText("Dana Fox");
        ((EditText) biller.getView().findViewById(R.id.primaryEmailEditText)).setText("dana@example.org");
        // The postal code field is a compound view, and its AutoCompleteTextView is the
        // requestQueryExitText inside it.
        AutoCompleteTextView zip = biller.getView().findViewById(R.id.postalCodeEditText).findViewById(R.id.requestQueryExitText);
        zip.setText("9410");
        // Typing the prefix starts a lookup. The wait lasts until exactly one suggestion is loaded
        // and its popup is open, so list position 0 is that single code.
        Backend.idleUntil(() -> zip.getAdapter() != null && zip.getAdapter().getCount() == 1 && zip.isPopupShowing());
        zip.setListSelection(0);
        // performCompletion applies the selected suggestion. City and state are then filled in, so
        // the test waits for the city before reading the state.
        zip.performCompletion();
        EditText city = biller.getView().findViewById(R.id.cityEditText);
        Backend.idleUntil(() -> "San Francisco".equals(city.getText().toString()));
        assertEquals("California", ((EditText) biller.getView().findViewById(R.id.stateEditText)).getText().toString());
        biller.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> "Dana Fox".equals(text(invoice, R.id.billerName)));

        invoice.findViewById(R.id.sendInvoiceButton).performClick();
        // No dialog may exist yet while polling, hence the null check before its window is
        // searched.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invoice Sent"));
        // The first stored invoice is taken as the one just sent. Its zip is the full 94103 from
        // the suggestion, not the typed 9410.
        Map<String, Object> sent = backend.store().rows("invoices").get(0);
        assertEquals("Dana Fox", ((Map<?, ?>) sent.get("billerDetails")).get("name"));
        assertEquals("94103", ((Map<?, ?>) sent.get("billerDetails")).get("zip"));
        assertEquals(162.75, ((Number) sent.get("grandTotal")).doubleValue(), 0.001);
        assertEquals("Neighbour", sent.get("discountDescription"));
        // Sending also marks the project log: a projectLogs row whose _id equals the invoice's
        // projectLogId must have isInvoiceSent true.
        assertTrue(backend.store().rows("projectLogs").stream().anyMatch(p -> p.get("_id").equals(sent.get("projectLogId")) && Boolean.TRUE.equals(p.get("isInvoiceSent"))));
    }

    @Test
    public void anInvoiceNeedsABillerAndAnItemAndADiscountATotal() throws Exception {
        FragmentActivity main = bobOnAPaidPlan();
        // Drawer entry 9 shows ProjectLogsFragment inside the main activity instead of starting a
        // new one.
        JobsJobsTest.drawer(main, 9);
        ProjectLogsFragment logs = shown(main, ProjectLogsFragment.class);
        RecyclerView projects = logs.getView().findViewById(R.id.projectRecyclerView);
        // The adapter count confirms the data has loaded. After the tab click, the child count
        // waits until at least two rows are laid out, so getChildAt can reach them.
        Backend.idleUntil(() -> projects.getAdapter().getItemCount() >= 2);
        logs.getView().findViewById(R.id.projectTabButton).performClick();
        Backend.idleUntil(() -> projects.getChildCount() >= 2);
        // Only rows attached as children are scanned. Tapping the details of the row showing
        // "Kitchen sink refit" starts the details activity.
        for (int i = 0; i < projects.getChildCount(); i++) {
            if (shows(projects.getChildAt(i), "Kitchen sink refit")) projects.getChildAt(i).findViewById(R.id.showDetailsLayout).performClick();
        }
        FragmentActivity details = (FragmentActivity) StartApp.launch(StartApp.awaitStartedActivity(app));
        Backend.idleUntil(() -> shows(details.getWindow().getDecorView(), "Kitchen sink refit"));
        details.findViewById(R.id.sendInvoiceButton).performClick();
        Intent open = StartApp.awaitStartedActivity(app);
        assertEquals(InvoiceActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity invoice = (FragmentActivity) StartApp.launch(open);
        Backend.idleUntil(() -> text(invoice, R.id.invoiceTextView).startsWith("INV-"));

        invoice.findViewById(R.id.sendInvoiceButton).performClick();
        // With neither a biller nor items, sending fails first on the missing biller; the missing
        // items error only appears once a biller is set.
        Backend.idleUntil(() -> shows(invoice.getWindow().getDecorView(), invoice.getString(R.string.error_no_biller)));

        invoice.findViewById(R.id.addBillerTapLayout).performClick();
        DialogFragment biller = shown(invoice, AddBillerDialogFragment.class);
        biller.getView().findViewById(R.id.nextButton).performClick();
        // An empty form fails on the name. The city already reads New York before anything is
        // typed.
        Backend.idleUntil(() -> shows(biller.getDialog().getWindow().getDecorView(), invoice.getString(R.string.error_no_name)));
        assertEquals("New York", ((EditText) biller.getView().findViewById(R.id.cityEditText)).getText().toString());
        ((EditText) biller.getView().findViewById(R.id.nameEditText)).setText("Lee Park");
        // the postal code cleared: city and state typed by hand do not stand in for it
        View postalCode = biller.getView().findViewById(R.id.postalCodeEditText);
        // This empties the text of the postal code's compound view.
        postalCode.findViewById(R.id.clearTextButton).performClick();
        ((EditText) biller.getView().findViewById(R.id.cityEditText)).setText("New York");
        ((EditText) biller.getView().findViewById(R.id.stateEditText)).setText("New York");
        biller.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> shows(biller.getDialog().getWindow().getDecorView(), invoice.getString(R.string.error_zipcode_blank)));
        AutoCompleteTextView zip = postalCode.findViewById(R.id.requestQueryExitText);
        zip.setText("9410");
        Backend.idleUntil(() -> zip.getAdapter() != null && zip.getAdapter().getCount() == 1 && zip.isPopupShowing());
        zip.setListSelection(0);
        zip.performCompletion();
        // With a picked code the dialog is accepted, and the biller name shows on the invoice.
        biller.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> "Lee Park".equals(text(invoice, R.id.billerName)));
        invoice.findViewById(R.id.sendInvoiceButton).performClick();
        Backend.idleUntil(() -> shows(invoice.getWindow().getDecorView(), invoice.getString(R.string.error_no_items_invoice)));

        invoice.findViewById(R.id.addDiscountButton).performClick();
        DialogFragment discount = shown(invoice, DiscountDialogFragment.class);
        // The invoice has no items, so its total is 0, and the discount dialog refuses to go on.
        discount.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> shows(discount.getDialog().getWindow().getDecorView(), invoice.getString(R.string.error_total_0)));
        // No invoice for log-1 may carry sentAt, so none of the refused sends was recorded as
        // sent.
        assertTrue(backend.store().rows("invoices").stream().noneMatch(i -> "log-1".equals(i.get("projectLogId")) && i.get("sentAt") != null));
    }

    @Test
    public void aLoggedInUserPublishesAnAdWithAnUploadedImage() throws Exception {
        // Two 40 x 30 JPEGs are written to the cache directory, and Gallery's rows point at them.
        File photo = new File(app.getCacheDir(), "lamp.jpg");
        for (File file : new File[] {photo, new File(app.getCacheDir(), "lamp-side.jpg")}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Gallery reads this static path whenever it is queried, so the path is set before the
        // provider is registered under the authority media.
        Gallery.photo = photo.getPath();
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity main = (FragmentActivity) JobsJobsTest.mainAs(app, "mia", "mia-pass-1");
        // the S3 transfer service MainActivity starts, as the system runs it
        org.robolectric.Robolectric.buildService(com.amazonaws.mobileconnectors.s3.transferutility.TransferService.class).create();
        // nothing in the app opens the wizard (BuySellWizardActivity.newInstance has no caller): it is opened as mia
        BuySellWizardActivity wizard = (BuySellWizardActivity) StartApp.launch(BuySellWizardActivity.Companion.newInstance(main, false, true));

        // a photo picked from the gallery, uploaded on Next; the grid is laid out on the next frame
        RecyclerView grid = shown(wizard, ImageUploadFragment.class).getView().findViewById(R.id.galleryRecyclerView);
        // Both gallery rows must be laid out as children before they can be tapped by position.
        until(() -> grid.getChildCount() == 2, () -> grid.getAdapter().getItemCount() + " photos");
        grid.getChildAt(0).performClick();
        // an ad takes one photo: a second is refused
        grid.getChildAt(1).performClick();
        until(() -> shows(wizard.getWindow().getDecorView(), "Limit reached"), () -> JobsJobsTest.texts(wizard.getWindow().getDecorView()));
        // On this first page Next is an options menu item, so it is clicked through the shadow.
        // Later pages use clickNext with their own buttons.
        shadowOf(wizard).clickMenuItem(R.id.menu_next);
        // The upload runs through the TransferService created above, and getUploadedArray holds
        // one entry once it has finished.
        until(() -> wizard.getUploadedArray().size() == 1, () -> "uploaded: " + wizard.getUploadedArray().size());

        ((EditText) wizard.findViewById(R.id.titleEditText)).setText("Brass desk lamp");
        ((EditText) wizard.findViewById(R.id.descriptionEditText)).setText("A brass desk lamp in good order, with a new cable and plug fitted.");
        // Pages 1, 2 and 3 carry the title, the price and the preview. clickNext checks the pager
        // is on each page before tapping its button.
        clickNext(wizard, 1);
        ((EditText) wizard.findViewById(R.id.priceEditText)).setText("40");
        clickNext(wizard, 2);
        // The preview shows the typed 40 as $40.
        until(() -> "Brass desk lamp".equals(text(wizard, R.id.addTitleTextView)) && "$40".equals(text(wizard, R.id.priceTextView)), () -> JobsJobsTest.texts(wizard.getWindow().getDecorView()));
        clickNext(wizard, 3);

        // Publishing is asynchronous; the poll ends once the classifieds table has one row.
        until(() -> backend.store().rows("classifieds").size() == 1, () -> "no ad");
        Map<String, Object> ad = backend.store().rows("classifieds").get(0);
        assertEquals(wizard.getPostId(), ad.get("_id"));
        assertEquals("Brass desk lamp", ad.get("title"));
        // 101 is the requestor id stored for mia, who is logged in.
        assertEquals(101, ((Number) ad.get("requestorId")).intValue());
        Map<?, ?> image = (Map<?, ?>) ((java.util.List<?>) ad.get("attachment")).get(0);
        assertEquals("jpg", image.get("ext"));
        // The key is a fixed prefix, then classified/, then the post id and the image guid joined
        // by an underscore, then .jpg.
        String key = "/getassist-development-temp/classified/" + wizard.getPostId() + "_" + image.get("guid") + ".jpg";
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + key).openConnection();
        // A byte count equal to the JPEG on disk shows the backend holds the file as it was
        // written.
        assertEquals(photo.length(), stored.getInputStream().readAllBytes().length);
    }

    /** The device's gallery: two photos. */
    public static class Gallery extends android.content.ContentProvider {
        static String photo;

        @Override public boolean onCreate() { return true; }

        /**
         * The URI, selection and order are ignored, and each query returns the same two rows. The
         * projection must have exactly four columns, matched by position to these values, because
         * MatrixCursor.addRow throws when the count differs.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
            rows.addRow(new Object[] {7L, "lamp.jpg", photo, "Camera"});
            // The second path comes from the first by swapping the file name, so both files must
            // sit in one directory, as the test writes them.
            rows.addRow(new Object[] {8L, "lamp-side.jpg", photo.replace("lamp.jpg", "lamp-side.jpg"), "Camera"});
            return rows;
        }

        /**
         * The remaining operations return null or 0 and change nothing.
         */
        @Override public String getType(android.net.Uri uri) { return null; }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }

        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }

        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    /** Taps the bottom Next (or Publish) button of the wizard's page at this index. */
    private static void clickNext(FragmentActivity wizard, int page) {
        androidx.viewpager.widget.ViewPager pager = wizard.findViewById(R.id.pager);
        // Fails at once if the pager is not on the expected page, rather than tapping a button on
        // a page the user cannot see.
        assertEquals(page, pager.getCurrentItem());
        // The button is looked up in the page fragment's own view, because every page has a
        // nextButton with this id and a search from the activity could hit another page's.
        View pageView = ((androidx.fragment.app.Fragment) ((app.mobi.getassist.v2.ui.buysell.FragmentViewAdapter) pager.getAdapter()).getItem(page)).getView();
        pageView.findViewById(R.id.nextButton).performClick();
        // Runs posted main-thread work, so the pager has moved on before the next clickNext checks
        // its index.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits as the device does: the main looper's clock runs on (the S3 transfer and the grid post to it). */
    private static void until(java.util.function.BooleanSupplier done, java.util.function.Supplier<Object> state) throws InterruptedException {
        // Gives up after 15 s of wall-clock time. The 10 ms sleep lets background threads make
        // progress between looper steps.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // On a timeout the failure message is the state supplier's text, such as the photo or
        // upload count, which shows how far it got.
        assertTrue(String.valueOf(state.get()), done.getAsBoolean());
    }

    /**
     * Waits like Backend.idleUntil, but a timeout is rethrown with the supplied state as its
     * message and the original error as its cause.
     */
    private static void await(java.util.function.BooleanSupplier done, java.util.function.Supplier<Object> state) throws InterruptedException {
        try {
            Backend.idleUntil(done);
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(state.get()), e);
        }
    }
}
