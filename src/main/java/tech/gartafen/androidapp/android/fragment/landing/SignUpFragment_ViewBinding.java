/*
 * Binds SignUpFragment's twelve view fields to the inflated layout and releases them. The
 * constructor calls the base binding, then looks up each id in source. The lookups cover six
 * EditText entries, one TextView, three Spinners, the unit number EditText and a plain back View.
 * Every lookup is required, so a layout without one of these ids fails at bind time with a message
 * naming the field. unbind clears the stored target before nulling the twelve fields and calling
 * the base unbind, so a second call throws IllegalStateException.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class SignUpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SignUpFragment target;

  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    super(target, source);
    this.target = target;

    target.firstNameET = Utils.findRequiredViewAsType(source, R.id.firstNameET, "field 'firstNameET'", EditText.class);
    target.lastNameET = Utils.findRequiredViewAsType(source, R.id.lastNameET, "field 'lastNameET'", EditText.class);
    target.contactET = Utils.findRequiredViewAsType(source, R.id.contactET, "field 'contactET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.confirmPasswordET = Utils.findRequiredViewAsType(source, R.id.confirmPasswordET, "field 'confirmPasswordET'", EditText.class);
    target.signUpTV = Utils.findRequiredViewAsType(source, R.id.signUpTV, "field 'signUpTV'", TextView.class);
    target.companySPR = Utils.findRequiredViewAsType(source, R.id.companySPR, "field 'companySPR'", Spinner.class);
    target.buildingSPR = Utils.findRequiredViewAsType(source, R.id.buildingSPR, "field 'buildingSPR'", Spinner.class);
    target.unitFloorSPR = Utils.findRequiredViewAsType(source, R.id.unitFloorSPR, "field 'unitFloorSPR'", Spinner.class);
    // The id is unitNumberET but the field is unitNumber; the message names the field, so a
    // missing view is reported as field 'unitNumber'.
    target.unitNumber = Utils.findRequiredViewAsType(source, R.id.unitNumberET, "field 'unitNumber'", EditText.class);
    target.backBTN = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN'");
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameET = null;
    target.lastNameET = null;
    target.contactET = null;
    target.emailET = null;
    target.passwordET = null;
    target.confirmPasswordET = null;
    target.signUpTV = null;
    target.companySPR = null;
    target.buildingSPR = null;
    target.unitFloorSPR = null;
    target.unitNumber = null;
    target.backBTN = null;

    // The base class is released only after every field of this class has been set to null.
    super.unbind();
  }
}
