/*
 * Copies the row's spinnerTXT text view into the holder's field and clears it again on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CreateAccountSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateAccountSpinnerAdapter.ViewHolder target;

  public CreateAccountSpinnerAdapter$ViewHolder_ViewBinding(CreateAccountSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the row lacks this id or the view found is not a
    // TextView.
    target.spinnerTXT = Utils.findRequiredViewAsType(source, R.id.spinnerTXT, "field 'spinnerTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAccountSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTXT = null;
  }
}
