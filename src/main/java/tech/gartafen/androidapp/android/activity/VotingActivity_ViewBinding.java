/*
 * Binds VotingActivity's header icon and title fields to the layout in the constructor, after the
 * base binding runs. unbind clears them before the base unbind, and a second unbind throws because
 * target is already null.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity_ViewBinding;

public class VotingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VotingActivity target;

  public VotingActivity_ViewBinding(VotingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainIconIV = Utils.findRequiredView(source, R.id.mainIconIV, "field 'mainIconIV'");
    // The view with this id must be a TextView; if it is some other type, or missing, the lookup
    // fails.
    target.mainTitleTXT = Utils.findRequiredViewAsType(source, R.id.mainTitleTXT, "field 'mainTitleTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    VotingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIconIV = null;
    target.mainTitleTXT = null;

    super.unbind();
  }
}
