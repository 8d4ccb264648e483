/*
 * Shows MenuOption rows in a RecyclerView, each with an icon, a name and an underlined "View all
 * <type>" link. bindItem stores the row position in the tags of both the row view and the link.
 * The adapter itself is their click listener. onClick tells the two apart by view id and forwards
 * the position to OnItemClickListener.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.MenuOption;

public class ClientRegistrationRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<MenuOption> items;

    private OnItemClickListener listener;

    public ClientRegistrationRecycleViewAdapter(Context context, List<MenuOption> items) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it show only after a notify call
        // on this adapter.
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_client_registration, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.item = items.get(position);

        // The tag carries the position at bind time, and onClick casts it back to Integer. It
        // stays accurate only while rows are rebound after the list changes.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        holder.imageIV.setImageResource(holder.item.icon);
        holder.nameTXT.setText(holder.item.name);
        holder.viewTXT.setTag(position);
        holder.viewTXT.setOnClickListener(this);
        holder.viewTXT.setText("View all " + holder.item.type);
        // OR-ing keeps the text view's existing paint flags and adds the underline.
        holder.viewTXT.setPaintFlags(holder.viewTXT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Row clicks reach onItemClick only if the row view's id is adapterCON. Any other id
            // falls to the default case and is ignored.
            case R.id.adapterCON:
                if (listener != null)
                    listener.onItemClick((Integer) v.getTag(), v);
                break;

            case R.id.viewTXT:
                if (listener != null)
                    listener.onViewClick((Integer) v.getTag(), v);
                break;

            default:

                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MenuOption item;
        View itemView;

        @BindView(R.id.imageIV) ImageView imageIV;
        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.viewTXT) TextView viewTXT;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
        void onViewClick(int position, View v);
    }
}
