/*
 * Binds the row views of the calendar adapter's ViewHolder, dayTXT and backgroundCON, by id from
 * an inflated calendar cell, and clears them again on unbind. The constructor fails with an error
 * naming the field if a view is missing. unbind may run only once, and a second call throws.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CalendarGuestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarGuestAdapter.ViewHolder target;

  public CalendarGuestAdapter$ViewHolder_ViewBinding(CalendarGuestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dayTXT = Utils.findRequiredViewAsType(source, R.id.dayTXT, "field 'dayTXT'", TextView.class);
    target.backgroundCON = Utils.findRequiredView(source, R.id.backgroundCON, "field 'backgroundCON'");
  }

  @Override
  public void unbind() {
    CalendarGuestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTXT = null;
    target.backgroundCON = null;
  }
}
