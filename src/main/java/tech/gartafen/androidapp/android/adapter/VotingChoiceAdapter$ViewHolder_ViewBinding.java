/*
 * Links a VotingChoiceAdapter.ViewHolder to its row view by filling nameTXT from the view by id;
 * unbind clears it.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class VotingChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {

    private VotingChoiceAdapter.ViewHolder target;

    public VotingChoiceAdapter$ViewHolder_ViewBinding(VotingChoiceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    }

    @Override public void unbind() {
        VotingChoiceAdapter.ViewHolder target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of silently
        // succeeding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTXT = null;
    }
}
