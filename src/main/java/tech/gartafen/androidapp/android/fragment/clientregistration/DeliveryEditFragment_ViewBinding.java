/*
 * Connects the fragment's thirteen view fields to views in the inflated layout, and clears them
 * again. The constructor finds each view by id under source through Butter Knife's Utils helpers
 * and assigns it to the matching field. Those helpers throw when a view is missing or has the
 * wrong type. unbind nulls the same fields and then lets the base binding clear its own.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class DeliveryEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DeliveryEditFragment target;

  /**
   * The base binding runs first, then the target is kept so that unbind can clear exactly these
   * fields.
   */
  public DeliveryEditFragment_ViewBinding(DeliveryEditFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", TextView.class);
    target.deliveryTypeSPR = Utils.findRequiredViewAsType(source, R.id.deliveryTypeSPR, "field 'deliveryTypeSPR'", Spinner.class);
    target.deliveryPB = Utils.findRequiredViewAsType(source, R.id.deliveryPB, "field 'deliveryPB'", ProgressBar.class);
    target.deliveryTypeET = Utils.findRequiredViewAsType(source, R.id.deliveryTypeET, "field 'deliveryTypeET'", EditText.class);
    // This field is a plain View, so the untyped lookup is enough.
    target.serviceProviderCON = Utils.findRequiredView(source, R.id.serviceProviderCON, "field 'serviceProviderCON'");
    target.serviceProviderSPR = Utils.findRequiredViewAsType(source, R.id.serviceProviderSPR, "field 'serviceProviderSPR'", Spinner.class);
    target.categorySPR = Utils.findRequiredViewAsType(source, R.id.categorySPR, "field 'categorySPR'", Spinner.class);
    target.serviceProviderET = Utils.findRequiredViewAsType(source, R.id.serviceProviderET, "field 'serviceProviderET'", EditText.class);
    target.deleteBTN = Utils.findRequiredViewAsType(source, R.id.deleteBTN, "field 'deleteBTN'", TextView.class);
    target.updateBTN = Utils.findRequiredViewAsType(source, R.id.updateBTN, "field 'updateBTN'", TextView.class);
    target.qrCodeIV = Utils.findRequiredViewAsType(source, R.id.qrCodeIV, "field 'qrCodeIV'", ImageView.class);
    target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
    target.sendBTN = Utils.findRequiredViewAsType(source, R.id.sendBTN, "field 'sendBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryEditFragment target = this.target;
    // A second unbind throws. The target is cleared before the fields, so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameET = null;
    target.deliveryTypeSPR = null;
    target.deliveryPB = null;
    target.deliveryTypeET = null;
    target.serviceProviderCON = null;
    target.serviceProviderSPR = null;
    target.categorySPR = null;
    target.serviceProviderET = null;
    target.deleteBTN = null;
    target.updateBTN = null;
    target.qrCodeIV = null;
    target.dateTimeBTN = null;
    target.sendBTN = null;

    // The base class is unbound only after this class has released its own fields.
    super.unbind();
  }
}
