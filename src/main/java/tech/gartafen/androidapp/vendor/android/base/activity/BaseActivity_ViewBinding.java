/*
 * Looks up four views by id in the source view and stores them on a BaseActivity, then sets them
 * back to null in unbind. The one-time unbind is enforced by clearing the stored target.
 */
package tech.gartafen.androidapp.vendor.android.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

/**
 * Fills BaseActivity's bound fields and clears them again in unbind().
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The optional lookup yields null when the layout lacks this id, which is why setTitleText and
    // setBackButtonEnabled check for null.
    target.activityBackBTN = Utils.findOptionalViewAsType(source, R.id.activityBackBTN, "field 'activityBackBTN'", ImageView.class);
    target.activitySearchBTN = Utils.findOptionalViewAsType(source, R.id.activitySearchBTN, "field 'activitySearchBTN'", ImageView.class);
    target.activityTitleTXT = Utils.findOptionalViewAsType(source, R.id.activityTitleTXT, "field 'activityTitleTXT'", TextView.class);
    // Plain findViewById, so null when absent, like the three optional fields above.
    target.activityMainCON = source.findViewById(R.id.activityMainCON);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, so each bind in BaseActivity.onCreate must pair with exactly one
    // unbindViews in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityBackBTN = null;
    target.activitySearchBTN = null;
    target.activityTitleTXT = null;
    target.activityMainCON = null;
  }
}
