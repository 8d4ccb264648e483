/*
 * Shows a list of Amenity items as adapter_facility rows in a RecyclerView and reports taps to a
 * registered listener. RecyclerView calls onCreateViewHolder, which inflates a row and binds its
 * views through ButterKnife. It then calls onBindViewHolder, which casts the holder and hands it
 * to bindFacility to fill the text and start the image loads. The item list is shared state:
 * setFacilities replaces it and addFacilities appends to it, and each is followed by a full
 * refresh. The adapter itself is the click listener for every row, and it reads the Amenity back
 * from the tapped view's tag.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.vendor.android.java.JustifiedTextView;

public class FacilityRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Starts empty, so getItemCount returns 0 before any data arrives. setFacilities stores the
   * caller's own list object, so later addFacilities calls write into that list.
   */
  private List<Amenity> facilities;
  private OnFacilityClickListener clickListener;

  public FacilityRecycleViewAdapter(Context context) {
    this.context = context;
    facilities = new ArrayList<>();
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return facilities.size();
  }

  /**
   * Passing parent with attachToRoot false lets the row take its layout params from the
   * RecyclerView, while the RecyclerView itself does the attaching.
   */
  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.adapter_facility, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindFacility((ViewHolder) holder, position);
  }

  /**
   * A null list would make the next getItemCount throw. notifyDataSetChanged rebinds every visible
   * row.
   */
  public void setFacilities(List<Amenity> facilities) {
    this.facilities = facilities;
    notifyDataSetChanged();
  }

  public void bindFacility(final ViewHolder holder, int position) {
    // Storing the item on the holder is what lets the Picasso callback below reach it later.
    holder.facility = facilities.get(position);

    // The whole row and the icon both carry the Amenity as their tag, so onClick can report it
    // without knowing the position.
    holder.itemView.setTag(holder.facility);
    holder.itemView.setOnClickListener(this);

    holder.iconIV.setTag(holder.facility);
    holder.iconIV.setOnClickListener(this);

    holder.nameTXT.setText(holder.facility.name);
    holder.contentTXT.setText(holder.facility.description);
    // Joins the two times with one space. For example, opening 08:00 and closing 20:00 show as
    // "08:00 20:00", and a null field appears as the text null.
    holder.timeTXT.setText(holder.facility.opening + " " + holder.facility.closing);
    // The justified view is styled on every bind with size 12 and the text_gray color, then given
    // the same description as contentTXT.
    holder.contentWV.setTextSize(12);
    holder.contentWV.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
    holder.contentWV.setText(holder.facility.description);

    // Every row loads the same placeholder_avatar resource, not an image from the item.
    // skipMemoryCache(true) keeps it out of the memory cache, and DiskCacheStrategy.SOURCE caches
    // the source on disk. dontAnimate, called after crossFade, replaces the fade, so the image
    // appears without animation.
    Glide.with(context).load(R.drawable.placeholder_avatar)
            .error(R.drawable.placeholder_avatar)
            .placeholder(R.drawable.placeholder_avatar)
            .crossFade()
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.imageCIV);

    // Loads in two stages. The icon goes in first, and only after it succeeds does the callback
    // request fullPath, using the drawable now in facilityIV as the placeholder so the small image
    // stays visible until the full one arrives. The callback reads holder.facility when it fires,
    // so if the holder has been rebound by then, it loads the newer item's full image.
    Picasso.with(context)
            .load(holder.facility.icon)
            .into(holder.facilityIV, new Callback() {
              @Override
              public void onSuccess() {
                // Load the full-size image, keeping the current one as placeholder
                Picasso.with(context).load(holder.facility.fullPath)
                        .placeholder(holder.facilityIV.getDrawable())
                        .into(holder.facilityIV);
              }

              @Override
              public void onError() {

              }
            });
  }

  public void setOnFacilityClickListener(OnFacilityClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public void addFacilities(List<Amenity> facilities) {
    for (Amenity facility: facilities) this.facilities.add(facility);
    notifyDataSetChanged();
  }

  /**
   * Whether the icon or the row was tapped, the listener gets the Amenity stored in that view's
   * tag. With no listener set, the tap does nothing.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iconIV:
        if (clickListener != null) clickListener.onFacilityClick((Amenity) view.getTag());
        break;

      default:
        if (clickListener != null) clickListener.onFacilityClick((Amenity) view.getTag());
    }
  }

  /**
   * Inner, non-static class, so each holder keeps a reference to its adapter.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The Amenity last bound to this row, set by bindFacility.
     */
    Amenity facility;
    View itemView;

    @BindView(R.id.imageCIV) CircleImageView imageCIV;

    @BindView(R.id.facilityIV) ImageView facilityIV;
    @BindView(R.id.iconIV) ImageView iconIV;
    @BindView(R.id.timeIV) ImageView timeIV;

    @BindView(R.id.timeCON) View timeCON;

    @BindView(R.id.nameTXT) TextView nameTXT;
    @BindView(R.id.contentTXT) TextView contentTXT;
    @BindView(R.id.timeTXT) TextView timeTXT;

    @BindView(R.id.contentWV) JustifiedTextView contentWV;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      // Fills the @BindView fields. The layout must contain each of those ids with a matching view
      // type, or binding throws.
      ButterKnife.bind(this, itemView);
    }

  }

  public interface OnFacilityClickListener {
    void onFacilityClick(Amenity facility);
  }

}
