/*
 * Binds VersionControlDialog's two button views from an inflated layout and nulls them on unbind.
 * Both lookups check only that the id exists. A second unbind throws IllegalStateException.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class VersionControlDialog_ViewBinding implements Unbinder {
  private VersionControlDialog target;

  public VersionControlDialog_ViewBinding(VersionControlDialog target, View source) {
    this.target = target;

    target.negativeBTN = Utils.findRequiredView(source, R.id.negativeBTN, "field 'negativeBTN'");
    target.positiveBTN = Utils.findRequiredView(source, R.id.positiveBTN, "field 'positiveBTN'");
  }

  @Override
  public void unbind() {
    VersionControlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.negativeBTN = null;
    target.positiveBTN = null;
  }
}
