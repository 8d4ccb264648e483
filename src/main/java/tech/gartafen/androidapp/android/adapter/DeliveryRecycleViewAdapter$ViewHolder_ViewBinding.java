/*
 * Looks up the four text views of a delivery row and stores them in the holder's fields, then
 * nulls them again on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DeliveryRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryRecycleViewAdapter.ViewHolder target;

  public DeliveryRecycleViewAdapter$ViewHolder_ViewBinding(DeliveryRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the row lacks the id or holds something
    // other than a TextView. A layout missing any one of the four ids therefore fails as soon as
    // the holder is built.
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.plateTXT = Utils.findRequiredViewAsType(source, R.id.plateTXT, "field 'plateTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.plateTXT = null;
    target.dateTXT = null;
    target.statusTXT = null;
  }
}
