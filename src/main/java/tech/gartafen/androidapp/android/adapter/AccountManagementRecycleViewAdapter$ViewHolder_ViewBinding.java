/*
 * Fills the three view fields of an account row holder from its inflated row layout and later
 * clears them again; ButterKnife.bind in the holder's constructor reaches this class, and unbind
 * may run only once per binding.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class AccountManagementRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AccountManagementRecycleViewAdapter.ViewHolder target;

    public AccountManagementRecycleViewAdapter$ViewHolder_ViewBinding(AccountManagementRecycleViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // row or has another view type, so the layout must hold all three ids.
        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.accessLevelTXT = Utils.findRequiredViewAsType(source, R.id.accessLevelTXT, "field 'accessLevelTXT'", TextView.class);
        target.imageCIV = Utils.findRequiredViewAsType(source, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
    }

    @Override public void unbind() {
        AccountManagementRecycleViewAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTXT = null;
        target.accessLevelTXT = null;
        target.imageCIV = null;
    }
}
