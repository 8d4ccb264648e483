/*
 * Binds the time-slot row holder to its view. The constructor looks up the time and status text
 * views by id, checked as TextView, and unbind nulls both fields and the stored holder. A second
 * unbind throws because the holder reference is already gone.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ScheduledBookingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduledBookingAdapter.ViewHolder target;

  public ScheduledBookingAdapter$ViewHolder_ViewBinding(ScheduledBookingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.timeTXT = Utils.findRequiredViewAsType(source, R.id.timeTXT, "field 'timeTXT'", TextView.class);
    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduledBookingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTXT = null;
    target.statusTXT = null;
  }
}
