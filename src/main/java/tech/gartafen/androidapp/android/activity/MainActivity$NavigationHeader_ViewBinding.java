/*
 * Binds the three views of MainActivity.NavigationHeader from a header view by resource id and
 * sets them back to null on unbind. The constructor does every lookup at once, and unbind can run
 * only once for each binding.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.gartafen.androidapp.R;

public class MainActivity$NavigationHeader_ViewBinding implements Unbinder {
    private MainActivity.NavigationHeader target;

    public MainActivity$NavigationHeader_ViewBinding(MainActivity.NavigationHeader target, View source) {
        this.target = target;

        target.profileCIV = Utils.findRequiredViewAsType(source, R.id.profileCIV, "field 'profileCIV'", CircleImageView.class);
        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.positionTXT = Utils.findRequiredViewAsType(source, R.id.positionTXT, "field 'positionTXT'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity.NavigationHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call reaches the exception
        // above.
        this.target = null;

        target.profileCIV = null;
        target.nameTXT = null;
        target.positionTXT = null;
    }
}
