package tech.gartafen.androidapp.vendor.android.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import tech.gartafen.androidapp.R;

/**
 * Fills BaseActivity's bound fields and clears them again in a().
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.activityBackBTN = a_2.a(source, R.id.activityBackBTN, "field 'activityBackBTN'", ImageView.class);
    target.activitySearchBTN = a_2.a(source, R.id.activitySearchBTN, "field 'activitySearchBTN'", ImageView.class);
    target.activityTitleTXT = a_2.a(source, R.id.activityTitleTXT, "field 'activityTitleTXT'", TextView.class);
    // Plain findViewById, so null when absent, unlike the three fields above.
    target.activityMainCON = source.findViewById(R.id.activityMainCON);
  }

  @Override
  public void a() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above and throws.
    this.target = null;

    target.activityBackBTN = null;
    target.activitySearchBTN = null;
    target.activityTitleTXT = null;
    target.activityMainCON = null;
  }
}
