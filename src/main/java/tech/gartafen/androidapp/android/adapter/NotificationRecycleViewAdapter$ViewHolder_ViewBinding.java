/*
 * Wires a notification row holder to its inflated view. The constructor finds the name and date
 * text views and the image view by id, checks each type, and stores them in the holder, while
 * unbind nulls the same three fields. Unbinding a second time throws, since the first call already
 * dropped the stored holder.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class NotificationRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationRecycleViewAdapter.ViewHolder target;

  public NotificationRecycleViewAdapter$ViewHolder_ViewBinding(NotificationRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.notificationNameTXT = Utils.findRequiredViewAsType(source, R.id.notificationNameTXT, "field 'notificationNameTXT'", TextView.class);
    target.notificationDateTXT = Utils.findRequiredViewAsType(source, R.id.notificationDateTXT, "field 'notificationDateTXT'", TextView.class);
    target.notificationCIV = Utils.findRequiredViewAsType(source, R.id.notificationCIV, "field 'notificationCIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationNameTXT = null;
    target.notificationDateTXT = null;
    target.notificationCIV = null;
  }
}
