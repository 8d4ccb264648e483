/*
 * Fills ForgotPasswordFragment's four view fields from the inflated layout and clears them again.
 * Each lookup is required, so a missing id fails at bind time with a message naming the field.
 * backBTN is kept as a plain View, while the others are cast to TextView or EditText. unbind
 * clears the stored target first, so a second call throws IllegalStateException.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ForgotPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    super(target, source);
    this.target = target;

    target.requestEmailTV = Utils.findRequiredViewAsType(source, R.id.requestEmailTV, "field 'requestEmailTV'", TextView.class);
    target.verificationCodeTV = Utils.findRequiredViewAsType(source, R.id.verificationCodeTV, "field 'verificationCodeTV'", TextView.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.backBTN = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN'");
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestEmailTV = null;
    target.verificationCodeTV = null;
    target.emailET = null;
    target.backBTN = null;

    super.unbind();
  }
}
