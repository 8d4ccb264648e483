/*
 * Connects the pager and the two page buttons of the bills fragment to their views in the given
 * root. unbind() clears them once and throws on a repeated call. The base binding runs first when
 * binding and last when unbinding.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class MyBillsPaymentFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MyBillsPaymentFragment target;

    public MyBillsPaymentFragment_ViewBinding(MyBillsPaymentFragment target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws IllegalStateException naming the field if the id is absent or the view
        // is not of the given type.
        target.utilityVP = Utils.findRequiredViewAsType(source, R.id.utilityVP, "field 'utilityVP'", ViewPager.class);
        target.paymentHistoryBTN = Utils.findRequiredViewAsType(source, R.id.paymentHistoryBTN, "field 'paymentHistoryBTN'", TextView.class);
        target.currentBillBTN = Utils.findRequiredViewAsType(source, R.id.currentBillBTN, "field 'currentBillBTN'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBillsPaymentFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.utilityVP = null;
        target.paymentHistoryBTN = null;
        target.currentBillBTN = null;

        super.unbind();
    }
}
