/*
 * Builds the cells of a one-month grid and draws each cell by its status string. setMonth fills
 * the shared days list in order. It first adds grey filler days from the previous month, so the
 * 1st falls in its Sunday-first column. Next come the month's own days: black when isOutOfRange
 * rejects them, blue for today and white otherwise. Grey days from the next month then complete
 * the last week. getView reads that list, styles each cell and attaches a tap handler that moves
 * the single selection and reports to OnDateClickListener. updateToday must run before setMonth,
 * as the constructor ensures, so today's fields are set.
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

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.CalendarDate;
import tech.gartafen.androidapp.vendor.android.java.DateItem;

public class CalendarGuestAdapter extends BaseAdapter {
    private final String[] dayNames = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

    private Context context;
    private LayoutInflater inflater;
    /**
     * One entry per grid cell in display order. setMonth rebuilds it and taps change its selected
     * flags in place. getCount, getView and the selection getters all read it.
     */
    private List<DateItem> days;

    /**
     * Today's date as last read by updateToday, with a 0-based month.
     */
    private int currentDay;
    private int currentMonth;
    private int currentYear;

    private int dayOfWeek;
    /**
     * Length of the month setMonth is building, including any leap day it adds.
     */
    private int daysInMonth;

    private OnDateClickListener listener;

    // In the device's language, as the forms read the picked date back in it.
    private final String[] monthNames = new DateFormatSymbols().getMonths();
    /**
     * February is listed as 28 days; setMonth adds the leap day itself.
     */
    private final int[] daysPerMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

    private List<CalendarDate> events = new ArrayList<CalendarDate>();


    public CalendarGuestAdapter(Context context) {
        this.context = context;
        days = new ArrayList<DateItem>();
        inflater = LayoutInflater.from(context);

        updateToday();
    }

    private void setCurrentDay(int currentDay) { this.currentDay = currentDay; }
    private void setCurrentMonth(int currentMonth) { this.currentMonth = currentMonth; }
    private void setCurrentYear(int currentYear) { this.currentYear = currentYear; }
    private String getMonthName(int index) { return monthNames[index]; }
    private int getDaysInMonth(int index) { return daysPerMonth[index]; }

    /**
     * Reads the device clock in the default time zone. The month is stored 0-based, as Calendar
     * returns it, which is the form setMonth compares against.
     */
    public void updateToday() {
        Calendar calendar = Calendar.getInstance();

        setCurrentDay(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentMonth(calendar.get(Calendar.MONTH));
        setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
        setCurrentYear(calendar.get(Calendar.YEAR));
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Takes a 1-based month (1 = January) and rebuilds days for it. Cells store the 0-based month,
     * matching the Calendar constants and the monthNames indexes.
     */
    public void setMonth(int month, int year) {
        days.clear();
        // Converts to 0-based so the month can index daysPerMonth and monthNames. A month outside
        // 1..12 makes getDaysInMonth throw ArrayIndexOutOfBoundsException.
        month--;

        daysInMonth = getDaysInMonth(month);

        GregorianCalendar cal = new GregorianCalendar(year, month, 1);
        int prevMonth = 0, nextMonth = 0;
        int prevYear = year, nextYear = year;
        int daysInPrevMonth = 0;


        // December and January wrap the neighbouring month and year. For example, January of year
        // Y takes December of Y-1 as its previous month, and December takes January of Y+1 as its
        // next.
        if(month == Calendar.DECEMBER) {
            prevMonth = month - 1;
            daysInPrevMonth = getDaysInMonth(prevMonth);
            nextYear = year + 1;
            nextMonth = Calendar.JANUARY;
            prevYear = year;
        } else if(month == Calendar.JANUARY) {
            prevMonth = Calendar.DECEMBER;
            daysInPrevMonth = getDaysInMonth(prevMonth);
            nextYear = year;
            prevYear = year - 1;
            nextMonth = Calendar.FEBRUARY;
        } else {
            prevMonth = month - 1;
            daysInPrevMonth = getDaysInMonth(prevMonth);
            nextYear = year;
            prevYear = year;
            nextMonth = month + 1;
        }


        // DAY_OF_WEEK is 1 for Sunday, so this counts the filler cells before the 1st. A month
        // whose 1st is a Friday (6) gets 5.
        int leadingDays = cal.get(Calendar.DAY_OF_WEEK) - 1;

        // A leap year lengthens February itself, or the previous month when March is built, so the
        // leading cells count back from 29.
        if(cal.isLeapYear(cal.get(Calendar.YEAR))) {
            if(month == Calendar.FEBRUARY)
                ++daysInMonth;
            else if(month == Calendar.MARCH)
                ++daysInPrevMonth;
        }

        // Previous Month Days
        for(int i = 0; i < leadingDays; i++) {

            DateItem item = new DateItem();

            // Counts back so the last leading cell is the previous month's final day. With 29 days
            // before and 5 leading cells, the days are 25 to 29.
            item.day = (daysInPrevMonth - leadingDays + 1) + i;
            item.monthName = getMonthName(prevMonth);
            item.month = prevMonth;
            item.year = prevYear;
            // Grey cells are drawn blank and can never become selected.
            item.status = "GREY";
            item.selected = false;

            days.add(item);
        }

        // Current Month Days
        for(int i = 1; i <= daysInMonth; i++) {
            Log.e("DAY", ">>>" + i + ">>>" + getCurrentDay());
            Log.e("Month", ">>>" + month + ">>>" + getCurrentMonth());
            Log.e("Year", ">>>" + year + ">>>" + getCurrentYear());

            // Passes the 0-based month; isOutOfRange converts it itself. A true result makes the
            // day black and unselectable.
            if (isOutOfRange(month, i, year)) {
                DateItem item = new DateItem();

                item.day = i;
                item.monthName = getMonthName(month);
                item.month = month;
                item.year = year;
                item.status = "BLACK";
                item.selected = false;

                days.add(item);
            }

            else if(i == getCurrentDay() && getCurrentMonth() == month && year == getCurrentYear()) {
                DateItem item = new DateItem();

                item.day = i;
                item.monthName = getMonthName(month);
                item.month = month;
                item.year = year;
                item.status = "BLUE";
                item.selected = i == getCurrentDay() ? true : false;

                days.add(item);
            }

            else {
                DateItem item = new DateItem();

                item.day = i;
                item.monthName = getMonthName(month);
                item.month = month;
                item.year = year;
                item.status = "WHITE";
                item.selected = i == getCurrentDay() ? true : false;

                days.add(item);
            }
        }

        // Next Month Days
        for(int i = 0; i < (days.size() % 7); i++) {
            DateItem item = new DateItem();

            item.day = i + 1;
            item.monthName = getMonthName(nextMonth);
            item.month = nextMonth;
            item.year = nextYear;
            item.status = "GREY";
            item.selected = false;

            days.add(item);
        }

        // Makes the attached view call getCount and getView again for the rebuilt list.
        notifyDataSetChanged();
    }

    /**
     * Returns true when the day (0-based month) lies outside a window that runs from one day
     * before the current moment to six days after it. Parsed dates carry midnight while the bounds
     * keep the current time of day, so today through the sixth day ahead fall inside. A parse
     * failure counts as inside.
     */
    public boolean isOutOfRange(int month, int day, int year) {
        boolean isOutOfRange = true;
        // The formatter's MM field is 1-based.
        month += 1;

        try {
            String dateInString = day + "/" + month + "/" + year;
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(dateInString);

            Calendar rangeStart = Calendar.getInstance();
            // Both bounds are taken from the device clock in the default time zone.
            rangeStart.add(Calendar.DATE, -1);

            Calendar rangeEnd = Calendar.getInstance();
            rangeEnd.add(Calendar.DATE, 6);

            Log.e("Days", ">>>" + rangeEnd.getFirstDayOfWeek());

            if (date.getTime() >= rangeStart.getTime().getTime() && date.getTime() <= rangeEnd.getTime().getTime()) {
                isOutOfRange =  false;
            }

        } catch (ParseException e) {
            e.printStackTrace();

            isOutOfRange = false;
        }

        return isOutOfRange;
    }

    /**
     * Uses the first selected cell and formats it as "<month name> <day>, <year>" with the
     * device-locale month name. Returns an empty string when nothing is selected.
     */
    public String getSelectedDateText() {
        String text = "";

        for(DateItem day : days) {
            if(day.selected) {
                text = day.monthName + " " + day.day + ", " + day.year;
                break;
            }
        }

        return text;
    }

    /**
     * Returns 0 when no cell is selected, which is the case after a tap on a grey or black cell.
     */
    public int getSelectedDay() {
        int day = 0;

        for(DateItem date : days) {
            if(date.selected) {
                day = date.day;
                break;
            }
        }

        return day;
    }

    public int getCurrentDay() {
        return currentDay;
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
        // Positions double as ids, because cells have no stable identity across setMonth calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // The holder is built once per inflated cell and kept in its tag for reuse.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_calendar, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item = days.get(position);

        // Each branch sets both backgrounds again, because a recycled view still carries the
        // styling of the cell it showed before.
        switch(holder.item.status) {
            case "GREY" :
                // Filler days from the neighbouring months show no number.
                holder.dayTXT.setText("");
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                break;

            case "BLUE" :
                holder.dayTXT.setText(String.valueOf(holder.item.day));
                holder.dayTXT.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_calendar_current_date));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.white));

                break;

            case "WHITE" :
                holder.dayTXT.setText(String.valueOf(holder.item.day));
                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                break;

            case "BLACK" :
                holder.dayTXT.setText(String.valueOf(holder.item.day));
                holder.dayTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
                holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                holder.backgroundCON.setBackgroundColor(ContextCompat.getColor(context, R.color.background));

                break;

            default :
                break;
        }

        // Selection styling comes last so it overrides the status colors, including the blue
        // drawable for today.
        if(holder.item.selected) {
            holder.dayTXT.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_calendar_selected));
            holder.dayTXT.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // A new listener is attached on every bind. It reads holder.item at tap time, so it acts
        // on the cell the view currently shows.
        holder.dayTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All cells are cleared first so at most one stays selected. A tap on a grey or
                // black cell therefore leaves none selected.
                for(DateItem date :  days) {
                    date.selected = false;
                }

                if (!days.get(days.indexOf(holder.item)).status.equals("GREY")
                        && !days.get(days.indexOf(holder.item)).status.equals("BLACK"))
                {
                    // Update the date selection
                    days.get(position).selected = true;
                }
                // Redraws the grid so the previous highlight disappears.
                notifyDataSetChanged();

                // onDateClick fires for every tapped cell. onDateSelect fires only for the white
                // or blue cells that just became selected.
                if(listener != null) {
                    listener.onDateClick(days.get(days.indexOf(holder.item)));

                    if (!days.get(days.indexOf(holder.item)).status.equals("GREY")
                            && !days.get(days.indexOf(holder.item)).status.equals("BLACK"))
                    {
                        listener.onDateSelect(days.get(days.indexOf(holder.item)));
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a cell's views. ButterKnife.bind fills dayTXT and backgroundCON through the generated
     * binding class.
     */
    public class ViewHolder {
        DateItem item;
        View itemView;

        @BindView(R.id.dayTXT) TextView dayTXT;
        @BindView(R.id.backgroundCON) View backgroundCON;

        public ViewHolder(View itemView) {
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callbacks for taps handled in getView. They are called only while listener is non-null.
     */
    public interface OnDateClickListener {
        void onDateClick(DateItem item);
        void onDateSelect(DateItem item);
    }


}
