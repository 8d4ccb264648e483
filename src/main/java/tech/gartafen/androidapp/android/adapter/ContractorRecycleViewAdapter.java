/*
 * Lists VehicleArrival records in a RecyclerView, with each row showing the name, the plate number
 * and a reformatted arrival time. Bound rows carry their VehicleArrival as the tag and use the
 * adapter as click handler, which passes that object to an optional ContractorClickListener.
 * Besides setItems, updateItem and removeItem edit the list in place by matching id, and every
 * change ends in notifyDataSetChanged.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.VehicleArrival;

public class ContractorRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<VehicleArrival> items;
    private LayoutInflater inflater;
    private ContractorClickListener listener;

    public ContractorRecycleViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_contractor, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        VehicleArrival item;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.plateTXT) TextView plateTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces only the first entry whose id matches item's id by ==; if none matches, the list is
     * left alone but the rows are still redrawn.
     */
    public void updateItem(VehicleArrival item) {
        for(VehicleArrival arrival : items) {
            if(item.id == arrival.id) {
                items.set(items.indexOf(arrival), item);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.item = items.get(position);
        holder.itemView.setTag(holder.item);
        holder.itemView.setOnClickListener(this);

        holder.nameTXT.setText(holder.item.name);
        holder.plateTXT.setText(holder.item.plateNo);
        // arrivalTime is read with the pattern "yyyy-MM-dd HH:mm". It is shown as "MM dd, yyyy -
        // hh:mm a", which is month number, day, year, and 12-hour time with an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;

        try {
            // DateFormat.parse reads from the start of the string and may stop before the end, so
            // text after the minutes does not cause a failure.
            date = sdf.parse(holder.item.arrivalTime);
        } catch (ParseException e) {
            // On a ParseException, date stays null, the trace is printed and the date text is left
            // blank.
            e.printStackTrace();
        }

        // Both formats use the default locale, so the AM/PM marker follows the device language.
        holder.dateTXT.setText(date == null ? "" : new SimpleDateFormat("MM dd, yyyy - hh:mm a").format(date));
    }

    public void setItems(List<VehicleArrival> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface ContractorClickListener {
        public void onItemClick(VehicleArrival item);
    }

    public void setListener(ContractorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Stopping right after the removal is needed, because continuing the for-each over a list that
     * just changed size could throw a ConcurrentModificationException.
     */
    public void removeItem(VehicleArrival item) {
        for(VehicleArrival arrival : items) {
            if(arrival.id == item.id) {
                items.remove(items.indexOf(arrival));
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            // The tag set in bindViewHolder is the VehicleArrival itself, so the listener gets the
            // row's object directly.
            listener.onItemClick((VehicleArrival) view.getTag());
        }
    }
}
