/*
 * Drives the visitor, delivery and contractor pass screens end to end under Robolectric, logged in
 * as a unit owner, against the test server that TestSupport provides. Each test opens a screen the
 * way the app does, fills or reads the views, and then checks both the UI and the rows the server
 * stored, which `db` and `stored` read straight from the server's JSON. Tests that change fixture
 * rows before opening a screen rely on the server answering from that same live JSON. Private
 * helpers cover the shared steps: laying out a RecyclerView so its rows exist, picking a day and
 * time in the CalendarDialog, reading the text handed to the share chooser, and recreating a
 * screen as a rotation would.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.dialog.CalendarDialog;
import tech.gartafen.androidapp.android.dialog.ContractorEditDialog;
import tech.gartafen.androidapp.android.dialog.DeliveryEditDialog;
import tech.gartafen.androidapp.android.dialog.GuestEditDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.fragment.main.ClientRegistrationFragment;
import tech.gartafen.androidapp.deliveries.DeliveryTypeList;
import tech.gartafen.androidapp.model.ServiceGroup;
import tech.gartafen.androidapp.model.ServiceRequest;
import tech.gartafen.androidapp.model.VisitorPass;
import tech.gartafen.androidapp.vendor.android.java.DateItem;
import tech.gartafen.androidapp.vendor.android.java.QrCodeUtils;

/** Visitor, delivery and contractor passes: the registration menu, the forms, the lists and the passes. */
@RunWith(RobolectricTestRunner.class)
public class PassesTest extends TestSupport {
    /**
     * The main screen after login; every test starts its pass screens from it, so it is set before
     * each test.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each one starts logged in on a fresh MainActivity.
     */
    @Before
    public void setUp() throws Exception {
        main = login("maria", "owner123");
    }

    /**
     * Returns the server's own array for the named list, not a copy, so adding a property to one
     * of its objects changes what the server answers from then on.
     */
    private JsonArray db(String list) throws Exception {
        return server.db().getAsJsonArray(list);
    }

    /**
     * Reads one field of the i-th stored row as a string; it throws if the index or key is
     * missing, which makes a wrong row count fail the test.
     */
    private String stored(String list, int i, String key) throws Exception {
        return db(list).get(i).getAsJsonObject().get(key).getAsString();
    }

