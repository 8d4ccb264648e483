/*
 * Links a SurveyAdapter.ViewHolder to its row view: the constructor fills the holder's three
 * TextView fields from the view by id, and unbind clears them again so the holder stops
 * referencing those views.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class SurveyAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SurveyAdapter.ViewHolder target;

    public SurveyAdapter$ViewHolder_ViewBinding(SurveyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
        target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    }

    @Override public void unbind() {
        SurveyAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTXT = null;
        target.descriptionTXT = null;
        target.dateTXT = null;
    }
}
