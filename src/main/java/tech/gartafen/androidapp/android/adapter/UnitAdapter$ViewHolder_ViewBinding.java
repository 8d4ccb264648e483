/*
 * Links a UnitAdapter.ViewHolder to its row view, filling its name and description TextViews by
 * id; unbind clears both fields.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class UnitAdapter$ViewHolder_ViewBinding implements Unbinder {

    private UnitAdapter.ViewHolder target;

    public UnitAdapter$ViewHolder_ViewBinding(UnitAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the row layout lacks the id; the quoted field name
        // identifies which one.
        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    }

    @Override public void unbind() {
        UnitAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so calling unbind again throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTXT = null;
        target.descriptionTXT = null;
    }
}
