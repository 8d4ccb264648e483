/*
 * Binds NotificationDetailDialog's name, date and image views from an inflated layout into its
 * fields and nulls them on unbind. Each lookup is required, so a missing id or a view of the wrong
 * class fails the binding.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class NotificationDetailDialog_ViewBinding implements Unbinder {
  private NotificationDetailDialog target;

  public NotificationDetailDialog_ViewBinding(NotificationDetailDialog target, View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.commentCIV = Utils.findRequiredViewAsType(source, R.id.commentCIV, "field 'commentCIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated call hit the check above.
    this.target = null;

    target.nameTXT = null;
    target.dateTXT = null;
    target.commentCIV = null;
  }
}
