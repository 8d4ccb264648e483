/*
 * Connects GuestFragment's six @BindView fields to views found by id in the inflated layout, after
 * the base binding runs. A missing required view makes the lookup throw. unbind clears the target,
 * sets each field to null so the fragment holds no views, and then lets the base class unbind.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class GuestFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GuestFragment target;

  public GuestFragment_ViewBinding(GuestFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
    target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
    target.submitBTN = Utils.findRequiredViewAsType(source, R.id.submitBTN, "field 'submitBTN'", TextView.class);
    target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
    target.viewBTN = Utils.findRequiredViewAsType(source, R.id.viewBTN, "field 'viewBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameET = null;
    target.idET = null;
    target.plateET = null;
    target.submitBTN = null;
    target.dateTimeBTN = null;
    target.viewBTN = null;

    super.unbind();
  }
}
