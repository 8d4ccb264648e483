/*
 * Full-screen picker for a future date and time: a month grid from CalendarGuestAdapter supplies
 * the day, and a TimePicker supplies the time. month and year track the month on show, with month
 * counted from 1. previousMonth and nextMonth roll them over year ends before passing them to the
 * grid and the title. Done builds the chosen moment and rejects it with a toast unless it is after
 * now. Otherwise it passes a "date - time" string to the listener and closes.
 */
package tech.gartafen.androidapp.android.dialog;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.adapter.CalendarAdapter;
import tech.gartafen.androidapp.android.adapter.CalendarGuestAdapter;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.DateItem;
import tech.gartafen.androidapp.vendor.android.java.LogUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightGridView;

public class CalendarDialog extends BaseDialogFragment implements View.OnClickListener, CalendarAdapter.OnDayClickListener {
    public static final String TAG = CalendarDialog.class.getName().toString();

    private CalendarGuestAdapter guestAdapter;
    @BindView(R.id.calendarGV) ExpandableHeightGridView calendarGV;
    @BindView(R.id.mainIconIV) View mainIconIV;
    @BindView(R.id.doneBTN) View doneBTN;
    @BindView(R.id.prevBTN) View prevBTN;
    @BindView(R.id.nextBTN) View nextBTN;
    @BindView(R.id.monthTXT) TextView monthTXT;
    @BindView(R.id.mainTitleTXT) TextView mainTitleTXT;
    @BindView(R.id.timePicker) TimePicker timePicker;

    private DateSelectedListener listener;

    /**
     * Counted 1 to 12, unlike Calendar's 0 to 11; onViewReady sets it to the current month.
     */
    int month;
    int year;
    private int selectedHour;
    private int selectedMinute;


    public CalendarDialog() {
    }

    public static CalendarDialog newInstance(DateSelectedListener listener) {
        CalendarDialog dialog = new CalendarDialog();
        // The listener is set only here. With none, a valid Done neither reports nor calls dismiss().
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_calendar;
    }

    @Override
    public void onViewReady() {
        guestAdapter = new CalendarGuestAdapter(getContext());
        calendarGV.setAdapter(guestAdapter);
        calendarGV.setExpanded(true);

        mainIconIV.setOnClickListener(this);
        doneBTN.setOnClickListener(this);

        //For Guest Adapter navigation
        prevBTN.setOnClickListener(this);
        nextBTN.setOnClickListener(this);



        mainTitleTXT.setText("Select Date and Time");


        //For Guest Adapter navigation
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added here and subtracted again wherever a Calendar
        // is set from these fields.
        month = cal.get(Calendar.MONTH) + 1;
        year =  cal.get(Calendar.YEAR);
        updateMonthTitle();
        guestAdapter.setMonth(month, year);

        setupTimePicker();


    }

    private void setupTimePicker() {

        // Copies the picker's time into the two fields on every change.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                selectedHour = view.getCurrentHour();
                selectedMinute = view.getCurrentMinute();
            }
        });

    }

    @Override
    public void onDayClick(DateItem day) {

    }


    @Override
    public void onStart() {
        super.onStart();
        setFullScreen();
    }

    @Override
    public void onDaySelected(DateItem day) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainIconIV:
                dismiss();
                break;
            case R.id.doneBTN:
                confirmSelection();
                break;
            case R.id.prevBTN:
                previousMonth();
                break;
            case R.id.nextBTN:
                nextMonth();
                break;
        }
    }

    private void confirmSelection() {
        Calendar today = Calendar.getInstance();

        Calendar selectedTime = Calendar.getInstance();

        // Now is read before any field is changed, so the check below compares the chosen moment
        // with the moment Done was pressed.
        long currentMillis = selectedTime.getTimeInMillis();
        selectedTime.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        selectedTime.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        selectedTime.set(Calendar.SECOND, 0);
        selectedTime.set(Calendar.MILLISECOND, 0);
        // The date is set after the time fields. Seconds and milliseconds are zeroed, so picking
        // the current minute counts as not after now: 10:30 picked at 10:30:15 gives 10:30:00.000,
        // which is rejected.
        selectedTime.set(year, month - 1, guestAdapter.getSelectedDay());
        long selectedTimeInMillis = selectedTime.getTimeInMillis();

        // cDay and sDay only feed the log lines below; acceptance rests on the millisecond
        // comparison alone.
        int cDay=today.get(Calendar.DAY_OF_MONTH);
        int sDay=guestAdapter.getSelectedDay();
        LogUtils.logError("Boolean",">>>" + String.valueOf(sDay<=cDay));
        LogUtils.logError("SelectedDay",">>>"+String.valueOf(sDay));
        LogUtils.logError("CurrentDay",">>>"+String.valueOf(cDay));

        // Rejects a selected date and time that is not after now.
        if (selectedTimeInMillis<=currentMillis) {
            ToastHelper.show((BaseActivity)getContext(), "Selected time must be onwards", ToastHelper.ToastType.FAILED);
        } else if (listener != null) {
            // The reported text joins the grid's date text and the 12-hour time, for example
            // "<date> - 02:05 PM".
            listener.onDateSelected(guestAdapter.getSelectedDateText() + " - " + getSelectedTimeText());
            dismiss();
        }

    }

    public void previousMonth(){
        // Wraps January back to December of the previous year; any other month simply steps down
        // by one.
        if (this.month == 1) {
            this.month = 12;
            this.year--;
        } else {
            this.month--;
        }
        updateMonthTitle();
        guestAdapter.setMonth(this.month, this.year);
    }
    public void nextMonth(){
        // Wraps December to January of the next year, so month 12 of year Y becomes month 1 of
        // year Y+1; any other month steps up by one.
        if (this.month == 12) {
            this.month = 1;
            this.year++;
        } else {
            this.month++;
        }
        updateMonthTitle();
        guestAdapter.setMonth(this.month, this.year);
    }
    public void updateMonthTitle(){
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Subtracts 1 to go back to Calendar's 0-based month; day 1 exists in every month.
        calendar.set(this.year, this.month - 1, 1);
        // "MMMM yyyy" gives the full month name and a four-digit year, formatted in the device
        // locale.
        CharSequence monthString = DateFormat.format("MMMM yyyy", calendar.getTime());
        monthTXT.setText(monthString);
    }

    public interface DateSelectedListener {
        void onDateSelected(String data);
    }


    /**
     * Builds the time text straight from the picker, not from the cached fields. "hh" gives hours
     * 01 to 12 and "a" adds the AM/PM marker, so hour 14, minute 5 reads "02:05 PM" in an English
     * locale.
     */
    public String getSelectedTimeText() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY,timePicker.getCurrentHour());
        cal.set(Calendar.MINUTE,timePicker.getCurrentMinute());
        cal.clear(Calendar.SECOND);
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        return df.format(cal.getTime());
    }
}
