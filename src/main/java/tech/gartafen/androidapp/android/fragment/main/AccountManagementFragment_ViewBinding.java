/*
 * Butter Knife binding that looks up addAccountBTN in the inflated view and assigns it to the
 * fragment. unbind clears it again, after the base binding's setup and before its teardown.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class AccountManagementFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AccountManagementFragment target;

    public AccountManagementFragment_ViewBinding(AccountManagementFragment target, View source) {
        super(target, source);
        this.target = target;
        target.addAccountBTN = Utils.findRequiredViewAsType(source, R.id.addAccountBTN, "field 'addAccountBTN'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountManagementFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.addAccountBTN = null;
        super.unbind();
    }

}
