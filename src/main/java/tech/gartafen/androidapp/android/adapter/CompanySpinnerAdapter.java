/*
 * Feeds a Spinner with CommunityGroup names. The ArrayAdapter superclass gets only the row layout.
 * The count, the items and both views come from this class's own companies list, which
 * setCompanies replaces by reference. getView reuses rows through a ViewHolder kept in the view
 * tag, while getDropDownView inflates a new row on every call.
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
import tech.gartafen.androidapp.model.CommunityGroup;

public class CompanySpinnerAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CommunityGroup> companies;

    public CompanySpinnerAdapter(Context context) {
        // No array is passed to ArrayAdapter, so its own storage stays empty. getCount and getItem
        // are overridden to read companies instead.
        super(context, R.layout.adapter_spinner);

        this.context = context;
        companies = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public CommunityGroup getCompany(int position) {
        return companies.get(position);
    }

    public void setCompanies(List<CommunityGroup> companies) {
        this.companies = companies;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored here, so every drop-down row is a fresh inflation. The view
        // returned is the text view found inside it.
        View view = inflater.inflate(R.layout.adapter_spinner, parent, false);
        TextView nameTXT = (TextView) view.findViewById(R.id.spinnerTXT);

        nameTXT.setText(companies.get(position).name);
        // setTextSize with a plain number uses sp units.
        nameTXT.setTextSize(16);

        return nameTXT;
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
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

        holder.company = companies.get(position);
        holder.spinnerTXT.setText(holder.company.name);
        holder.spinnerTXT.setTextSize(16);

        return convertView;
    }

    public class ViewHolder {
        CommunityGroup company;
        View itemView;

        @BindView(R.id.spinnerTXT) TextView spinnerTXT;

        public ViewHolder(View itemView) {
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }
    }
}
