/*
 * Looks up the dialog's two buttons and its pager by id and assigns them to its fields. A lookup
 * throws an exception naming the field when a view is missing or has another type. unbind nulls
 * the fields so the dialog lets go of its views, and it throws if called a second time.
 */
package tech.gartafen.androidapp.android.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class AppTutorialDialog_ViewBinding implements Unbinder {
  private AppTutorialDialog target;

  public AppTutorialDialog_ViewBinding(AppTutorialDialog target, View source) {
    this.target = target;

    target.continueBTN = Utils.findRequiredViewAsType(source, R.id.continueBTN, "field 'continueBTN'", TextView.class);
    target.neverShowBTN = Utils.findRequiredViewAsType(source, R.id.neverShowBTN, "field 'neverShowBTN'", TextView.class);
    target.tutorialVP = Utils.findRequiredViewAsType(source, R.id.tutorialVP, "field 'tutorialVP'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppTutorialDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBTN = null;
    target.neverShowBTN = null;
    target.tutorialVP = null;
  }
}
