/*
 * Exercises the facility and booking screens as the owner "maria". It covers the facility list per
 * unit and the booking flow from a month grid through hourly slots and a summary to a stored
 * booking. It also covers backend refusals, the booking lists and details, cancelling and paying,
 * and restoring each screen after recreation. Tests seed or alter the server's JSON store in db
 * before or during a flow and read it back to confirm what was saved. Small static helpers find
 * grid cells, describe started intents, wait for dialogs to close and walk the date and form
 * steps, so the flow tests share one way of reaching a slot. A few tests build CalendarAdapter,
 * ScheduledBookingAdapter and AchievementRecycleViewAdapter directly on plain views to check their
 * drawing and listeners without a screen.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.activity.FacilityActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.PaymentActivity;
import tech.gartafen.androidapp.android.adapter.AchievementRecycleViewAdapter;
import tech.gartafen.androidapp.android.adapter.CalendarAdapter;
import tech.gartafen.androidapp.android.adapter.ScheduledBookingAdapter;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.InfoDialog;
import tech.gartafen.androidapp.android.fragment.facility.FacilityDetailFragment;
import tech.gartafen.androidapp.android.fragment.main.FacilityFragment;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;
import tech.gartafen.androidapp.android.fragment.main.MyBookingFragment;
import tech.gartafen.androidapp.android.fragment.payment.BookingPaymentMethodFragment;
import tech.gartafen.androidapp.model.CalendarDate;
import tech.gartafen.androidapp.model.DaySchedule;
import tech.gartafen.androidapp.model.FileItem;
import tech.gartafen.androidapp.vendor.android.java.DateItem;

/** Facilities, booking one through the date grid, time slots and summary, the bookings, and a booking's details. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends TestSupport {
    /**
     * The server's JSON store, taken once per test in setUp. Writes to it change what the app's
     * later requests see, and its arrays are read back to check what was saved.
     */
    private JsonObject db;

    @Before
    public void setUp() throws Exception {
        db = server.db();
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next started
     * screen, or null when none was started; a tap that opens nothing is detected this way.
     */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String screen(Intent i) {
        // Keeps the class name after its last dot and appends the fragment_name extra, so an
        // intent for BookingActivity with fragment_name booking_date reads "BookingActivity
        // booking_date".
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("fragment_name");
    }

    static void gone(FragmentActivity a, String tag) {
        // A dialog counts as closed when its tag is no longer found, or when the fragment found is
        // no longer added. The cast assumes the tag belongs to a DialogFragment.
        waitUntil("dialog closed", () -> a.getSupportFragmentManager().findFragmentByTag(tag) == null
                || !((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).isAdded());
    }

    void unavailable(LocalDate day) {
        JsonObject u = new JsonObject();
        // The id is 50 plus the day of the year, so closing day 40 of the year adds id 90.
        u.addProperty("id", 50 + day.getDayOfYear());
        u.addProperty("facility_id", 1);
        // The closure runs from midnight of the day to midnight of the next, covering the whole
        // day for facility 1, the swimming pool.
        u.addProperty("start", day + " 00:00:00");
        u.addProperty("end", day.plusDays(1) + " 00:00:00");
        db.getAsJsonArray("unavailabilities").add(u);
    }

    /** The grid's cell of the day (in the month shown). */
    static int cell(AdapterView<?> grid, LocalDate day) {
        Adapter a = grid.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            DateItem d = (DateItem) a.getItem(i);
            // GREY cells hold days of the neighbouring months, so skipping them matches the day
            // number only within the shown month. If the grid opens with grey cells for days 29 to
            // 31 of the previous month, day 30 matches the later, non-grey cell.
            if (!"GREY".equals(d.status) && d.day == day.getDayOfMonth()) return i;
        }
        // Thrown when the day is not in the shown month, which means the test did not page the
        // grid first.
        throw new AssertionError("no cell " + day);
    }

    static String month(LocalDate d) {
        // An English full month name and four-digit year, the form that monthTXT is compared
        // against.
        return d.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
    }

    /** Opens the facilities from home and taps the swimming pool: the booking's date step. */
    static BookingActivity bookPool(MainActivity main) {
        main.findViewById(R.id.facilitiesBTN).performClick();
        View v = awaitTop(main, FacilityFragment.class).getView();
        // The owner's first unit sees four facilities, with the pool first.
        waitUntil("facilities", () -> list(v, R.id.facilitiesRV).getAdapter().getItemCount() == 4);
        // The first row is the swimming pool, facility 1.
        row(list(v, R.id.facilitiesRV), 0).performClick();
        return follow(BookingActivity.class);
    }

    @Test
    public void facilitiesOfTheUnitOpenTheBookingOfABookableOneAndAllBookings() {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class).getView().findViewById(R.id.facilitiesBTN).performClick();
        View v = awaitTop(main, FacilityFragment.class).getView();
        RecyclerView rv = list(v, R.id.facilitiesRV);
        waitUntil("facilities", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("Swimming Pool", text(row(rv, 0), R.id.nameTXT));
        assertEquals("08:00 20:00", text(row(rv, 0), R.id.timeTXT));
        row(rv, 3).performClick(); // the gym takes no bookings
        assertNull(nextIntent());
        row(rv, 2).performClick();
        Intent i = nextIntent();
        assertEquals("BookingActivity booking_date", screen(i));
        // The tennis court is facility 3, and its id and name travel in fragment_bundle.
        assertEquals(3, i.getBundleExtra("fragment_bundle").getInt("facility_id"));
        assertEquals("Tennis Court", i.getBundleExtra("fragment_bundle").getString("facility_name"));
        click(v, R.id.viewAllBTN);
        i = nextIntent();
        assertEquals("BookingActivity all", screen(i));
        // View all passes the selected unit, 1, rather than a facility.
        assertEquals(1, i.getBundleExtra("fragment_bundle").getInt("unit_id"));
        // the other unit's community has other facilities
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("unit 3 facilities", () -> rv.getAdapter().getItemCount() > 0 && text(row(rv, 0), R.id.nameTXT).equals("Clubhouse"));
        // a facility the unit cannot see: its date step says so and goes back
        main.openBooking(1, 0, 5, "Clubhouse", "booking_date");
        BookingActivity booking = follow(BookingActivity.class);
        awaitToast("The facility was not found.");
        // The date step finishes its activity when the facility cannot be loaded for the current
        // unit.
        assertTrue(booking.isFinishing());
    }

    @Test
    public void bookingAnAfternoonSlotFromTheMonthGridStoresItAndShowsTheBookings() {
        LocalDate today = LocalDate.now(), day = today.plusDays(1);
        // This closure three days ahead is the one the grid later marks RED.
        unavailable(today.plusDays(3));
        unavailable(today.plusDays(2).plusMonths(1)); // next month's: marks no day of this window
        BookingActivity booking = bookPool(login("maria", "owner123"));
        BookingDateFragment date = awaitTop(booking, BookingDateFragment.class);
        View v = date.getView();
        AdapterView<?> grid = v.findViewById(R.id.calendarGV);
        assertEquals(month(today), text(v, R.id.monthTXT));
        waitUntil("facility", () -> text(v, R.id.facilityNameTXT).equals("Swimming Pool"));
        assertEquals("08:00 20:00", text(v, R.id.timeTXT));
        // The colour checks only run when that day is in the current month, because the grid opens
        // on this month.
        if (today.plusDays(3).getMonth() == today.getMonth()) {
            assertEquals("RED", ((DateItem) grid.getAdapter().getItem(cell(grid, today.plusDays(3)))).status);
            // Two days ahead has no closure and stays WHITE, which shows that a closure marks only
            // its own day.
            assertEquals("WHITE", ((DateItem) grid.getAdapter().getItem(cell(grid, today.plusDays(2)))).status);
        }
        // Next, back twice and next again returns the grid to the current month, checking that
        // each button moves by exactly one month.
        click(v, R.id.nextBTN);
        assertEquals(month(today.plusMonths(1)), text(v, R.id.monthTXT));
        click(v, R.id.prevBTN);
        click(v, R.id.prevBTN);
        assertEquals(month(today.minusMonths(1)), text(v, R.id.monthTXT));
        click(v, R.id.nextBTN);
        // When tomorrow falls in the next month, because today is the month's last day, one more
        // page is needed before its cell exists.
        if (day.getMonth() != today.getMonth()) click(v, R.id.nextBTN);
        // The tap goes to the cell's day text view.
        row(grid, cell(grid, day)).findViewById(R.id.dayTXT).performClick();

        BookingFormFragment form = awaitTop(booking, BookingFormFragment.class);
        View f = form.getView();
        assertEquals(day.format(DateTimeFormatter.ofPattern("MMM dd, yyyy - EEE", Locale.ENGLISH)), text(f, R.id.dateBTN));
        AdapterView<?> slots = f.findViewById(R.id.scheduledBookingEHLV);
        // The pool opens from 08:00 to 20:00, which gives twelve one-hour slots.
        waitUntil("slots", () -> slots.getAdapter() != null && slots.getAdapter().getCount() == 12);
        awaitAllRows(slots);
        click(f, R.id.submitBTN);
        // Submitting with no slot chosen is refused with a toast and the form stays.
        awaitToast("Select at least one time!");
        // Slot 6 is 08:00 plus six hours, 14:00, shown as 02:00 PM - 03:00 PM.
        View pm = row(slots, 6);
        assertEquals("02:00 PM - 03:00 PM", text(pm, R.id.timeTXT));
        pm.performClick();
        click(f, R.id.submitBTN);

        View s = awaitTop(booking, BookingSummaryFragment.class).getView();
        String on = day.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH));
        assertEquals("Swimming Pool", text(s, R.id.facilityNameTXT));
        // One hour at the pool is shown as PHP 300.00.
        assertEquals("PHP 300.00", text(s, R.id.facilityRateTXT));
        assertEquals(on + " 02:00 PM", text(s, R.id.startDateTXT));
        assertEquals(on + " 03:00 PM", text(s, R.id.endDateTXT));
        click(s, R.id.proceedBTN);
        awaitToast("Swimming Pool was booked.");
        JsonArray stored = db.getAsJsonArray("bookings");
        // The newest booking is the array's last entry.
        JsonObject b = stored.get(stored.size() - 1).getAsJsonObject();
        // The slot is stored in 24-hour form on the chosen day, 14:00 to 15:00.
        assertEquals(day + " 14:00:00", b.get("start").getAsString());
        assertEquals(day + " 15:00:00", b.get("end").getAsString());
        // A new booking starts as pending.
        assertEquals("pending", b.get("status").getAsString());

        // After booking, the flow lands on the main activity's booking list.
        MainActivity main = follow(MainActivity.class);
        View my = awaitTop(main, MyBookingFragment.class).getView();
        RecyclerView rv = my.findViewById(R.id.defaultRV);
        // The unit's two seeded bookings plus the new one make three.
        waitUntil("bookings", () -> rv.getAdapter().getItemCount() == 3);
        // The new booking is listed first.
        assertEquals(on + "@02:00 PM - 03:00 PM", text(row(rv, 0), R.id.dateTXT));
    }

    /** Picks the day in the booking screen's grid and waits for the form's slots, as many as given. */
    static View form(BookingActivity booking, LocalDate day, int slotCount) {
        View v = awaitTop(booking, BookingDateFragment.class).getView();
        AdapterView<?> grid = v.findViewById(R.id.calendarGV);
        // Pages forward at most once, so the day must be in this month or the next.
        if (day.getMonth() != LocalDate.now().getMonth()) click(v, R.id.nextBTN);
        row(grid, cell(grid, day)).findViewById(R.id.dayTXT).performClick();
        View f = awaitTop(booking, BookingFormFragment.class).getView();
        AdapterView<?> slots = f.findViewById(R.id.scheduledBookingEHLV);
        // The expected count lets callers check the slots the facility's hours produce, such as
        // twenty when the pool opens at midnight.
        waitUntil("slots", () -> slots.getAdapter() != null && slots.getAdapter().getCount() == slotCount);
        return f;
    }

    @Test
    public void theBackendRefusesATakenOrClosedSlotAndTheSummaryShowsWhy() {
        LocalDate day = LocalDate.now().plusDays(1);
        BookingActivity booking = bookPool(login("maria", "owner123"));
        View f = form(booking, day, 12);
        AdapterView<?> slots = f.findViewById(R.id.scheduledBookingEHLV);
        row(slots, 2).performClick(); // 10:00 AM
        click(f, R.id.submitBTN);
        View s = awaitTop(booking, BookingSummaryFragment.class).getView();

        // a neighbour books that hour meanwhile
        JsonObject other = new JsonObject();
        other.addProperty("id", 40);
        other.addProperty("unit_id", 2);
        other.addProperty("facility_id", 1);
        other.addProperty("status", "pending");
        other.addProperty("start", day + " 10:00:00");
        other.addProperty("end", day + " 11:00:00");
        db.getAsJsonArray("bookings").add(other);
        click(s, R.id.proceedBTN);
        // After a refusal the summary stays and can be submitted again.
        awaitToast("Swimming Pool is already booked at that time.");
        // the office closes the pool that day
        unavailable(day);
        click(s, R.id.proceedBTN);
        // The neighbour's booking is still stored, so when both conflicts apply, the closure's
        // message is the one shown.
        awaitToast("Swimming Pool is not available at that time.");
        assertTrue(top(booking) instanceof BookingSummaryFragment);
        // Three entries: neither refused attempt added a booking.
        assertEquals(3, db.getAsJsonArray("bookings").size());
    }

    @Test
    public void theSlotsInfoButtonShowsTheFacilityDetailsAndAnUnknownOneGoesBack() {
        BookingActivity booking = bookPool(login("maria", "owner123"));
        View v = awaitTop(booking, BookingDateFragment.class).getView();
        AdapterView<?> grid = v.findViewById(R.id.calendarGV);
        // Today's cell is opened directly, so no month paging is needed.
        row(grid, cell(grid, LocalDate.now())).findViewById(R.id.dayTXT).performClick();
        click(awaitTop(booking, BookingFormFragment.class).getView(), R.id.infoBTN);
        cover(booking);
        FacilityActivity facility = follow(FacilityActivity.class);
        View d = awaitTop(facility, FacilityDetailFragment.class).getView();
        waitUntil("details", () -> text(d, R.id.nameTXT).equals("Swimming Pool"));
        assertEquals("Swimming Pool", text(d, R.id.facilityNameTXT));
        assertEquals("08:00 20:00", text(d, R.id.timeTXT));
        assertEquals("Olympic-size pool with a kiddie pool.", text(d, R.id.contentTXT));
        // Facility 3 is the tennis court, with its own hours.
        booking.openFacility(1, 3, "details");
        cover(facility);
        FacilityActivity tennis = follow(FacilityActivity.class);
        View t = awaitTop(tennis, FacilityDetailFragment.class).getView();
        waitUntil("tennis", () -> text(t, R.id.nameTXT).equals("Tennis Court"));
        assertEquals("06:00 21:00", text(t, R.id.timeTXT));
        // Facility 5 is the Clubhouse of the other unit's community, which this unit cannot open,
        // so the details screen finishes with a toast.
        booking.openFacility(1, 5, "details");
        cover(tennis);
        FacilityActivity other = follow(FacilityActivity.class);
        awaitToast("The facility was not found.");
        assertTrue(other.isFinishing());
    }

    @Test
    public void myBookingsFromTheDrawerAndFromAllListTheUnitsBookingsAndOpenOne() {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openBookings(); // the drawer's "Booking"
        View my = awaitTop(main, MyBookingFragment.class).getView();
        RecyclerView rv = my.findViewById(R.id.defaultRV);
        waitUntil("bookings", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Tennis Court", text(row(rv, 0), R.id.nameTXT));
        // Statuses are shown in square brackets.
        assertEquals("[pending]", text(row(rv, 0), R.id.statusTXT));
        assertEquals("[paid]", text(row(rv, 1), R.id.statusTXT));
        row(rv, 1).performClick();
        Intent i = nextIntent();
        assertEquals("BookingActivity booking_details", screen(i));
        // The second row is booking 1, and only its id is passed to the details screen.
        assertEquals(1, i.getBundleExtra("fragment_bundle").getInt("booking_id"));
        // unit 3 has none: the placeholder shows
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("unit 3 bookings", () -> rv.getAdapter().getItemCount() == 0);

        main.openBooking(1, 0, 0, "", "all");
        BookingActivity all = follow(BookingActivity.class);
        View a = awaitTop(all, BookingAllFragment.class).getView();
        RecyclerView arv = a.findViewById(R.id.defaultRV);
        waitUntil("all bookings", () -> arv.getAdapter().getItemCount() == 2);
        // the office has yet to approve it
        db.getAsJsonArray("bookings").get(1).getAsJsonObject().addProperty("status", "waiting");
        row(arv, 0).performClick();
        View d = awaitTop(all, BookingDetailsFragment.class).getView();
        waitUntil("details", () -> text(d, R.id.codeTXT).equals("BKG-Z9C4HT"));
        // A waiting booking shows its notice and hides the pay button.
        assertTrue(d.findViewById(R.id.waitingTXT).isShown() && !d.findViewById(R.id.payBTN).isShown());
        all.onBackPressed();
        // Back returns to the all list in the same activity, whose book button leads to a facility
        // picker.
        click(awaitTop(all, BookingAllFragment.class).getView(), R.id.bookBTN);
        RecyclerView frv = awaitTop(all, BookingFacilityFragment.class).getView().findViewById(R.id.facilitiesRV);
        waitUntil("facilities", () -> frv.getAdapter().getItemCount() == 4);
        // Row 1 is the Function Hall, and it opens the date step inside the same activity.
        row(frv, 1).performClick();
        View h = awaitTop(all, BookingDateFragment.class).getView();
        waitUntil("hall", () -> text(h, R.id.facilityNameTXT).equals("Function Hall"));
    }

    @Test
    public void bookingDetailsCancelAfterConfirmingAndPayAPendingOne() {
        MainActivity main = login("maria", "owner123");
        main.openBooking(1, 2, 0, "", "booking_details");
        BookingActivity booking = follow(BookingActivity.class);
        View d = awaitTop(booking, BookingDetailsFragment.class).getView();
        waitUntil("details", () -> text(d, R.id.codeTXT).equals("BKG-Z9C4HT"));
        assertEquals("Tennis Court", text(d, R.id.nameTXT));
        assertEquals("Jan 05, 2027", text(d, R.id.dateTXT));
        assertEquals("07:00 AM - 09:00 AM", text(d, R.id.timeTXT));
        assertEquals("PHP 400.00", text(d, R.id.securityTXT));
        assertEquals("pending", text(d, R.id.paymentStatusTXT));
        // A pending booking shows the payment section.
        assertEquals(View.VISIBLE, d.findViewById(R.id.payCON).getVisibility());
        assertEquals("Close | Cancel booking", text(d, R.id.cancel1BTN) + " | " + text(d, R.id.cancelBTN));

        // the dialogs' own Cancel keeps the screen and the booking
        click(d, R.id.cancel1BTN);
        // Both buttons ask for confirmation, and the negative button closes the dialog without
        // cancelling anything.
        click(dialog(booking, ConfirmationDialog.TAG), R.id.negativeBTN);
        gone(booking, ConfirmationDialog.TAG);
        click(d, R.id.cancelBTN);
        View c = dialog(booking, ConfirmationDialog.TAG);
        assertEquals("Are you sure you want to cancel booking Tennis Court?", text(c, R.id.descriptionTXT));
        click(c, R.id.negativeBTN);
        gone(booking, ConfirmationDialog.TAG);
        assertTrue(!booking.isFinishing());

        // pay: a method is required, then the simulated payment succeeds and closes
        click(d, R.id.payBTN);
        // peek leaves the intent in place, so follow can still start the payment screen from it.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("PaymentActivity booking_payment", screen(i));
        // The booking travels as a string that contains its code.
        assertTrue(i.getBundleExtra("fragment_bundle").getString("booking_item").contains("BKG-Z9C4HT"));
        PaymentActivity pay = follow(PaymentActivity.class);
        View p = awaitTop(pay, BookingPaymentMethodFragment.class).getView();
        click(p, R.id.proceedBTN);
        awaitToast("You must choose your payment method");
        ((RadioButton) p.findViewById(R.id.bankDepoDBTN)).setChecked(true);
        click(p, R.id.proceedBTN);
        // The chosen method is confirmed in a dialog before the simulated payment reports success.
        click(dialog(pay, ConfirmationDialog.TAG), R.id.positiveBTN);
        View ok = dialog(pay, InfoDialog.TAG);
        assertEquals("Payment Successful!", text(ok, R.id.descriptionTXT));
        click(ok, R.id.positiveBTN);
        assertTrue(pay.isFinishing());

        // cancel after confirming: a refusal shows and keeps the screen; then the backend cancels it and the screen closes
        JsonObject stored = db.getAsJsonArray("bookings").get(1).getAsJsonObject();
        // Setting the stored status directly makes the backend see the booking as already
        // cancelled.
        stored.addProperty("status", "cancelled");
        click(d, R.id.cancelBTN);
        click(dialog(booking, ConfirmationDialog.TAG), R.id.positiveBTN);
        awaitToast("This booking is already cancelled.");
        assertTrue(!booking.isFinishing());
        // Once restored to pending, the same request succeeds.
        stored.addProperty("status", "pending");
        click(d, R.id.cancelBTN);
        click(dialog(booking, ConfirmationDialog.TAG), R.id.positiveBTN);
        awaitToast("Your booking was cancelled.");
        assertTrue(booking.isFinishing());
        // stored is the object the server holds, so it reflects the backend's own status change.
        assertEquals("cancelled", stored.get("status").getAsString());
    }

    /** The colour a grid cell's day shows behind its number: colorPrimary when the day is selected. */
    static int shade(View cell) {
        // getCurrent picks the drawable for the view's present state, and the cast assumes that
        // drawable is a plain colour.
        return ((ColorDrawable) cell.findViewById(R.id.dayTXT).getBackground().getCurrent()).getColor();
    }

    @Test
    public void aTapOnADayThatCannotBeBookedLeavesNoDayHighlighted() {
        BookingActivity booking = bookPool(login("maria", "owner123"));
        View v = awaitTop(booking, BookingDateFragment.class).getView();
        AdapterView<?> grid = v.findViewById(R.id.calendarGV);
        waitUntil("facility", () -> text(v, R.id.facilityNameTXT).equals("Swimming Pool"));
        awaitAllRows(grid);
        int today = cell(grid, LocalDate.now()), black = 0;
        while (!"BLACK".equals(((DateItem) grid.getAdapter().getItem(black)).status)) black++;
        int selected = ContextCompat.getColor(booking, R.color.colorPrimary);
        // Today starts selected, drawn in colorPrimary.
        assertEquals(selected, shade(grid.getChildAt(today)));
        grid.getChildAt(black).findViewById(R.id.dayTXT).performClick();
        // Runs the main looper's queued work so the grid redraws before its colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter reports an empty selected date, today's cell loses the highlight, and the
        // date step stays on top.
        assertEquals("", ((CalendarAdapter) grid.getAdapter()).getSelectedDate());
        assertNotEquals(selected, shade(grid.getChildAt(today)));
        assertTrue(top(booking) instanceof BookingDateFragment);
    }

    @Test
    public void aGridCellThatShowedAClosedDayCanBeTappedWhenItShowsAnOpenOne() {
        Context context = RuntimeEnvironment.getApplication();
        LocalDate day = LocalDate.now().plusDays(1);
        CalendarAdapter a = new CalendarAdapter(context);
        // The adapter is built for the month that holds tomorrow, so cell finds tomorrow even at
        // the end of a month without paging.
        a.buildMonth(day.getMonthValue(), day.getYear());
        CalendarDate closed = new CalendarDate();
        closed.day = day.getDayOfMonth();
        closed.month = day.getMonthValue();
        closed.year = day.getYear();
        List<CalendarDate> events = new ArrayList<>();
        events.add(closed);
        // An event on a day is what closes it, and its day view is drawn disabled.
        a.setEvents(events);
        GridView grid = new GridView(context);
        grid.setAdapter(a);
        int i = cell(grid, day);
        // A fresh cell view is drawn first; passing it back as convertView below mimics the grid
        // reusing it.
        View cell = a.getView(i, null, grid);
        assertFalse(cell.findViewById(R.id.dayTXT).isEnabled());
        // the day opens again; the grid draws it in the same cell view
        a.setEvents(new ArrayList<>());
        assertEquals("WHITE", ((DateItem) a.getItem(i)).status);
        // The reused view must be enabled again rather than keep the disabled state from its
        // earlier day.
        assertTrue(a.getView(i, cell, grid).findViewById(R.id.dayTXT).isEnabled());
    }

    @Test
    public void aTappedSlotReachesTheSelectionListenerAndAMidnightSlotShowsAsAm() {
        Context context = RuntimeEnvironment.getApplication();
        ScheduledBookingAdapter a = new ScheduledBookingAdapter(context);
        List<DaySchedule.TimeSlot> slots = new ArrayList<>();
        // Each schedule is a slot's start; the adapter shows it with the following hour, so 11:00
        // PM wraps to 12:00 AM.
        for (String schedule : new String[]{"12:00 AM", "11:00 AM", "12:00 PM", "01:00 PM", "11:00 PM"}) {
            DaySchedule.TimeSlot slot = new DaySchedule.TimeSlot();
            slot.schedule = schedule;
            slot.isAvailable = true;
            slots.add(slot);
        }
        a.setTimeSlots(slots);
        List<DaySchedule.TimeSlot> chosen = new ArrayList<>();
        // The listener records each slot it receives.
        a.setListener(chosen::add);
        ListView list = new ListView(context);
        list.setAdapter(a);
        assertEquals("12:00 AM - 01:00 AM | 11:00 AM - 12:00 PM | 12:00 PM - 01:00 PM | 01:00 PM - 02:00 PM | 11:00 PM - 12:00 AM",
                texts(list, R.id.timeTXT));
        row(list, 3).performClick();
        // Row 3 is the 01:00 PM slot, and the tap marks it selected.
        assertTrue(slots.get(3).selected);
        assertEquals(1, chosen.size());
        // The listener gets the very object held in the list.
        assertTrue(chosen.get(0) == slots.get(3));
    }

    @Test
    public void anAchievementAboveTheBarsFirstMaximumShowsAllItsProgressAndALongPressIsNoTap() {
        Context context = RuntimeEnvironment.getApplication();
        FileItem gold = new FileItem();
        gold.title = "Gold Ribbon";
        gold.progressText = "Progress 150/200";
        gold.barMax = 200;
        // ProgressBar's default maximum is 100, so progress 150 survives only if the maximum of
        // 200 is applied first.
        gold.barProgress = 150;
        List<FileItem> items = new ArrayList<>();
        items.add(gold);
        AchievementRecycleViewAdapter a = new AchievementRecycleViewAdapter(context, items);
        List<String> calls = new ArrayList<>();
        a.setListener(new AchievementRecycleViewAdapter.OnAchievementClickListener() {
            @Override public void onItemClick(int position, View view) { calls.add("tap " + position); }
            @Override public void onItemLongClick(int position, View view) { calls.add("long press " + position); }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(a);
        View r = row(list, 0);
        assertEquals(200, ((ProgressBar) r.findViewById(R.id.achievementPB)).getMax());
        assertEquals(150, ((ProgressBar) r.findViewById(R.id.achievementPB)).getProgress());
        // consumed: the view sends no tap when the finger lifts
        new FrameLayout(context).addView(r);
        // performLongClick returns true when a listener consumes the press, and calls then holds
        // the long press alone, with no tap.
        assertTrue(r.performLongClick());
        assertEquals("[long press 0]", calls.toString());
    }

    /** The system recreates the booking screen (a rotation): the new activity, from the old one's saved state. */
    static BookingActivity recreated(ActivityController<BookingActivity> c) {
        BookingActivity a = c.recreate().get();
        // Waits until the recreated activity has a top fragment again.
        waitUntil("recreated", () -> top(a) != null);
        return a;
    }

    @Test
    public void bookingDetailsAndFacilityDetailsKeepTheirIdWhenRecreated() {
        MainActivity main = login("maria", "owner123");
        main.openBooking(1, 0, 0, "", "all");
        // Built by hand from the intent so the controller can recreate it.
        ActivityController<BookingActivity> c = Robolectric.buildActivity(BookingActivity.class, nextIntent()).setup();
        RecyclerView arv = awaitTop(c.get(), BookingAllFragment.class).getView().findViewById(R.id.defaultRV);
        waitUntil("all bookings", () -> arv.getAdapter().getItemCount() == 2);
        row(arv, 0).performClick();
        View d = awaitTop(c.get(), BookingDetailsFragment.class).getView();
        waitUntil("details", () -> text(d, R.id.codeTXT).equals("BKG-Z9C4HT"));
        quiet();
        // Recreation must bring back the same booking, not an empty details screen.
        BookingActivity again = recreated(c);
        View r = awaitTop(again, BookingDetailsFragment.class).getView();
        waitUntil("details again", () -> text(r, R.id.codeTXT).equals("BKG-Z9C4HT"));
        assertEquals("Tennis Court", text(r, R.id.nameTXT));

        again.openFacility(1, 3, "details");
        ActivityController<FacilityActivity> f = Robolectric.buildActivity(FacilityActivity.class, nextIntent()).setup();
        View t = awaitTop(f.get(), FacilityDetailFragment.class).getView();
        waitUntil("tennis", () -> text(t, R.id.nameTXT).equals("Tennis Court"));
        quiet();
        FacilityActivity facility = f.recreate().get();
        // each details screen it holds shows the tennis court
        for (int n = facility.getSupportFragmentManager().getBackStackEntryCount(); n > 0; n--) {
            View s = awaitTop(facility, FacilityDetailFragment.class).getView();
            waitUntil("tennis again", () -> text(s, R.id.nameTXT).equals("Tennis Court"));
            facility.onBackPressed();
        }
        // Back on the last screen finishes the activity.
        assertTrue(facility.isFinishing());
        // Both hand-built activities are paused and stopped at the end.
        f.pause().stop();
        c.pause().stop();
    }

    @Test
    public void bookingStepsKeepTheirFacilityDayAndSlotWhenRecreated() {
        LocalDate day = LocalDate.now().plusDays(1);
        MainActivity main = login("maria", "owner123");
        // Opens the pool's date step directly instead of going through the facility list.
        main.openBooking(1, 0, 1, "Swimming Pool", "booking_date");
        ActivityController<BookingActivity> c = Robolectric.buildActivity(BookingActivity.class, nextIntent()).setup();
        View v = awaitTop(c.get(), BookingDateFragment.class).getView();
        waitUntil("facility", () -> text(v, R.id.facilityNameTXT).equals("Swimming Pool"));
        View f = form(c.get(), day, 12);
        AdapterView<?> slots = f.findViewById(R.id.scheduledBookingEHLV);
        // Row 6 is the 02:00 PM slot, the start the summary shows after recreation.
        row(slots, 6).performClick();
        click(f, R.id.submitBTN);
        awaitTop(c.get(), BookingSummaryFragment.class);
        quiet();

        BookingActivity again = recreated(c);
        View s = awaitTop(again, BookingSummaryFragment.class).getView();
        String on = day.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH));
        assertEquals("Swimming Pool", text(s, R.id.facilityNameTXT));
        assertEquals(on + " 02:00 PM", text(s, R.id.startDateTXT));
        // Going back after recreation must show the form for the same day with its twelve slots,
        // and then the date step for the same facility.
        again.onBackPressed();
        View g = awaitTop(again, BookingFormFragment.class).getView();
        assertEquals(day.format(DateTimeFormatter.ofPattern("MMM dd, yyyy - EEE", Locale.ENGLISH)), text(g, R.id.dateBTN));
        AdapterView<?> more = g.findViewById(R.id.scheduledBookingEHLV);
        waitUntil("slots again", () -> more.getAdapter() != null && more.getAdapter().getCount() == 12);
        again.onBackPressed();
        View h = awaitTop(again, BookingDateFragment.class).getView();
        waitUntil("facility again", () -> text(h, R.id.facilityNameTXT).equals("Swimming Pool"));
        c.pause().stop();
    }

    @Test
    public void aMidnightSlotIsBookedAtMidnight() {
        // An opening time of midnight with closing at 20:00 gives twenty slots, the first starting
        // at 12:00 AM.
        db.getAsJsonArray("facilities").get(0).getAsJsonObject().addProperty("opening", "00:00");
        LocalDate day = LocalDate.now().plusDays(1);
        BookingActivity booking = bookPool(login("maria", "owner123"));
        View f = form(booking, day, 20);
        AdapterView<?> slots = f.findViewById(R.id.scheduledBookingEHLV);
        awaitAllRows(slots);
        assertEquals("12:00 AM - 01:00 AM", text(row(slots, 0), R.id.timeTXT));
        row(slots, 0).performClick();
        click(f, R.id.submitBTN);
        click(awaitTop(booking, BookingSummaryFragment.class).getView(), R.id.proceedBTN);
        awaitToast("Swimming Pool was booked.");
        JsonArray stored = db.getAsJsonArray("bookings");
        // A 12:00 AM slot is stored as 00:00:00, not 12:00:00.
        assertEquals(day + " 00:00:00", stored.get(stored.size() - 1).getAsJsonObject().get("start").getAsString());
    }
    @Test
    public void bothFacilityListsShowMoreThanOnePage() {
        for (int i = 7; i <= 8; i++) {
            // deepCopy gives each new court its own object, so setting its id and name leaves the
            // pool untouched.
            JsonObject f = db.getAsJsonArray("facilities").get(0).getAsJsonObject().deepCopy();
            f.addProperty("id", i);
            f.addProperty("name", "Court " + i);
            db.getAsJsonArray("facilities").add(f);
        }
        MainActivity main = login("maria", "owner123");
        main.findViewById(R.id.facilitiesBTN).performClick();
        RecyclerView facilities = list(awaitTop(main, FacilityFragment.class).getView(), R.id.facilitiesRV);
        // The four seeded facilities plus the two courts make six on the main facility list.
        waitUntil("six facilities", () -> facilities.getAdapter().getItemCount() == 6);
        main.openBooking(1, 0, 0, "", "all");
        BookingActivity all = follow(BookingActivity.class);
        click(awaitTop(all, BookingAllFragment.class).getView(), R.id.bookBTN);
        RecyclerView bookable = awaitTop(all, BookingFacilityFragment.class).getView().findViewById(R.id.facilitiesRV);
        // The booking flow's facility picker must list the same six.
        waitUntil("six to book", () -> bookable.getAdapter().getItemCount() == 6);
    }
}
