/*
 * Backs a list of noticeboard notifications, each shown as one row whose content depends on the
 * notification's type string. getView reuses a recycled row when one is given and finds its holder
 * through the row's tag. It then points the holder at the current item, dispatches to one of three
 * bind methods, and sets the vote button and image visibility for that type. Clicks on the row or
 * the vote button come back to this adapter's onClick, which reads the holder from the clicked
 * view's tag and passes the item to the listener, if one is set.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Notification;

public class NoticeboardAdapter extends BaseAdapter implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount returns 0 before setItems is called; setItems replaces
     * it by reference.
     */
    private List<Notification> items;
    private NoticeboardActionListener listener;

    public NoticeboardAdapter(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Notification> items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setListener(NoticeboardActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they don't stay tied to an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        final ViewHolder holder;

        if(view == null) {
            view = inflater.inflate(R.layout.adapter_noticeboard, parent, false);
            holder = new ViewHolder(view);
            // The holder is stored as the row's tag, which is how reused rows and row clicks in
            // onClick find it again.
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        holder.item = items.get(position);
        // The vote button gets the same holder as its tag, so onClick can recover the item from
        // either view.
        holder.voteBTN.setTag(holder);
        holder.voteBTN.setOnClickListener(this);

        // Both visibilities are set in every branch because a recycled row may still carry the
        // settings of another type; any unrecognised type is shown as an announcement.
        switch (holder.item.type)
        {
            case "message":
                bindMessage(holder);
                holder.voteBTN.setVisibility(View.GONE);
                holder.noticeBoardIV.setVisibility(View.VISIBLE);
                break;

            case "poll":
                bindPoll(holder);
                // For a poll, the vote button is hidden once poll.isVoted is true.
                holder.voteBTN.setVisibility( holder.item.poll.isVoted ? View.GONE : View.VISIBLE );
                holder.noticeBoardIV.setVisibility(View.VISIBLE);
                break;

            case "announcement":
                bindAnnouncement(holder);
                holder.voteBTN.setVisibility(View.GONE);
                holder.noticeBoardIV.setVisibility(View.GONE);
                break;

            default:
                bindAnnouncement(holder);
                holder.voteBTN.setVisibility(View.GONE);
                holder.noticeBoardIV.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Requires poll.expiry and poll.image.data to be non-null.
     */
    private void bindPoll(ViewHolder holder)
    {
        // The row click lands in onClick's default branch, which reports onItemClicked.
        holder.rootView.setOnClickListener(this);
        holder.nameTXT.setText(holder.item.poll.title);
        holder.descriptionTXT.setText(holder.item.poll.content);
        holder.dateTXT.setText(holder.item.poll.expiry.timePassed);
        holder.authorTXT.setText("");

        // Picasso shows the placeholder until the image at fullPath loads into the row's image
        // view.
        Picasso.with(context)
                .load(holder.item.poll.image.data.fullPath)
                .placeholder(R.drawable.voting_placeholder)
                .into(holder.noticeBoardIV);
    }

    /**
     * Requires message.admin.data to be non-null.
     */
    private void bindMessage(ViewHolder holder)
    {
        holder.rootView.setOnClickListener(this);
        holder.nameTXT.setText(holder.item.message.admin.data.name);
        holder.descriptionTXT.setText(holder.item.message.content);
        holder.dateTXT.setText(holder.item.message.timePassed);
        holder.authorTXT.setText("");

        Picasso.with(context)
                .load(R.drawable.message_noticeboard)
                .into(holder.noticeBoardIV);
    }

    private void bindAnnouncement(ViewHolder holder)
    {
        holder.rootView.setOnClickListener(this);
        holder.nameTXT.setText(holder.item.announcement.title);
        holder.descriptionTXT.setText(holder.item.announcement.content);
        holder.dateTXT.setText(holder.item.announcement.timePassed);

        if( holder.item.announcement.author != null ) {
            holder.authorTXT.setText("Written by: " + holder.item.announcement.author.user.name);
        }
        else {
            holder.authorTXT.setText("Written by: --");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Both possible click sources carry the holder as their tag, so this cast holds for
        // whichever one was clicked.
        final ViewHolder holder = (ViewHolder) v.getTag();

        // The view id tells the two apart: the vote button reports onVoteClicked, and any other
        // view (here the row) reports onItemClicked.
        switch (v.getId())
        {
            case R.id.voteBTN:
                if(listener != null) {
                    listener.onVoteClicked(holder.item);
                }
                break;

            default:
                if(listener != null) {
                    listener.onItemClicked(holder.item);
                }
        }

    }

    /**
     * Caches a row's child views and remembers which notification the row currently shows;
     * ButterKnife fills the annotated fields from the row in the constructor.
     */
    public class ViewHolder
    {
        Notification item;
        View rootView;
        @BindView(R.id.nameTXT)         TextView nameTXT;
        @BindView(R.id.descriptionTXT)  TextView descriptionTXT;
        @BindView(R.id.authorTXT)       TextView authorTXT;
        @BindView(R.id.dateTXT)         TextView dateTXT;
        @BindView(R.id.noticeBoardIV)   ImageView noticeBoardIV;
        @BindView(R.id.voteBTN)         View voteBTN;

        public ViewHolder(View rootView)
        {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface NoticeboardActionListener
    {
        void onItemClicked(Notification notice);
        void onVoteClicked(Notification notice);
    }
}
