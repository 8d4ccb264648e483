/*
 * Fills the four TextView fields of a GuestRecycleViewAdapter.ViewHolder from a guest row and
 * clears them again. The holder's ButterKnife.bind call finds this class by name and runs the
 * constructor. unbind nulls the same fields and may be called only once.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class GuestRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuestRecycleViewAdapter.ViewHolder target;

  public GuestRecycleViewAdapter$ViewHolder_ViewBinding(GuestRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws immediately, naming the field from its
    // description.
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.plateTXT = Utils.findRequiredViewAsType(source, R.id.plateTXT, "field 'plateTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.nameTXT = null;
    target.plateTXT = null;
    target.dateTXT = null;
    target.statusTXT = null;
  }
}
