/*
 * Connects the fragment's five view fields to the inflated layout and disconnects them again. The
 * constructor looks up each view by id through ButterKnife's required-view helpers, which fail
 * with a message naming the field if the layout lacks that id. unbind clears the fields and then
 * the base binding.
 */
package tech.gartafen.androidapp.android.fragment.requestaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class RequestAccountFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RequestAccountFragment target;

    public RequestAccountFragment_ViewBinding(RequestAccountFragment target, View view) {
        super(target, view);

        this.target = target;
        // Each view is also cast to the field's declared type, so a widget of the wrong type in
        // the layout fails here.
        target.companySPR = Utils.findRequiredViewAsType(view, R.id.companySPR, "field 'companySPR'", Spinner.class);
        target.developmentSPR = Utils.findRequiredViewAsType(view, R.id.developmentSPR, "field 'developmentSPR'", Spinner.class);
        target.emailAddressET = Utils.findRequiredViewAsType(view, R.id.emailAddressET, "field 'emailAddressET'", EditText.class);
        target.contactET = Utils.findRequiredViewAsType(view, R.id.contactET, "field 'contactET'", EditText.class);
        target.submitBTN = Utils.findRequiredViewAsType(view, R.id.submitBTN, "field 'submitBTN'", TextView.class);
    }

    @Override
    public void unbind() {
        RequestAccountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.companySPR = null;
        target.developmentSPR = null;
        target.emailAddressET = null;
        target.contactET = null;
        target.submitBTN = null;

        super.unbind();
    }
}
