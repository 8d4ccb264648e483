/*
 * Links LoginFragment's annotated fields to the views in its inflated layout, and clears them
 * again. The constructor runs the base binding first, then looks up each of the seven ids in
 * source and assigns the view to its field. findRequiredViewAsType fails when a view is absent or
 * has another type. unbind empties the stored target before nulling the fields, so a second call
 * hits the null check and throws instead of running twice.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    super(target, source);
    this.target = target;

    target.emailACTV = Utils.findRequiredViewAsType(source, R.id.emailACTV, "field 'emailACTV'", AutoCompleteTextView.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.forgotPasswordTV = Utils.findRequiredViewAsType(source, R.id.forgotPasswordTV, "field 'forgotPasswordTV'", TextView.class);
    target.showPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showPasswordBTN, "field 'showPasswordBTN'", ImageView.class);
    target.signUpTV = Utils.findRequiredViewAsType(source, R.id.signUpTV, "field 'signUpTV'", TextView.class);
    target.loginTV = Utils.findRequiredViewAsType(source, R.id.loginTV, "field 'loginTV'", TextView.class);
    target.requestAccountBTN = Utils.findRequiredViewAsType(source, R.id.requestAccountBTN, "field 'requestAccountBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailACTV = null;
    target.passwordET = null;
    target.forgotPasswordTV = null;
    target.showPasswordBTN = null;
    target.signUpTV = null;
    target.loginTV = null;
    target.requestAccountBTN = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
