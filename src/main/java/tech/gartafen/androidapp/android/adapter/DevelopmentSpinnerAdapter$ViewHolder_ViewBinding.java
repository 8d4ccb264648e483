/*
 * Sets the development spinner holder's spinnerTXT from the row view and clears it on unbind. It
 * is built by ButterKnife.bind in that holder's constructor.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DevelopmentSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevelopmentSpinnerAdapter.ViewHolder target;

  public DevelopmentSpinnerAdapter$ViewHolder_ViewBinding(DevelopmentSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the row lacks spinnerTXT or that view is not a TextView.
    target.spinnerTXT = Utils.findRequiredViewAsType(source, R.id.spinnerTXT, "field 'spinnerTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    DevelopmentSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTXT = null;
  }
}
