/*
 * Connects the notification list, its refresh layout and its placeholder to their views in the
 * given root. On unbind it nulls all three once and throws on a repeated call, with the base
 * binding wrapped around both steps.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class NotificationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view has the
        // wrong type.
        target.notificationRV = Utils.findRequiredViewAsType(source, R.id.notificationRV, "field 'notificationRV'", RecyclerView.class);
        target.notificationSRL = Utils.findRequiredViewAsType(source, R.id.notificationSRL, "field 'notificationSRL'", SwipeRefreshLayout.class);
        target.notificationPlaceholderCON = Utils.findRequiredView(source, R.id.notificationPlaceholderCON, "field 'notificationPlaceholderCON'");
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a later unbind fails fast instead of
        // repeating the work.
        this.target = null;

        target.notificationRV = null;
        target.notificationSRL = null;
        target.notificationPlaceholderCON = null;

        super.unbind();
    }
}
