/*
 * Shows the open time slots of one facility on one chosen day, and turns the user's pick into a
 * start and end time for the booking summary. initViews sets up the adapter, builds a
 * FacilityShowRequest that asks for availability, and loads it straight away. The EventBus result
 * either shows the day's slots or, on failure, shows a toast and goes back. Submitting reads the
 * selected slot, converts its 12-hour label into 24-hour time, and passes the facility and both
 * timestamps to the activity. facilityId and date come from newInstance and are marked for
 * Icepick.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.adapter.ScheduledBookingAdapter;
import tech.gartafen.androidapp.api.facilities.FacilityShowRequest;
import tech.gartafen.androidapp.model.response.facilities.FacilityResponse;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.model.DaySchedule;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DateUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class BookingFormFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ScheduledBookingAdapter.BookingSelectionListener {

    public static final String TAG = BookingFormFragment.class.getName().toString();

    @BindView(R.id.submitBTN)
    View submitBTN;

    @BindView(R.id.infoBTN)
    View infoBTN;

    @BindView(R.id.dateBTN)
    TextView dateBTN;

    @BindView(R.id.scheduledBookingEHLV)
    ExpandableHeightListView scheduledBookingEHLV;

    @BindView(R.id.bookingSRL)
    MultiSwipeRefreshLayout bookingSRL;

    @BindView(R.id.bookingCON)
    View bookingCON;

    @BindView(R.id.bookingTimeCON)
    View bookingTimeCON;

    private BookingActivity activity;
    private ScheduledBookingAdapter adapter;
    private FacilityShowRequest bookingRequest;

    @State
    int facilityId;
    @State
    String date;
    /**
     * Holds the facility from the latest successful response, which submitBooking forwards to the
     * summary; it is null if submit happens before any response.
     */
    private Amenity availability;


    public static BookingFormFragment newInstance(int facilityId, String date) {
        BookingFormFragment fragment = new BookingFormFragment();
        fragment.facilityId = facilityId;
        fragment.date = date;
        return fragment;
    }

    /**
     * Takes the first day whose label matches the chosen date formatted as yyyy-MM-dd, ignoring
     * case. If no day matches, the adapter keeps whatever slots it already had.
     */
    private void showAvailability(Amenity response) {
        availability=response;
        String day = DateUtils.formatDate(this.date, "yyyy-MM-dd");
        for (DaySchedule scheduledDay : response.availability.slots) {
            if (scheduledDay.day.equalsIgnoreCase(day)) {
                adapter.setTimeSlots(scheduledDay.slots);
                break;
            }
        }
    }

    private void setupRequest() {
        bookingSRL.setColorSchemeResources(R.color.colorPrimary);
        bookingSRL.setSwipeableChildren(R.id.bookingTimeCON);
        bookingSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        bookingSRL.setOnRefreshListener(this);

        bookingRequest = new FacilityShowRequest(getContext());
        bookingRequest.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(bookingSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("facility_id", facilityId)
                .putQuery("include", "availability");

    }

    /**
     * Hides the form until a successful response shows it again; a failed response leaves the
     * screen.
     */
    private void refreshAvailability() {
        bookingCON.setVisibility(View.GONE);
        bookingRequest.setRefreshing(true).reload();
    }

    /**
     * Builds "<day> HH:mm:ss.SSS" strings, so a "01:30 PM" slot gives "<day> 13:30:00.000" to
     * "<day> 14:30:00.000". Without a selection it only shows a toast.
     */
    private void submitBooking() {
        if (adapter.hasSelectedBooking()) {
            String date = DateUtils.formatDate(this.date, "yyyy-MM-dd");
            DaySchedule.TimeSlot booking = adapter.findSelectedBooking();

            String startDate = date + " " +formatStartTime(booking.schedule);
            String endDate = date + " " + formatEndTime(booking.schedule);

            activity.showBookingSummary(availability, startDate, endDate);

        } else {
            ToastHelper.show(getActivity(), "Select at least one time!", ToastHelper.ToastType.FAILED);
        }
    }

    // Turns a slot label such as "08:00 AM" into a time of day string.
    private String formatStartTime(String time) {
        // Replacing the suffix with ":00" adds seconds but drops the AM/PM marker: "01:30 PM"
        // becomes "0000-00-00 01:30:00.000000". The checks below recover the half of the day from
        // the original label.
        String timestamp = "0000-00-00 " + time.replace(" AM",":00").replace(" PM", ":00") + ".000000";

        Date date = DateUtils.parse(timestamp);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Converts to 24-hour time. A parsed PM hour below 12 gains 12, so 1 becomes 13, and 12 AM
        // drops to 0; 12 PM and every other AM hour stay as they are.
        if (time.endsWith(" PM") && cal.get(Calendar.HOUR_OF_DAY) < 12) cal.add(Calendar.HOUR_OF_DAY, 12);
        else if (time.endsWith(" AM") && cal.get(Calendar.HOUR_OF_DAY) == 12) cal.add(Calendar.HOUR_OF_DAY, -12);

        // Only the time of day is returned, so the placeholder date never reaches the caller.
        return DateUtils.formatDate(cal.getTime(), "HH:mm:ss.SSS");
    }

    // Same as formatStartTime, one hour later.
    private String formatEndTime(String time) {
        String timestamp = "0000-00-00 " + time.replace(" AM",":00").replace(" PM", ":00") + ".000000";

        Date date = DateUtils.parse(timestamp);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (time.endsWith(" PM") && cal.get(Calendar.HOUR_OF_DAY) < 12) cal.add(Calendar.HOUR_OF_DAY, 12);
        else if (time.endsWith(" AM") && cal.get(Calendar.HOUR_OF_DAY) == 12) cal.add(Calendar.HOUR_OF_DAY, -12);
        // The hour is added after the 24-hour conversion, so "11:00 AM" ends at "12:00:00.000".
        cal.add(Calendar.HOUR_OF_DAY, 1);

        return DateUtils.formatDate(cal.getTime(), "HH:mm:ss.SSS");
    }

    @Override
    public void onRefresh() {
        refreshAvailability();
    }

    @Override
    public void onBookingSelected(DaySchedule.TimeSlot booking) {

    }

    /**
     * Must run before any response arrives, since showAvailability and submitBooking both use
     * adapter.
     */
    public void setupAdapter() {
        adapter = new ScheduledBookingAdapter(getContext());
        adapter.setListener(this);
        scheduledBookingEHLV.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_form;
    }

    @Override
    public void initViews() {
        // activity has to be set before setupRequest reads the FCM token and unit id from it.
        activity = (BookingActivity) getActivity();

        submitBTN.setOnClickListener(this);
        infoBTN.setOnClickListener(this);

        dateBTN.setText(DateUtils.formatDate(date, "MMM dd, yyyy - EEE"));

        setupAdapter();
        setupRequest();
        // Must follow setupRequest, which creates bookingRequest.
        refreshAvailability();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBTN:
                submitBooking();
                break;
            case R.id.infoBTN:
                // Opens the "details" view of this facility for the same unit.
                activity.openFacility(activity.getUnitId(), facilityId, "details");
                break;
        }

    }

    @Subscribe
    public void onResponse(FacilityShowRequest.FacilityShowResult callback) {
        // If the status is false, the server message is shown and the screen is left through the
        // activity's back handling.
        FacilityResponse paymentResponse = callback.parseAs(FacilityResponse.class);
        if (paymentResponse.status) {
            bookingCON.setVisibility(View.VISIBLE);
            showAvailability(paymentResponse.payment);
        } else {
            ToastHelper.show(getActivity(),paymentResponse.message,ToastHelper.ToastType.FAILED);
            activity.onBackPressed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
