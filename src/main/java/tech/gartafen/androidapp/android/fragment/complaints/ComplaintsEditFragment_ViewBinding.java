/*
 * Binds the edit fragment's form views from its inflated layout and nulls them on unbind. Each id
 * is required, and the binding can be unbound only once; after that the target is null and a
 * second call throws.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ComplaintsEditFragment target;

  public ComplaintsEditFragment_ViewBinding(ComplaintsEditFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field names appear in the exception Butter Knife throws when a required id is
    // missing from the layout.
    target.complaintSubmitTV = Utils.findRequiredViewAsType(source, R.id.complaintSubmitTV, "field 'complaintSubmitTV'", TextView.class);
    target.urgencySPR = Utils.findRequiredViewAsType(source, R.id.urgencySPR, "field 'urgencySPR'", Spinner.class);
    target.typeET = Utils.findRequiredViewAsType(source, R.id.typeET, "field 'typeET'", EditText.class);
    target.descriptionET = Utils.findRequiredViewAsType(source, R.id.descriptionET, "field 'descriptionET'", EditText.class);
    target.addImageBTN = Utils.findRequiredView(source, R.id.addImageBTN, "field 'addImageBTN'");
  }

  @Override
  public void unbind() {
    ComplaintsEditFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintSubmitTV = null;
    target.urgencySPR = null;
    target.typeET = null;
    target.descriptionET = null;
    target.addImageBTN = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
