/*
 * Binds the three ExpandableHeightListView fields of a SettingsFragment to views found by id in
 * the given source view, on top of the base fragment bindings, and nulls them again on unbind.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class SettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here at bind time rather
    // than later in the fragment.
    target.profileEHLV = Utils.findRequiredViewAsType(source, R.id.profileEHLV, "field 'profileEHLV'", ExpandableHeightListView.class);
    target.notificationEHLV = Utils.findRequiredViewAsType(source, R.id.notificationEHLV, "field 'notificationEHLV'", ExpandableHeightListView.class);
    target.aboutEHLV = Utils.findRequiredViewAsType(source, R.id.aboutEHLV, "field 'aboutEHLV'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above, so each binding is released only
    // once.
    this.target = null;

    target.profileEHLV = null;
    target.notificationEHLV = null;
    target.aboutEHLV = null;

    super.unbind();
  }
}
