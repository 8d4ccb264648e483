/*
 * Checks the bills screen of the main activity: the current and history tabs of the selected unit,
 * a bill's payment screen, the simulated payment, recreation of that screen, and loading more than
 * one page. Each test logs in, opens the bills screen and finds each tab's RecyclerView through
 * list. Rows arrive asynchronously, so the tests wait on adapter counts before reading them.
 * Changing the unit spinner reloads both tabs together.
 */
package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.*;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.PaymentActivity;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.InfoDialog;
import tech.gartafen.androidapp.android.fragment.billspayment.BillsPaymentHistoryFragment;
import tech.gartafen.androidapp.android.fragment.billspayment.CurrentBillsFragment;
import tech.gartafen.androidapp.android.fragment.payment.BillsPaymentMethodFragment;
import tech.gartafen.androidapp.android.fragment.payment.PaymentFragment;

/** Bills: the two tabs of the selected unit, a bill's details and the simulated payment. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest extends TestSupport {
    /**
     * Scans the bills fragment's child fragments for the first instance of the given tab class and
     * returns its defaultRV. The tab must already have a view; a missing tab fails with the class
     * name.
     */
    static RecyclerView list(MyBillsPaymentFragment bills, Class<? extends Fragment> tab) {
        for (Fragment f : bills.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.defaultRV);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void billsOfTheUnitOpenTheirDetailsAndPay() {
        MainActivity main = login("maria", "owner123");
        main.openBillsPayment();
        MyBillsPaymentFragment bills = awaitTop(main, MyBillsPaymentFragment.class);
        RecyclerView current = list(bills, CurrentBillsFragment.class);
        RecyclerView history = list(bills, BillsPaymentHistoryFragment.class);
        // Both tabs hold three rows for unit 1. texts joins each row's name, total and status,
        // with rows separated by " | ".
        waitUntil("bills of unit 1", () -> current.getAdapter().getItemCount() == 3 && history.getAdapter().getItemCount() == 3);
        assertEquals("Water - November PHP 845.50 unpaid | Association dues - November PHP 2500.00 unpaid | "
                + "Association dues - October PHP 2500.00 paid", texts(current, R.id.nameTXT, R.id.totalTXT, R.id.statusTXT));
        // The history button is only checked for its selected state; rows are read from the same
        // lists as before.
        click(bills.getView(), R.id.paymentHistoryBTN);
        assertTrue(bills.getView().findViewById(R.id.paymentHistoryBTN).isSelected());
        // a paid bill: its details, and no pay button
        row(history, 2).performClick();
        PaymentActivity paid = follow(PaymentActivity.class);
        View p = awaitTop(paid, PaymentFragment.class).getView();
        assertEquals("TXN-100231|Paid|2026-10-31|PHP 2500.00", text(p, R.id.transactionIDTXT) + "|" + text(p, R.id.statusTXT)
                + "|" + text(p, R.id.dueDateTXT) + "|" + text(p, R.id.totalTXT));
        assertEquals(View.GONE, p.findViewById(R.id.payBTN).getVisibility());

        // another unit: both tabs show its bills
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("bills of unit 3", () -> current.getAdapter().getItemCount() == 2 && history.getAdapter().getItemCount() == 2);
        assertEquals("Association dues - December PHP 3200.00 unpaid | Garbage fee - December PHP 150.00 unpaid", texts(history, R.id.nameTXT, R.id.totalTXT, R.id.statusTXT));

        // a tap opens the bill's details
        row(current, 0).performClick();
        PaymentActivity pay = follow(PaymentActivity.class);
        View d = awaitTop(pay, PaymentFragment.class).getView();
        // The unpaid bill shows its price and status, with the expected due date built through
        // shifted, and a visible pay button.
        assertEquals("PHP 3200.00|Unpaid|" + shifted("2026-12-31"), text(d, R.id.priceTXT) + "|" + text(d, R.id.statusTXT) + "|" + text(d, R.id.dueDateTXT));
        assertEquals(View.VISIBLE, d.findViewById(R.id.payBTN).getVisibility());
        click(d, R.id.payBTN);
        View m = awaitTop(pay, BillsPaymentMethodFragment.class).getView();
        // Proceeding with no method chosen gives a toast. Checking the credit radio and proceeding
        // again shows a confirmation dialog and then an info dialog; that dialog's positive button
        // finishes the payment activity.
        click(m, R.id.proceedBTN);
        awaitToast("You must choose your payment method");
        ((RadioButton) m.findViewById(R.id.creditRDBTN)).setChecked(true);
        click(m, R.id.proceedBTN);
        click(dialog(pay, ConfirmationDialog.TAG), R.id.positiveBTN);
        assertEquals("Payment Successful!", text(dialog(pay, InfoDialog.TAG), R.id.descriptionTXT));
        click(dialog(pay, InfoDialog.TAG), R.id.positiveBTN);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void billDetailsSurviveRecreation() {
        MainActivity main = login("maria", "owner123");
        main.openBillsPayment();
        RecyclerView current = list(awaitTop(main, MyBillsPaymentFragment.class), CurrentBillsFragment.class);
        waitUntil("bills of unit 1", () -> current.getAdapter().getItemCount() == 3);
        row(current, 0).performClick();
        // The started intent is built into an ActivityController by hand so that the activity can
        // be recreated afterwards.
        ActivityController<PaymentActivity> pay = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        String shown = text(awaitTop(pay.get(), PaymentFragment.class).getView(), R.id.priceTXT);
        assertEquals("PHP 845.50", shown);

        // the screen is rotated: the kept screen, alone, shows the same bill
        PaymentActivity again = pay.recreate().get();
        assertEquals(shown, text(awaitTop(again, PaymentFragment.class).getView(), R.id.priceTXT));
        // Exactly one fragment after recreation shows that restoring did not add a second
        // PaymentFragment beside the restored one.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        // Pauses and stops the controller's activity before the test ends.
        pay.pause().stop();
    }
    @Test
    public void bothTabsShowMoreBillsThanOnePage() {
        // Appends three copies of the first stored bill with ids 40, 41 and 42, so that each tab
        // must reach six rows instead of three, more than one page.
        JsonArray stored = server.db().getAsJsonArray("bills");
        for (int i = 40; i < 43; i++) {
            JsonObject b = stored.get(0).getAsJsonObject().deepCopy();
            b.addProperty("id", i);
            stored.add(b);
        }
        MainActivity main = login("maria", "owner123");
        main.openBillsPayment();
        MyBillsPaymentFragment bills = awaitTop(main, MyBillsPaymentFragment.class);
        RecyclerView current = list(bills, CurrentBillsFragment.class), history = list(bills, BillsPaymentHistoryFragment.class);
        waitUntil("six bills in each", () -> current.getAdapter().getItemCount() == 6 && history.getAdapter().getItemCount() == 6);
    }
}
