/*
 * Feeds a list of Community units to a list view, showing each unit's name and the name from its
 * community's details. setItems replaces the list and addItems appends to it, each refreshing the
 * view. getView reuses rows through the ViewHolder stored as the row's tag.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Community;

/**
 * Owned units: each row shows the unit name and the name of its community.
 */
public class UnitAdapter extends BaseAdapter {

    private List<Community> units;
    private LayoutInflater inflater;

    public UnitAdapter(Context context) {
        this.units = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, not a copy, so later addItems calls append to the caller's
     * list.
     */
    public void setItems(List<Community> items) {
        this.units = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list; before any setItems that is the adapter's own empty ArrayList. For
     * example, 10 units followed by addItems of 5 gives getCount 15.
     */
    public void addItems(List<Community> items) {
        this.units.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int i) {
        return units.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself.
            convertView = inflater.inflate(R.layout.adapter_unit, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.unit = units.get(position);

        viewHolder.nameTXT.setText(viewHolder.unit.name);
        // include=community brings the community; without it the line stays empty.
        viewHolder.descriptionTXT.setText(viewHolder.unit.community != null && viewHolder.unit.community.details != null
                ? viewHolder.unit.community.details.name : "");

        return convertView;
    }

    public class ViewHolder {
        Community unit;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.descriptionTXT) TextView descriptionTXT;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
