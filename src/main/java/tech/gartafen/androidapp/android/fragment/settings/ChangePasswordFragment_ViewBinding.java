/*
 * Attaches ChangePasswordFragment's nine view fields to an inflated layout and later detaches
 * them. The constructor runs the base binding first, then resolves each field by id. Every field
 * except confirmBTN is checked against a concrete widget class; confirmBTN is accepted as a plain
 * View, so any widget with that id satisfies it. A missing id or a wrong type makes the lookup
 * throw, naming the field in the message.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangePasswordFragment target;

  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.oldPasswordET = Utils.findRequiredViewAsType(source, R.id.oldPasswordET, "field 'oldPasswordET'", EditText.class);
    target.showOldPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showOldPasswordBTN, "field 'showOldPasswordBTN'", ImageView.class);
    target.newPasswordET = Utils.findRequiredViewAsType(source, R.id.newPasswordET, "field 'newPasswordET'", EditText.class);
    target.newConfirmPasswordET = Utils.findRequiredViewAsType(source, R.id.newConfirmPasswordET, "field 'newConfirmPasswordET'", EditText.class);
    target.showConfirmNewPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showConfirmNewPasswordBTN, "field 'showConfirmNewPasswordBTN'", ImageView.class);
    target.showNewPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showNewPasswordBTN, "field 'showNewPasswordBTN'", ImageView.class);
    target.confirmBTN = Utils.findRequiredView(source, R.id.confirmBTN, "field 'confirmBTN'");
    target.avatarCIV = Utils.findRequiredViewAsType(source, R.id.avatarCIV, "field 'avatarCIV'", ImageView.class);
    target.userNameTXT = Utils.findRequiredViewAsType(source, R.id.userNameTXT, "field 'userNameTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // unbind works only once: target is cleared before the fields, so a repeat call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordET = null;
    target.showOldPasswordBTN = null;
    target.newPasswordET = null;
    target.newConfirmPasswordET = null;
    target.showConfirmNewPasswordBTN = null;
    target.showNewPasswordBTN = null;
    target.confirmBTN = null;
    target.avatarCIV = null;
    target.userNameTXT = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
