/*
 * Fills a directory row holder's name, address and contact text views from the row and clears them
 * on unbind. ButterKnife.bind in the holder's constructor is what creates it.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DirectoryRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DirectoryRecycleViewAdapter.ViewHolder target;

  public DirectoryRecycleViewAdapter$ViewHolder_ViewBinding(DirectoryRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.addressTXT = Utils.findRequiredViewAsType(source, R.id.addressTXT, "field 'addressTXT'", TextView.class);
    target.contactTXT = Utils.findRequiredViewAsType(source, R.id.contactTXT, "field 'contactTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    DirectoryRecycleViewAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first already set target to null before clearing
    // the three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.addressTXT = null;
    target.contactTXT = null;
  }
}
