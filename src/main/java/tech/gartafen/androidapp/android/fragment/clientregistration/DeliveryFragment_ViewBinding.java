/*
 * Binds and releases the DeliveryFragment view fields for ButterKnife. The constructor lets the
 * base binding run first, then looks up each annotated view by id in source and assigns it to the
 * fragment. unbind reverses this, setting every field to null before the base class unbinds.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class DeliveryFragment_ViewBinding extends BaseFragment_ViewBinding {
	/**
	 * Kept so unbind can reach the fragment; null marks the binding as already released.
	 */
	private DeliveryFragment target;

	public DeliveryFragment_ViewBinding(DeliveryFragment target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws when the id is missing from the layout or the view is not
		// of the given type, so the layout must contain every id bound here.
		target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
		target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
		target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
		target.serviceProviderET =
				Utils.findRequiredViewAsType(source, R.id.serviceProviderET, "field 'serviceProviderET'", EditText.class);
		target.deliveryTypeET =
				Utils.findRequiredViewAsType(source, R.id.deliveryTypeET, "field 'deliveryTypeET'", EditText.class);
		target.submitBTN = Utils.findRequiredViewAsType(source, R.id.submitBTN, "field 'submitBTN'", TextView.class);
		target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
		target.viewBTN = Utils.findRequiredViewAsType(source, R.id.viewBTN, "field 'viewBTN'", TextView.class);
		// These two are bound as plain View, so no type check is made for them.
		target.serviceProviderLBL = Utils.findRequiredView(source, R.id.serviceProviderLBL, "field 'serviceProviderLBL'");
		target.serviceProviderCON = Utils.findRequiredView(source, R.id.serviceProviderCON, "field 'serviceProviderCON'");
		target.serviceProviderSPR =
				Utils.findRequiredViewAsType(source, R.id.serviceProviderSPR, "field 'serviceProviderSPR'", Spinner.class);
		target.deliveryTypeSPR =
				Utils.findRequiredViewAsType(source, R.id.deliveryTypeSPR, "field 'deliveryTypeSPR'", Spinner.class);
		target.categorySPR = Utils.findRequiredViewAsType(source, R.id.categorySPR, "field 'categorySPR'", Spinner.class);
	}

	@Override public void unbind() {
		DeliveryFragment target = this.target;
		// A second call to unbind throws here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing target before the fields makes any repeated call fail at the check above.
		this.target = null;

		target.nameET = null;
		target.idET = null;
		target.plateET = null;
		target.serviceProviderET = null;
		target.deliveryTypeET = null;
		target.submitBTN = null;
		target.dateTimeBTN = null;
		target.viewBTN = null;
		target.serviceProviderLBL = null;
		target.serviceProviderCON = null;
		target.serviceProviderSPR = null;
		target.deliveryTypeSPR = null;
		target.categorySPR = null;

		super.unbind();
	}
}
