/*
 * Connects the seven display views of UserDetailFragment to their ids in the given layout, and
 * disconnects them in unbind. It implements Unbinder directly instead of extending a base binding,
 * so it has no super calls to make.
 */
package tech.gartafen.androidapp.android.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class UserDetailFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind, which sets it to null to mark the binding as cleared.
     */
    private UserDetailFragment fragment;

    public UserDetailFragment_ViewBinding(UserDetailFragment fragment, View source) {
        this.fragment = fragment;
        // Each lookup throws IllegalStateException naming the field if the id is missing, or if
        // the view is not of the given class.
        fragment.userCIV = Utils.findRequiredViewAsType(source, R.id.userCIV, "field 'userCIV'", ImageView.class);
        fragment.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        fragment.emailTXT = Utils.findRequiredViewAsType(source, R.id.emailTXT, "field 'emailTXT'", TextView.class);
        fragment.genderTXT = Utils.findRequiredViewAsType(source, R.id.genderTXT, "field 'genderTXT'", TextView.class);
        fragment.birthDateTXT = Utils.findRequiredViewAsType(source, R.id.birthDateTXT, "field 'birthDateTXT'", TextView.class);
        fragment.addressTXT = Utils.findRequiredViewAsType(source, R.id.addressTXT, "field 'addressTXT'", TextView.class);
        fragment.contactTXT = Utils.findRequiredViewAsType(source, R.id.contactTXT, "field 'contactTXT'", TextView.class);
    }

    @Override
    public void unbind() {
        UserDetailFragment fragment = this.fragment;
        // A second unbind throws here instead of trying to clear fields twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;
        // After this, bindAccount on the same fragment would throw, because every text view and
        // the image view are null.
        fragment.userCIV = null;
        fragment.nameTXT = null;
        fragment.emailTXT = null;
        fragment.genderTXT = null;
        fragment.birthDateTXT = null;
        fragment.addressTXT = null;
        fragment.contactTXT = null;
    }

}
