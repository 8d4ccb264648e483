/*
 * Attaches EditProfileFragment's sixteen view fields to an inflated layout and later detaches
 * them. The constructor runs the base binding before its own lookups and resolves each field by
 * id. Typed fields must match their declared widget class, while saveBTN and changeAvatarTXT are
 * accepted as any View. A missing id or a mismatched type makes the lookup throw with the field
 * name in the message, so the layout and these ids must stay in step.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class EditProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; a null value afterwards marks the binding as released.
   */
  private EditProfileFragment target;

  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.street_addressET = Utils.findRequiredViewAsType(source, R.id.street_addressET, "field 'street_addressET'", EditText.class);
    target.cityET = Utils.findRequiredViewAsType(source, R.id.cityET, "field 'cityET'", EditText.class);
    target.stateET = Utils.findRequiredViewAsType(source, R.id.stateET, "field 'stateET'", EditText.class);
    target.countryTXT = Utils.findRequiredViewAsType(source, R.id.countryTXT, "field 'countryTXT'", TextView.class);
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.usernameET, "field 'usernameET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.contactET = Utils.findRequiredViewAsType(source, R.id.contactET, "field 'contactET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.showPasswordBTN = Utils.findRequiredViewAsType(source, R.id.showPasswordBTN, "field 'showPasswordBTN'", ImageView.class);
    target.maleRBTN = Utils.findRequiredViewAsType(source, R.id.maleRBTN, "field 'maleRBTN'", RadioButton.class);
    target.femaleRBTN = Utils.findRequiredViewAsType(source, R.id.femaleRBTN, "field 'femaleRBTN'", RadioButton.class);
    // Taken without a type check because the fragment declares this field as a plain View.
    target.saveBTN = Utils.findRequiredView(source, R.id.saveBTN, "field 'saveBTN'");
    target.avatarCIV = Utils.findRequiredViewAsType(source, R.id.avatarCIV, "field 'avatarCIV'", ImageView.class);
    target.changeAvatarTXT = Utils.findRequiredView(source, R.id.changeAvatarTXT, "field 'changeAvatarTXT'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree; the fragment must
    // not use these views after unbind.
    target.nameET = null;
    target.street_addressET = null;
    target.cityET = null;
    target.stateET = null;
    target.countryTXT = null;
    target.usernameET = null;
    target.emailET = null;
    target.contactET = null;
    target.passwordET = null;
    target.showPasswordBTN = null;
    target.maleRBTN = null;
    target.femaleRBTN = null;
    target.saveBTN = null;
    target.avatarCIV = null;
    target.changeAvatarTXT = null;
    target.scrollView = null;

    // The base class bindings are released last, the reverse of construction order.
    super.unbind();
  }
}
