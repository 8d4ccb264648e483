/*
 * Links a ComplaintsRecycleViewAdapter.ViewHolder to the four text views of a complaint row
 * (status, name, code and date), each found by id in the source view. unbind undoes this by
 * nulling each field.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ComplaintsRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintsRecycleViewAdapter.ViewHolder target;

  public ComplaintsRecycleViewAdapter$ViewHolder_ViewBinding(ComplaintsRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.codeTXT = Utils.findRequiredViewAsType(source, R.id.codeTXT, "field 'codeTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintsRecycleViewAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, because the first call cleared it
    // before nulling the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTXT = null;
    target.nameTXT = null;
    target.codeTXT = null;
    target.dateTXT = null;
  }
}
