/*
 * Lists bookings, held as Facility objects, in a RecyclerView with adapter_my_booking rows and
 * forwards taps to a listener. onCreateViewHolder inflates and binds a row, and onBindViewHolder
 * hands it to bindBooking. bindBooking writes facilityName, schedule and the bracketed status, and
 * tags the row with its Facility. setBookings replaces the list and addBookings appends to it, and
 * both refresh all rows.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Facility;

public class MyBookingRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Empty at first. setBookings keeps the caller's list object itself, which addBookings then
   * grows.
   */
  private List<Facility> bookings;
  private OnBookingClickListener clickListener;

  public MyBookingRecycleViewAdapter(Context context) {
    this.context = context;
    bookings = new ArrayList<>();
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return bookings.size();
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.adapter_my_booking, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindBooking((ViewHolder) holder, position);
  }

  public void setBookings(List<Facility> bookings) {
    this.bookings = bookings;
    notifyDataSetChanged();
  }

  public void bindBooking(ViewHolder holder, int position) {
    holder.booking = bookings.get(position);

    // The Facility tag is how onClick knows which booking was tapped.
    holder.itemView.setTag(holder.booking);
    holder.itemView.setOnClickListener(this);

    holder.nameTXT.setText(holder.booking.facilityName);
    holder.dateTXT.setText(holder.booking.schedule);
    // Wraps the status in brackets, so a status X shows as "[X]" and a null status shows as
    // "[null]".
    holder.statusTXT.setText("[" + holder.booking.status + "]");
  }

  public void setOnBookingClickListener(OnBookingClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public void addBookings(List<Facility> bookings) {
    for (Facility booking: bookings) this.bookings.add(booking);
    notifyDataSetChanged();
  }

  @Override
  public void onClick(View view) {
    // Every tap reports the Facility from the tapped row's tag. Without a listener, nothing
    // happens.
    switch (view.getId()) {
      default:
        if (clickListener != null) clickListener.onBookingClick((Facility) view.getTag());
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The booking last bound to this row.
     */
    Facility booking;
    View itemView;

    @BindView(R.id.nameTXT) TextView nameTXT;
    @BindView(R.id.statusTXT) TextView statusTXT;
    @BindView(R.id.dateTXT) TextView dateTXT;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }

  }

  public interface OnBookingClickListener {
    void onBookingClick(Facility booking);
  }

}
