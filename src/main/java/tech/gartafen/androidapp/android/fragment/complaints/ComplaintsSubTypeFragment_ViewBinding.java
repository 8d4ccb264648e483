/*
 * Binds the subtype fragment's RecyclerView from its layout and nulls it on unbind. A missing id
 * throws during binding, and a second unbind throws because the target has already been cleared.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsSubTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ComplaintsSubTypeFragment target;

  public ComplaintsSubTypeFragment_ViewBinding(ComplaintsSubTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.complaintsRV = Utils.findRequiredViewAsType(source, R.id.complaintsRV, "field 'complaintsRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplaintsSubTypeFragment target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintsRV = null;

    super.unbind();
  }
}
