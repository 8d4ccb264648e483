/*
 * Backs a list widget with Place entries in recycled rows that show name, address and contact. The
 * list comes from the constructor or setDirectories and must be non-null whenever the widget asks
 * for a count. The adapter itself handles row clicks. onClick recovers the Place through the
 * ViewHolder stored as the row's tag, not through a Place tag as in DirectoryRecycleViewAdapter.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Place;

public class DirectorySearchAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Place> directories;
    private LayoutInflater inflater;

    private OnDirectorySearchClickListener listener;

    public DirectorySearchAdapter(Context context, List<Place> directories) {
        this.context = context;
        this.directories = directories;
        inflater = LayoutInflater.from(context);
    }

    public void setDirectories(List<Place> places) {
        this.directories = places;
        notifyDataSetChanged();
    }

    public void setOnDirectorySearchClickListener(OnDirectorySearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public Object getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * holder.rootView is the same view as convertView, whose tag is the holder; onClick depends on
     * that to cast the tag back.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_directory_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.directory = directories.get(position);
        holder.nameTXT.setText(holder.directory.name);
        holder.addressTXT.setText(holder.directory.address);
        holder.contactTXT.setText(holder.directory.contact);
        // The click listener is set on every bind, so reused rows keep forwarding taps.
        holder.rootView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag is the ViewHolder set in getView. Its directory field is overwritten each time
        // the row is rebound, so it matches the row's current text.
        ViewHolder holder = (ViewHolder) view.getTag();

        if (listener != null) {
            listener.onDirectorySearchClick(holder.directory);
        }
    }

    /**
     * Stored as the row's tag and carries the bound Place, so clicks can find it.
     */
    public class ViewHolder {
        View rootView;
        Place directory;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.addressTXT) TextView addressTXT;
        @BindView(R.id.contactTXT) TextView contactTXT;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Receives the Place of the tapped search row.
     */
    public interface OnDirectorySearchClickListener {
        public void onDirectorySearchClick(Place place);
    }
}
