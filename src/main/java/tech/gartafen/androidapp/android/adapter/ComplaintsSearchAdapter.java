/*
 * Feeds Complaint rows to a list-style AdapterView through BaseAdapter, using the complaint row
 * layout to show bracketed status, type, upper-cased code and timePassed. getView inflates a row
 * only when no recycled view is offered and keeps the row's ViewHolder in the view's tag. onClick
 * later reads that holder back from the tapped view's tag and passes its complaint to an optional
 * SearchClickListener.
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

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Complaint;

public class ComplaintsSearchAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Complaint> items;
    private LayoutInflater inflater;
    private SearchClickListener listener;

    public ComplaintsSearchAdapter(Context context, List<Complaint> items) {
        this.context = context;
        // The list is kept as given; a null list makes getCount throw.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public class ViewHolder {
        View itemView;
        Complaint item;

        @BindView(R.id.statusTXT) TextView statusTXT;
        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.codeTXT) TextView codeTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids do not stay stable when the list changes.
        return position;
    }

    public void setItems(List<Complaint> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_complaints, parent, false);
            holder = new ViewHolder(convertView);

            // Storing the holder in the tag lets a recycled row skip the view lookups and lets
            // onClick find the row's current complaint.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item = items.get(position);
        holder.statusTXT.setText("["+holder.item.status+"]");
        holder.nameTXT.setText(holder.item.type);
        holder.codeTXT.setText(holder.item.code.toUpperCase());
        holder.dateTXT.setText(holder.item.timePassed);
        // The listener goes on the view that carries the holder tag, which onClick depends on.
        holder.itemView.setOnClickListener(this);

        return convertView;
    }

    public void setListener(SearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if(listener != null) {
            listener.onItemClick(holder.item);
        }
    }

    public interface SearchClickListener {
        public void onItemClick(Complaint item);
    }
}
