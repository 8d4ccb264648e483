/*
 * Fills UserDetailDialog's fifteen view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns it to the matching field on the target.
 * unbind drops the target reference and nulls every field, so the dialog must not use those views
 * afterwards.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class UserDetailDialog_ViewBinding implements Unbinder {
  private UserDetailDialog target;

  /**
   * Every lookup is required. A missing id, or a view that is not the declared class, makes
   * construction fail, so the layout must hold all fifteen ids with matching widget types.
   */
  public UserDetailDialog_ViewBinding(UserDetailDialog target, View source) {
    this.target = target;

    // uploadCON is found with findRequiredView, so only its presence is checked, not its class.
    target.uploadCON = Utils.findRequiredView(source, R.id.uploadCON, "field 'uploadCON'");
    target.imageCIV = Utils.findRequiredViewAsType(source, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
    // Each EditText lookup also checks the class, so replacing one of these fields with another
    // widget type in the layout breaks binding.
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.maleRDBTN = Utils.findRequiredViewAsType(source, R.id.maleRDBTN, "field 'maleRDBTN'", RadioButton.class);
    target.femaleRDBTN = Utils.findRequiredViewAsType(source, R.id.femaleRDBTN, "field 'femaleRDBTN'", RadioButton.class);
    target.birthDateET = Utils.findRequiredViewAsType(source, R.id.birthDateET, "field 'birthDateET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressET, "field 'addressET'", EditText.class);
    target.contactET = Utils.findRequiredViewAsType(source, R.id.contactET, "field 'contactET'", EditText.class);
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
    target.currentPasswordET = Utils.findRequiredViewAsType(source, R.id.currentPasswordET, "field 'currentPasswordET'", EditText.class);
    target.newPasswordET = Utils.findRequiredViewAsType(source, R.id.newPasswordET, "field 'newPasswordET'", EditText.class);
    target.newPasswordConfirmationET = Utils.findRequiredViewAsType(source, R.id.newPasswordConfirmationET, "field 'newPasswordConfirmationET'", EditText.class);
    // Both account buttons are typed as TextView, so any subclass of it, such as Button, passes
    // the type check.
    target.editAccountBTN = Utils.findRequiredViewAsType(source, R.id.editAccountBTN, "field 'editAccountBTN'", TextView.class);
    target.deleteAccountBTN = Utils.findRequiredViewAsType(source, R.id.deleteAccountBTN, "field 'deleteAccountBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDetailDialog target = this.target;
    // A second unbind throws IllegalStateException rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old layout's views, which can
    // then be collected even if the fragment object stays alive.
    target.uploadCON = null;
    target.imageCIV = null;
    target.nameET = null;
    target.emailET = null;
    target.maleRDBTN = null;
    target.femaleRDBTN = null;
    target.birthDateET = null;
    target.addressET = null;
    target.contactET = null;
    target.userNameET = null;
    target.currentPasswordET = null;
    target.newPasswordET = null;
    target.newPasswordConfirmationET = null;
    target.editAccountBTN = null;
    target.deleteAccountBTN = null;
  }
}
