/*
 * Shows ServiceRequest deliveries in a RecyclerView, one row per request with type, provider,
 * formatted arrival time and a status colored by state. onCreateViewHolder and onBindViewHolder
 * only delegate to inflateViewHolder and bindDelivery, which hold the work. The list can be
 * replaced, appended to, or have one entry replaced or removed by matching id, and each change
 * redraws the whole list. Row taps reach the adapter itself, which passes the request kept in the
 * row's tag to the registered listener.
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
import tech.gartafen.androidapp.model.ServiceRequest;

public class DeliveryRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<ServiceRequest> deliveries;
    private LayoutInflater inflater;

    private OnDeliveryClickListener listener;

    public DeliveryRecycleViewAdapter(Context context) {
        this.context = context;
        deliveries = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm" input into "MMM dd, yyyy - hh:mm a". Month names and AM/PM follow
     * the default locale. Input that does not parse gives an empty string instead of an exception.
     */
    private String formatDate(String date) {
        String response = "";
        // Both formatters are created per call, so no SimpleDateFormat instance is shared between
        // rows.
        SimpleDateFormat unformatted = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatted = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");

        try {
            response = formatted.format(unformatted.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDelivery((ViewHolder) holder, position);
    }

    /**
     * Keeps the caller's list by reference. addDeliveries, updateDelivery and removeDelivery later
     * change that same list, so it must support add, set and remove.
     */
    public void setDeliveries(List<ServiceRequest> deliveries) {
        this.deliveries = deliveries;
        notifyDataSetChanged();
    }

    /**
     * Replaces, at the same position, the first entry whose id matches delivery's. With no match
     * the list is left as it was, but it is still redrawn.
     */
    public void updateDelivery(ServiceRequest delivery) {
        for (ServiceRequest existing : deliveries) {
            if (delivery.id == existing.id) {
                deliveries.set(deliveries.indexOf(existing), delivery);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void bindDelivery(ViewHolder holder, int position) {
        // The request is also stored as the root view's tag, which onClick reads back to learn
        // which row was tapped. The tag and listener are reset on every bind because a recycled
        // holder still carries its previous row's tag.
        holder.delivery = deliveries.get(position);
        holder.rootView.setTag(holder.delivery);
        holder.rootView.setOnClickListener(this);

        // "others" in any case means the user's free text is shown instead. The same rule applies
        // to the service provider below.
        holder.nameTXT.setText(
                holder.delivery.type.equalsIgnoreCase("others") ?
                        holder.delivery.otherType : holder.delivery.type
        );

        holder.plateTXT.setText(
                holder.delivery.serviceProvider.equalsIgnoreCase("others") ?
                        holder.delivery.otherServiceProvider : holder.delivery.serviceProvider
        );

        holder.dateTXT.setText(
                formatDate(holder.delivery.arrivalTime)
        );

        holder.statusTXT.setText(holder.delivery.status);

        // Only the exact lowercase statuses "pending" and "ongoing" are shown in light red; every
        // other value, including other casings, uses the primary color. status must be non-null,
        // since a switch on a null String throws.
        switch (holder.delivery.status) {
            case "pending":
            case "ongoing":
                holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.light_red));
                break;
            default:
                holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
        }
    }

    public void setOnDeliveryClickListener(OnDeliveryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Appends the new requests in order to the current list.
     */
    public void addDeliveries(List<ServiceRequest> newDeliveries) {
        for (ServiceRequest delivery : newDeliveries) {
            deliveries.add(delivery);
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the first entry whose id matches request's; with no match the list stays unchanged.
     */
    public void removeDelivery(ServiceRequest request) {
        for (ServiceRequest delivery : deliveries) {
            if (delivery.id == request.id) {
                // Breaking right after the removal matters: continuing a for-each over an
                // ArrayList that was just changed structurally would throw
                // ConcurrentModificationException.
                deliveries.remove(deliveries.indexOf(delivery));
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Taps are ignored until setOnDeliveryClickListener has been called; the tag is the request
     * set in bindDelivery.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onDeliveryClick((ServiceRequest) view.getTag());
        }
    }

    /**
     * Pairs the bound request with the row's four text views, which ButterKnife fills in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ServiceRequest delivery;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.plateTXT) TextView plateTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;
        @BindView(R.id.statusTXT) TextView statusTXT;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Receives the ServiceRequest of the tapped row.
     */
    public interface OnDeliveryClickListener {
        public void onDeliveryClick(ServiceRequest delivery);
    }
}
