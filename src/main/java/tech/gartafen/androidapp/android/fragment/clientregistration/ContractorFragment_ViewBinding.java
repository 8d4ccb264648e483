/*
 * Connects ContractorFragment's name field and three buttons to views in the inflated layout, and
 * clears them on unbind. The base binding runs first, then each required id is looked up in
 * source. unbind nulls the fields, then delegates to the base class, and it throws if called
 * twice.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ContractorFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind so that a repeated unbind can be detected.
   */
  private ContractorFragment target;

  public ContractorFragment_ViewBinding(ContractorFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.submitBTN = Utils.findRequiredViewAsType(source, R.id.submitBTN, "field 'submitBTN'", TextView.class);
    target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
    target.viewBTN = Utils.findRequiredViewAsType(source, R.id.viewBTN, "field 'viewBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractorFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameET = null;
    target.submitBTN = null;
    target.dateTimeBTN = null;
    target.viewBTN = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
