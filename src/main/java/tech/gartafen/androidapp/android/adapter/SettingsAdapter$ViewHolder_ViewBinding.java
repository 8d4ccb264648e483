/*
 * Links the key-value settings row holder to its view. The constructor locates the title and
 * content text views and the edit image by id, checks each against its type, and keeps them in the
 * holder; unbind nulls the three fields. Once unbound, a further unbind throws, since the holder
 * reference is gone.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class SettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ViewHolder target;

  public SettingsAdapter$ViewHolder_ViewBinding(SettingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", TextView.class);
    target.editBTN = Utils.findRequiredViewAsType(source, R.id.editBTN, "field 'editBTN'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.contentTV = null;
    target.editBTN = null;
  }
}
