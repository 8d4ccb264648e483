/*
 * Connects the booking button of the bookings fragment to its view in the given root, and clears
 * that field once on unbind.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class MyBookingFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MyBookingFragment target;

    public MyBookingFragment_ViewBinding(MyBookingFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException if the layout has no view with this id.
        target.bookBTN = Utils.findRequiredView(source, R.id.bookBTN, "field 'bookBTN'");
    }

    @Override
    public void unbind() {
        MyBookingFragment target = this.target;
        // A repeated unbind throws here, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookBTN = null;

        super.unbind();
    }
}
