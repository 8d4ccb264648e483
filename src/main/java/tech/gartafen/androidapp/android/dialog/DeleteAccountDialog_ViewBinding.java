/*
 * Binds the continue and cancel buttons of DeleteAccountDialog to their layout views by id,
 * casting each to TextView, and clears both fields again on unbind.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DeleteAccountDialog_ViewBinding implements Unbinder {
  private DeleteAccountDialog target;

  public DeleteAccountDialog_ViewBinding(DeleteAccountDialog target, View source) {
    this.target = target;

    target.continueBTN = Utils.findRequiredViewAsType(source, R.id.continueBTN, "field 'continueBTN'", TextView.class);
    target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cancelBTN, "field 'cancelBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountDialog target = this.target;
    // A second call throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBTN = null;
    target.cancelBTN = null;
  }
}
