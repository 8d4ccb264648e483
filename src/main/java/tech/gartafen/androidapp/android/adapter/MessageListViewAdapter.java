/*
 * Shows Message items through a BaseAdapter, caching a small holder object on each row view.
 * getView inflates adapter_message_list_view only when no recycled view is offered. Otherwise it
 * reuses the holder stored in the view's tag, then fills in the content, timePassed and the sender
 * image. setItems replaces the list and refreshes, and taps go through onClick to the registered
 * listener.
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

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Message;

public class MessageListViewAdapter extends BaseAdapter implements View.OnClickListener {
  private Context context;
  private LayoutInflater inflater;
  private List<Message> messages;
  private OnMessageListClickListener clickListener;

  public MessageListViewAdapter(Context context) {
    this.context = context;
    messages = new ArrayList<>();
    inflater = LayoutInflater.from(context);
  }

  public void setOnMessageClickListener(OnMessageListClickListener listener) {
    this.clickListener = listener;
  }

  public void setItems(List<Message> items) {
    messages = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return messages.size();
  }

  @Override
  public Object getItem(int position) {
    return messages.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position itself serves as the id, so ids change whenever items shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.adapter_message_list_view, parent, false);
      viewHolder = new ViewHolder(convertView);
      // Tagging the new row with its holder is what lets the else branch and onClick get the
      // holder back later.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    viewHolder.message = messages.get(position);

    // The row view is the tagged convertView, so the click handler can recover this holder from
    // it.
    viewHolder.itemView.setOnClickListener(this);

    viewHolder.messageTXT.setText(viewHolder.message.content);
    viewHolder.dateTXT.setText(viewHolder.message.timePassed);

    // admin and admin.data must be non-null for every message.
    Picasso.with(context)
            .load(viewHolder.message.admin.data.image)
            .placeholder(R.drawable.placeholder_avatar)
            .error(R.drawable.placeholder_avatar)
            .into(viewHolder.messageCIV);

    return convertView;
  }

  @Override
  public void onClick(View view) {
    // Reads the holder at tap time, so the listener receives whichever Message the row shows now,
    // not the one it first showed.
    ViewHolder holder = (ViewHolder) view.getTag();

    if (clickListener != null) {
      clickListener.onMessageClick(holder.message);
    }
  }

  /**
   * A plain object, not a RecyclerView holder, reachable only through the row's tag.
   */
  public class ViewHolder {
    Message message;
    View itemView;

    @BindView(R.id.messageCIV) CircleImageView messageCIV;

    @BindView(R.id.messageTXT) TextView messageTXT;
    @BindView(R.id.dateTXT) TextView dateTXT;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }

  }

  public interface OnMessageListClickListener {
    void onMessageClick(Message message);
  }

}
