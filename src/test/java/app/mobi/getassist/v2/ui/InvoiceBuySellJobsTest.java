package app.mobi.getassist.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import app.mobi.getassist.v2.ui.projectlogs.AddBillerDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.AddTaskExpensesDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.DiscountDialogFragment;
import app.mobi.getassist.v2.ui.projectlogs.InvoiceActivity;
import app.mobi.getassist.v2.ui.projectlogs.ProjectLogsFragment;
import stub.backend.BackendServer;

import static app.mobi.getassist.v2.ui.projectlogs.ProjectLogJobsTest.shown;

/** Invoices (issue 13, J31) for bob on a paid plan. */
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
        backend.store().setMembership(102, "basic", false, "");
        Backend.stopApp();
    }

    private static String text(FragmentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(View root, String text) {
        return JobsJobsTest.texts(root).contains(text);
    }

    private FragmentActivity bobOnAPaidPlan() throws Exception {
        backend.store().setMembership(102, "pro", false, "2099-12-31");
        FragmentActivity main = (FragmentActivity) JobsJobsTest.mainAs(app, "bob", "bob-pass-1");
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    @Test
    public void aPaidBusinessUserPreparesAnInvoiceFromTheDrawerAndSendsIt() throws Exception {
        JobsJobsTest.drawer(bobOnAPaidPlan(), 10);
        Intent open = StartApp.awaitStartedActivity(app);
        assertEquals(InvoiceActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity invoice = (FragmentActivity) StartApp.launch(open);
        Backend.idleUntil(() -> text(invoice, R.id.invoiceTextView).startsWith("INV-"));
        assertEquals("$0.00", text(invoice, R.id.totalAmountTextView));

        // a task of 2 x $100: $200, with New York's 4 % and 4.5 %
        invoice.findViewById(R.id.addTaskButton).performClick();
        DialogFragment task = shown(invoice, AddTaskExpensesDialogFragment.class);
        ((EditText) task.getView().findViewById(R.id.taskNameEditText)).setText("Fit new taps");
        ((EditText) task.getView().findViewById(R.id.rateEditText)).setText("100");
        ((EditText) task.getView().findViewById(R.id.quantityEditText)).setText("2");
        task.getView().findViewById(R.id.nextButton).performClick();
        await(() -> "$217.00".equals(text(invoice, R.id.totalAmountTextView)), () -> JobsJobsTest.texts(invoice.getWindow().getDecorView()));
        RecyclerView items = invoice.findViewById(R.id.invoiceRecyclerView);
        await(() -> shows(items, "Fit new taps"), () -> items.getAdapter().getItemCount() + " rows, " + items.getHeight() + " px high");

        // a 25 % discount: $150 taxed
        invoice.findViewById(R.id.addDiscountButton).performClick();
        DialogFragment discount = shown(invoice, DiscountDialogFragment.class);
        ((EditText) discount.getView().findViewById(R.id.descriptionEditText)).setText("Neighbour");
        ((EditText) discount.getView().findViewById(R.id.discrountPercentEditText)).setText("25");
        discount.getView().findViewById(R.id.nextButton).performClick();
        await(() -> "$162.75".equals(text(invoice, R.id.totalAmountTextView)), () -> JobsJobsTest.texts(invoice.getWindow().getDecorView()));
        assertTrue(shows(items, "- $50.00"));

        // the biller, city and state from the postal code picked
        invoice.findViewById(R.id.addBillerTapLayout).performClick();
        DialogFragment biller = shown(invoice, AddBillerDialogFragment.class);
        ((EditText) biller.getView().findViewById(R.id.nameEditText)).setText("Dana Fox");
        ((EditText) biller.getView().findViewById(R.id.primaryEmailEditText)).setText("dana@example.org");
        AutoCompleteTextView zip = biller.getView().findViewById(R.id.postalCodeEditText).findViewById(R.id.requestQueryExitText);
        zip.setText("9410");
        Backend.idleUntil(() -> zip.getAdapter() != null && zip.getAdapter().getCount() == 1 && zip.isPopupShowing());
        zip.setListSelection(0);
        zip.performCompletion();
        EditText city = biller.getView().findViewById(R.id.cityEditText);
        Backend.idleUntil(() -> "San Francisco".equals(city.getText().toString()));
        assertEquals("California", ((EditText) biller.getView().findViewById(R.id.stateEditText)).getText().toString());
        biller.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> "Dana Fox".equals(text(invoice, R.id.billerName)));

        invoice.findViewById(R.id.sendInvoiceButton).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invoice Sent"));
        Map<String, Object> sent = backend.store().rows("invoices").get(0);
        assertEquals("Dana Fox", ((Map<?, ?>) sent.get("billerDetails")).get("name"));
        assertEquals("94103", ((Map<?, ?>) sent.get("billerDetails")).get("zip"));
        assertEquals(162.75, ((Number) sent.get("grandTotal")).doubleValue(), 0.001);
        assertEquals("Neighbour", sent.get("discountDescription"));
        assertTrue(backend.store().rows("projectLogs").stream().anyMatch(p -> p.get("_id").equals(sent.get("projectLogId")) && Boolean.TRUE.equals(p.get("isInvoiceSent"))));
    }

    @Test
    public void anInvoiceNeedsABillerAndAnItemAndADiscountATotal() throws Exception {
        FragmentActivity main = bobOnAPaidPlan();
        JobsJobsTest.drawer(main, 9);
        ProjectLogsFragment logs = shown(main, ProjectLogsFragment.class);
        RecyclerView projects = logs.getView().findViewById(R.id.projectRecyclerView);
        Backend.idleUntil(() -> projects.getAdapter().getItemCount() >= 2);
        logs.getView().findViewById(R.id.projectTabButton).performClick();
        Backend.idleUntil(() -> projects.getChildCount() >= 2);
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
        Backend.idleUntil(() -> shows(invoice.getWindow().getDecorView(), invoice.getString(R.string.error_no_biller)));

        invoice.findViewById(R.id.addBillerTapLayout).performClick();
        DialogFragment biller = shown(invoice, AddBillerDialogFragment.class);
        biller.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> shows(biller.getDialog().getWindow().getDecorView(), invoice.getString(R.string.error_no_name)));
        assertEquals("New York", ((EditText) biller.getView().findViewById(R.id.cityEditText)).getText().toString());
        ((EditText) biller.getView().findViewById(R.id.nameEditText)).setText("Lee Park");
        biller.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> "Lee Park".equals(text(invoice, R.id.billerName)));
        invoice.findViewById(R.id.sendInvoiceButton).performClick();
        Backend.idleUntil(() -> shows(invoice.getWindow().getDecorView(), invoice.getString(R.string.error_no_items_invoice)));

        invoice.findViewById(R.id.addDiscountButton).performClick();
        DialogFragment discount = shown(invoice, DiscountDialogFragment.class);
        discount.getView().findViewById(R.id.nextButton).performClick();
        Backend.idleUntil(() -> shows(discount.getDialog().getWindow().getDecorView(), invoice.getString(R.string.error_total_0)));
        assertTrue(backend.store().rows("invoices").stream().noneMatch(i -> "log-1".equals(i.get("projectLogId")) && i.get("sentAt") != null));
    }

    private static void await(java.util.function.BooleanSupplier done, java.util.function.Supplier<Object> state) throws InterruptedException {
        try {
            Backend.idleUntil(done);
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(state.get()), e);
        }
    }
}
