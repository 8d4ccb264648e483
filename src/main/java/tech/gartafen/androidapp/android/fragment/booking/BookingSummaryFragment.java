/*
 * Shows a summary of one amenity and a booking window, and creates the booking when the proceed
 * button is tapped. newInstance stores the amenity as Gson JSON in Icepick @State fields.
 * initViews parses that JSON back into facility and fills the text views. createBooking sends a
 * BookingCreate request built from the activity's unit id, its FCM token and the stored dates. The
 * reply reaches onResponse through the default EventBus, and the fragment is registered with the
 * bus only between onStart and onStop.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.bookings.BookingCreate;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.model.response.bookings.BookingResponse;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DateUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class BookingSummaryFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = BookingSummaryFragment.class.getName().toString();

    @BindView(R.id.facilityNameTXT)
    TextView facilityNameTXT;

    @BindView(R.id.facilityRateTXT)
    TextView facilityRateTXT;

    @BindView(R.id.startDateTXT)
    TextView startDateTXT;

    @BindView(R.id.endDateTXT)
    TextView endDateTXT;

    @BindView(R.id.proceedBTN)
    View proceedBTN;

    /**
     * The amenity is held here only as JSON, and initViews rebuilds facility from it. The two
     * dates are raw strings that DateUtils.formatDate reformats, once for display and once for the
     * request.
     */
    @State
    String facilityJson, startDate, endDate;

    /**
     * Stays null until initViews parses facilityJson, so createBooking depends on initViews having
     * run first.
     */
    private Amenity facility;
    /**
     * Assigned in initViews by casting the host activity. createBooking and onResponse both call
     * into it, so the host must be a BookingActivity.
     */
    private BookingActivity activity;

    /**
     * Sets the state fields directly on the new instance rather than passing them through an
     * arguments Bundle.
     */
    public static BookingSummaryFragment newInstance(Amenity facility, String startDate, String endDate) {
        BookingSummaryFragment fragment = new BookingSummaryFragment();

        Gson gson = new Gson();
        fragment.facilityJson = gson.toJson(facility);
        fragment.startDate = startDate;
        fragment.endDate = endDate;

        return fragment;
    }

    /**
     * Shows a progress dialog that has no title and cannot be cancelled, then chains the auth
     * token, device id and query values before calling reload. The dates are sent in 24-hour
     * "HH:mm" form, while the screen shows them in 12-hour form with AM/PM. The reply is handled
     * by onResponse.
     */
    private void createBooking() {
        BookingCreate request = new BookingCreate(getContext());
        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Please wait...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("facility_id", facility.id)
                .putQuery("booking_start", DateUtils.formatDate(startDate, "MMM dd, yyyy HH:mm"))
                .putQuery("booking_end", DateUtils.formatDate(endDate, "MMM dd, yyyy HH:mm"))
                .reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_summary;
    }

    @Override
    public void initViews() {
        activity = (BookingActivity) getActivity();
        activity.setTitleText(getString(R.string.booking_summary));

        Gson gson = new Gson();
        // This reverses the toJson call in newInstance.
        facility = gson.fromJson(facilityJson, Amenity.class);
        facilityNameTXT.setText(facility.name);
        // The rate is shown as the currency, a space, then the rate; for example, currency "USD"
        // and rate 150 display as "USD 150".
        facilityRateTXT.setText(facility.currency + " " + facility.rate);
        startDateTXT.setText(DateUtils.formatDate(startDate, "MMM dd, yyyy hh:mm a"));
        endDateTXT.setText(DateUtils.formatDate(endDate, "MMM dd, yyyy hh:mm a"));

        proceedBTN.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means booking replies are delivered only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceedBTN:
                createBooking();
                break;
        }
    }

    @Subscribe
    public void onResponse(BookingCreate.BookingCreateCallback result) {
        BookingResponse data = result.parseAs(BookingResponse.class);
        if (data.status) {
            ToastHelper.show(getActivity(), data.message, ToastHelper.ToastType.SUCCESS);
            activity.openMainClearTask("booking");
        } else {
            ToastHelper.show(getActivity(), data.message, ToastHelper.ToastType.FAILED);
        }
    }
}
