/*
 * Shows Message items in a RecyclerView using adapter_message rows and reports taps by position.
 * onCreateViewHolder inflates and binds a row, and onBindViewHolder passes it to bindMessage,
 * which sets the text fields and asks Glide for the sender image. Here the row tag is the bound
 * position, so the listener gets an int plus the View and can look the item up through getMessage.
 * setMessages replaces the shared list and addMessages appends to it, each refreshing every row.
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

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Message;

public class MessageRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
  private Context context;
  private LayoutInflater inflater;
  private List<Message> messages;
  private OnMessageItemClickListener clickListener;

  public MessageRecycleViewAdapter(Context context) {
    this.context = context;
    messages = new ArrayList<>();
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.adapter_message, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindMessage((ViewHolder) holder, position);
  }

  /**
   * Stores the caller's list, so addMessages later writes into it. A null list would break
   * getItemCount.
   */
  public void setMessages(List<Message> messages) {
    this.messages = messages;
    notifyDataSetChanged();
  }

  public void bindMessage(ViewHolder holder, int position) {
    holder.message = messages.get(position);

    // The position is autoboxed to Integer here, and onClick unboxes it. Every list change calls
    // notifyDataSetChanged, which rebinds the rows and so refreshes these tags.
    holder.itemView.setTag(position);
    holder.itemView.setOnClickListener(this);

    holder.messageTXT.setText(holder.message.content);
    holder.dateTXT.setText(holder.message.timePassed);

    // admin and admin.data must be non-null for every message.
    Glide.with(context)
            .load(holder.message.admin.data.image)
            .placeholder(R.drawable.placeholder_avatar)
            .error(R.drawable.placeholder_avatar)
            .crossFade()
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.messageCIV);
  }

  public void setOnMessageItemClickListener(OnMessageItemClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public void addMessages(List<Message> messages) {
    for (Message message: messages) this.messages.add(message);
    notifyDataSetChanged();
  }

  /**
   * Takes the same position the listener receives. It throws for any position outside 0 to
   * getItemCount() minus 1.
   */
  public Message getMessage(int position) {
    return messages.get(position);
  }

  @Override
  public void onClick(View view) {
    if (clickListener != null) {
      // The tag must be the Integer set in bindMessage, and the tapped row view itself is passed
      // along with it.
      clickListener.onItemClick((Integer) view.getTag(), view);
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The Message last bound to this row.
     */
    Message message;
    View itemView;

    @BindView(R.id.messageCIV) ImageView messageCIV;

    @BindView(R.id.messageTXT) TextView messageTXT;
    @BindView(R.id.dateTXT) TextView dateTXT;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
    }

  }

  public interface OnMessageItemClickListener {
    void onItemClick(int position, View view);
  }

}
