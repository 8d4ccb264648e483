/*
 * Connects the facility-detail fragment's eight annotated fields to views in its layout and clears
 * them on unbind.
 */
package tech.gartafen.androidapp.android.fragment.facility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.java.JustifiedTextView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class FacilityDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FacilityDetailFragment target;

    /**
     * All eight lookups are required, and the seven typed ones also check the view class. The
     * layout therefore needs every id with a matching type, including the JustifiedTextView and
     * the MultiSwipeRefreshLayout.
     */
    public FacilityDetailFragment_ViewBinding(FacilityDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.timeTXT = Utils.findRequiredViewAsType(source, R.id.timeTXT, "field 'timeTXT'", TextView.class);
        target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
        target.facilityNameTXT = Utils.findRequiredViewAsType(source, R.id.facilityNameTXT, "field 'facilityNameTXT'", TextView.class);
        target.contentTXT = Utils.findRequiredViewAsType(source, R.id.contentTXT, "field 'contentTXT'", JustifiedTextView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
        target.facilitySRL = Utils.findRequiredViewAsType(source, R.id.facilitySRL, "field 'facilitySRL'", MultiSwipeRefreshLayout.class);
        // The container only needs to be a View, so no type check is made.
        target.facilityCON = Utils.findRequiredView(source, R.id.facilityCON, "field 'facilityCON'");
    }

    @Override
    public void unbind() {
        FacilityDetailFragment target = this.target;
        // Throws when bindings were already cleared, rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared so the fragment keeps no views from a destroyed layout.
        target.nameTXT = null;
        target.timeTXT = null;
        target.descriptionTXT = null;
        target.facilityNameTXT = null;
        target.contentTXT = null;
        target.imageIV = null;
        target.facilitySRL = null;
        target.facilityCON = null;

        // The parent binding is released after this class's own fields.
        super.unbind();
    }
}
