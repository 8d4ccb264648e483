/*
 * Routes booking fragment events to screens added on the shared default layout: all bookings,
 * facility choice, date choice for a facility and a booking's details. The summary and form
 * screens have no event case, so they are opened by calling showBookingSummary or showBookingForm
 * directly. Events that carry ids read them from the fragment bundle, so the sender must fill
 * "facility_id", "facility_name" or "booking_id" first.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.booking.BookingAllFragment;
import tech.gartafen.androidapp.android.fragment.booking.BookingDateFragment;
import tech.gartafen.androidapp.android.fragment.booking.BookingDetailsFragment;
import tech.gartafen.androidapp.android.fragment.booking.BookingFacilityFragment;
import tech.gartafen.androidapp.android.fragment.booking.BookingFormFragment;
import tech.gartafen.androidapp.android.fragment.booking.BookingSummaryFragment;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class BookingActivity extends ActivityNavigator {

    public static final String TAG = BookingActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // Unmatched strings do nothing, but eventStr must not be null, since a switch on a null
        // String throws.
        switch (eventStr) {
            case "all":
                showAllBookings();
                break;
            case "facility":
                showFacility();
                break;
            case "booking_date":
                // Both values come from the same bundle: a missing "facility_id" gives 0 and a
                // missing "facility_name" gives null.
                showBookingDate(getFragmentBundle().getInt("facility_id"), getFragmentBundle().getString("facility_name"));
                break;
            case "booking_details":
                showBookingDetails(getFragmentBundle().getInt("booking_id"));
                break;
        }
    }

    public void showAllBookings() {
        addFragment(BookingAllFragment.newInstance());
    }

    public void showFacility() {
        addFragment(BookingFacilityFragment.newInstance());
    }

    public void showBookingDate(int facilityId, String facilityName) {
        addFragment(BookingDateFragment.newInstance(facilityId, facilityName));
    }

    public void showBookingSummary(Amenity amenity, String date, String time) {
        addFragment(BookingSummaryFragment.newInstance(amenity, date, time));
    }

    public void showBookingForm(int amenityId, String time) {
        addFragment(BookingFormFragment.newInstance(amenityId, time));
    }

    public void showBookingDetails(int bookId) {
        addFragment(BookingDetailsFragment.newInstance(bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    public void onActivityReady() {
        setBackButtonEnabled(true);
    }
}
