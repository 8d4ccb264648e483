/*
 * Binds every view field of DeliveryEditDialog to its layout view by id, casting each to the
 * field's declared type, and clears all those fields again on unbind.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DeliveryEditDialog_ViewBinding implements Unbinder {
    private DeliveryEditDialog target;

    /**
     * Looks up each field by id in the inflated layout; a view missing from the layout, or of
     * another type, makes binding fail here rather than at first use.
     */
    public DeliveryEditDialog_ViewBinding(DeliveryEditDialog target, View source) {
        this.target = target;

        target.detailsTXT = Utils.findRequiredViewAsType(source, R.id.detailsTXT, "field 'detailsTXT'", TextView.class);
        target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
        target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
        target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
        target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
        target.serviceProviderET = Utils.findRequiredViewAsType(source, R.id.serviceProviderET, "field 'serviceProviderET'", EditText.class);
        target.deliveryTypeET = Utils.findRequiredViewAsType(source, R.id.deliveryTypeET, "field 'deliveryTypeET'", EditText.class);
        // The two containers are bound as plain View, so no cast is made for them.
        target.serviceProviderCON = Utils.findRequiredView(source, R.id.serviceProviderCON, "field 'serviceProviderCON'");
        target.deliveryTypeSPR = Utils.findRequiredViewAsType(source, R.id.deliveryTypeSPR, "field 'deliveryTypeSPR'", Spinner.class);
        target.serviceProviderSPR = Utils.findRequiredViewAsType(source, R.id.serviceProviderSPR, "field 'serviceProviderSPR'", Spinner.class);
        target.categorySPR = Utils.findRequiredViewAsType(source, R.id.categorySPR, "field 'categorySPR'", Spinner.class);
        target.updateBTN = Utils.findRequiredViewAsType(source, R.id.updateBTN, "field 'updateBTN'", TextView.class);
        target.deleteBTN = Utils.findRequiredViewAsType(source, R.id.deleteBTN, "field 'deleteBTN'", TextView.class);
        target.backBTN = Utils.findRequiredViewAsType(source, R.id.backBTN, "field 'backBTN'", ImageView.class);
        target.qrCodeIV = Utils.findRequiredViewAsType(source, R.id.qrCodeIV, "field 'qrCodeIV'", ImageView.class);
        target.qrCodeCON = Utils.findRequiredView(source, R.id.qrCodeCON, "field 'qrCodeCON'");
        target.deliveryPB = Utils.findRequiredViewAsType(source, R.id.deliveryPB, "field 'deliveryPB'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again; afterwards
        // the dialog holds no references to its views.
        DeliveryEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailsTXT = null;
        target.dateTimeBTN = null;
        target.nameET = null;
        target.idET = null;
        target.plateET = null;
        target.serviceProviderET = null;
        target.deliveryTypeET = null;
        target.serviceProviderCON = null;
        target.deliveryTypeSPR = null;
        target.serviceProviderSPR = null;
        target.categorySPR = null;
    target.updateBTN = null;
    target.deleteBTN = null;
    target.backBTN = null;
    target.qrCodeIV = null;
    target.qrCodeCON = null;
    target.deliveryPB = null;
  }
}
