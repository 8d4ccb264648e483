/*
 * Shows the list of setting items given at construction, each row with a title, a subtitle and a
 * switch that appears only for items with a toggle. getView binds the row and installs a click
 * listener that reports the item's id to the listener, when set, and then flips the switch's
 * checked state. The adapter's own onClick reads the holder from the clicked row's tag in the same
 * way.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.main.SettingsFragment.SettingItem;

public class SettingAdapter extends BaseAdapter implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private List<SettingItem> settings;
    private SettingClickListener listener;

    public SettingAdapter(Context context, List<SettingItem> settings)
    {
        this.context = context;
        this.settings = settings;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(SettingClickListener listener)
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        final ViewHolder holder;

        if(view == null) {
            view = inflater.inflate(R.layout.adapter_setting, parent, false);
            holder = new ViewHolder(view);
            // The row's tag holds its holder; both click handlers read it back from there.
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }

        holder.rootView.setOnClickListener(this);
        holder.setting = this.settings.get(position);
        holder.nameTXT.setText(holder.setting.title);
        holder.descriptionTXT.setText(holder.setting.subtitle);
        // GONE rather than INVISIBLE, so rows without a toggle leave no space for the switch.
        holder.switchBTN.setVisibility(holder.setting.hasToggle ? View.VISIBLE : View.GONE);

        // A final copy lets the anonymous listener reach this row's switch.
        final ViewHolder viewHolder = holder;

        // Replaces the listener set a few lines up, so each row click runs this handler.
        holder.rootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This local holder shadows the outer one; it is the same object, read back from
                // the row's tag.
                final ViewHolder holder = (ViewHolder) v.getTag();

                if( listener != null ) {
                    listener.onSettingClicked(holder.setting.id);
                }

                // The switch flips on every row click, after the listener is told, even on rows
                // where the switch is hidden.
                viewHolder.switchBTN.setChecked(!viewHolder.switchBTN.isChecked());
            }
        });

        return view;
    }

    @Override
    public void onClick(View v)
    {
        final ViewHolder holder = (ViewHolder) v.getTag();

        if( listener != null ) {
            listener.onSettingClicked(holder.setting.id);
        }
    }

    public class ViewHolder
    {
        SettingItem setting;
        View rootView;
        @BindView(R.id.nameTXT)         TextView nameTXT;
        @BindView(R.id.descriptionTXT)  TextView descriptionTXT;
        @BindView(R.id.switchBTN)       Switch switchBTN;

        public ViewHolder(View rootView)
        {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface SettingClickListener
    {
        void onSettingClicked(int id);
    }
}
