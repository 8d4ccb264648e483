/*
 * Binds the three views of a WidgetAdapter.ViewHolder by id from the row view, and clears them
 * again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws an
 * exception naming the field when the id is missing or the view has another type.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class WidgetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WidgetAdapter.ViewHolder target;

  public WidgetAdapter$ViewHolder_ViewBinding(WidgetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.widgetIV = Utils.findRequiredViewAsType(source, R.id.widgetIV, "field 'widgetIV'", ImageView.class);
    target.widgetTXT = Utils.findRequiredViewAsType(source, R.id.widgetTXT, "field 'widgetTXT'", TextView.class);
    target.widgetDescriptionTXT = Utils.findRequiredViewAsType(source, R.id.widgetDescriptionTXT, "field 'widgetDescriptionTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the target is dropped first, so a second call finds null and throws.
    WidgetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetIV = null;
    target.widgetTXT = null;
    target.widgetDescriptionTXT = null;
  }
}
