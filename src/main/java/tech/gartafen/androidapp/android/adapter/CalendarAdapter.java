/*
 * Builds and draws a month grid of DateItem cells for an adapter-backed view. buildMonth fills the
 * days list with blank leading cells from the previous month, one cell for each day of the chosen
 * month, and blank trailing cells up to a full week, then tells the view to redraw. Each cell gets
 * a status string: BLACK outside the selectable range, RED for a day with an event, BLUE for
 * today, WHITE otherwise. getView maps that status to colours. loadToday captures today's date,
 * and the list passed to setEvents drives the RED status. Clicks rewrite the shared selected flags
 * in days and report the day to an optional listener, and getSelectedDate reads the flag back as a
 * formatted string.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.CalendarDate;
import tech.gartafen.androidapp.vendor.android.java.DateItem;

/**
 * Adapter for a month calendar grid.
 */
public class CalendarAdapter extends BaseAdapter {

    private Context context;
    private List<DateItem> days;
    private int dayOfWeek;

    private final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private final String[] monthNames = {"January", "February",
            "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    /**
     * February is stored as 28 days because buildMonth adds the leap day itself. Like monthNames,
     * this array is indexed by a 0-based month.
     */
    private final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30,
            31, 30, 31};
    /**
     * Today's date as read by loadToday. currentMonth is 0-based, as Calendar.MONTH returns it,
     * which matches the 0-based month that buildMonth compares it with.
     */
    private int todayDay;
    private int currentMonth;
    private int currentYear;
    private LayoutInflater inflater;
    private int dayCount;
    /**
     * Hold the 1-based month and the year of the last buildMonth call, which setEvents reuses to
     * rebuild the same month.
     */
    private int selectedMonth;
    private int selectedYear;
    private List<CalendarDate> events;
    private OnDayClickListener listener;

    /**
     * The event and day lists start empty, so getCount is 0 until buildMonth runs.
     */
    public CalendarAdapter(Context context) {
        this.context = context;
        this.events = new ArrayList<>();
        this.days = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        loadToday();
    }


    private void setTodayDay(int todayDay) {
        this.todayDay = todayDay;
    }

    private void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    private void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    private String getMonthName(int position) {
        return monthNames[position];
    }

    private int getDaysInMonth(int position) {
        return daysInMonth[position];
    }

