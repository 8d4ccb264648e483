/*
 * Fills InfoDialog's icon, description and button fields from the source view by id. unbind()
 * nulls them and can run only once.
 */
package tech.gartafen.androidapp.android.dialog.defaultdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class InfoDialog_ViewBinding implements Unbinder {
  private InfoDialog target;

  public InfoDialog_ViewBinding(InfoDialog target, View source) {
    this.target = target;

    // Throws at bind time if this id is absent or the view is not an ImageView.
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'iconIV'", ImageView.class);
    target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    target.positiveBTN = Utils.findRequiredViewAsType(source, R.id.positiveBTN, "field 'positiveBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    // A second unbind() reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIV = null;
    target.descriptionTXT = null;
    target.positiveBTN = null;
  }
}
