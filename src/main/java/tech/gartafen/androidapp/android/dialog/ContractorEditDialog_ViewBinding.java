/*
 * Binds the seven ContractorEditDialog view fields from the inflated layout and clears them again.
 * Each lookup fails at once if the id is missing or the view is not the declared TextView,
 * EditText or ImageView type. unbind nulls all seven and may run only once.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ContractorEditDialog_ViewBinding implements Unbinder {
  private ContractorEditDialog target;

  public ContractorEditDialog_ViewBinding(ContractorEditDialog target, View source) {
    this.target = target;

    target.detailsTXT = Utils.findRequiredViewAsType(source, R.id.detailsTXT, "field 'detailsTXT'", TextView.class);
    target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
    target.updateBTN = Utils.findRequiredViewAsType(source, R.id.updateBTN, "field 'updateBTN'", TextView.class);
    target.deleteBTN = Utils.findRequiredViewAsType(source, R.id.deleteBTN, "field 'deleteBTN'", TextView.class);
    target.backBTN = Utils.findRequiredViewAsType(source, R.id.backBTN, "field 'backBTN'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContractorEditDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsTXT = null;
    target.dateTimeBTN = null;
    target.nameET = null;
    target.plateET = null;
    target.updateBTN = null;
    target.deleteBTN = null;
    target.backBTN = null;
  }
}
