/*
 * Shows one booking's details, refreshes them on swipe or on resume, and lets the user pay, cancel
 * the booking, or leave the screen. initViews builds a single reusable BookingShow request in
 * setupRequest. refreshBookingDetails hides the content and reloads it, and the
 * BookingShowCallback handler caches the booking and its name, then fills the views through
 * showBooking. Each cancel builds a fresh BookingCancel request, and its BookingCancelCallback
 * handler finishes the activity on success. Both results arrive over the default EventBus, so they
 * are received only between onStart and onStop.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.bookings.BookingCancel;
import tech.gartafen.androidapp.bookings.BookingShow;
import tech.gartafen.androidapp.model.response.bookings.BookingResponse;
import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.StringUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

/**
 * Acts as its own refresh and click listener, so a single onClick handles every registered view by
 * its id.
 */
public class BookingDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * This is the fully qualified class name; getName already returns a String, so the toString
     * call changes nothing.
     */
    public static final String TAG = BookingDetailsFragment.class.getName().toString();

    @BindView(R.id.nameTXT)
    TextView nameTXT;

    @BindView(R.id.codeTXT)
    TextView codeTXT;

    @BindView(R.id.dateTXT)
    TextView dateTXT;

    @BindView(R.id.timeTXT)
    TextView timeTXT;

    @BindView(R.id.securityTXT)
    TextView securityTXT;

    @BindView(R.id.paymentStatusTXT)
    TextView paymentStatusTXT;

    @BindView(R.id.modeTXT)
    TextView modeTXT;

    /**
     * Shown only when the status is "pending"; showBooking sets its visibility.
     */
    @BindView(R.id.payCON)
    View payCON;

    @BindView(R.id.waitingTXT)
    View waitingTXT;

    @BindView(R.id.payBTN)
    View payBTN;

    @BindView(R.id.cancelBTN)
    View cancelBTN;


    @BindView(R.id.cancel1BTN)
    View cancel1BTN;

    @BindView(R.id.bookingCON)
    View bookingCON;


    @BindView(R.id.bookingSRL)
    SwipeRefreshLayout bookingSRL;

    /**
     * Built once in setupRequest and reused by every refresh, so its unit, booking id and include
     * queries stay the same across reloads.
     */
    private BookingShow bookingRequest;

    /**
     * The field is marked for Icepick to save and restore; newInstance writes it directly rather
     * than into fragment arguments.
     */
    @State
    int bookingId;


    private BookingActivity activity;
    /**
     * Holds the booking from the latest successful show response and is handed on by payBTN; it
     * stays null until that first response.
     */
    private Facility booking;
    /**
     * Used only in the cancel prompt; before any show response it is null, and the prompt then
     * reads "... cancel booking null?".
     */
    private String bookingName;

    /**
     * Must run after activity is set in initViews, because it reads the FCM token and unit id from
     * it. The include list asks for info, which showBooking reads for the total.
     */
    private void setupRequest() {
        bookingSRL.setColorSchemeResources(R.color.colorPrimary);
        bookingSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        bookingSRL.setOnRefreshListener(this);

        bookingRequest = new BookingShow(getContext());
        bookingRequest.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(bookingSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("booking_id", bookingId)
                .putQuery("include", "info, user, image");
    }

    /**
     * Each call builds a new request and a progress dialog that is not indeterminate and that the
     * user cannot cancel. reload sends the request, and the outcome comes back through the
     * BookingCancelCallback handler.
     */
    private void cancelBooking() {
        BookingCancel cancelRequest = new BookingCancel(getContext());
        cancelRequest
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Cancelling...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user, image")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("booking_id", bookingId)
                .reload();
    }

    /**
     * Hides the content so stale details are not shown; only a successful show response makes
     * bookingCON visible again, so after a failed one it stays hidden. bookingRequest must already
     * exist from setupRequest.
     */
    private void refreshBookingDetails() {
        bookingCON.setVisibility(View.GONE);
        bookingRequest.setRefreshing(true).reload();
    }


    public static BookingDetailsFragment newInstance(int bookingId) {
        BookingDetailsFragment fragment = new BookingDetailsFragment();
        fragment.bookingId = bookingId;
        return fragment;
    }

    @Override
    public void onRefresh() {
        refreshBookingDetails();
    }


    /**
     * Expects info.data to be present. The show request asks for "info" in its include list.
     */
    public void showBooking(Facility booking) {
        // The total is shown with a fixed "PHP " prefix in front of StringUtils.formatPrice of
        // info.data.total.
        nameTXT.setText(booking.facilityName);
        codeTXT.setText(booking.code);
        securityTXT.setText("PHP " + StringUtils.formatPrice(booking.info.data.total));

        paymentStatusTXT.setText(booking.status);

        // schedule comes as "<date>@<time>"
        StringTokenizer tokenizer = new StringTokenizer(booking.schedule, "@");
        // StringTokenizer skips empty tokens. A schedule with no "@", or with nothing before it,
        // gives only one token, and the second nextToken throws NoSuchElementException. Anything
        // after a second "@" is ignored.
        String date = tokenizer.nextToken();
        String time = tokenizer.nextToken();

        dateTXT.setText(date);
        timeTXT.setText(time);
            // Only "pending" shows payCON. A status outside these four cases leaves both views as
            // they were, and a null status throws NullPointerException at this switch.
            switch (booking.status){

                case "waiting":
                payCON.setVisibility(View.GONE);
                waitingTXT.setVisibility(View.VISIBLE);
                    break;
                case "paid":
                payCON.setVisibility(View.GONE);
                waitingTXT.setVisibility(View.GONE);
                    break;
                case "pending":
                payCON.setVisibility(View.VISIBLE);
                waitingTXT.setVisibility(View.GONE);
                    break;
                case "cancelled":
                payCON.setVisibility(View.GONE);
                waitingTXT.setVisibility(View.GONE);
                    break;
            }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_details;
    }

    @Override
    public void initViews() {
        // The cast ties this fragment to BookingActivity, and any other host throws
        // ClassCastException. activity has to be set before setupRequest reads from it.
        activity = (BookingActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_my_booking));

        waitingTXT.setOnClickListener(this);
        payBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        cancel1BTN.setOnClickListener(this);


        // Comes last because it needs both activity and the bound swipe layout.
        setupRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means request results are delivered only
        // while the fragment is started.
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
            // Confirm closes the whole activity; Cancel closes the dialog.
            case R.id.cancel1BTN:
                final ConfirmationDialog dialog = ConfirmationDialog.newInstance();
                dialog.setMessage("Are you sure you want to cancel?")
                        .setIconRes(R.drawable.icon_information)
                        .setPositiveText("Confirm")
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        })
                        .setNegativeText("Cancel")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })

                        .show(getFragmentManager());
                break;
            case R.id.cancelBTN:
                 final ConfirmationDialog cancelBookingDialog = ConfirmationDialog.newInstance();
                 cancelBookingDialog.setMessage("Are you sure you want to cancel booking " + bookingName + "?")
                        .setIconRes(R.drawable.icon_information)
                        .setPositiveText("Confirm")
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        })
                        .setNegativeText("Cancel")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelBookingDialog.dismiss();
                            }
                        })
                        .setPositiveText("Confirm")
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the cancel request; the activity closes later, and only if
                                // the cancel response reports success.
                                cancelBooking();
                                cancelBookingDialog.dismiss();
                            }
                        })
                        .show(getFragmentManager());
                break;
            case R.id.payBTN:
                activity.openBookingPayment(booking, "booking_payment");
                break;
        }
    }


    @Subscribe
    public void onResponse(BookingCancel.BookingCancelCallback callback) {
        BookingResponse bookingResponse = callback.parseAs(BookingResponse.class);
        if (bookingResponse.status) {
            ToastHelper.show(getActivity(), bookingResponse.message, ToastHelper.ToastType.SUCCESS);
            getActivity().finish();
        } else {
            ToastHelper.show(getActivity(), bookingResponse.message, ToastHelper.ToastType.FAILED);
            if (bookingResponse.isValid()) {

            }
        }
    }

    @Subscribe
    public void onResponse(BookingShow.BookingShowCallback callback) {
        BookingResponse bookingResponse = callback.parseAs(BookingResponse.class);
        if (bookingResponse.status) {
            bookingName=bookingResponse.booking.facilityName;
            bookingCON.setVisibility(View.VISIBLE);
            booking=bookingResponse.booking;
            showBooking(bookingResponse.booking);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; bookingRequest must already exist from initViews.
        refreshBookingDetails();
    }
}
