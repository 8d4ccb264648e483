/*
 * Connects the four views that ConfirmationDialog uses to its fields, looking each one up by id in
 * the source view. unbind() nulls those fields once and throws if it is called again.
 */
package tech.gartafen.androidapp.android.dialog.defaultdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
  private ConfirmationDialog target;

  public ConfirmationDialog_ViewBinding(ConfirmationDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails at bind time, naming the field in the
    // message.
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'iconIV'", ImageView.class);
    target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    target.positiveBTN = Utils.findRequiredViewAsType(source, R.id.positiveBTN, "field 'positiveBTN'", TextView.class);
    target.negativeBTN = Utils.findRequiredViewAsType(source, R.id.negativeBTN, "field 'negativeBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmationDialog target = this.target;
    // target is cleared before the fields, so any later unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIV = null;
    target.descriptionTXT = null;
    target.positiveBTN = null;
    target.negativeBTN = null;
  }
}
