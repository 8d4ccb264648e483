/*
 * Binds the image, name and link views of the client-registration row holder by id. The
 * constructor fails with an error naming the field if a view is missing. unbind nulls all three
 * fields and throws if called a second time.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ClientRegistrationRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClientRegistrationRecycleViewAdapter.ViewHolder target;

  public ClientRegistrationRecycleViewAdapter$ViewHolder_ViewBinding(ClientRegistrationRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view, so a view of another type under imageIV fails
    // when bound rather than later.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.viewTXT = Utils.findRequiredViewAsType(source, R.id.viewTXT, "field 'viewTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientRegistrationRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIV = null;
    target.nameTXT = null;
    target.viewTXT = null;
  }
}
