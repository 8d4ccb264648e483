/*
 * Butter Knife binding that assigns the clientRegistrationRV RecyclerView from the inflated layout
 * to the fragment on construction and nulls it on unbind. The base binding sets up first and tears
 * down last.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ClientRegistrationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ClientRegistrationFragment target;

    public ClientRegistrationFragment_ViewBinding(ClientRegistrationFragment target, View source) {
        super(target, source);
        this.target = target;
        target.clientRegistrationRV = Utils.findRequiredViewAsType(source, R.id.clientRegistrationRV, "field 'clientRegistrationRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClientRegistrationFragment target = this.target;
        // A second unbind call throws, since the first one nulls target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.clientRegistrationRV = null;
        super.unbind();
    }

}
