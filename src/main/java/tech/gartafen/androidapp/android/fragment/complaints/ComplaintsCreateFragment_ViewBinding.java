/*
 * Looks up each view field of ComplaintsCreateFragment in the inflated layout by its id, after the
 * base class has bound its own views, and clears them all on unbind. findRequiredViewAsType checks
 * that the view exists and casts it to the field's type, while fields typed as View use
 * findRequiredView without a cast. The string such as "field 'urgencySPR'" names the field in the
 * error when a lookup fails. unbind keeps the target in a local and nulls the reference first, so
 * a second call throws IllegalStateException.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsCreateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ComplaintsCreateFragment target;

  public ComplaintsCreateFragment_ViewBinding(ComplaintsCreateFragment target, View source) {
    super(target, source);

    // The target is this class's only state and is what unbind later clears.
    this.target = target;

    target.complaintSubmitTV = Utils.findRequiredViewAsType(source, R.id.complaintSubmitTV, "field 'complaintSubmitTV'", TextView.class);
    target.urgencySPR = Utils.findRequiredViewAsType(source, R.id.urgencySPR, "field 'urgencySPR'", Spinner.class);
    target.issueLBL = Utils.findRequiredView(source, R.id.issueLBL, "field 'issueLBL'");
    target.issueCON = Utils.findRequiredView(source, R.id.issueCON, "field 'issueCON'");
    target.issueSPR = Utils.findRequiredViewAsType(source, R.id.issueSPR, "field 'issueSPR'", Spinner.class);
    target.otherIssueET = Utils.findRequiredViewAsType(source, R.id.otherIssueET, "field 'otherIssueET'", EditText.class);
    target.locationLBL = Utils.findRequiredView(source, R.id.locationLBL, "field 'locationLBL'");
    target.locationCON = Utils.findRequiredView(source, R.id.locationCON, "field 'locationCON'");
    target.locationSPR = Utils.findRequiredViewAsType(source, R.id.locationSPR, "field 'locationSPR'", Spinner.class);
    target.otherLocationET = Utils.findRequiredViewAsType(source, R.id.otherLocationET, "field 'otherLocationET'", EditText.class);
    target.descriptionET = Utils.findRequiredViewAsType(source, R.id.descriptionET, "field 'descriptionET'", EditText.class);
    target.addImageBTN = Utils.findRequiredView(source, R.id.addImageBTN, "field 'addImageBTN'");
    target.imageRIV = Utils.findRequiredViewAsType(source, R.id.imageRIV, "field 'imageRIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComplaintsCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views of the released layout.
    target.complaintSubmitTV = null;
    target.urgencySPR = null;
    target.issueLBL = null;
    target.issueCON = null;
    target.issueSPR = null;
    target.otherIssueET = null;
    target.locationLBL = null;
    target.locationCON = null;
    target.locationSPR = null;
    target.otherLocationET = null;
    target.descriptionET = null;
    target.addImageBTN = null;
    target.imageRIV = null;

    // The base class unbinds its own views last, after this class has cleared its fields.
    super.unbind();
  }
}
