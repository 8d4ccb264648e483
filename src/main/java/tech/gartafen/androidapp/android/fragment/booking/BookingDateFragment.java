/*
 * Shows one facility's details and a month calendar for booking it. The facility id and title come
 * from newInstance and are kept across state restore by Icepick. The details and unavailable days
 * are fetched in one request, and its EventBus reply fills the text, image and calendar marks. The
 * calendar starts at the current month, and the previous and next buttons step month and year and
 * rebuild the grid. Picking a day passes the facility id and the adapter's selected date to the
 * host activity for the booking form. A failed fetch shows the message and navigates back.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.app.ProgressDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.adapter.CalendarAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.model.CalendarDate;
import tech.gartafen.androidapp.model.Unavailability;
import tech.gartafen.androidapp.api.facilities.FacilityShowRequest;
import tech.gartafen.androidapp.model.response.facilities.FacilityResponse;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DateItem;
import tech.gartafen.androidapp.vendor.android.java.JustifiedTextView;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightGridView;

public class BookingDateFragment extends BaseFragment implements View.OnClickListener, CalendarAdapter.OnDayClickListener {

    public static final String TAG = BookingDateFragment.class.getName().toString();
    /**
     * month is kept 1-based (1 to 12), unlike Calendar's 0-based months; updateMonthTitle and
     * buildMonth both receive it in this form.
     */
    int month;
    int year;

    public static BookingDateFragment newInstance(int facilityId, String title) {

        BookingDateFragment fragment = new BookingDateFragment();
        fragment.facilityId = facilityId;
        fragment.title = title;

        return fragment;
    }

    @BindView(R.id.calendarGV)
    ExpandableHeightGridView calendarGV;


    @BindView(R.id.prevBTN)
    View prevBTN;

    @BindView(R.id.nextBTN)
    View nextBTN;

    @BindView(R.id.monthTXT)
    TextView monthTXT;

    @BindView(R.id.facilityNameTXT)
    TextView facilityNameTXT;

    @BindView(R.id.timeTXT)
    TextView timeTXT;


    @BindView(R.id.descriptionTXT)
    TextView descriptionTXT;

    @BindView(R.id.contentTXT)
    JustifiedTextView contentTXT;

    @BindView(R.id.imageIV)
    ImageView imageIV;


    private CalendarAdapter calendarAdapter;
    private FacilityShowRequest availabilityRequest;
    private BookingActivity activity;
    @State
    int facilityId;
    @State
    String title;

    private void showFacility(final Amenity amenity) {

        // Each unavailability's start time becomes a day, month and year triple for the calendar
        // adapter; the time of day is dropped.
        List<CalendarDate> calendarDates = new ArrayList<>();

        for(Unavailability unavailability : amenity.unavailabilities.entries) {

            CalendarDate date = new CalendarDate();
            date.id = unavailability.id;
            // Each part is formatted as digits and parsed back to an int, so a zero-padded day
            // such as "07" becomes 7.
            date.day = Integer.parseInt(formatDay(unavailability.start));
            date.month = Integer.parseInt(formatMonth(unavailability.start));
            date.year = Integer.parseInt(formatYear(unavailability.start));

            calendarDates.add(date);

        }

        facilityNameTXT.setText(amenity.name);
        // Opening and closing times are joined with a single space.
        timeTXT.setText(amenity.opening + " " + amenity.closing);
        contentTXT.setText(amenity.description);

        // The icon loads first; once it is shown, the full image replaces it.
        Picasso.with(getContext()).load(amenity.icon).into(imageIV, new Callback() {
            @Override
            public void onSuccess() {

                Picasso.with(getContext()).load(amenity.fullPath).placeholder(imageIV.getDrawable()).into(imageIV);

            }

            @Override
            public void onError() {

            }
        });

        logDefault(amenity.fullPath);

        // The unavailable days reach the adapter only after a successful reply; until then the
        // grid built in initViews has no marks from this facility.
        calendarAdapter.setEvents(calendarDates);

    }

    private void loadAvailability() {

        // Each call shows a progress dialog the user cannot cancel. The unit id comes from the
        // host activity, and the include value asks for availability and unavailabilities in the
        // same reply.
        availabilityRequest = new FacilityShowRequest(getContext());
        availabilityRequest.setAuthToken(UserSession.getString("authorization"))
                .setProgressDialog(ProgressDialog.show(getContext(),"", "Please Wait...", false, false))
                .setDeviceRegId(((ActivityNavigator)getContext()).getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("facility_id", facilityId)
                .putQuery("include", "availability,unavailabilities")
                .reload();

    }

    /**
     * Parses a server time string in the yyyy-MM-dd hh:mm:ss pattern and returns its two-digit
     * day. formatMonth and formatYear repeat the same parse for the month and the four-digit year.
     * A parse failure is only printed.
     */
    private String formatDay(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startDate = null;
        try {
            startDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("dd");
        return newFormat.format(startDate);
    }

    private String formatMonth(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startDate = null;
        try {
            startDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("MM");
        return newFormat.format(startDate);
    }

    private String formatYear(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startDate = null;
        try {
            startDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy");
        return newFormat.format(startDate);
    }

    public void showPreviousMonth() {

        // Wrap-around: from month 1 the view goes to month 12 of the year before; any other month
        // just decreases by one.
        if (month <= 1){
            month = 12;
            year--;
        } else {
            month--;
        }

        updateMonthTitle();

        calendarAdapter.buildMonth(month, year);

    }

    @Override
    public void onDayClick(DateItem date) {

    }

    public void showNextMonth() {

        // Wrap-around: from month 12 the view goes to month 1 of the next year; months 1 to 11
        // just increase by one.
        if (month > 11){
            month = 1;
            year++;
        } else {
            month++;
        }

        updateMonthTitle();

        calendarAdapter.buildMonth(month, year);
    }

    public void updateMonthTitle() {

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Calendar months start at 0, so month 3 here is passed as 2. The day is set to 1, so the
        // title names the chosen month whatever today's day is.
        cal.set(year, month - 1, 1);

        // The MMMM yyyy pattern gives the full month name and the year, formatted for the device
        // locale.
        monthTXT.setText(DateFormat.format("MMMM yyyy", cal.getTime()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_date;
    }

    @Override
    public void onDaySelected(DateItem item) {

        // The date is taken from the adapter's selection rather than from the item argument.
        activity.showBookingForm(facilityId, calendarAdapter.getSelectedDate());

    }

    @Override
    public void initViews() {

        activity = (BookingActivity) getContext();
        activity.setTitleText(title);

        prevBTN.setOnClickListener(this);
        nextBTN.setOnClickListener(this);

        // The request goes out before the adapter below is created; showFacility, reached through
        // the reply, then uses that adapter.
        loadAvailability();

        calendarAdapter = new CalendarAdapter(getContext());
        calendarAdapter.setListener(this);

        calendarGV.setAdapter(calendarAdapter);
        calendarGV.setExpanded(true);

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month field.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        updateMonthTitle();

        calendarAdapter.buildMonth(month, year);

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

            case R.id.prevBTN:
                showPreviousMonth();
                break;

            case R.id.nextBTN:
                showNextMonth();
                break;

        }

    }

    @Subscribe
    public void onResponse(FacilityShowRequest.FacilityShowResult result) {

        FacilityResponse response = result.parseAs(FacilityResponse.class);

        if(response.status) {
            // The facility is read from the response's payment field.
            showFacility(response.payment);
        }
        else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);

            // Leaves this screen after a failed fetch, so no calendar is offered without facility
            // data.
            activity.onBackPressed();
        }

    }

}
