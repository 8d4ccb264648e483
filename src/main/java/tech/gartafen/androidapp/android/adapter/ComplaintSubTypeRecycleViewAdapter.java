/*
 * Shows a list of strings as RecyclerView rows built from the sub-type row layout, with each row's
 * text going into nameTXT. The RecyclerView's onCreateViewHolder and onBindViewHolder hand off to
 * newViewHolder and bindViewHolder. Binding tags each row with its position and makes the adapter
 * itself the row's click and long-click handler, which then passes the position on to an optional
 * SubTypeClickListener.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;

public class ComplaintSubTypeRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    /**
     * Empty until setItems, which stores the caller's list itself, so getItemCount and getItem
     * read that list directly.
     */
    private List<String> items;
    private LayoutInflater inflater;
    private SubTypeClickListener listener;

    public ComplaintSubTypeRecycleViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_complaint_sub_type, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        String item;

        @BindView(R.id.imageIV) ImageView imageIV;
        @BindView(R.id.nameTXT) TextView nameTXT;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.item = items.get(position);
        // onClick and onLongClick cast this Integer tag back, so it must stay the position; for
        // example, the third row carries tag 2.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);

        holder.nameTXT.setText(holder.item);
    }

    public interface SubTypeClickListener {
        public void onItemClick(int position, View view);
        public void onItemLongClick(int position, View view);
    }

    public void setListener(SubTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing.
        if(listener != null) {
            listener.onItemClick((Integer)view.getTag(), view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(listener != null) {
            listener.onItemLongClick((Integer)view.getTag(), view);
        }

        // Returning false leaves the long press unconsumed, so a normal click can also follow when
        // the finger lifts, and the listener may get both calls.
        return false;
    }
}
