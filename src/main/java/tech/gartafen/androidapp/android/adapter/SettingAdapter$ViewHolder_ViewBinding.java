/*
 * Attaches a settings row holder to its view. The constructor fetches the name and description
 * text views and the switch by id, checks each against its expected type, and stores them in the
 * holder; unbind nulls those fields. Calling unbind twice throws, because the stored holder is
 * cleared on the first call.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.ViewHolder target;

  public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    target.switchBTN = Utils.findRequiredViewAsType(source, R.id.switchBTN, "field 'switchBTN'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.descriptionTXT = null;
    target.switchBTN = null;
  }
}
