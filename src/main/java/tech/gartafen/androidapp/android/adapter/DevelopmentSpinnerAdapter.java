/*
 * Adapts a list of Group developments to a spinner, showing each group's name at 16sp both in the
 * closed field and in the drop-down. The list starts empty, so the spinner has no rows until
 * setDevelopments supplies one and redraws. getItem returns the Group itself, so a selection
 * callback can read the chosen development directly.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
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
import tech.gartafen.androidapp.model.Group;

public class DevelopmentSpinnerAdapter extends ArrayAdapter {
    private Context context;
    private List<Group> developments;
    private LayoutInflater inflater;

    public DevelopmentSpinnerAdapter(Context context) {
        super(context, R.layout.adapter_spinner);
        this.context = context;
        this.developments = new ArrayList<>();
        inflater = LayoutInflater.from(context);

    }

    /**
     * Keeps the caller's list by reference. It must be non-null, since getCount calls size() on
     * it.
     */
    public void setDevelopments(List<Group> developments) {
        this.developments = developments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return developments.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, ignoring convertView; the TextView inside it is what
        // the drop-down shows.
        convertView = inflater.inflate(R.layout.adapter_spinner, parent, false);
        TextView spinnerTXT = (TextView) convertView.findViewById(R.id.spinnerTXT);

        spinnerTXT.setText(developments.get(position).name);
        spinnerTXT.setTextSize(16);
        return spinnerTXT;
    }

    @Override
    public Object getItem(int position) {
        return developments.get(position);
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

        // No text color is set here, unlike the other two spinner adapters, so the closed field
        // keeps the layout's color.
        holder.development = developments.get(position);
        holder.spinnerTXT.setText(holder.development.name);
        holder.spinnerTXT.setTextSize(16);
        return convertView;
    }

    /**
     * Stored as the row's tag, so a reused row gets back its text view and the group it last
     * showed.
     */
    public class ViewHolder {
        View rootView;
        Group development;

        @BindView(R.id.spinnerTXT) TextView spinnerTXT;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

}
