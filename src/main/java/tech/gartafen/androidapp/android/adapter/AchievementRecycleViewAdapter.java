/*
 * Displays a list of achievements, each a FileItem with a title, a description, an image loaded
 * from its path and a progress bar with a caption. The adapter reads the list passed to its
 * constructor directly and has no method to replace it, so the caller changes that list and
 * announces the change. Every row stores its position as its tag. The adapter itself handles taps
 * and long presses, forwarding the position and the row view to the listener.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.FileItem;

public class AchievementRecycleViewAdapter extends RecyclerView.Adapter<AchievementRecycleViewAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private List<FileItem> achievements;
    private Context context;
    private LayoutInflater inflater;
    private OnAchievementClickListener listener;

    /**
     * The list must not be null, since getItemCount reads its size.
     */
    public AchievementRecycleViewAdapter(Context context, List<FileItem> achievements) {
        this.context = context;
        this.achievements = achievements;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_achievement, parent, false));
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position){
        holder.achievement = achievements.get(position);
        // The boxed position is unboxed in both click handlers; it matches the list only as long
        // as the row is rebound after items shift.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);

        holder.titleTXT.setText(holder.achievement.title);
        holder.descriptionTXT.setText(holder.achievement.description);
        holder.progressTXT.setText(holder.achievement.progressText);
        // Max is set before progress so the progress is clamped against this item's maximum and
        // not the one left by a recycled row; for example, max 10 and progress 4 fill 40 percent
        // of the bar.
        holder.achievementPB.setMax(holder.achievement.barMax);
        holder.achievementPB.setProgress(holder.achievement.barProgress);
        // Picasso loads the image from fullPath asynchronously into the reused image view.
        Picasso.with(context).load(holder.achievement.fullPath).into(holder.achievementIV);
    }

    public void setListener(OnAchievementClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        if(listener != null){
            int position = (int) view.getTag();
            listener.onItemClick(position, view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses are ignored when no listener is set, but still consumed.
        if(listener != null){
            int position = (int) view.getTag();
            listener.onItemLongClick(position, view);
        }
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        FileItem achievement;
        View itemView;

        @BindView(R.id.titleTXT) TextView titleTXT;
        @BindView(R.id.descriptionTXT) TextView descriptionTXT;
        @BindView(R.id.achievementIV) ImageView achievementIV;
        @BindView(R.id.achievementPB) ProgressBar achievementPB;
        @BindView(R.id.progressTXT) TextView progressTXT;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAchievementClickListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }
}
