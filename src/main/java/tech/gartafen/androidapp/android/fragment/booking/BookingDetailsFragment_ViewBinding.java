/*
 * Binds BookingDetailsFragment's view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor looks up each view, and the quoted field name is used in
 * the error when a required view is missing or has the wrong type. unbind nulls the same fields so
 * the fragment no longer holds the view tree, then lets the base class release its own bindings.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class BookingDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookingDetailsFragment target;

  /**
   * super runs first, so the base-class bindings exist before these lookups; target is kept only
   * so that unbind can clear it.
   */
  public BookingDetailsFragment_ViewBinding(BookingDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.codeTXT = Utils.findRequiredViewAsType(source, R.id.codeTXT, "field 'codeTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.timeTXT = Utils.findRequiredViewAsType(source, R.id.timeTXT, "field 'timeTXT'", TextView.class);
    target.securityTXT = Utils.findRequiredViewAsType(source, R.id.securityTXT, "field 'securityTXT'", TextView.class);
    target.paymentStatusTXT = Utils.findRequiredViewAsType(source, R.id.paymentStatusTXT, "field 'paymentStatusTXT'", TextView.class);
    target.modeTXT = Utils.findRequiredViewAsType(source, R.id.modeTXT, "field 'modeTXT'", TextView.class);
    target.payCON = Utils.findRequiredView(source, R.id.payCON, "field 'payCON'");
    target.waitingTXT = Utils.findRequiredView(source, R.id.waitingTXT, "field 'waitingTXT'");
    target.payBTN = Utils.findRequiredView(source, R.id.payBTN, "field 'payBTN'");
    target.cancelBTN = Utils.findRequiredView(source, R.id.cancelBTN, "field 'cancelBTN'");
    target.cancel1BTN = Utils.findRequiredView(source, R.id.cancel1BTN, "field 'cancel1BTN'");
    target.bookingCON = Utils.findRequiredView(source, R.id.bookingCON, "field 'bookingCON'");
    target.bookingSRL = Utils.findRequiredViewAsType(source, R.id.bookingSRL, "field 'bookingSRL'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookingDetailsFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.codeTXT = null;
    target.dateTXT = null;
    target.timeTXT = null;
    target.securityTXT = null;
    target.paymentStatusTXT = null;
    target.modeTXT = null;
    target.payCON = null;
    target.waitingTXT = null;
    target.payBTN = null;
    target.cancelBTN = null;
    target.cancel1BTN = null;
    target.bookingCON = null;
    target.bookingSRL = null;

    // The base bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
