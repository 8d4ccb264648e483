/*
 * Backs an AdapterView such as a ListView with announcements, each row showing the title, content,
 * elapsed time and author. getView reuses a passed-in row when it can and keeps that row's
 * ViewHolder as its tag. The same tag lets onClick find the announcement shown in the tapped row.
 * The list starts empty, and setItems swaps it in whole and redraws.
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

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Announcement;

public class AnnouncementAdapter extends BaseAdapter implements View.OnClickListener{

    private List<Announcement> announcements;
    private Context context;
    private LayoutInflater inflater;
    private OnAnnouncementClickListener listener;

    public AnnouncementAdapter(Context context) {
        this.context = context;
        this.announcements = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, which must not be null, since getCount reads its size.
     */
    public void setItems(List<Announcement> items){
        this.announcements = items;
        notifyDataSetChanged();
    }

    public void setListener(OnAnnouncementClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return announcements.size();
    }

    @Override
    public Object getItem(int i) {
        return announcements.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a slot and not a particular announcement.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder attached as its tag; otherwise the holder saved earlier is reused and no views
        // are looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_announcement, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.announcement = announcements.get(position);
        // itemView is the same view as convertView, whose tag is the holder, and onClick relies on
        // that.
        viewHolder.itemView.setOnClickListener(this);

        viewHolder.nameTXT.setText(viewHolder.announcement.title);
        viewHolder.descriptionTXT.setText(viewHolder.announcement.content);
        viewHolder.dateTXT.setText(viewHolder.announcement.timePassed);
        // An announcement with no author shows "Written by: --"; otherwise the author's user name
        // follows the prefix.
        if(viewHolder.announcement.author != null){
            viewHolder.authorTXT.setText("Written by: " + viewHolder.announcement.author.user.name);
        }else{
            viewHolder.authorTXT.setText("Written by: --");
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        if(listener != null){
            listener.onAnnouncementClick(viewHolder.announcement);
        }
    }

    public class ViewHolder {
        Announcement announcement;
        View itemView;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.descriptionTXT) TextView descriptionTXT;
        @BindView(R.id.authorTXT) TextView authorTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAnnouncementClickListener{
        public void onAnnouncementClick(Announcement announcement);
    }
}
