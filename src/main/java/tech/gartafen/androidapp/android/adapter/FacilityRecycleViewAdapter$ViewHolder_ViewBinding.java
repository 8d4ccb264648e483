/*
 * Wires the views of one facility row into a FacilityRecycleViewAdapter.ViewHolder and releases
 * them again. ButterKnife.bind in the holder's constructor finds this class by its name and runs
 * the constructor, which fills each field from the row layout. unbind later clears those same
 * fields and can succeed only once.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.java.JustifiedTextView;

public class FacilityRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private FacilityRecycleViewAdapter.ViewHolder target;

  public FacilityRecycleViewAdapter$ViewHolder_ViewBinding(FacilityRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. A missing id or a
    // view of another type throws at once, naming the field from the description string, so the
    // layout and the holder must change together.
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.contentTXT = Utils.findRequiredViewAsType(source, R.id.contentTXT, "field 'contentTXT'", TextView.class);
    target.imageCIV = Utils.findRequiredViewAsType(source, R.id.imageCIV, "field 'imageCIV'", CircleImageView.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'iconIV'", ImageView.class);
    target.facilityIV = Utils.findRequiredViewAsType(source, R.id.facilityIV, "field 'facilityIV'", ImageView.class);
    target.timeIV = Utils.findRequiredViewAsType(source, R.id.timeIV, "field 'timeIV'", ImageView.class);
    // timeCON is looked up without a type check because the holder declares it as a plain View.
    target.timeCON = Utils.findRequiredView(source, R.id.timeCON, "field 'timeCON'");
    target.timeTXT = Utils.findRequiredViewAsType(source, R.id.timeTXT, "field 'timeTXT'", TextView.class);
    target.contentWV = Utils.findRequiredViewAsType(source, R.id.contentWV, "field 'contentWV'", JustifiedTextView.class);
  }

  @Override
  public void unbind() {
    FacilityRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind reaches the exception above
    // instead of nulling the fields again.
    this.target = null;

    target.nameTXT = null;
    target.contentTXT = null;
    target.imageCIV = null;
    target.iconIV = null;
    target.facilityIV = null;
    target.timeIV = null;
    target.timeCON = null;
    target.timeTXT = null;
    target.contentWV = null;
  }
}
