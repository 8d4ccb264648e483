/*
 * Binds the activation screen's header icon and title to the activity's fields after the base
 * binding. On unbind it nulls them before the base clears its own bindings.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity_ViewBinding;

public class ActivateAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivateAccountActivity target;

  public ActivateAccountActivity_ViewBinding(ActivateAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // The icon is bound as a plain View, and the title is checked to be a TextView.
    target.mainIconIV = Utils.findRequiredView(source, R.id.mainIconIV, "field 'mainIconIV'");
    target.mainTitleTXT = Utils.findRequiredViewAsType(source, R.id.mainTitleTXT, "field 'mainTitleTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivateAccountActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIconIV = null;
    target.mainTitleTXT = null;

    super.unbind();
  }
}
