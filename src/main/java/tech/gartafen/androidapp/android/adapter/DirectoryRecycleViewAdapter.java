/*
 * Lists Place entries in a RecyclerView, each row showing name, address and contact.
 * onCreateViewHolder and onBindViewHolder pass straight to inflateViewHolder and bindDirectory.
 * The list starts empty and is swapped whole by setDirectories, which redraws every row. A tap on
 * a row goes to this adapter, which forwards the Place kept in the row's tag to the listener, if
 * one is set.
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
import tech.gartafen.androidapp.model.Place;

public class DirectoryRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<Place> directories;
    private LayoutInflater inflater;

    private OnDirectoryClickListener listener;

    public DirectoryRecycleViewAdapter(Context context) {
        this.context = context;
        directories = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDirectory((ViewHolder) holder, position);
    }

    /**
     * Keeps the given list by reference. It must be non-null, since getItemCount calls size() on
     * it.
     */
    public void setDirectories(List<Place> directories) {
        this.directories = directories;
        notifyDataSetChanged();
    }

    /**
     * The tag and click listener are set again on each bind because a recycled holder arrives
     * tagged with the Place of the row it showed before. onClick reads that tag.
     */
    public void bindDirectory(ViewHolder holder, int position) {
        holder.directory = directories.get(position);
        holder.rootView.setTag(holder.directory);
        holder.rootView.setOnClickListener(this);
        holder.nameTXT.setText(holder.directory.name);
        holder.addressTXT.setText(holder.directory.address);
        holder.contactTXT.setText(holder.directory.contact);
    }

    public void setOnDirectoryClickListener(OnDirectoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The tag holds the Place set in bindDirectory; without a listener the tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onDirectoryClick((Place) view.getTag());
        }
    }

    /**
     * Keeps the bound Place next to the three text views that ButterKnife fills in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        Place directory;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.addressTXT) TextView addressTXT;
        @BindView(R.id.contactTXT) TextView contactTXT;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnDirectoryClickListener {
        public void onDirectoryClick(Place directory);
    }
}
