/*
 * Connects the activation fragment's annotated fields to views in its inflated layout, and clears
 * them again on unbind. The constructor looks up each id under the given root view. ButterKnife's
 * required lookups throw when a view is missing or has another type, so layout ids and field types
 * must agree. unbind nulls the same seven fields and then lets the base binding release its own.
 */
package tech.gartafen.androidapp.android.fragment.activateaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ActivateAccountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ActivateAccountFragment target;

  public ActivateAccountFragment_ViewBinding(ActivateAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    target.currentPasswordET = Utils.findRequiredViewAsType(source, R.id.currentPasswordET, "field 'currentPasswordET'", EditText.class);
    target.showCurrentPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showCurrentPasswordBTN, "field 'showCurrentPasswordBTN'", ImageView.class);
    target.newPasswordET = Utils.findRequiredViewAsType(source, R.id.newPasswordET, "field 'newPasswordET'", EditText.class);
    target.showNewPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showNewPasswordBTN, "field 'showNewPasswordBTN'", ImageView.class);
    target.confirmPasswordET = Utils.findRequiredViewAsType(source, R.id.confirmPasswordET, "field 'confirmPasswordET'", EditText.class);
    target.showConfirmNewPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showConfirmNewPasswordBTN, "field 'showConfirmNewPasswordBTN'", ImageView.class);
    target.updateBTN = Utils.findRequiredViewAsType(source, R.id.updateBTN, "field 'updateBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivateAccountFragment target = this.target;
    // A second unbind fails here because the first one cleared target. target is nulled before the
    // fields, so this guard still holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPasswordET = null;
    target.showCurrentPasswordBTN = null;
    target.newPasswordET = null;
    target.showNewPasswordBTN = null;
    target.confirmPasswordET = null;
    target.showConfirmNewPasswordBTN = null;
    target.updateBTN = null;

    super.unbind();
  }
}
