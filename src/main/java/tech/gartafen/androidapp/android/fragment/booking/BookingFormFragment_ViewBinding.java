/*
 * Binds BookingFormFragment's buttons, date label, slot list, swipe layout and two containers to
 * views found by id. Each view is required to exist and, where a type is given, to be of that
 * class. unbind nulls all seven fields, throws if it runs twice, and then lets the base class
 * release its own bindings.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class BookingFormFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookingFormFragment target;

  /**
   * super runs first, so the base-class bindings are in place before these seven lookups. A
   * missing view stops construction with an exception that names the field.
   */
  public BookingFormFragment_ViewBinding(BookingFormFragment target, View source) {
    super(target, source);

    this.target = target;

    target.submitBTN = Utils.findRequiredView(source, R.id.submitBTN, "field 'submitBTN'");
    target.infoBTN = Utils.findRequiredView(source, R.id.infoBTN, "field 'infoBTN'");
    target.dateBTN = Utils.findRequiredViewAsType(source, R.id.dateBTN, "field 'dateBTN'", TextView.class);
    target.scheduledBookingEHLV = Utils.findRequiredViewAsType(source, R.id.scheduledBookingEHLV, "field 'scheduledBookingEHLV'", ExpandableHeightListView.class);
    target.bookingSRL = Utils.findRequiredViewAsType(source, R.id.bookingSRL, "field 'bookingSRL'", MultiSwipeRefreshLayout.class);
    target.bookingCON = Utils.findRequiredView(source, R.id.bookingCON, "field 'bookingCON'");
    target.bookingTimeCON = Utils.findRequiredView(source, R.id.bookingTimeCON, "field 'bookingTimeCON'");
  }

  @Override
  public void unbind() {
    BookingFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBTN = null;
    target.infoBTN = null;
    target.dateBTN = null;
    target.scheduledBookingEHLV = null;
    target.bookingSRL = null;
    target.bookingCON = null;
    target.bookingTimeCON = null;

    super.unbind();
  }
}
