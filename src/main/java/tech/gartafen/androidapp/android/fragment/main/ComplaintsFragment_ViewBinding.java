/*
 * Binds complaintsBTN in a ComplaintsFragment from the source view when constructed and sets it
 * back to null in unbind. BaseFragment_ViewBinding handles the shared fields.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ComplaintsFragment target;

    public ComplaintsFragment_ViewBinding(ComplaintsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.complaintsBTN = Utils.findRequiredView(source, R.id.complaintsBTN, "field 'complaintsBTN'");
    }

    @Override
    public void unbind() {
        ComplaintsFragment target = this.target;
        // A second unbind call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.complaintsBTN = null;

        super.unbind();
    }
}
