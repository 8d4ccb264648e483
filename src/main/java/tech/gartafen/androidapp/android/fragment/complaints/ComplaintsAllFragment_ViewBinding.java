/*
 * Fills the complaintsBTN field of ComplaintsAllFragment from the inflated layout, on top of the
 * views the base class binds, and clears it on unbind. findRequiredView fails if the layout has no
 * R.id.complaintsBTN. A second unbind throws IllegalStateException.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsAllFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ComplaintsAllFragment target;

  public ComplaintsAllFragment_ViewBinding(ComplaintsAllFragment target, View source) {
    super(target, source);

    this.target = target;

    target.complaintsBTN = Utils.findRequiredView(source, R.id.complaintsBTN, "field 'complaintsBTN'");
  }

  @Override
  public void unbind() {
    ComplaintsAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintsBTN = null;

    super.unbind();
  }
}
