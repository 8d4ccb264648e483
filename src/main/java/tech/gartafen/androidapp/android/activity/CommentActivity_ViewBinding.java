/*
 * Binds the six header views of the comment screen to the activity's fields after the base
 * binding, and on unbind nulls them before the base unbinds. Views bound as ImageView or TextView
 * are checked for that type, and the rest are bound as plain View.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity_ViewBinding;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainIconIV = Utils.findRequiredView(source, R.id.mainIconIV, "field 'mainIconIV'");
    target.mainTitleTXT = Utils.findRequiredViewAsType(source, R.id.mainTitleTXT, "field 'mainTitleTXT'", TextView.class);
    target.searchBTN = Utils.findRequiredViewAsType(source, R.id.searchBTN, "field 'searchBTN'", ImageView.class);
    // The layout id is mainTitleCon while the field is mainTitleCON, so the two must stay paired
    // here.
    target.mainTitleCON = Utils.findRequiredView(source, R.id.mainTitleCon, "field 'mainTitleCON'");
    target.searchBackBTN = Utils.findRequiredViewAsType(source, R.id.searchBackBTN, "field 'searchBackBTN'", ImageView.class);
    target.searchCON = Utils.findRequiredView(source, R.id.searchCON, "field 'searchCON'");
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIconIV = null;
    target.mainTitleTXT = null;
    target.searchBTN = null;
    target.mainTitleCON = null;
    target.searchBackBTN = null;
    target.searchCON = null;

    super.unbind();
  }
}
