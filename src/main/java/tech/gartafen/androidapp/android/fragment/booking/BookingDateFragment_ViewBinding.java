/*
 * Binds the booking date fragment's calendar grid, month buttons, text views and image to views in
 * its layout by id, and releases them on unbind. ButterKnife's required lookups throw when an id
 * is missing from the layout or the view has another type. The declared types, including the
 * custom grid and justified text view, must therefore match the XML. unbind clears target before
 * nulling the nine fields, then calls the base unbind.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.java.JustifiedTextView;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightGridView;

public class BookingDateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookingDateFragment target;

  public BookingDateFragment_ViewBinding(BookingDateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.calendarGV = Utils.findRequiredViewAsType(source, R.id.calendarGV, "field 'calendarGV'", ExpandableHeightGridView.class);
    // prevBTN and nextBTN use the untyped lookup because their fields are plain View, so any view
    // type in the layout is accepted.
    target.prevBTN = Utils.findRequiredView(source, R.id.prevBTN, "field 'prevBTN'");
    target.nextBTN = Utils.findRequiredView(source, R.id.nextBTN, "field 'nextBTN'");
    target.monthTXT = Utils.findRequiredViewAsType(source, R.id.monthTXT, "field 'monthTXT'", TextView.class);
    target.facilityNameTXT = Utils.findRequiredViewAsType(source, R.id.facilityNameTXT, "field 'facilityNameTXT'", TextView.class);
    target.timeTXT = Utils.findRequiredViewAsType(source, R.id.timeTXT, "field 'timeTXT'", TextView.class);
    target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    target.contentTXT = Utils.findRequiredViewAsType(source, R.id.contentTXT, "field 'contentTXT'", JustifiedTextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookingDateFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarGV = null;
    target.prevBTN = null;
    target.nextBTN = null;
    target.monthTXT = null;
    target.facilityNameTXT = null;
    target.timeTXT = null;
    target.descriptionTXT = null;
    target.contentTXT = null;
    target.imageIV = null;

    super.unbind();
  }
}