    /**
     * Reads the device clock once. The stored values stay as they are until this is called again,
     * and later builds compare against them.
     */
    public void loadToday() {
        Calendar calendar = Calendar.getInstance();
        setTodayDay(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentMonth(calendar.get(Calendar.MONTH));
        setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
        setCurrentYear(calendar.get(Calendar.YEAR));
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Expects a 1-based month from 1 to 12 and rebuilds days from scratch. The month is shifted to
     * 0-based so it indexes the arrays and matches the Calendar month constants. The previous and
     * next month and year are worked out so the filler cells carry the right names and years.
     */
    public void buildMonth(int month, int year) {

        this.selectedMonth = month;
        this.selectedYear = year;
        days.clear();
        month = month - 1;
        dayCount = getDaysInMonth(month);

        int previousMonthDays = 0;
        int previousMon = 0;
        int previousYear = 0;
        int nextMonth = 0;
        int nextYear = 0;
        // Day 1 of the chosen month, used only for its weekday and its year.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, 1);

        if (month == Calendar.DECEMBER) {
            previousMon = month - 1;
            previousMonthDays = getDaysInMonth(previousMon);
            previousYear = year;
            nextMonth = Calendar.JANUARY;
            nextYear = year + 1;


        } else if (month == Calendar.JANUARY) {
            previousMon = Calendar.DECEMBER;
            previousMonthDays = getDaysInMonth(previousMon);
            previousYear = year - 1;
            nextMonth = Calendar.FEBRUARY;
            nextYear = year;

        } else {
            previousMon = month - 1;
            previousMonthDays = getDaysInMonth(previousMon);
            previousYear = year;
            nextMonth = month + 1;
            nextYear = year;
        }

        // Calendar.DAY_OF_WEEK counts from Sunday = 1, so subtracting one gives the number of
        // leading cells in a Sunday-first week. A month starting on a Wednesday (4) gets 3.
        int daysOutward = gregorianCalendar.get(Calendar.DAY_OF_WEEK);
        daysOutward = daysOutward - 1;

        // selectedMonth is 1-based: February gains a day, March's previous month gains one
        if (gregorianCalendar.isLeapYear(gregorianCalendar.get(Calendar.YEAR))) {
            if (selectedMonth == 2)
                ++dayCount;
            else if (selectedMonth == 3)
                ++previousMonthDays;
        }


        // Leading cells count up to the last day of the previous month. With 30 previous days and
        // 3 cells, d.day takes the values 28, 29 and 30. The cells are GREY, so getView shows them
        // blank.
        for (int i = 0; i < daysOutward; i++) {
            DateItem d = new DateItem();
            d.day = previousMonthDays - daysOutward + i + 1;
            d.monthName = getMonthName(previousMon);
            d.year = previousYear;
            d.status = "GREY";
            d.selected = false;
            days.add(d);
        }

        // Current Month Days
        for (int i = 1; i <= dayCount; i++) {

            Log.e("DAY", ">>>" + i + ">>>" + getTodayDay());
            Log.e("Month", ">>>" + month + ">>>" + getCurrentMonth());
            Log.e("Year", ">>>" + year + ">>>" + getCurrentYear());

            // The order of these checks sets precedence: out of range beats an event, and an event
            // beats today. Today's date with an event therefore shows RED, and a day outside the
            // range never shows RED or BLUE.
            if (isOutOfRange(month, i, year)) {
                DateItem d = new DateItem();
                d.day = i;
                d.monthName = getMonthName(month);
                d.year = year;
                d.status = "BLACK";
                d.selected = false;
                days.add(d);

            } else if (hasEvent(month, i, year)) {
                DateItem d = new DateItem();
                d.day = i;
                d.monthName = getMonthName(month);
                d.year = year;
                d.status = "RED";
                // Today's own cell is not preselected when it has an event. In any other month,
                // the cell whose number equals today's day number is preselected.
                if (i == getTodayDay() && getCurrentMonth() == month && year == getCurrentYear()) {
                    d.selected = false;
                } else {
                    d.selected = i == getTodayDay();
                }
                days.add(d);

            } else if (i == getTodayDay() && getCurrentMonth() == month && year == getCurrentYear()) {

                DateItem d = new DateItem();
                d.day = i;
                d.monthName = getMonthName(month);
                d.year = year;
                d.status = "BLUE";
                if (!hasEvent(month, i, year)) {
                    d.selected = i == getTodayDay();
                }
                days.add(d);
            } else {
                DateItem d = new DateItem();
                d.day = i;
                d.monthName = getMonthName(month);
                d.year = year;
                d.status = "WHITE";

                // Only the day number is compared, so the cell with today's number is preselected
                // even in another month or year.
                d.selected = i == getTodayDay();
                days.add(d);
            }
        }

        // Trailing days of the next month; the bound grows with the list until it fills the last week
        for (int i = 0; i < (days.size() % 7); i++) {
            DateItem d = new DateItem();
            d.day = i + 1;
            d.monthName = getMonthName(nextMonth);
            d.year = nextYear;
            d.status = "GREY";
            d.selected = false;
            days.add(d);
        }

        notifyDataSetChanged();

    }

    /**
     * Replaces the list reference and rebuilds the last built month so the RED statuses match.
     * buildMonth must already have run: selectedMonth starts at 0, and getDaysInMonth(-1) would
     * throw.
     */
    public void setEvents(List<CalendarDate> events) {
        this.events = events;
        buildMonth(selectedMonth, selectedYear);
    }

    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Matches an event on its day, month (1-based there) and year.
     */
    public boolean hasEvent(int month, int day, int year) {
        for (CalendarDate event : events) {
            if (day == event.day && event.month == month + 1 && year== event.year)
                return true;
        }
        return false;
    }

    /**
     * Returns the first selected cell as a timestamp at midnight. For example, day 5 of March
     * becomes yyyy-03-05 00:00:00.000 because the English month name is parsed back with MMMM.
     * Returns an empty string when no cell is selected, and a cell that fails to parse is skipped
     * in favour of the next selected one.
     */
    public String getSelectedDate() {
        String result = "";
        for (DateItem d : days) {
            if (d.selected) {
                try {
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MMMM-dd", Locale.ENGLISH);
                    result = outputFormat.format(inputFormat.parse(d.year + "-" + d.monthName + "-" + d.day));
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public int getTodayDay() {
        return todayDay;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Reuses a recycled row when one is given and finds its holder through the view tag, so
        // views are inflated and bound only once.
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_calendar, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.day = days.get(position);

        // Reset here because a recycled view may still be disabled from an earlier RED cell.
        holder.dayTXT.setEnabled(true);
        // An unknown status leaves the colours that the recycled view last showed.
        switch (holder.day.status) {

            case "BLUE":
                holder.dayTXT.setText(String.valueOf(holder.day.day));
                holder.dayTXT.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_calendar_current_date));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case "WHITE":
                holder.dayTXT.setText(String.valueOf(holder.day.day));
                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                break;
            case "GREY":
                // GREY cells are blanked, so the filler days from neighbouring months show no
                // number.
                holder.dayTXT.setText("");
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                break;
            case "BLACK":
                holder.dayTXT.setText(String.valueOf(holder.day.day));
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
                break;
            case "RED":
                holder.dayTXT.setText(String.valueOf(holder.day.day));
                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.light_red));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.light_red));
                // A disabled view does not deliver clicks, so the handler set below does not fire
                // for event days.
                holder.dayTXT.setEnabled(false);
                break;
        }

        // Applied after the status switch so the selected drawable and the white text override the
        // status colours.
        if (holder.day.selected) {
            holder.dayTXT.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_calendar_selected));
            holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        holder.dayTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared first, so at most one cell stays selected. Clicking a GREY
                // or BLACK cell leaves no cell selected.
                for (DateItem day : days) {
                    day.selected = false;
                }

