/*
 * Connects ContractorAllFragment's list, refresh layout and placeholder fields to views in the
 * inflated layout, and clears them on unbind. The constructor binds the base class first and then
 * looks up each required id. unbind nulls these fields before calling the base unbind, and a
 * second call throws.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ContractorAllFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ContractorAllFragment target;

  public ContractorAllFragment_ViewBinding(ContractorAllFragment target, View source) {
    super(target, source);

    this.target = target;

    target.contractorRV = Utils.findRequiredViewAsType(source, R.id.contractorRV, "field 'contractorRV'", RecyclerView.class);
    target.contractorSRL = Utils.findRequiredViewAsType(source, R.id.contractorSRL, "field 'contractorSRL'", SwipeRefreshLayout.class);
    // placeholderCON is a plain View, so no type is checked for it.
    target.placeholderCON = Utils.findRequiredView(source, R.id.placeholderCON, "field 'placeholderCON'");
    target.placeholderTXT = Utils.findRequiredViewAsType(source, R.id.placeholderTXT, "field 'placeholderTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractorAllFragment target = this.target;
    // Fails fast when unbind has already cleared these bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractorRV = null;
    target.contractorSRL = null;
    target.placeholderCON = null;
    target.placeholderTXT = null;

    // Own fields are cleared before the base class releases its bindings.
    super.unbind();
  }
}
