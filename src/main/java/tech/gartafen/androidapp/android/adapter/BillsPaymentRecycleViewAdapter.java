/*
 * Lists bills, each showing a name, total, status and date. Rows come from one layout and store
 * their position as their tag. The shared click handler reports the tapped position and view to
 * the listener, which can then fetch the bill through getItem. The list starts empty; setItems
 * replaces it, addItems appends to it, and both redraw every row.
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
import tech.gartafen.androidapp.model.BillItem;

public class BillsPaymentRecycleViewAdapter extends RecyclerView.Adapter<BillsPaymentRecycleViewAdapter.ViewHolder> implements View.OnClickListener {

    private List<BillItem> bills;
    private Context context;
    private LayoutInflater inflater;
    private BillsPaymentRecycleViewAdapter.OnBillClickListener listener;

    public BillsPaymentRecycleViewAdapter(Context context) {
        this.context = context;
        this.bills = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BillsPaymentRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillsPaymentRecycleViewAdapter.ViewHolder(inflater.inflate(R.layout.adapter_bills_payment, parent, false));
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * Keeps the given list itself, so later addItems calls append into it; it must be non-null and
     * accept additions.
     */
    public void setItems(List<BillItem> items){
        this.bills = items;
        notifyDataSetChanged();
    }

    /**
     * An empty list adds nothing but still triggers a full redraw.
     */
    public void addItems(List<BillItem> items){
        for(BillItem billItem : items){
            this.bills.add(billItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BillsPaymentRecycleViewAdapter.ViewHolder holder, int position){
        holder.bill = bills.get(position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        holder.nameTXT.setText(holder.bill.name);
        // The total is joined as text after the prefix, so a total of 250 shows as "PHP 250".
        holder.totalTXT.setText("PHP " + holder.bill.total);
        holder.statusTXT.setText(holder.bill.status);
        holder.dateTXT.setText(holder.bill.date);

    }

    public void setOnBillClickListener(BillsPaymentRecycleViewAdapter.OnBillClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(listener != null){
            // The tag was set in onBindViewHolder to the row's position at bind time.
            int position = (int) view.getTag();
            listener.onItemClick(position, view);
        }
    }

    /**
     * Throws an index error for a position outside the current list, as List.get does.
     */
    public BillItem getItem(int position){
        return bills.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        BillItem bill;
        View itemView;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.totalTXT) TextView totalTXT;
        @BindView(R.id.statusTXT) TextView statusTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBillClickListener {
        void onItemClick(int position, View view);
    }
}