                if (!days.get(days.indexOf(holder.day)).status.equals("GREY") && !days.get(days.indexOf(holder.day)).status.equals("BLACK")) {
                    days.get(position).selected = true;
                }
                // Redraws all cells so the previously selected cell loses its highlight.
                notifyDataSetChanged();

                // onDayClick receives every click, including those on filler and out-of-range
                // cells, while onDaySelected receives only clicks on selectable cells.
                if (listener != null) {
                    listener.onDayClick(days.get(days.indexOf(holder.day)));

                    if (!days.get(days.indexOf(holder.day)).status.equals("GREY") && !days.get(days.indexOf(holder.day)).status.equals("BLACK")) {
                        listener.onDaySelected(days.get(days.indexOf(holder.day)));
                    }
                }
            }
        });

        return view;
    }

    /**
     * Takes a 0-based month and returns true unless the date falls between today and six days
     * ahead. With today the 10th, the 10th through the 16th are in range.
     */
    public boolean isOutOfRange(int month, int day, int year) {

        try {

            month = month + 1; // Months are indexed from 0-11. Human is indexed 1-12

            String dateString = day + "/" + month + "/" + year;

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

            Date date = format.parse(dateString); // This is the date which needs to be compared to today's date

            Calendar rangeStart = Calendar.getInstance();
            // One day back from the current time, so midnight today still passes the >= check
            // while midnight yesterday falls before it.
            rangeStart.add(Calendar.DATE, -1);

            // End of the selectable range: six days from now
            Calendar rangeEnd = Calendar.getInstance();

            rangeEnd.add(Calendar.DAY_OF_MONTH, 6);
            Log.e("Days", ">>>" + rangeEnd.getFirstDayOfWeek());

            // The parsed date is midnight of that day, compared against bounds that keep the
            // current time of day. Midnight six days ahead is therefore in range, and midnight
            // seven days ahead is not.
            boolean isInRange = (date.getTime() >= rangeStart.getTime().getTime() && date.getTime() <= rangeEnd.getTime().getTime());

            return !isInRange;

        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        // Reached only on a parse failure, which counts the day as in range.
        return false;
    }

    /**
     * Holds one cell's views together with the DateItem the cell currently shows, which the click
     * handler reads.
     */
    public class ViewHolder {

        @BindView(R.id.dayTXT)
        TextView dayTXT;

        @BindView(R.id.backgroundCON)
        View backgroundCON;

        DateItem day;
        View rootView;

        public ViewHolder(View view) {
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks that the click handler in getView invokes with the clicked cell's DateItem.
     */
    public interface OnDayClickListener {
        void onDayClick(DateItem day);

        void onDaySelected(DateItem day);
    }

}
