/*
 * Connects SearchActivity's seven view fields to the layout and later clears them. The constructor
 * runs the base binding first, then looks up each id in the source view. unbind nulls the same
 * fields and then calls the base unbind. The title and search bar toggling and the text watcher in
 * SearchActivity rely on these fields being set.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainTitleTXT = Utils.findRequiredViewAsType(source, R.id.mainTitleTXT, "field 'mainTitleTXT'", TextView.class);
    target.mainBackButtonIV = Utils.findRequiredView(source, R.id.mainBackButtonIV, "field 'mainBackButtonIV'");
    target.searchBTN = Utils.findRequiredView(source, R.id.searchBTN, "field 'searchBTN'");
    target.titleCON = Utils.findRequiredView(source, R.id.titleCON, "field 'titleCON'");
    target.searchCON = Utils.findRequiredView(source, R.id.searchCON, "field 'searchCON'");
    target.searchBackBTN = Utils.findRequiredView(source, R.id.searchBackBTN, "field 'searchBackBTN'");
    // Fails if no view has this id, and also if that view is not an EditText.
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice: target is nulled just below, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitleTXT = null;
    target.mainBackButtonIV = null;
    target.searchBTN = null;
    target.titleCON = null;
    target.searchCON = null;
    target.searchBackBTN = null;
    // Once searchET is null, a timer task that fires late skips the listener call because of its
    // null check.
    target.searchET = null;

    super.unbind();
  }
}
