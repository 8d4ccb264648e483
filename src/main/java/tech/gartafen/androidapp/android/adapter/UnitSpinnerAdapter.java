/*
 * Supplies the rows of a spinner from a list of Community units. Both the closed spinner and its
 * drop-down list go through getView. getView reuses rows via a tagged ViewHolder and sets the
 * unit's name in white at size 16.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Community;

/**
 * Spinner over the user's units (Community), showing each unit's name. getItem returns the
 * Community itself.
 */
public class UnitSpinnerAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private List<Community> units;

    public UnitSpinnerAdapter(Context context, List<Community> units) {
        // The layout passed to ArrayAdapter does not render the rows, because getView is
        // overridden; the superclass's own item storage stays empty, and getCount and getItem read
        // units instead.
        super(context, R.layout.adapter_spinner);

        // units must not be null: getCount calls size on it.
        this.units = units;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Community> units) {
        this.units = units;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reusing getView makes drop-down entries look like the selected item.
        return getView(position, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_spinner, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.unit = units.get(position);
        holder.spinnerTXT.setText(holder.unit.name);
        // TextView.setTextSize with a bare number uses scaled pixels, so 16 follows the user's
        // font scale.
        holder.spinnerTXT.setTextSize(16);
        // Shown on the main screen's green bar and in a list of the same colour.
        holder.spinnerTXT.setTextColor(Color.WHITE);

        return convertView;
    }

    public class ViewHolder {
        Community unit;

        @BindView(R.id.spinnerTXT) TextView spinnerTXT;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
