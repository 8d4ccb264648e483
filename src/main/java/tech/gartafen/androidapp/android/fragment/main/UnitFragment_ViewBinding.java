/*
 * Binds a UnitFragment's swipe refresh layout and owned-units list to views in the source view,
 * and on unbind nulls both before the base bindings are released.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class UnitFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UnitFragment target;

  public UnitFragment_ViewBinding(UnitFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a missing id fails the binding here.
    target.unitSRL = Utils.findRequiredViewAsType(source, R.id.unitSRL, "field 'unitSRL'", SwipeRefreshLayout.class);
    target.ownedUnitsLV = Utils.findRequiredViewAsType(source, R.id.ownedUnitsLV, "field 'ownedUnitsLV'", ListView.class);
  }

  @Override
  public void unbind() {
    UnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, a repeat unbind hits the throw above.
    this.target = null;

    target.unitSRL = null;
    target.ownedUnitsLV = null;

    super.unbind();
  }
}
