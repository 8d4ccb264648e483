/*
 * Attaches AboutFragment's three TextView fields to an inflated layout and later detaches them.
 * The constructor lets the base binding run first, then looks up each view by id and type,
 * throwing if one is missing. unbind clears the fields and can only succeed once.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    target.privacyPolicyTXT = Utils.findRequiredViewAsType(source, R.id.privacyPolicyTXT, "field 'privacyPolicyTXT'", TextView.class);
    target.termsTXT = Utils.findRequiredViewAsType(source, R.id.termsTXT, "field 'termsTXT'", TextView.class);
    target.versionTXT = Utils.findRequiredViewAsType(source, R.id.versionTXT, "field 'versionTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // target is nulled by the first unbind, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyPolicyTXT = null;
    target.termsTXT = null;
    target.versionTXT = null;

    super.unbind();
  }
}
