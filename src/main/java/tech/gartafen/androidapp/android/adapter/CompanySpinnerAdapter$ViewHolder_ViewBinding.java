/*
 * Binds the spinnerTXT text view of the spinner row holder by id and fails with an error naming
 * the field if it is missing. unbind nulls it and throws on a second call.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CompanySpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanySpinnerAdapter.ViewHolder target;

  public CompanySpinnerAdapter$ViewHolder_ViewBinding(CompanySpinnerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.spinnerTXT = Utils.findRequiredViewAsType(source, R.id.spinnerTXT, "field 'spinnerTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanySpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTXT = null;
  }
}
