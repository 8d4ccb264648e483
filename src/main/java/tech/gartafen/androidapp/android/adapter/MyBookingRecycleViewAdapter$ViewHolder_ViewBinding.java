/*
 * Fills the name, status and date TextViews of a MyBookingRecycleViewAdapter.ViewHolder from a
 * booking row and clears them again. ButterKnife.bind in the holder finds this class by name.
 * unbind nulls the fields and may run only once.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class MyBookingRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBookingRecycleViewAdapter.ViewHolder target;

  public MyBookingRecycleViewAdapter$ViewHolder_ViewBinding(
      MyBookingRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, naming the field.
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBookingRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes repeated unbind calls throw.
    this.target = null;

    target.nameTXT = null;
    target.statusTXT = null;
    target.dateTXT = null;
  }
}
