/*
 * Binds BookingFacilityFragment's swipe layout, list and view-all button to views found by id,
 * each required to exist with the expected type. unbind nulls the three fields and then lets the
 * base class clear its own bindings.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class BookingFacilityFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookingFacilityFragment target;

  public BookingFacilityFragment_ViewBinding(BookingFacilityFragment target, View source) {
    super(target, source);

    this.target = target;

    target.facilitySRL = Utils.findRequiredViewAsType(source, R.id.facilitySRL, "field 'facilitySRL'", SwipeRefreshLayout.class);
    target.facilitiesRV = Utils.findRequiredViewAsType(source, R.id.facilitiesRV, "field 'facilitiesRV'", RecyclerView.class);
    target.viewAllBTN = Utils.findRequiredView(source, R.id.viewAllBTN, "field 'viewAllBTN'");
  }

  @Override
  public void unbind() {
    BookingFacilityFragment target = this.target;
    // target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facilitySRL = null;
    target.facilitiesRV = null;
    target.viewAllBTN = null;

    super.unbind();
  }
}
