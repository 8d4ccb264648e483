/*
 * Links a UnitSpinnerAdapter.ViewHolder to its spinner row, filling spinnerTXT by id; unbind
 * clears the field and throws IllegalStateException if called a second time.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class UnitSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitSpinnerAdapter.ViewHolder target;

  public UnitSpinnerAdapter$ViewHolder_ViewBinding(UnitSpinnerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails when the inflated layout has no TextView with id spinnerTXT.
    target.spinnerTXT = Utils.findRequiredViewAsType(source, R.id.spinnerTXT, "field 'spinnerTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTXT = null;
  }
}
