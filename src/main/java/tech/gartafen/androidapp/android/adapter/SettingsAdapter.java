/*
 * Lists key-value settings, each row showing a title and a value with an edit icon. getView reuses
 * a recycled row through the holder in its tag and fills the two texts from the item at that
 * position. It then gives the edit icon a new click listener that passes the position to the
 * listener, when one is set. The rest of the row has no click handling here.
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

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.KeyValue;

public class SettingsAdapter extends BaseAdapter
{
    private List<KeyValue> settings;
    private LayoutInflater inflater;
    private SettingEditListener listener;

    public SettingsAdapter(Context context, List<KeyValue> settings)
    {
        this.settings = settings;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(SettingEditListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return settings.size();
    }

    @Override
    public Object getItem(int position)
    {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * position is final so the anonymous listener below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder;

        if(view == null) {
            view = inflater.inflate(R.layout.adapter_settings, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }

        holder.setting = this.settings.get(position);
        holder.titleTV.setText(holder.setting.title);
        holder.contentTV.setText(holder.setting.value);
        // A fresh listener is set on every bind, so a recycled row reports its current position
        // and not the one it was first created for.
        holder.editBTN.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if( listener != null ) {
                    listener.onEditClicked(position);
                }
            }
        });

        return view;
    }

    /**
     * Keeps a row's views and the setting it shows; ButterKnife fills the annotated fields from
     * the row.
     */
    public class ViewHolder
    {
        KeyValue setting;
        View rootView;
        @BindView(R.id.titleTV)     TextView titleTV;
        @BindView(R.id.contentTV)   TextView contentTV;
        @BindView(R.id.editBTN)     ImageView editBTN;

        public ViewHolder(View rootView)
        {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface SettingEditListener
    {
        void onEditClicked(int position);
    }
}
