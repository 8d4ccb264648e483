/*
 * Lists bookable time slots. getView fills each row with a time range built from the slot's
 * schedule string and a status of Available or Taken, and colours the row from the slot's
 * availability and selection. Tapping an available row clears the selection on every slot, selects
 * that one, redraws the list and reports it to the listener; taps on taken rows do nothing.
 * findSelectedBooking and hasSelectedBooking scan the current list for the marked slot.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.DaySchedule.TimeSlot;
import tech.gartafen.androidapp.vendor.android.java.DateUtils;

public class ScheduledBookingAdapter extends BaseAdapter implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private List<TimeSlot> bookings;
    private BookingSelectionListener listener;

    public ScheduledBookingAdapter(Context context)
    {
        this.context = context;
        this.bookings = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the start time and the time one hour later, both as hh:mm a. The AM/PM suffix is
     * swapped for ":00" so the text can be parsed, then reapplied through Calendar.AM_PM. For
     * "03:30 PM", the string handed to DateUtils.parse is "0000-00-00 03:30:00.000000"; setting
     * AM_PM to PM moves the hour into the afternoon, and adding one hour with Calendar rolls
     * across noon or midnight as needed.
     */
    private String formatTimeRange(String schedule)
    {
        // schedule ends in " AM" or " PM"
        String dateTimeStamp = "0000-00-00 " + schedule.replace(" AM", ":00").replace(" PM", ":00") + ".000000";
        Date startAt = DateUtils.parse(dateTimeStamp);
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(startAt);
        calendar.set(Calendar.AM_PM, schedule.endsWith(" PM") ? Calendar.PM : Calendar.AM);
        String startTime = DateUtils.formatDate(calendar.getTime(), "hh:mm a");
        calendar.add(Calendar.HOUR_OF_DAY, 1);

        return startTime + " - " + DateUtils.formatDate(calendar.getTime(), "hh:mm a");
    }

    /**
     * Returns the first slot marked selected, or a new empty TimeSlot when none is, so callers
     * never get null; hasSelectedBooking tells the two cases apart.
     */
    public TimeSlot findSelectedBooking()
    {
        for( TimeSlot booking : bookings ) {
            if( booking.selected ) {
                return booking;
            }
        }
        return new TimeSlot();
    }

    public void setTimeSlots(List<TimeSlot> bookings)
    {
        // The list is kept by reference; the tap handler later changes its slots' selected flags
        // in place.
        this.bookings = bookings;
        this.notifyDataSetChanged();
    }

    public void setListener(BookingSelectionListener listener)
    {
        this.listener = listener;
    }

    public boolean hasSelectedBooking()
    {
        for( TimeSlot booking : bookings ) {
            if( booking.selected ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount()
    {
        return bookings.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bookings.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        final ViewHolder holder;

        if(view == null) {
            view = inflater.inflate(R.layout.adapter_scheduled_booking, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }

        holder.booking = bookings.get(position);
        holder.rootView.setOnClickListener(this);

        holder.statusTXT.setText(holder.booking.isAvailable ? "Available" : "Taken");
        holder.timeTXT.setText(formatTimeRange(holder.booking.schedule));

        // Status colours come first from availability; a selected slot then overrides the status
        // colours and also recolours the time text.
        if( holder.booking.isAvailable ) {
            holder.statusTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        else {
            holder.statusTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        if( holder.booking.selected ) {
            holder.statusTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.timeTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.timeTXT.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        else {
            // Unselected rows reset the time colours, which a recycled row may still carry from a
            // selected slot.
            holder.timeTXT.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.timeTXT.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        }

        holder.statusTXT.setTag(holder.booking);
        // This listener replaces the one set above, so the adapter's own onClick runs only when
        // called from here.
        holder.rootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The clicked view is the row, whose tag is its holder, so the slot read here is
                // the one the row shows at the moment of the tap.
                final ViewHolder clickedHolder = (ViewHolder) v.getTag();
                final TimeSlot booking = clickedHolder.booking;

                if( booking.isAvailable ) {
                    for( TimeSlot slot : bookings ) {
                        slot.selected = false;
                    }
                    booking.selected = true;
                    bookings.set(bookings.indexOf(booking), booking);
                    // Redrawing every row removes the highlight from the previously selected slot.
                    notifyDataSetChanged();
                    ScheduledBookingAdapter.this.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // Expects a row view whose tag is a ViewHolder, as getView sets it.
        final ViewHolder holder = (ViewHolder)v.getTag();

        if( listener != null ) {
            listener.onBookingSelected(holder.booking);
        }
    }

    /**
     * Holds a row's views and the slot the row currently shows.
     */
    public class ViewHolder
    {
        View rootView;
        TimeSlot booking;
        @BindView(R.id.timeTXT)     TextView timeTXT;
        @BindView(R.id.statusTXT)     TextView statusTXT;

        public ViewHolder(View rootView)
        {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface BookingSelectionListener
    {
        void onBookingSelected(TimeSlot booking);
    }
}
