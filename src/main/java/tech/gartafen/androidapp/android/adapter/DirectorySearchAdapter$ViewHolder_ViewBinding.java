/*
 * Binds the name, address and contact text views of a search result row into its holder; unbind
 * later drops those references. The holder's ButterKnife.bind call creates it.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DirectorySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DirectorySearchAdapter.ViewHolder target;

  public DirectorySearchAdapter$ViewHolder_ViewBinding(DirectorySearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // a broken row layout fails in the holder's constructor rather than at first use.
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.addressTXT = Utils.findRequiredViewAsType(source, R.id.addressTXT, "field 'addressTXT'", TextView.class);
    target.contactTXT = Utils.findRequiredViewAsType(source, R.id.contactTXT, "field 'contactTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    DirectorySearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.addressTXT = null;
    target.contactTXT = null;
  }
}
