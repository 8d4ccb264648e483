/*
 * Binds and clears the two views of a CalendarAdapter.ViewHolder. The constructor looks each view
 * up by id in the inflated source view and stores it in the holder, failing if a view is absent,
 * and unbind nulls them again.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarAdapter.ViewHolder target;

    public CalendarAdapter$ViewHolder_ViewBinding(CalendarAdapter.ViewHolder target, View source) {
        this.target = target;

        target.dayTXT = Utils.findRequiredViewAsType(source, R.id.dayTXT, "field 'dayTXT'", TextView.class);
        target.backgroundCON = Utils.findRequiredView(source, R.id.backgroundCON, "field 'backgroundCON'");
    }

    @Override
    public void unbind() {
        CalendarAdapter.ViewHolder target = this.target;
        // Because the first call clears target, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayTXT = null;
        target.backgroundCON = null;
    }
}
