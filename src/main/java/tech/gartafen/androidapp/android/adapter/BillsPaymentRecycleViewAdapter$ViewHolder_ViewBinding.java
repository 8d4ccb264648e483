/*
 * Binds the name, total, status and date text views of a bill row into its holder, and clears them
 * once on unbind.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class BillsPaymentRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BillsPaymentRecycleViewAdapter.ViewHolder target;

    public BillsPaymentRecycleViewAdapter$ViewHolder_ViewBinding(BillsPaymentRecycleViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // row layout or is not a TextView.
        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.totalTXT = Utils.findRequiredViewAsType(source, R.id.totalTXT, "field 'totalTXT'", TextView.class);
        target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
        target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    }

    @Override public void unbind() {
        BillsPaymentRecycleViewAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields are nulled makes any second unbind throw.
        this.target = null;

        target.nameTXT = null;
        target.totalTXT = null;
        target.statusTXT = null;
        target.dateTXT = null;
    }
}
