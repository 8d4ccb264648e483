/*
 * Binds ResetPasswordFragment's nine view fields to the inflated layout and releases them. The
 * constructor calls the base binding first, then fetches each id from source. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with a message naming the
 * field. backBTN is kept as a plain View, while the rest are cast to TextView, EditText or
 * ImageView. unbind takes the target, clears the stored reference and nulls all nine fields before
 * calling the base unbind. Because the reference is cleared first, a repeated unbind throws
 * IllegalStateException.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ResetPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ResetPasswordFragment target;

  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    super(target, source);
    this.target = target;

    target.confirmNewPasswordTV = Utils.findRequiredViewAsType(source, R.id.confirmNewPasswordTV, "field 'confirmNewPasswordTV'", TextView.class);
    target.resendVerificationCodeTV = Utils.findRequiredViewAsType(source, R.id.resendVerificationCodeTV, "field 'resendVerificationCodeTV'", TextView.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.verificationCodeET = Utils.findRequiredViewAsType(source, R.id.verificationCodeET, "field 'verificationCodeET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.confirmPasswordET = Utils.findRequiredViewAsType(source, R.id.confirmPasswordET, "field 'confirmPasswordET'", EditText.class);
    // Fetched without a type check, so any kind of view with this id satisfies the binding.
    target.backBTN = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN'");
    target.showPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showPasswordBTN, "field 'showPasswordBTN'", ImageView.class);
    target.confirmShowPasswordBTN = Utils.findRequiredViewAsType(source, R.id.confirmShowPasswordBTN, "field 'confirmShowPasswordBTN'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmNewPasswordTV = null;
    target.resendVerificationCodeTV = null;
    target.emailET = null;
    target.verificationCodeET = null;
    target.passwordET = null;
    target.confirmPasswordET = null;
    target.backBTN = null;
    target.showPasswordBTN = null;
    target.confirmShowPasswordBTN = null;

    super.unbind();
  }
}
