/*
 * Links a ContractorRecycleViewAdapter.ViewHolder to a row by finding the name, plate and date
 * text views by id within the source view and assigning them to the holder.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ContractorRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractorRecycleViewAdapter.ViewHolder target;

  public ContractorRecycleViewAdapter$ViewHolder_ViewBinding(ContractorRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.plateTXT = Utils.findRequiredViewAsType(source, R.id.plateTXT, "field 'plateTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractorRecycleViewAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind single-use; calling it again throws rather than nulling
    // the fields of a holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.plateTXT = null;
    target.dateTXT = null;
  }
}
