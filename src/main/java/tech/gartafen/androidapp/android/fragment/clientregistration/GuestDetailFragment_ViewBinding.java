/*
 * Assigns and clears the six GuestDetailFragment view fields for ButterKnife. The constructor
 * calls the base binding first, then looks up each id in source. unbind sets the fields to null
 * before the base class unbinds.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class GuestDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
	private GuestDetailFragment target;

	public GuestDetailFragment_ViewBinding(GuestDetailFragment target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if the id is absent from the layout or the view is not of the
		// expected type.
		target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
		target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
		target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
		target.submitBTN = Utils.findRequiredViewAsType(source, R.id.submitBTN, "field 'submitBTN'", TextView.class);
		target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
		target.viewBTN = Utils.findRequiredViewAsType(source, R.id.viewBTN, "field 'viewBTN'", TextView.class);
	}

	@Override public void unbind() {
		GuestDetailFragment target = this.target;
		// Throws on a second call, since the first call sets target to null.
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