    /** Opens the registration screen for unit 1 as the app's buttons do. */
    private ClientRegistrationActivity open(String tag) {
        // Asks the main screen to start registration for unit 1 with the given tag, then picks up
        // the started activity so the tag's fragment can be awaited on it.
        main.openClientRegistrationForUnit(1, tag);
        return follow(ClientRegistrationActivity.class);
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so without these
     * two calls findViewHolderForAdapterPosition would return null; the 1000 by 3000 bounds give
     * room for every row these fixtures hold.
     */
    private static View shown(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Guest and delivery lists share this id; the contractor list uses contractorRV and is looked
     * up directly.
     */
    private static RecyclerView list(View v) {
        return v.findViewById(R.id.defaultRV);
    }

    /** Picks a day (0: the day already selected) and a time in the CalendarDialog and presses Done. */
    private static CalendarDialog pick(FragmentManager fm, int day, int hour, int minute) {
        CalendarDialog d = dialog(fm, CalendarDialog.TAG);
        GridView grid = d.getView().findViewById(R.id.calendarGV);
        // With day 0 the loop condition is false at once, so the dialog's current selection is
        // kept; otherwise the first item with that day number whose status is not GREY is taken,
        // so a grey item with the same number is never tapped.
        for (int i = 0; day > 0 && i < grid.getCount(); i++) {
            DateItem item = (DateItem) grid.getAdapter().getItem(i);
            if (item.day == day && !item.status.equals("GREY")) {
                // Builds a fresh item view from the adapter and taps its day text, which runs the
                // same click handling as a tap on the grid; break stops at the first match.
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.dayTXT).performClick();
                break;
            }
        }
        // The time is set after the day so that Done sees both; setCurrentHour takes 0 to 23, so
        // 23 with 59 is 11:59 PM.
        TimePicker time = d.getView().findViewById(R.id.timePicker);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        // The dialog is returned so callers can check whether Done closed it or left it open after
        // a refused time.
        click(d.getView(), R.id.doneBTN);
        return d;
    }

    /** Picks tomorrow at the time in the open CalendarDialog, in next month's grid when tomorrow is the 1st. */
    private static Calendar pickTomorrow(FragmentManager fm, int hour, int minute) {
        // Tomorrow is computed from the device clock; on the last day of a month DATE plus one
        // rolls over to day 1 of the next month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        int day = tomorrow.get(Calendar.DAY_OF_MONTH);
        // When tomorrow is the 1st, the current month's grid does not hold it as a pickable day,
        // so the grid is moved on one month before picking.
        if (day == 1) click(dialog(fm, CalendarDialog.TAG).getView(), R.id.nextBTN);
        pick(fm, day, hour, minute);
        return tomorrow;
    }

    private static String shared() {
        // The app shares through a chooser, so the next started activity is the chooser, and the
        // send intent sits inside it as EXTRA_INTENT; reading it also removes it from the queue.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void confirmDelete(FragmentManager fm) {
        // Deleting from a pass screen first asks for confirmation; this presses the positive
        // button of that dialog in the given manager.
        ConfirmationDialog c = dialog(fm, ConfirmationDialog.TAG);
        click(c.getView(), R.id.positiveBTN);
    }

    @Test
    public void registrationMenuOpensFormsAndLists() {
        // With no unit argument the registration menu opens as a fragment inside MainActivity, not
        // as a separate activity.
        main.openClientRegistration();
        RecyclerView rv = awaitTop(main, ClientRegistrationFragment.class).getView().findViewById(R.id.clientRegistrationRV);
        // another unit is chosen while the menu shows
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        // Idling the main looper lets the spinner's selection listener run before the rows are
        // tapped, so the menu must still open the screens after a unit change.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 0 and 1 each open a form when the row is tapped and a list when its viewTXT is
        // tapped; row 2 only opens the contractor form.
        Class<?>[][] screens = {{GuestFragment.class, GuestListFragment.class}, {DeliveryFragment.class, DeliveryListFragment.class}};
        for (int i = 0; i < 2; i++) {
            shown(rv, i).performClick();
            // Each tap starts a new ClientRegistrationActivity, and follow picks it up so the
            // right fragment can be awaited on top of it.
            awaitTop(follow(ClientRegistrationActivity.class), (Class<Fragment>) screens[i][0]);
            shown(rv, i).findViewById(R.id.viewTXT).performClick();
            awaitTop(follow(ClientRegistrationActivity.class), (Class<Fragment>) screens[i][1]);
        }
        shown(rv, 2).performClick();
        awaitTop(follow(ClientRegistrationActivity.class), ContractorFragment.class);
    }

    @Test
    public void registerAGuest() throws Exception {
        GuestFragment form = awaitTop(open("guest"), GuestFragment.class);
        View v = form.getView();
        // Submitting the empty form must leave an error on the name field before anything is
        // typed.
        click(v, R.id.submitBTN);
        awaitError(v, R.id.nameET, "The name field is required.");

        type(v, R.id.nameET, "Carlos Reyes");
        type(v, R.id.idET, "PP-778");
        type(v, R.id.plateET, "QWE 555");
        click(v, R.id.dateTimeBTN);
        // Day 0 keeps today selected; 23:59 is the latest minute of today, so the pick is later
        // than the current time and the calendar accepts it.
        pick(form.getChildFragmentManager(), 0, 23, 59);
        Date today = new Date();
        // The button shows the full month name in US English with a 12-hour clock, so hour 23 with
        // minute 59 reads 11:59 PM.
        assertEquals(new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(today) + " - 11:59 PM", text(v, R.id.dateTimeBTN));
        click(v, R.id.submitBTN);
        awaitToast("Saved.");
        GuestListFragment guests = awaitTop((ClientRegistrationActivity) form.getActivity(), GuestListFragment.class);
        // Unit 1 starts with two visitor passes, so the list holding three means the new pass came
        // back from the server.
        waitUntil("3 passes", () -> list(guests.getView()).getAdapter().getItemCount() == 3);
        // The new pass is appended as index 2 of the stored visitors, after the two fixture rows.
        assertEquals("Carlos Reyes", stored("visitors", 2, "name"));
        assertEquals("PP-778 QWE 555", stored("visitors", 2, "id_no") + " " + stored("visitors", 2, "vehicle_plate_no"));
        // The same pick is sent in 24-hour form with seconds, so 11:59 PM is stored as 23:59:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today) + " 23:59:00", stored("visitors", 2, "arrival_time"));
    }

    @Test
    public void calendarRefusesAPastDateAndTime() {
        GuestFragment form = awaitTop(open("guest"), GuestFragment.class);
        click(form.getView(), R.id.dateTimeBTN);
        String before = text(form.getView(), R.id.dateTimeBTN);
        // Day 0 at 00:00 is midnight at the start of today, which has already passed whenever the
        // test runs.
        CalendarDialog d = pick(form.getChildFragmentManager(), 0, 0, 0);
        awaitToast("Selected time must be onwards");
        // A refused time leaves the dialog open and the button text unchanged, so the user can
        // pick again.
        assertTrue(d.isAdded());
        assertEquals(before, text(form.getView(), R.id.dateTimeBTN));

        // tomorrow at 00:00 is later, also when it is the 1st of next month
        Calendar tomorrow = pickTomorrow(form.getChildFragmentManager(), 0, 0);
        // Midnight tomorrow is always later than now, so Done is accepted and the dialog closes.
        assertFalse(d.isAdded());
        // Hour 0 is shown as 12:00 AM in the 12-hour format.
        assertEquals(new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(tomorrow.getTime()) + " - 12:00 AM", text(form.getView(), R.id.dateTimeBTN));
    }

    @Test
    public void guestListShowsTheUnitsPassesAndOpensOne() {
        GuestListFragment guests = awaitTop(open("guest_all"), GuestListFragment.class);
        RecyclerView rv = list(guests.getView());
        // Unit 1 holds two visitor passes in the fixture, and with rows present the empty-state
        // placeholder stays hidden.
        waitUntil("passes", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, guests.getView().findViewById(R.id.placeholderCON).getVisibility());
        // Row 0 holds the second stored visitor and row 1 the first, so the list shows the stored
        // order reversed.
        assertEquals("Liza Ramos", text(shown(rv, 0), R.id.nameTXT));
        assertEquals("Pedro Garcia", text(shown(rv, 1), R.id.nameTXT));
        shown(rv, 1).performClick();
        GuestEditFragment pass = awaitTop(follow(ClientRegistrationActivity.class), GuestEditFragment.class);
        waitUntil("pass", () -> text(pass.getView(), R.id.nameET).equals("Pedro Garcia"));

        // Unit 3 has no visitor passes, so its list shows the placeholder and no rows.
        main.openClientRegistrationForUnit(3, "guest_all");
        GuestListFragment none = awaitTop(follow(ClientRegistrationActivity.class), GuestListFragment.class);
        waitUntil("placeholder", () -> none.getView().findViewById(R.id.placeholderCON).getVisibility() == View.VISIBLE);
        assertEquals(0, list(none.getView()).getAdapter().getItemCount());
    }

    @Test
    public void guestPassShowsSharesUpdatesAndDeletes() throws Exception {
        // Opens the guest pass of unit 1 whose entry is 2; its stored row is index 1 of the
        // visitors array.
        main.openClientRegistration(1, 2, "guest_edit");
        ClientRegistrationActivity a = follow(ClientRegistrationActivity.class);
        View v = awaitTop(a, GuestEditFragment.class).getView();
        waitUntil("pass", () -> text(v, R.id.nameET).equals("Liza Ramos"));
        assertEquals("UMID-0042", text(v, R.id.idET));
        assertEquals("Dec 21, 2026 - 03:00 PM", text(v, R.id.dateTimeBTN));
        assertEquals(View.VISIBLE, v.findViewById(R.id.qrCodeIV).getVisibility());
        click(v, R.id.sendBTN);
        // The shared text ends with two line breaks and the server's pass link built from the pass
        // code, so the link follows whatever text comes first.
        assertTrue(shared().endsWith("\n\nhttp://localhost:" + server.port() + "/passes/VIS-T6R3YB"));

        // Clearing the name must block the update with the same required-field error as the
        // registration form.
        type(v, R.id.nameET, "");
        click(v, R.id.updateBTN);
        awaitError(v, R.id.nameET, "The name field is required.");
        type(v, R.id.nameET, "Liza M. Ramos");
        type(v, R.id.plateET, "LMR 202");
        click(v, R.id.updateBTN);
        awaitToast("Updated.");
        // A successful update finishes the pass activity, which returns to the list that opened
        // it.
        waitUntil("back to the list", a::isFinishing);
        assertEquals("Liza M. Ramos LMR 202", stored("visitors", 1, "name") + " " + stored("visitors", 1, "vehicle_plate_no"));
        // The untouched arrival time goes back in 24-hour form, so 03:00 PM stays 15:00:00.
        assertEquals("2026-12-21 15:00:00", stored("visitors", 1, "arrival_time"));

        main.openClientRegistration(1, 1, "guest_edit");
        GuestEditFragment pedro = awaitTop(follow(ClientRegistrationActivity.class), GuestEditFragment.class);
        waitUntil("pass", () -> text(pedro.getView(), R.id.nameET).equals("Pedro Garcia"));
        click(pedro.getView(), R.id.deleteBTN);
        // The guest pass shows its confirmation dialog in the fragment's child manager, unlike the
        // delivery pass.
        confirmDelete(pedro.getChildFragmentManager());
        awaitToast("Deleted.");
        waitUntil("back to the list", pedro.getActivity()::isFinishing);
        // Only the edited pass remains, now at index 0.
        assertEquals(1, db("visitors").size());
        assertEquals("Liza M. Ramos", stored("visitors", 0, "name"));
    }

    @Test
    public void aPassThatCannotBeLoadedLeavesItsScreen() {
        // Entry 99 is not in the fixture, so loading fails and the guest pass screen must finish
        // instead of staying empty.
        main.openClientRegistration(1, 99, "guest_edit");
        ClientRegistrationActivity guest = follow(ClientRegistrationActivity.class);
        waitUntil("guest pass closed", guest::isFinishing);
        main.openClientRegistration(1, 99, "delivery_edit");
        ClientRegistrationActivity delivery = follow(ClientRegistrationActivity.class);
        // The delivery pass also shows a not-found toast before it finishes.
        awaitToast("The entry was not found.");
        waitUntil("delivery pass closed", delivery::isFinishing);
    }

    @Test
    public void registerDeliveries() throws Exception {
        ClientRegistrationActivity a = open("delivery");
        DeliveryFragment form = awaitTop(a, DeliveryFragment.class);
        View v = form.getView();
        // The submit button stays disabled until the delivery types have loaded, so no spinner is
        // used before then.
        waitUntil("types", () -> v.findViewById(R.id.submitBTN).isEnabled());
        Spinner types = v.findViewById(R.id.deliveryTypeSPR);
        Spinner providers = v.findViewById(R.id.serviceProviderSPR);
        // The fixture holds four delivery types; choosing type 1 loads its four providers, the
        // last one being Others.
        assertEquals(4, types.getCount());
        types.setSelection(1);
        // Providers depend on the chosen type and arrive after the selection, so the test waits
        // for them before choosing one.
        waitUntil("providers", () -> providers.getCount() == 4);
        assertEquals("Others", providers.getAdapter().getItem(3).toString());
        providers.setSelection(1);
        ((Spinner) v.findViewById(R.id.categorySPR)).setSelection(1);
        click(v, R.id.dateTimeBTN);
        // The delivery form shows the calendar in its fragment manager, not in a child manager as
        // the guest form does.
        pick(form.getFragmentManager(), 0, 23, 30);
        click(v, R.id.submitBTN);
        awaitToast("Saved.");
        awaitTop(a, DeliveryListFragment.class);
        // Type, provider and category are stored as the chosen names; the new delivery is the
        // third stored row, index 2.
        assertEquals("Parcel J&T Express services", stored("deliveries", 2, "type") + " " + stored("deliveries", 2, "service_provider")
                + " " + stored("deliveries", 2, "category"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:30:00", stored("deliveries", 2, "arrival_time"));

        // "Others": type and provider are typed; an empty type is refused on its field
        a.onBackPressed();
        // Back from the list returns to the delivery form, which loads its types again before it
        // can be submitted.
        DeliveryFragment again = awaitTop(a, DeliveryFragment.class);
        View w = again.getView();
        waitUntil("types", () -> w.findViewById(R.id.submitBTN).isEnabled());
        ((Spinner) w.findViewById(R.id.deliveryTypeSPR)).setSelection(3);
        // Type index 3 swaps the type spinner for free text and hides the provider spinner,
        // leaving the provider free text to type into.
        waitUntil("free text", () -> w.findViewById(R.id.deliveryTypeET).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, w.findViewById(R.id.serviceProviderCON).getVisibility());
        type(w, R.id.serviceProviderET, "Juan's Flowers");
        // With a provider typed but no type, submit is refused with the error on the type text
        // field.
        click(w, R.id.submitBTN);
        awaitError(w, R.id.deliveryTypeET, "The type field is required.");
        type(w, R.id.deliveryTypeET, "Flowers");
        click(w, R.id.submitBTN);
        awaitToast("Saved.");
        assertEquals("Flowers Juan's Flowers", stored("deliveries", 3, "type") + " " + stored("deliveries", 3, "service_provider"));
        // its pass shows a type outside the list as "Others" with the typed texts
        RecyclerView rv = list(awaitTop(a, DeliveryListFragment.class).getView());
        waitUntil("deliveries", () -> rv.getAdapter().getItemCount() == 4);
        // The test does not depend on which of the first two rows holds the new delivery; it opens
        // whichever row is named after the typed type.
        shown(rv, text(shown(rv, 0), R.id.nameTXT).equals("Flowers") ? 0 : 1).performClick();
        View p = awaitTop(a, DeliveryEditFragment.class).getView();
        // A stored type outside the loaded list shows in the free-text fields, with the provider
        // spinner kept hidden.
        waitUntil("others", () -> text(p, R.id.deliveryTypeET).equals("Flowers"));
        assertEquals("Juan's Flowers", text(p, R.id.serviceProviderET));
        assertEquals(View.GONE, p.findViewById(R.id.serviceProviderCON).getVisibility());
    }

    @Test
    public void deliveryListOpensThePassWhichSharesUpdatesAndDeletes() throws Exception {
        ClientRegistrationActivity a = open("delivery_all");
        RecyclerView rv = list(awaitTop(a, DeliveryListFragment.class).getView());
        waitUntil("deliveries", () -> rv.getAdapter().getItemCount() == 2);
        shown(rv, 1).performClick();
        View v = awaitTop(a, DeliveryEditFragment.class).getView();
        // Both the types and the chosen type's providers must have loaded before the spinner
        // selections can be checked.
        waitUntil("pass", () -> v.findViewById(R.id.updateBTN).isEnabled() && ((Spinner) v.findViewById(R.id.serviceProviderSPR)).getCount() == 4);
        assertEquals("Dec 18, 2026 - 02:00 PM", text(v, R.id.dateTimeBTN));
        // Row 1 is the first stored delivery, and its stored type and provider are selected in the
        // spinners.
        assertEquals("Parcel", ((ServiceGroup) ((Spinner) v.findViewById(R.id.deliveryTypeSPR)).getSelectedItem()).name);
        assertEquals("LBC", ((Spinner) v.findViewById(R.id.serviceProviderSPR)).getSelectedItem().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.qrCodeIV).getVisibility());
        click(v, R.id.sendBTN);
        // The shared link ends with this delivery's pass code.
        assertTrue(shared().endsWith("/passes/DLV-K3M9TX"));
        ((Spinner) v.findViewById(R.id.categorySPR)).setSelection(1);
        click(v, R.id.updateBTN);
        awaitToast("Updated.");
        RecyclerView back = list(awaitTop(a, DeliveryListFragment.class).getView());
        // After an update the pass screen is popped back to the list, and only the category
        // changed on the server.
        assertEquals("services", stored("deliveries", 0, "category"));
        // an afternoon time stays afternoon
        assertEquals("2026-12-18 14:00:00", stored("deliveries", 0, "arrival_time"));

        // Row 0 of the list is the second stored delivery, the one deleted next.
        waitUntil("deliveries", () -> back.getAdapter().getItemCount() == 2);
        shown(back, 0).performClick();
        DeliveryEditFragment food = awaitTop(a, DeliveryEditFragment.class);
        waitUntil("pass", () -> food.getView().findViewById(R.id.updateBTN).isEnabled());
        click(food.getView(), R.id.deleteBTN);
        // The delivery pass shows its confirmation in the activity's fragment manager, the one
        // holding the pass fragment.
        confirmDelete(food.getFragmentManager());
        awaitToast("Deleted.");
        RecyclerView left = list(awaitTop(a, DeliveryListFragment.class).getView());
        waitUntil("one delivery", () -> left.getAdapter().getItemCount() == 1);
        assertEquals(1, db("deliveries").size());
    }

    @Test
    public void contractorListEditsAndDeletesThroughTheContractorRequests() throws Exception {
        ClientRegistrationActivity a = open("contractor");
        click(awaitTop(a, ContractorFragment.class).getView(), R.id.viewBTN);
        ContractorAllFragment all = awaitTop(a, ContractorAllFragment.class);
        RecyclerView rv = all.getView().findViewById(R.id.contractorRV);
        // The fixture has two contractors for unit 1; row 0 is the second stored one, index 1.
        waitUntil("contractors", () -> rv.getAdapter().getItemCount() == 2);
        // Tapping a row opens the edit dialog in the activity's manager, filled from that
        // contractor.
        assertEquals("CoolAir Aircon Cleaning", text(shown(rv, 0), R.id.nameTXT));
        shown(rv, 0).performClick();
        // Tapping a row opens the edit dialog in the activity's fragment manager, filled from that
        // contractor.
        ContractorEditDialog d = dialog(a.getSupportFragmentManager(), ContractorEditDialog.TAG);
        View v = d.getView();
        assertEquals("XYZ 9876", text(v, R.id.plateET));
        assertEquals("Dec 22, 2026 - 01:00 PM", text(v, R.id.dateTimeBTN));
        type(v, R.id.nameET, "");
        click(v, R.id.updateBTN);
        awaitError(v, R.id.nameET, "The name field is required.");
        type(v, R.id.nameET, "CoolAir Services");
        click(v, R.id.updateBTN);
        awaitToast("Updated.");
        waitUntil("dialog closed", () -> !d.isAdded());
        // The list row shows the new name without being reloaded.
        assertEquals("CoolAir Services", text(shown(rv, 0), R.id.nameTXT));
        // An update with the time untouched sends the time back as shown, so 01:00 PM stays
        // 13:00:00.
        assertEquals("CoolAir Services 2026-12-22 13:00:00", stored("contractors", 1, "name") + " " + stored("contractors", 1, "arrival_time"));

        shown(rv, 1).performClick();
        ContractorEditDialog ramon = dialog(a.getSupportFragmentManager(), ContractorEditDialog.TAG);
        assertEquals("Ramon Electric Services", text(ramon.getView(), R.id.nameET));
        // The contractor dialog deletes at once, with no confirmation step, and closes itself.
        click(ramon.getView(), R.id.deleteBTN);
        awaitToast("Deleted.");
        waitUntil("row removed", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, db("contractors").size());
        // The dialog is gone after the delete, and one row remains both in the list and on the
        // server.
        assertFalse(ramon.isAdded());
    }

    @Test
    public void timesOfTheNoonHourShowAndAreSentAsPicked() throws Exception {
        // Each pair names a stored list and the row index of a pass in unit 1; all three get an
        // arrival time in the hour after noon.
        for (String[] pass : new String[][]{{"visitors", "0"}, {"deliveries", "1"}, {"contractors", "1"}}) {
            db(pass[0]).get(Integer.parseInt(pass[1])).getAsJsonObject().addProperty("arrival_time", "2026-12-19 12:30:00");
        }
        RecyclerView guests = list(awaitTop(open("guest_all"), GuestListFragment.class).getView());
        waitUntil("passes", () -> guests.getAdapter().getItemCount() == 2);
        // Hour 12 must show as 12:30 PM, not 00:30 or AM; the edited visitor is row 1, the edited
        // delivery row 0.
        assertEquals("Dec 19, 2026 - 12:30 PM", text(shown(guests, 1), R.id.dateTXT));
        RecyclerView deliveries = list(awaitTop(open("delivery_all"), DeliveryListFragment.class).getView());
        waitUntil("deliveries", () -> deliveries.getAdapter().getItemCount() == 2);
        assertEquals("Dec 19, 2026 - 12:30 PM", text(shown(deliveries, 0), R.id.dateTXT));

        ClientRegistrationActivity a = open("contractor");
        click(awaitTop(a, ContractorFragment.class).getView(), R.id.viewBTN);
        RecyclerView rv = awaitTop(a, ContractorAllFragment.class).getView().findViewById(R.id.contractorRV);
        waitUntil("contractors", () -> rv.getAdapter().getItemCount() == 2);
        // The contractor list row writes the month as a number, while the edit dialog below writes
        // its short name.
        assertEquals("12 19, 2026 - 12:30 PM", text(shown(rv, 0), R.id.dateTXT));
        shown(rv, 0).performClick();
        ContractorEditDialog d = dialog(a.getSupportFragmentManager(), ContractorEditDialog.TAG);
        assertEquals("Dec 19, 2026 - 12:30 PM", text(d.getView(), R.id.dateTimeBTN));
        // 00:20 tomorrow
        click(d.getView(), R.id.dateTimeBTN);
        // 00:20 tomorrow is later than now, so the pick is accepted; hour 0 is chosen to check
        // that midnight's hour is sent as 00.
        Calendar tomorrow = pickTomorrow(d.getChildFragmentManager(), 0, 20);
        click(d.getView(), R.id.updateBTN);
        awaitToast("Updated.");
        // Hour 0 must be stored as 00, so the pick goes to the server as 00:20:00 on tomorrow's
        // date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 00:20:00", stored("contractors", 1, "arrival_time"));
    }

    @Test
    public void guestEditDialogShowsItsPassSendsItsTimeAndTellsItsListener() throws Exception {
        db("visitors").get(0).getAsJsonObject().addProperty("arrival_time", "2026-12-19 12:30:00");
        ClientRegistrationActivity a = open("guest_all");
        List<String> told = new ArrayList<>();
        GuestEditDialog.GuestEditListener listener = new GuestEditDialog.GuestEditListener() {
            public void onGuestUpdated(VisitorPass v, GuestEditDialog d) { told.add("updated " + v.name); d.dismiss(); }
            public void onGuestDeleted(VisitorPass v, GuestEditDialog d) { told.add("deleted " + v.name); d.dismiss(); }
        };
        // Each row holds the stored index, the text the dialog must show and the time it must send
        // back: one time in the noon hour and one in the afternoon.
        String[][] passes = {{"0", "Dec 19, 2026 - 12:30 PM", "2026-12-19 12:30:00"}, {"1", "Dec 21, 2026 - 03:00 PM", "2026-12-21 15:00:00"}};
        for (String[] p : passes) {
            int i = Integer.parseInt(p[0]);
            // The dialog is built from the stored JSON through Gson, the same shape the server
            // returns.
            VisitorPass pass = new Gson().fromJson(db("visitors").get(i), VisitorPass.class);
            // The listener is passed in directly, so the dialog reports back to this test instead
            // of to a screen.
            GuestEditDialog.newInstance("Visitor details", 1, pass, listener).show(a.getSupportFragmentManager(), GuestEditDialog.TAG);
            GuestEditDialog d = dialog(a.getSupportFragmentManager(), GuestEditDialog.TAG);
            assertEquals("Visitor details " + pass.name + " " + p[1], text(d.getView(), R.id.detailsTXT) + " "
                    + text(d.getView(), R.id.nameET) + " " + text(d.getView(), R.id.dateTimeBTN));
            click(d.getView(), R.id.updateBTN);
            awaitToast("Updated.");
            waitUntil("dialog closed", () -> !d.isAdded());
            // Updating with nothing changed must send back the time exactly as stored, so 12:30
            // stays 12:30:00 and 03:00 PM stays 15:00:00.
            assertEquals(p[2], stored("visitors", i, "arrival_time"));
        }
        GuestEditDialog.newInstance("Visitor details", 1, new Gson().fromJson(db("visitors").get(0), VisitorPass.class), listener)
                .show(a.getSupportFragmentManager(), GuestEditDialog.TAG);
        // The guest dialog deletes with no confirmation step.
        click(dialog(a, GuestEditDialog.TAG), R.id.deleteBTN);
        awaitToast("Deleted.");
        waitUntil("deleted", () -> told.size() == 3);
        // The listener hears each update with the pass name and then the delete, and each time
        // dismisses the dialog itself.
        assertEquals("[updated Pedro Garcia, updated Liza Ramos, deleted Pedro Garcia]", told.toString());
        assertEquals(1, db("visitors").size());
    }

    /** Takes the answers to the delivery types' request, and the errors that subscribers met on the bus. */
    public static class TypesAnswers {
        /**
         * Both lists are filled on the thread EventBus delivers on and read by the waiting test.
         */
        final List<Object> answers = new ArrayList<>(), errors = new ArrayList<>();

        /**
         * Collects each answer to the delivery-type request, so the test can wait until one has
         * arrived, whether it succeeded or failed.
         */
        @Subscribe
        public void on(DeliveryTypeList.DeliveryTypeListCallback e) { answers.add(e); }

        /**
         * EventBus posts a SubscriberExceptionEvent when a subscriber throws, so an empty list
         * shows that no subscriber failed while handling the answer.
         */
        @Subscribe
        public void on(SubscriberExceptionEvent e) { errors.add(e.throwable); }
    }

    @Test
    public void deliveryEditDialogLoadsTypesShowsItsCodeSendsItsTimeAndTellsItsListener() throws Exception {
        // The first delivery's provider is changed in the server's row, so the dialog must select
        // a provider other than the fixture's.
        db("deliveries").get(0).getAsJsonObject().addProperty("service_provider", "Lalamove");
        ClientRegistrationActivity a = open("delivery_all");
        List<String> told = new ArrayList<>();
        DeliveryEditDialog.DeliveryEditListener listener = new DeliveryEditDialog.DeliveryEditListener() {
            public void onDeleted(ServiceRequest r, DeliveryEditDialog d) { told.add("deleted " + r.code); d.dismiss(); }
            public void onUpdated(ServiceRequest r, DeliveryEditDialog d) { told.add("updated " + r.code); d.dismiss(); }
        };
        ServiceRequest first = new Gson().fromJson(db("deliveries").get(0), ServiceRequest.class);
        // the types cannot be had: the server answers with an error, which the dialog reads without failing
        JsonArray types = db("delivery_types");
        // Replacing the types array with a plain string makes the server answer the types request
        // with an error.
        server.db().addProperty("delivery_types", "unavailable");
        TypesAnswers bus = new TypesAnswers();
        // Registered before the dialog opens, so the answer to its request cannot be missed.
        EventBus.getDefault().register(bus);
        DeliveryEditDialog.newInstance("Delivery details", 1, first, listener).show(a.getSupportFragmentManager(), DeliveryEditDialog.TAG);
        View none = dialog(a, DeliveryEditDialog.TAG);
        waitUntil("types answer", () -> !bus.answers.isEmpty());
        // The error answer must be read without any subscriber throwing, and the update button
        // stays disabled with no types.
        assertEquals(List.of(), bus.errors);
        // With no types loaded, update stays disabled, so nothing can be sent.
        assertFalse(none.findViewById(R.id.updateBTN).isEnabled());
        click(none, R.id.backBTN);
        waitUntil("closed", () -> a.getSupportFragmentManager().findFragmentByTag(DeliveryEditDialog.TAG) == null);
        // JsonObject.add replaces the string with the saved array, so the next request succeeds.
        server.db().add("delivery_types", types);
        DeliveryEditDialog.newInstance("Delivery details", 1, first, listener).show(a.getSupportFragmentManager(), DeliveryEditDialog.TAG);
        DeliveryEditDialog d = dialog(a.getSupportFragmentManager(), DeliveryEditDialog.TAG);
        View v = d.getView();
        // the types arrive and the delivery's own type and provider are chosen
        waitUntil("types", () -> v.findViewById(R.id.updateBTN).isEnabled());
        // Idling lets the providers for the chosen type load and be selected before the spinners
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Parcel", ((ServiceGroup) ((Spinner) v.findViewById(R.id.deliveryTypeSPR)).getSelectedItem()).name);
        assertEquals("Lalamove", ((Spinner) v.findViewById(R.id.serviceProviderSPR)).getSelectedItem().toString());
        assertEquals("Dec 18, 2026 - 02:00 PM", text(v, R.id.dateTimeBTN));
        // the QR code holds the pass's code
        ImageView qr = v.findViewById(R.id.qrCodeIV);
        // The QR image must match a 150-pixel square code made from the pass code, compared pixel
        // by pixel with Bitmap.sameAs.
        assertTrue(QrCodeUtils.encodeSquareQrCode(150, "DLV-K3M9TX").sameAs(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        click(v, R.id.updateBTN);
        awaitToast("Updated.");
        waitUntil("dialog closed", () -> !d.isAdded());
        assertEquals("2026-12-18 14:00:00 Lalamove", stored("deliveries", 0, "arrival_time") + " " + stored("deliveries", 0, "service_provider"));

        // The second stored delivery is deleted with no confirmation step.
        DeliveryEditDialog.newInstance("Delivery details", 1, new Gson().fromJson(db("deliveries").get(1), ServiceRequest.class), listener)
                .show(a.getSupportFragmentManager(), DeliveryEditDialog.TAG);
        click(dialog(a, DeliveryEditDialog.TAG), R.id.deleteBTN);
        awaitToast("Deleted.");
        waitUntil("deleted", () -> told.size() == 2);
        // The listener hears both actions with the pass codes, in order.
        assertEquals("[updated DLV-K3M9TX, deleted DLV-W7N2QP]", told.toString());
        assertEquals(1, db("deliveries").size());
    }

    @Test
    public void contractorEditDialogKeepsItsContractorWhenRecreated() throws Exception {
        // The test builds its own controller from the intent the app used, so it can recreate the
        // activity later; the activity from open is not used again.
        ActivityController<ClientRegistrationActivity> c = Robolectric.buildActivity(ClientRegistrationActivity.class, open("contractor").getIntent()).setup();
        click(awaitTop(c.get(), ContractorFragment.class).getView(), R.id.viewBTN);
        RecyclerView rv = awaitTop(c.get(), ContractorAllFragment.class).getView().findViewById(R.id.contractorRV);
        waitUntil("contractors", () -> rv.getAdapter().getItemCount() == 2);
        shown(rv, 0).performClick();
        dialog(c.get(), ContractorEditDialog.TAG);
        // the device turns: the system builds the screen and the dialog anew
        c.recreate();
        // After recreation the dialog is found again and still holds the contractor it was opened
        // with, name and time included.
        View v = dialog(c.get(), ContractorEditDialog.TAG);
        assertEquals("CoolAir Aircon Cleaning Dec 22, 2026 - 01:00 PM", text(v, R.id.nameET) + " " + text(v, R.id.dateTimeBTN));
        type(v, R.id.plateET, "XYZ 1111");
        click(v, R.id.updateBTN);
        awaitToast("Updated.");
        assertEquals("XYZ 1111", stored("contractors", 1, "vehicle_plate_no"));
        // Stops the test's own activity so it does not stay running after the test.
        c.pause().stop();
    }

    @Test
    public void aTapOnADayThatCannotBePickedLeavesNoDayHighlighted() {
        GuestFragment form = awaitTop(open("guest"), GuestFragment.class);
        click(form.getView(), R.id.dateTimeBTN);
        GridView grid = dialog(form.getChildFragmentManager(), CalendarDialog.TAG).getView().findViewById(R.id.calendarGV);
        // Waits until the grid has child views for its rows, since the checks below read them by
        // index.
        awaitAllRows(grid);
        int today = 0, black = 0;
        while (!((DateItem) grid.getAdapter().getItem(today)).selected) today++;
        while (!"BLACK".equals(((DateItem) grid.getAdapter().getItem(black)).status)) black++;
        // The selected day's background shows colorPrimary; getCurrent reads the drawable for the
        // view's present state.
        int selected = ContextCompat.getColor(form.getContext(), R.color.colorPrimary);
        View day = grid.getChildAt(today).findViewById(R.id.dayTXT);
        // Before any tap, today is the selected item and its day text shows colorPrimary.
        assertEquals(selected, ((ColorDrawable) day.getBackground().getCurrent()).getColor());
        // Taps the first item whose status is BLACK.
        click(grid.getChildAt(black), R.id.dayTXT);
        day = grid.getChildAt(today).findViewById(R.id.dayTXT);
        // After that tap, today no longer shows the selected color.
        assertNotEquals(selected, ((ColorDrawable) day.getBackground().getCurrent()).getColor());
    }

    @Test
    public void aContractorWhoseArrivalTimeIsNotADateShowsWithoutOne() throws Exception {
        // An empty arrival time cannot be parsed as a date, but the list must still show the
        // contractor.
        db("contractors").get(1).getAsJsonObject().addProperty("arrival_time", "");
        ClientRegistrationActivity a = open("contractor");
        click(awaitTop(a, ContractorFragment.class).getView(), R.id.viewBTN);
        RecyclerView rv = awaitTop(a, ContractorAllFragment.class).getView().findViewById(R.id.contractorRV);
        waitUntil("contractors", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("CoolAir Aircon Cleaning", text(shown(rv, 0), R.id.nameTXT));
        // The row keeps its name and shows an empty date.
        assertEquals("", text(shown(rv, 0), R.id.dateTXT));
    }

    /** Starts the screen the app asked for under a controller of the test's own, so that the test can recreate it. */
    private static ActivityController<ClientRegistrationActivity> own() {
        // Takes the intent the app started and builds the activity under a new controller; this
        // consumes that intent, so follow must not be used for the same start.
        return Robolectric.buildActivity(ClientRegistrationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** The system recreates the screen (a rotation): the new activity, from the old one's saved state. */
    private static ClientRegistrationActivity recreated(ActivityController<ClientRegistrationActivity> c) {
        // Lets pending work settle before recreation, so nothing from the old activity runs into
        // the new one.
        quiet();
        ClientRegistrationActivity a = c.recreate().get();
        // The new activity restores its fragments after creation, so the test waits until one is
        // on top.
        waitUntil("recreated", () -> top(a) != null);
        return a;
    }

    @Test
    public void passesKeepTheirEntryWhenRecreated() throws Exception {
        main.openClientRegistrationForUnit(1, "delivery_all");
        // The app started the delivery list; the test runs it under its own controller so it can
        // be recreated.
        ActivityController<ClientRegistrationActivity> c = own();
        RecyclerView rv = list(awaitTop(c.get(), DeliveryListFragment.class).getView());
        waitUntil("deliveries", () -> rv.getAdapter().getItemCount() == 2);
        shown(rv, 1).performClick();
        View v = awaitTop(c.get(), DeliveryEditFragment.class).getView();
        waitUntil("pass", () -> v.findViewById(R.id.updateBTN).isEnabled());
        // Recreated while the delivery pass is open, the pass must load its entry again from the
        // saved state.
        ClientRegistrationActivity a = recreated(c);
        View p = awaitTop(a, DeliveryEditFragment.class).getView();
        waitUntil("pass again", () -> p.findViewById(R.id.updateBTN).isEnabled());
        // After recreation the pass shows the same entry, and an update still goes to stored row
        // 0.
        assertEquals("Dec 18, 2026 - 02:00 PM", text(p, R.id.dateTimeBTN));
        ((Spinner) p.findViewById(R.id.categorySPR)).setSelection(1);
        click(p, R.id.updateBTN);
        awaitToast("Updated.");
        assertEquals("services", stored("deliveries", 0, "category"));
        c.pause().stop();

        // the guest pass is a screen of its own: each pass screen it holds after loads the guest
        main.openClientRegistration(1, 2, "guest_edit");
        // The guest pass runs in a screen of its own, under a second controller.
        ActivityController<ClientRegistrationActivity> g = own();
        View e = awaitTop(g.get(), GuestEditFragment.class).getView();
        waitUntil("guest", () -> text(e, R.id.nameET).equals("Liza Ramos"));
        // Lets pending work settle before the guest screen is recreated.
        quiet();
        ClientRegistrationActivity b = g.recreate().get();
        // After recreation every back stack entry must show the same guest, so the loop checks
        // each one from the top down.
        for (int n = b.getSupportFragmentManager().getBackStackEntryCount(); n > 0; n--) {
            View q = awaitTop(b, GuestEditFragment.class).getView();
            // The send button gets a tag only once the pass has loaded, so waiting on it keeps the
            // share from firing too early.
            waitUntil("guest again", () -> q.findViewById(R.id.sendBTN).getTag() != null);
            click(q, R.id.sendBTN);
            assertTrue(shared().endsWith("/passes/VIS-T6R3YB"));
            quiet();
            assertFalse(b.isFinishing());
            b.onBackPressed();
        }
        // Once every back stack entry has been popped, the next back press finishes the activity.
        assertTrue(b.isFinishing());
        g.pause().stop();
    }

    @Test
    public void afternoonTimesAreSentAsShownInAnotherLanguage() throws Exception {
        // The default locale is changed for the whole JVM, so it is saved here and restored in the
        // finally block for the tests that follow.
        Locale before = Locale.getDefault();
        // Spanish month names and AM/PM markers differ from English, so times must be parsed in
        // the language they were shown in.
        Locale.setDefault(new Locale("es"));
        try {
            // the form as it opens at 15:30 tomorrow
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            tomorrow.set(Calendar.HOUR_OF_DAY, 15);
            tomorrow.set(Calendar.MINUTE, 30);
            // Formats tomorrow at 15:30 in the default locale, which is Spanish here, with a
            // 12-hour clock.
            String shown = new SimpleDateFormat("MMM dd, yyyy - hh:mm a").format(tomorrow.getTime());
            // Whatever language the time is shown in, the server must get 24-hour form with
            // seconds, so 3:30 PM is sent as 15:30:00.
            String sent = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 15:30:00";
            GuestFragment form = awaitTop(open("guest"), GuestFragment.class);
            View v = form.getView();
            type(v, R.id.nameET, "Carlos Reyes");
            // picked in the calendar, which names the month in the same language
            click(v, R.id.dateTimeBTN);
            pickTomorrow(form.getChildFragmentManager(), 15, 30);
            click(v, R.id.submitBTN);
            awaitToast("Saved.");
            assertEquals(sent, stored("visitors", 2, "arrival_time"));

            ClientRegistrationActivity a = open("delivery");
            View w = awaitTop(a, DeliveryFragment.class).getView();
            waitUntil("types", () -> w.findViewById(R.id.submitBTN).isEnabled());
            // The Spanish text is set on the date button directly, as the form shows it, so the
            // form must parse it in the same language.
            type(w, R.id.dateTimeBTN, shown);
            click(w, R.id.submitBTN);
            awaitTop(a, DeliveryListFragment.class);
            assertEquals(sent, stored("deliveries", 2, "arrival_time"));

            // the passes' stored afternoon times go back unchanged
            main.openClientRegistration(1, 2, "guest_edit");
            ClientRegistrationActivity guest = follow(ClientRegistrationActivity.class);
            View e = awaitTop(guest, GuestEditFragment.class).getView();
            waitUntil("pass", () -> text(e, R.id.nameET).equals("Liza Ramos"));
            click(e, R.id.updateBTN);
            waitUntil("updated", guest::isFinishing);
            // Updates with the time untouched send the stored afternoon times back unchanged.
            assertEquals("2026-12-21 15:00:00", stored("visitors", 1, "arrival_time"));
            main.openClientRegistration(1, 1, "delivery_edit");
            ClientRegistrationActivity delivery = follow(ClientRegistrationActivity.class);
            View d = awaitTop(delivery, DeliveryEditFragment.class).getView();
            waitUntil("delivery", () -> d.findViewById(R.id.updateBTN).isEnabled() && ((Spinner) d.findViewById(R.id.serviceProviderSPR)).getCount() == 4);
            click(d, R.id.updateBTN);
            waitUntil("updated", delivery::isFinishing);
            assertEquals("2026-12-18 14:00:00", stored("deliveries", 0, "arrival_time"));
        } finally {
            // Restored even when an assertion fails, so a failing test cannot leave Spanish as the
            // default.
            Locale.setDefault(before);
        }
    }
}
