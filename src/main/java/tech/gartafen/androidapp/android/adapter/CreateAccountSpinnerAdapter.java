/*
 * Adapts a list of plain strings to a spinner. The closed field shows the string through a
 * recycled holder, and each drop-down entry uses a freshly inflated row. The list comes from the
 * second constructor or from setItems later; until then getCount reports zero, so the spinner asks
 * for no rows. findPosition maps a code back to the index of the matching item, for preselecting
 * an entry.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.gartafen.androidapp.R;

public class CreateAccountSpinnerAdapter extends ArrayAdapter {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public CreateAccountSpinnerAdapter(Context context) {
        super(context, R.layout.adapter_create_account_spinner);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CreateAccountSpinnerAdapter(Context context, List<String> items) {
        super(context, R.layout.adapter_create_account_spinner);
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Returns the index of the first item equal to code ignoring case, else 0, so an unknown code
     * selects the first entry; e.g. items [USD, EUR] and "eur" give 1. Both code and items must be
     * non-null.
     */
    public int findPosition(String code) {
        for (String item : items) {
            if (code.equalsIgnoreCase(item)) {
                return items.indexOf(item);
            }
        }

        return 0;
    }


    /**
     * Keeps the caller's list by reference and redraws the spinner.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with the one-argument constructor shows
        // no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored; the view returned is the
        // TextView found inside it, sized at 14sp.
        convertView = inflater.inflate(R.layout.adapter_create_account_spinner, parent, false);
        TextView spinnerTXT = (TextView) convertView.findViewById(R.id.spinnerTXT);

        spinnerTXT.setText(items.get(position));
        spinnerTXT.setTextSize(14);
        return spinnerTXT;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_create_account_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is kept on the holder. The closed field is drawn left-aligned in the primary
        // color at 14sp, while drop-down rows keep the layout's color.
        holder.text = items.get(position);
        holder.spinnerTXT.setText(holder.text);
        holder.spinnerTXT.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        holder.spinnerTXT.setGravity(Gravity.LEFT);
        holder.spinnerTXT.setTextSize(14);
        return convertView;
    }

    /**
     * Stored as the row's tag, so a reused row gets its bound text view back without another
     * lookup.
     */
    public class ViewHolder {
        View rootView;
        String text;

        @BindView(R.id.spinnerTXT) TextView spinnerTXT;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
