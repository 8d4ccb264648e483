/*
 * Lists Complaint objects in a RecyclerView, one row per complaint, showing its status in
 * brackets, its type, its upper-cased code and its timePassed text. Each bound row carries its
 * Complaint as the view tag, and the adapter, acting as click handler, hands that object to an
 * optional ComplaintClickListener. setItems replaces the list while addItems appends to it, and
 * both end with a full notifyDataSetChanged.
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

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Complaint;

public class ComplaintsRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<Complaint> items;
    private LayoutInflater inflater;
    private ComplaintClickListener listener;

    public ComplaintsRecycleViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_complaints, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        Complaint item;

        @BindView(R.id.statusTXT) TextView statusTXT;
        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.codeTXT) TextView codeTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<Complaint> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.item = items.get(position);
        // The tag is the Complaint itself, not a position, so onClick needs no list lookup.
        holder.itemView.setTag(holder.item);
        holder.itemView.setOnClickListener(this);

        // Only the exact strings "pending" and "ongoing" get the light red color; any other status
        // falls to the primary color, and a null status throws a NullPointerException in this
        // switch.
        switch(holder.item.status) {
            case "pending": case "ongoing": holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.light_red)); break;
            default: holder.statusTXT.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary)); break;
        }

        // A status of "ongoing" is shown as "[ongoing]".
        holder.statusTXT.setText("["+holder.item.status+"]");
        holder.nameTXT.setText(holder.item.type);
        // code must be non-null; a code of "ab12" shows as "AB12".
        holder.codeTXT.setText(holder.item.code.toUpperCase());
        holder.dateTXT.setText(holder.item.timePassed);
    }

    public interface ComplaintClickListener {
        public void onItemClick(Complaint item);
    }

    public void setListener(ComplaintClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Appends in order to the list the adapter holds, which after setItems is the caller's own
     * list object, so the caller's list grows too.
     */
    public void addItems(List<Complaint> items) {
        for(Complaint item : items) {
            this.items.add(item);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            listener.onItemClick((Complaint) view.getTag());
        }
    }
}
