/*
 * Shows Comment rows in a RecyclerView, with the author's name, the text, the elapsed time and an
 * avatar. setComments replaces the list with the given one reversed. addComments appends further
 * comments after the existing ones, and both methods redraw the whole list. Each row's tag holds
 * its Comment, so a tap hands that object, not a position, to OnCommentClickListener.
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
import java.util.Collections;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Comment;

public class CommentRecycleViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<Comment> comments;

    private OnCommentClickListener listener;

    public CommentRecycleViewAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void setComments(List<Comment> comments) {
        // Collections.reverse reorders the caller's list in place. That same list object then
        // becomes the adapter's storage, so later addComments calls append to it.
        Collections.reverse(comments);

        this.comments = comments;

        notifyDataSetChanged();
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.item = comments.get(position);

        // Storing the Comment rather than a position keeps a tap tied to the comment that was
        // bound, even if the list shifts before a rebind.
        holder.itemView.setTag(holder.item);
        holder.itemView.setOnClickListener(this);

        // Expects user and user.data to be non-null; if either is missing, this line throws.
        holder.nameTXT.setText(holder.item.user.data.name);

        holder.descriptionTXT.setText(holder.item.content);

        holder.dateTXT.setText(holder.item.timePassed);

        // Avatars skip Glide's memory cache but keep the downloaded source on disk. The
        // placeholder avatar shows while loading and again if loading fails.
        Glide.with(context)
                .load(holder.item.user.data.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .crossFade()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.imageCIV);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void addComments(List<Comment> comments) {
        // Comments are appended in the given order after the current ones, with no duplicate
        // check.
        for(Comment comment : comments) {
            this.comments.add(comment);
        }

        // Rebinds every row rather than notifying only the inserted range.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(listener != null)
            listener.onItemClick((Comment) v.getTag());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Comment item;
        View itemView;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.descriptionTXT) TextView descriptionTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;
        @BindView(R.id.imageCIV) ImageView imageCIV;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCommentClickListener {
        void onItemClick(Comment item);
    }
}
