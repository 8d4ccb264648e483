/*
 * Lists VisitorPass entries in a RecyclerView, one adapter_guest row each, and forwards row taps
 * to a listener. onCreateViewHolder inflates and binds a row, and onBindViewHolder sends it to
 * bindGuest. bindGuest writes the name, plate, status and a reformatted arrival time, then colors
 * the status text. setGuests replaces the shared list and addGuests appends to it, each triggering
 * a full refresh.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.VisitorPass;

public class GuestRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Empty at first. setGuests stores the caller's list itself, which addGuests then extends.
   */
  private List<VisitorPass> guests;
  private OnGuestClickListener clickListener;

  public GuestRecycleViewAdapter(Context context) {
    this.context = context;
    guests = new ArrayList<>();
    inflater = LayoutInflater.from(context);
  }

  /**
   * Converts a "yyyy-MM-dd HH:mm" string into "MMM dd, yyyy - hh:mm a". Text that does not parse
   * yields an empty string, so the row shows a blank date instead of failing.
   */
  private String formatDate(String date) {
    String formattedDate = "";
    // Creates new formatters on each call. Both use the default locale, so month names and the
    // AM/PM marker follow the device language; for example, 14:30 becomes 02:30 PM.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");

    try {
      formattedDate = formatter.format(sdf.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return formattedDate;
  }

  @Override
  public int getItemCount() {
    return guests.size();
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.adapter_guest, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindGuest((ViewHolder) holder, position);
  }

  /**
   * A null list would make getItemCount throw on the next layout pass.
   */
  public void setGuests(List<VisitorPass> guests) {
    this.guests = guests;
    notifyDataSetChanged();
  }

  public void bindGuest(final ViewHolder holder, int position) {
    holder.guest = guests.get(position);

    holder.itemView.setTag(holder.guest);
    holder.itemView.setOnClickListener(this);

    // Default color for any status that the switch below does not list.
    int colorId = R.color.colorPrimary;

    holder.nameTXT.setText(holder.guest.name);
    holder.plateTXT.setText(holder.guest.vehiclePlateNo);
    holder.statusTXT.setText(holder.guest.status);
    holder.dateTXT.setText(formatDate(holder.guest.arrivalTime));

    // Matching is exact and case-sensitive: only "pending" and "ongoing" turn red, and anything
    // else keeps colorPrimary. A null status would throw here, because a String switch calls
    // hashCode.
    switch (holder.guest.status) {
      case "pending":
      case "ongoing":
        colorId = R.color.light_red;
        break;
    }

    // The color is set on every bind, so a recycled row that was red returns to colorPrimary when
    // it is bound to another status.
    holder.statusTXT.setTextColor(ContextCompat.getColor(context, colorId));
  }

  public void setOnGuestClickListener(OnGuestClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public void addGuests(List<VisitorPass> guests) {
    for (VisitorPass guest: guests) this.guests.add(guest);
    notifyDataSetChanged();
  }

  @Override
  public void onClick(View view) {
    // Only the row view gets this listener, so every tap reports the VisitorPass from the row's
    // tag.
    switch (view.getId()) {
      default:
        if (clickListener != null) clickListener.onGuestClick((VisitorPass) view.getTag());
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The pass last bound to this row.
     */
    VisitorPass guest;
    View itemView;

    @BindView(R.id.nameTXT) TextView nameTXT;
    @BindView(R.id.plateTXT) TextView plateTXT;
    @BindView(R.id.statusTXT) TextView statusTXT;
    @BindView(R.id.dateTXT) TextView dateTXT;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }

  }

  public interface OnGuestClickListener {
    void onGuestClick(VisitorPass guest);
  }

}
