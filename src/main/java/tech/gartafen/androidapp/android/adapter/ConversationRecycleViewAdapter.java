/*
 * Shows a conversation as RecyclerView rows using two layouts: a message whose id is 0 gets the
 * outgoing layout, and any other message gets the incoming one. RecyclerView asks getItemViewType
 * for a row's type before creating a holder, and newViewHolder inflates the layout for that type.
 * Both layouts feed the same ViewHolder, which is filled with content, sender name and timePassed.
 * Rows are tagged with their position so the adapter's click and long-click handlers can forward
 * it to an optional ConversationClickListener.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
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
import tech.gartafen.androidapp.model.Message;

public class ConversationRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private List<Message> items;
    private LayoutInflater inflater;
    private ConversationClickListener listener;
    /**
     * The two type values only need to differ; newViewHolder treats any type other than
     * VIEW_TYPE_OUT as incoming.
     */
    private final int VIEW_TYPE_IN = 1;
    private final int VIEW_TYPE_OUT = 2;

    public ConversationRecycleViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Because RecyclerView recycles holders per view type, a holder created here only ever
        // rebinds messages of the same direction.
        if(viewType == VIEW_TYPE_OUT) {
            itemView = inflater.inflate(R.layout.adapter_conversation_out, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.adapter_conversation_in, parent, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        Message item;

        @BindView(R.id.messageTXT) TextView messageTXT;
        @BindView(R.id.senderTXT) TextView senderTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<Message> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.item = items.get(position);
        // onClick and onLongClick cast this Integer tag back; the fifth message, for example,
        // carries tag 4.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);

        holder.messageTXT.setText(holder.item.content);
        // item.admin and item.admin.data must be non-null. The sender is shown as "- " followed by
        // the name.
        holder.senderTXT.setText("- "+holder.item.admin.data.name);
        holder.dateTXT.setText(holder.item.timePassed);
    }

    public interface ConversationClickListener {
        public void onItemClick(int position, View view);
        public void onItemLongClick(int position, View view);
    }

    public void setListener(ConversationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Looks up the message at this position; for example, id 0 yields type 2 and id 57 yields
        // type 1.
        final Message item = items.get(position);
        int viewType = VIEW_TYPE_IN;

        // Messages with id 0 use the outgoing layout
        if(item.id == 0) {
            viewType = VIEW_TYPE_OUT;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Appends to the held list, which after setItems is the caller's own list, then redraws every
     * row rather than notifying only the inserted range.
     */
    public void addItems(List<Message> items) {
        for(Message item : items) {
            this.items.add(item);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored.
        if(listener != null) {
            listener.onItemClick((Integer) view.getTag(), view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(listener != null) {
            listener.onItemLongClick((Integer) view.getTag(), view);
        }

        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}
