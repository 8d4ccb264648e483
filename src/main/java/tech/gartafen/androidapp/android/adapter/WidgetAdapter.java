/*
 * Lists Feature items as rows of icon, name and description, and forwards taps and long presses on
 * a row to an ItemClickListener as a position. getView builds or reuses a row, keeps its
 * ViewHolder as the row's tag and points the holder at the current item. The click handlers read
 * that tag back to find the item. Without a listener, taps are ignored but long presses are still
 * consumed.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Feature;

public class WidgetAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener listener;
    /**
     * Kept by reference; counts and lookups read it directly.
     */
    private List<Feature> items;

    public WidgetAdapter(Context context, List<Feature> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_widget, parent, false);

            holder = new ViewHolder(convertView);
            // The holder is stored on the same view that is handed to the click listeners below,
            // which is how onClick and onLongClick find it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.root.setOnClickListener(this);
        holder.root.setOnLongClickListener(this);
        // Set on every bind, so a recycled row always refers to the item it now shows.
        holder.item = items.get(position);
        holder.widgetTXT.setText(holder.item.name);
        holder.widgetDescriptionTXT.setText(holder.item.description);

        Glide.with(context).load(holder.item.icon).crossFade().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.widgetIV);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The position is found again with indexOf rather than stored, so it reflects the list as
        // it is now. With equal items it returns the first match: a tap on row 3 whose item equals
        // row 0's reports 0. If the item is no longer in the list, it reports -1.
        if (listener != null) listener.onItemClick(items.indexOf(holder.item), view);
    }

    @Override
    public boolean onLongClick(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (listener != null) listener.onItemLongClick(items.indexOf(holder.item), view);
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View rootView);
        void onItemLongClick(int position, View rootView);
    }

    public class ViewHolder {
        @BindView(R.id.widgetIV) ImageView widgetIV;
        @BindView(R.id.widgetTXT) TextView widgetTXT;
        @BindView(R.id.widgetDescriptionTXT) TextView widgetDescriptionTXT;

        /**
         * The item last bound into this row; root is the row view itself.
         */
        Feature item;
        View root;

        public ViewHolder(View view) {
            root=view;
            ButterKnife.bind(this, view);
        }
    }
}
