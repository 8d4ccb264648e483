/*
 * Adapts a list of ServiceGroup entries to a spinner. Each entry's name is shown in gray in the
 * closed field and in a fresh row in the drop-down. The list starts empty and is replaced by
 * setTypes, and getTypes and getType hand back that same list and its entries. findPosition turns
 * a group code into the index to preselect, falling back to the first row.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.ServiceGroup;

public class DeliveryTypeSpinnerAdapter extends ArrayAdapter {
    private Context context;
    private List<ServiceGroup> types;
    private LayoutInflater inflater;

    public DeliveryTypeSpinnerAdapter(Context context) {
        super(context, R.layout.adapter_spinner);
        this.context = context;
        this.types = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Compares code with each group's code ignoring case and returns the first match's index, else
     * 0; e.g. codes [A, B, C] and "b" give 1. code must be non-null.
     */
    public int findPosition(String code) {
        for (ServiceGroup type : types) {
            if (code.equalsIgnoreCase(type.code)) {
                return types.indexOf(type);
            }
        }

        return 0;
    }

    /**
     * Returns the list itself, so changes made through it reach the spinner only after
     * notifyDataSetChanged.
     */
    public List<ServiceGroup> getTypes() {
        return types;
    }

    public ServiceGroup getType(int position) {
        return types.get(position);
    }

    public void setTypes(List<ServiceGroup> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are inflated anew on each call and sized at 16sp, ignoring convertView.
        // Only the TextView inside the row is returned.
        convertView = inflater.inflate(R.layout.adapter_spinner, parent, false);
        TextView spinnerTXT = (TextView) convertView.findViewById(R.id.spinnerTXT);

        spinnerTXT.setText(types.get(position).name);
        spinnerTXT.setTextSize(16);
        return spinnerTXT;
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The group is kept on the holder. Its name is drawn in fade_gray at 16sp on every bind,
        // while drop-down rows keep the layout's color.
        holder.type = types.get(position);
        holder.spinnerTXT.setText(holder.type.name);
        holder.spinnerTXT.setTextColor(ContextCompat.getColor(getContext(), R.color.fade_gray));
        holder.spinnerTXT.setTextSize(16);
        return convertView;
    }

    /**
     * Stored as the row's tag, so a reused row keeps its text view and last bound group.
     */
    public class ViewHolder {
        View rootView;
        ServiceGroup type;

        @BindView(R.id.spinnerTXT) TextView spinnerTXT;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
