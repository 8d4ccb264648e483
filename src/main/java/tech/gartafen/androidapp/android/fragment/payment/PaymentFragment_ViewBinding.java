/*
 * Connects PaymentFragment's twelve view fields, eleven text views and the pay button, to views in
 * the inflated layout and clears them again. The constructor runs the base binding first and then
 * resolves each id in source. unbind nulls every field before delegating to the base unbind, so
 * the fragment holds no view references afterwards. Each binding instance can be unbound only
 * once.
 */
package tech.gartafen.androidapp.android.fragment.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class PaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaymentFragment target;

  /**
   * Every lookup below is required, so the layout must contain all twelve ids as TextView or a
   * subclass of it.
   */
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.transactionIDTXT = Utils.findRequiredViewAsType(source, R.id.transactionIDTXT, "field 'transactionIDTXT'", TextView.class);
    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
    target.dueDateTXT = Utils.findRequiredViewAsType(source, R.id.dueDateTXT, "field 'dueDateTXT'", TextView.class);
    target.billingDateTXT = Utils.findRequiredViewAsType(source, R.id.billingDateTXT, "field 'billingDateTXT'", TextView.class);
    target.priceTXT = Utils.findRequiredViewAsType(source, R.id.priceTXT, "field 'priceTXT'", TextView.class);
    target.previousReadingTXT = Utils.findRequiredViewAsType(source, R.id.previousReadingTXT, "field 'previousReadingTXT'", TextView.class);
    target.curReadingTXT = Utils.findRequiredViewAsType(source, R.id.curReadingTXT, "field 'curReadingTXT'", TextView.class);
    target.usageTXT = Utils.findRequiredViewAsType(source, R.id.usageTXT, "field 'usageTXT'", TextView.class);
    target.rateTXT = Utils.findRequiredViewAsType(source, R.id.rateTXT, "field 'rateTXT'", TextView.class);
    target.totalTXT = Utils.findRequiredViewAsType(source, R.id.totalTXT, "field 'totalTXT'", TextView.class);
    target.prevBalanceTXT = Utils.findRequiredViewAsType(source, R.id.prevBalanceTXT, "field 'prevBalanceTXT'", TextView.class);
    // payBTN is bound as a TextView, so any TextView-based view with that id satisfies the lookup.
    target.payBTN = Utils.findRequiredViewAsType(source, R.id.payBTN, "field 'payBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // target is nulled just below, so a second unbind on this instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to the view hierarchy once it is torn
    // down.
    target.transactionIDTXT = null;
    target.statusTXT = null;
    target.dueDateTXT = null;
    target.billingDateTXT = null;
    target.priceTXT = null;
    target.previousReadingTXT = null;
    target.curReadingTXT = null;
    target.usageTXT = null;
    target.rateTXT = null;
    target.totalTXT = null;
    target.prevBalanceTXT = null;
    target.payBTN = null;

    // Base fields are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
