/*
 * Connects the summary fragment's view fields to views found in the inflated layout, and clears
 * them again on unbind. The constructor runs the base binding first, then looks up each required
 * id in source. unbind nulls this fragment's fields before delegating to the base class, and it
 * may be called only once.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class BookingSummaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private BookingSummaryFragment target;

  public BookingSummaryFragment_ViewBinding(BookingSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.facilityNameTXT = Utils.findRequiredViewAsType(source, R.id.facilityNameTXT, "field 'facilityNameTXT'", TextView.class);
    target.facilityRateTXT = Utils.findRequiredViewAsType(source, R.id.facilityRateTXT, "field 'facilityRateTXT'", TextView.class);
    target.startDateTXT = Utils.findRequiredViewAsType(source, R.id.startDateTXT, "field 'startDateTXT'", TextView.class);
    target.endDateTXT = Utils.findRequiredViewAsType(source, R.id.endDateTXT, "field 'endDateTXT'", TextView.class);
    // proceedBTN is declared as a plain View, so the lookup does no type cast.
    target.proceedBTN = Utils.findRequiredView(source, R.id.proceedBTN, "field 'proceedBTN'");
  }

  @Override
  public void unbind() {
    BookingSummaryFragment target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facilityNameTXT = null;
    target.facilityRateTXT = null;
    target.startDateTXT = null;
    target.endDateTXT = null;
    target.proceedBTN = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
