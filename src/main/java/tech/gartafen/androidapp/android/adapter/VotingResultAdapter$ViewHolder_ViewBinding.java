/*
 * Links a VotingResultAdapter.ViewHolder to its row view, filling nameTXT and countTXT by id;
 * unbind sets both back to null.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class VotingResultAdapter$ViewHolder_ViewBinding implements Unbinder {

    private VotingResultAdapter.ViewHolder target;

    public VotingResultAdapter$ViewHolder_ViewBinding(VotingResultAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the row layout lacks that id or the view is not a TextView.
        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.countTXT = Utils.findRequiredViewAsType(source, R.id.countTXT, "field 'countTXT'", TextView.class);
    }

    @Override public void unbind() {
        VotingResultAdapter.ViewHolder target = this.target;
        // The binding clears itself once: a second unbind finds target null and throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTXT = null;
        target.countTXT = null;
    }
}
