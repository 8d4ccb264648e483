/*
 * Connects each view field of EditAccountFragment to its view in the inflated layout by id, and
 * disconnects them all again in unbind. The constructor first runs the base class binding, then
 * looks up twelve fields, including the update and delete buttons and the edit spinner. The unbind
 * method clears those twelve fields before it calls the base unbind, and a second call is
 * rejected.
 */
package tech.gartafen.androidapp.android.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class EditAccountFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Holds the bound fragment until unbind, which sets it to null to mark the binding as cleared.
     */
    private EditAccountFragment fragment;

    public EditAccountFragment_ViewBinding(EditAccountFragment fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;

        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // layout. The AsType lookups also fail if the view is not of the given class.
        fragment.uploadCON = Utils.findRequiredView(view, R.id.uploadCON, "field 'uploadCON'");
        fragment.imageCIV = Utils.findRequiredViewAsType(view, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
        fragment.nameET = Utils.findRequiredViewAsType(view, R.id.nameET, "field 'nameET'", EditText.class);
        fragment.emailET = Utils.findRequiredViewAsType(view, R.id.emailET, "field 'emailET'", EditText.class);
        fragment.maleRDBTN = Utils.findRequiredViewAsType(view, R.id.maleRDBTN, "field 'maleRDBTN'", RadioButton.class);
        fragment.femaleRDBTN = Utils.findRequiredViewAsType(view, R.id.femaleRDBTN, "field 'femaleRDBTN'", RadioButton.class);
        fragment.addressET = Utils.findRequiredViewAsType(view, R.id.addressET, "field 'addressET'", EditText.class);
        fragment.contactET = Utils.findRequiredViewAsType(view, R.id.contactET, "field 'contactET'", EditText.class);
        fragment.userNameET = Utils.findRequiredViewAsType(view, R.id.userNameET, "field 'userNameET'", EditText.class);

        // The two buttons must be bound before initViews attaches click listeners to them.
        fragment.updateBTN = Utils.findRequiredViewAsType(view, R.id.updateBTN, "field 'updateBTN'", TextView.class);
        fragment.deleteAccountBTN = Utils.findRequiredViewAsType(view, R.id.deleteAccountBTN, "field 'deleteAccountBTN'", TextView.class);
        // Bound under the id editAccountSPR, which is different from ownerTypeSPR on the create
        // screen, so the two fragments need different layouts.
        fragment.editAccountSPR = Utils.findRequiredViewAsType(view, R.id.editAccountSPR, "field 'editAccountSPR'", Spinner.class);
    }

    @Override public void unbind() {
        EditAccountFragment fragment = this.fragment;
        // A second unbind is rejected here, because the fragment reference was already dropped by
        // the first call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Clearing these fields lets the views be freed. Any later use, such as a late show reply
        // calling bindAccount, would then hit null fields.
        fragment.uploadCON = null;
        fragment.imageCIV = null;
        fragment.nameET = null;
        fragment.emailET = null;
        fragment.maleRDBTN = null;
        fragment.femaleRDBTN = null;
        fragment.addressET = null;
        fragment.contactET = null;
        fragment.userNameET = null;
        fragment.updateBTN = null;
        fragment.deleteAccountBTN = null;
        fragment.editAccountSPR = null;

        // The base class's bindings are released after this class's own fields.
        super.unbind();
    }
}
