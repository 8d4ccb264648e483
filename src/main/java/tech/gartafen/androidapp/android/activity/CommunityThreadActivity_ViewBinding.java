/*
 * Binds the five header views of the thread screen to the activity's fields after the base
 * binding, and on unbind nulls them before the base unbinds.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity_ViewBinding;

public class CommunityThreadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommunityThreadActivity target;

  public CommunityThreadActivity_ViewBinding(CommunityThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainIconIV = Utils.findRequiredView(source, R.id.mainIconIV, "field 'mainIconIV'");
    target.mainTitleTXT = Utils.findRequiredViewAsType(source, R.id.mainTitleTXT, "field 'mainTitleTXT'", TextView.class);
    target.mainTitleCON = Utils.findRequiredView(source, R.id.mainTitleCon, "field 'mainTitleCON'");
    // Each findRequired call checks that the view is in the layout, and the typed calls also check
    // its class.
    target.searchBackBTN = Utils.findRequiredViewAsType(source, R.id.searchBackBTN, "field 'searchBackBTN'", ImageView.class);
    target.searchCON = Utils.findRequiredView(source, R.id.searchCON, "field 'searchCON'");
  }

  @Override
  public void unbind() {
    CommunityThreadActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIconIV = null;
    target.mainTitleTXT = null;
    target.mainTitleCON = null;
    target.searchBackBTN = null;
    target.searchCON = null;

    super.unbind();
  }
}
