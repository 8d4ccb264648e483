/*
 * Feeds a RecyclerView with document rows, each showing a name, a date and an image loaded from
 * the document's path. RecyclerView asks onCreateViewHolder for new holders, which inflate the row
 * layout. It calls onBindViewHolder for each position, which fills the row and tags it with that
 * position. Click and long-click events come back to this adapter, which reads the position from
 * the tag and passes it, with the view, to the listener when one is set.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Document;

public class NotificationRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private List<Document> items;
    private NotificationActionListener listener;

    public NotificationRecycleViewAdapter(Context context, List<Document> items)
    {
        this.context = context;
        // The list is held by reference, not copied.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setListener(NotificationActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        this.bindNotification((ViewHolder)holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(
                inflater.inflate(R.layout.adapter_notification, parent, false)
        );
    }

    public void bindNotification(ViewHolder holder, int position)
    {

        holder.item = items.get(position);
        // The position, boxed as an Integer, is the tag both click handlers read back; it is reset
        // on every bind because rows are recycled to other positions.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(this);

        holder.notificationNameTXT.setText(holder.item.name);
        holder.notificationDateTXT.setText(holder.item.date);

        // skipMemoryCache keeps decoded images out of Glide's memory cache, and
        // DiskCacheStrategy.SOURCE stores only the original downloaded data on disk.
        Glide
            .with(context)
            .load(holder.item.fullPath)
            .crossFade()
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.notificationCIV);
    }

    @Override
    public void onClick(View v)
    {
        Integer position = (Integer) v.getTag();

        if( listener != null ) {
            listener.onNotificationClicked(position, v);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        Integer position = (Integer) v.getTag();

        if( listener != null ) {
            listener.onNotificationLongClicked(position, v);
        }
        // Returning false leaves the long press unconsumed by this handler.
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        Document item;
        View rootView;
        @BindView(R.id.notificationNameTXT) TextView notificationNameTXT;
        @BindView(R.id.notificationDateTXT) TextView notificationDateTXT;
        @BindView(R.id.notificationCIV)     ImageView notificationCIV;

        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface NotificationActionListener
    {
        void onNotificationClicked(int position, View view);
        void onNotificationLongClicked(int position, View view);
    }
}
