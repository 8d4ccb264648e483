/*
 * Connects LogoutDialog's confirm and cancel buttons to their views by id, requiring each to exist
 * as a TextView, and clears both fields on unbind, which throws if called a second time.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  public LogoutDialog_ViewBinding(LogoutDialog target, View source) {
    this.target = target;

    target.confirmBTN = Utils.findRequiredViewAsType(source, R.id.confirmBTN, "field 'confirmBTN'", TextView.class);
    target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cancelBTN, "field 'cancelBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBTN = null;
    target.cancelBTN = null;
  }
}
