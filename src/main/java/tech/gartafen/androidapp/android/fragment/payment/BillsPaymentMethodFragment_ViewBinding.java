/*
 * Connects BillsPaymentMethodFragment's four view fields to the views in its inflated layout and
 * clears them again. The constructor lets the base binding run before it looks up each id in
 * source, and unbind nulls the fields before handing over to the base unbind. Each binding can be
 * unbound only once.
 */
package tech.gartafen.androidapp.android.fragment.payment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class BillsPaymentMethodFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BillsPaymentMethodFragment target;

  public BillsPaymentMethodFragment_ViewBinding(BillsPaymentMethodFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.creditRDBTN = Utils.findRequiredViewAsType(source, R.id.creditRDBTN, "field 'creditRDBTN'", RadioButton.class);
    target.bankDepoDBTN = Utils.findRequiredViewAsType(source, R.id.bankDepoDBTN, "field 'bankDepoDBTN'", RadioButton.class);
    target.payPalRDBTN = Utils.findRequiredViewAsType(source, R.id.payPalRDBTN, "field 'payPalRDBTN'", RadioButton.class);
    target.proceedBTN = Utils.findRequiredViewAsType(source, R.id.proceedBTN, "field 'proceedBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    BillsPaymentMethodFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditRDBTN = null;
    target.bankDepoDBTN = null;
    target.payPalRDBTN = null;
    target.proceedBTN = null;

    // Runs after this class's own fields are cleared, mirroring the constructor's order.
    super.unbind();
  }
}
