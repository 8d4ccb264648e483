/*
 * Connects the complaint-type fragment's annotated fields to views in its inflated layout.
 * Unbinding clears them again.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private ComplaintsTypeFragment target;

    /**
     * Each lookup is a required one, so the layout must contain all eight ids or construction
     * fails. The TextView and SwipeRefreshLayout lookups also check the view type.
     */
    public ComplaintsTypeFragment_ViewBinding(ComplaintsTypeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.viewReportBTN = Utils.findRequiredViewAsType(source, R.id.viewReportBTN, "field 'viewReportBTN'", TextView.class);
        target.complaintSRL = Utils.findRequiredViewAsType(source, R.id.complaintSRL, "field 'complaintSRL'", SwipeRefreshLayout.class);
        target.unitBTN = Utils.findRequiredView(source, R.id.unitBTN, "field 'unitBTN'");
        target.securityBTN = Utils.findRequiredView(source, R.id.securityBTN, "field 'securityBTN'");
        target.commonAreaBTN = Utils.findRequiredView(source, R.id.commonAreaBTN, "field 'commonAreaBTN'");
        target.parkingBTN = Utils.findRequiredView(source, R.id.parkingBTN, "field 'parkingBTN'");
        target.otherBTN = Utils.findRequiredView(source, R.id.otherBTN, "field 'otherBTN'");
        target.complaintsCON = Utils.findRequiredView(source, R.id.complaintsCON, "field 'complaintsCON'");
    }

    @Override
    public void unbind() {
        ComplaintsTypeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views from a destroyed layout.
        target.viewReportBTN = null;
        target.complaintSRL = null;
        target.unitBTN = null;
        target.securityBTN = null;
        target.commonAreaBTN = null;
        target.parkingBTN = null;
        target.otherBTN = null;
        target.complaintsCON = null;

        // The parent binding is released last, after this class's own fields.
        super.unbind();
    }
}
