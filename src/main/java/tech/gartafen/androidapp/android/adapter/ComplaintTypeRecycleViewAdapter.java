/*
 * Shows ServiceType objects as RecyclerView rows, putting each one's name field into nameTXT. The
 * framework's create and bind callbacks delegate to newViewHolder and bindViewHolder, and every
 * bound row uses the adapter as its click and long-click handler. Those handlers read the row's
 * position back from its tag and forward it, with the view, to a TypeClickListener if one is set.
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
import tech.gartafen.androidapp.model.ServiceType;

public class ComplaintTypeRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Starts empty; setItems swaps in the caller's list and redraws all rows.
     */
    private List<ServiceType> items;
    private LayoutInflater inflater;
    private TypeClickListener listener;

    public ComplaintTypeRecycleViewAdapter(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself; parent is
        // passed only so the row's layout params come from it.
        View itemView = inflater.inflate(R.layout.adapter_complaint_type, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ServiceType item;

        @BindView(R.id.imageIV) ImageView imageIV;
        @BindView(R.id.nameTXT) TextView nameTXT;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<ServiceType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.item = items.get(position);
        // The Integer position tag is the only link from a tapped view back to its item; the
        // listener receives it and can index into the list it supplied.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);

        // The ServiceType and its name are read without a null check, so a null entry throws a
        // NullPointerException here.
        holder.nameTXT.setText(holder.item.name);
    }

    public interface TypeClickListener {
        public void onItemClick(int position, View view);
        public void onItemLongClick(int position, View view);
    }

    public void setListener(TypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped silently until setListener is called.
        if(listener != null) {
            listener.onItemClick((Integer)view.getTag(), view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(listener != null) {
            listener.onItemLongClick((Integer)view.getTag(), view);
        }

        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}
