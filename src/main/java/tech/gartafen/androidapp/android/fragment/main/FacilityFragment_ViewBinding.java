/*
 * Binds the refresh layout, the facility list and the view-all button of a FacilityFragment from
 * the source view, and releases all three in unbind. The parent binding runs first in the
 * constructor and last in unbind, so base fields are bound before and cleared after these.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class FacilityFragment_ViewBinding extends BaseFragment_ViewBinding {
    private FacilityFragment target;

    public FacilityFragment_ViewBinding(FacilityFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another class, so a layout change shows up here rather than later.
        target.facilitySRL = Utils.findRequiredViewAsType(source, R.id.facilitySRL, "field 'facilitySRL'", SwipeRefreshLayout.class);
        target.facilitiesRV = Utils.findRequiredViewAsType(source, R.id.facilitiesRV, "field 'facilitiesRV'", RecyclerView.class);
        target.viewAllBTN = Utils.findRequiredView(source, R.id.viewAllBTN, "field 'viewAllBTN'");
    }

    @Override
    public void unbind() {
        FacilityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.facilitySRL = null;
        target.facilitiesRV = null;
        target.viewAllBTN = null;

        super.unbind();
    }
}
