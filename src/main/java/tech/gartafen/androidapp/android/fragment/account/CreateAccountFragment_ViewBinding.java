/*
 * Connects each view field of CreateAccountFragment to its view in the inflated layout by id, and
 * disconnects them all again in unbind. The constructor first lets BaseFragment_ViewBinding bind
 * the base class's views, then looks up thirteen fields in the given view. The unbind method
 * mirrors that order in reverse: it clears this fragment's fields first and calls the base unbind
 * last. Once unbind has run, the binding cannot be used again.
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

public class CreateAccountFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
     */
    private CreateAccountFragment fragment;

    public CreateAccountFragment_ViewBinding(CreateAccountFragment fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;

        // uploadCON is a plain View, so it needs no type check. Each lookup throws
        // IllegalStateException naming the field if the id is missing from the layout.
        fragment.uploadCON = Utils.findRequiredView(view, R.id.uploadCON, "field 'uploadCON'");
        // The AsType lookups also cast the found view to the given class, and they fail if the
        // view is of another type.
        fragment.imageCIV = Utils.findRequiredViewAsType(view, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
        fragment.nameET = Utils.findRequiredViewAsType(view, R.id.nameET, "field 'nameET'", EditText.class);
        fragment.emailET = Utils.findRequiredViewAsType(view, R.id.emailET, "field 'emailET'", EditText.class);
        fragment.maleRDBTN = Utils.findRequiredViewAsType(view, R.id.maleRDBTN, "field 'maleRDBTN'", RadioButton.class);
        fragment.femaleRDBTN = Utils.findRequiredViewAsType(view, R.id.femaleRDBTN, "field 'femaleRDBTN'", RadioButton.class);
        fragment.addressET = Utils.findRequiredViewAsType(view, R.id.addressET, "field 'addressET'", EditText.class);
        fragment.contactET = Utils.findRequiredViewAsType(view, R.id.contactET, "field 'contactET'", EditText.class);
        fragment.userNameET = Utils.findRequiredViewAsType(view, R.id.userNameET, "field 'userNameET'", EditText.class);
        fragment.passwordET = Utils.findRequiredViewAsType(view, R.id.passwordET, "field 'passwordET'", EditText.class);
        fragment.confirmPasswordET = Utils.findRequiredViewAsType(view, R.id.confirmPasswordET, "field 'confirmPasswordET'", EditText.class);
        fragment.createBTN = Utils.findRequiredViewAsType(view, R.id.createBTN, "field 'createBTN'", TextView.class);
        // The spinner must be bound here before initViews calls populateOwnerTypes, which
        // dereferences it.
        fragment.ownerTypeSPR = Utils.findRequiredViewAsType(view, R.id.ownerTypeSPR, "field 'ownerTypeSPR'", Spinner.class);
    }

    @Override public void unbind() {
        CreateAccountFragment fragment = this.fragment;
        // Guards against a second unbind, which would otherwise try to null fields on a fragment
        // that is already released.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a failure in the clearing
        // still leaves the binding marked as cleared.
        this.fragment = null;

        // Nulling every bound field stops the fragment from holding views after its view is gone.
        // Any later use of these fields in the fragment will throw NullPointerException.
        fragment.uploadCON = null;
        fragment.imageCIV = null;
        fragment.nameET = null;
        fragment.emailET = null;
        fragment.maleRDBTN = null;
        fragment.femaleRDBTN = null;
        fragment.addressET = null;
        fragment.contactET = null;
        fragment.userNameET = null;
        fragment.passwordET = null;
        fragment.confirmPasswordET = null;
        fragment.createBTN = null;
        fragment.ownerTypeSPR = null;

        // The base class's bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
