/*
 * Connects GuestEditFragment's @BindView fields to the views of its inflated layout, and clears
 * them again. The constructor runs the base binding first, then looks up each id in the source
 * view and casts it to the field's type. A required view that is missing makes the lookup throw.
 * unbind drops the target, sets every bound field to null so the fragment keeps no views, and then
 * lets the base class clear its own bindings.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class GuestEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GuestEditFragment target;

  public GuestEditFragment_ViewBinding(GuestEditFragment target, View source) {
    super(target, source);

    this.target = target;

    target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
    target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
    target.updateBTN = Utils.findRequiredViewAsType(source, R.id.updateBTN, "field 'updateBTN'", TextView.class);
    target.deleteBTN = Utils.findRequiredViewAsType(source, R.id.deleteBTN, "field 'deleteBTN'", TextView.class);
    target.qrCodeIV = Utils.findRequiredViewAsType(source, R.id.qrCodeIV, "field 'qrCodeIV'", ImageView.class);
    target.sendBTN = Utils.findRequiredViewAsType(source, R.id.sendBTN, "field 'sendBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestEditFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimeBTN = null;
    target.nameET = null;
    target.idET = null;
    target.plateET = null;
    target.updateBTN = null;
    target.deleteBTN = null;
    target.qrCodeIV = null;
    target.sendBTN = null;

    super.unbind();
  }
}
