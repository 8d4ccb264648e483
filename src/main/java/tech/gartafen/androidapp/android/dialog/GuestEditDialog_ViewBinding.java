/*
 * Connects GuestEditDialog's eight view fields to the views with the same ids inside a given root
 * view, and clears them again on unbind.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class GuestEditDialog_ViewBinding implements Unbinder {
  private GuestEditDialog target;

  /**
   * Each lookup requires the view to exist and to have the given type; otherwise ButterKnife
   * throws, naming the field in the quoted description.
   */
  public GuestEditDialog_ViewBinding(GuestEditDialog target, View source) {
    this.target = target;

    target.detailsTXT = Utils.findRequiredViewAsType(source, R.id.detailsTXT, "field 'detailsTXT'", TextView.class);
    target.dateTimeBTN = Utils.findRequiredViewAsType(source, R.id.dateTimeBTN, "field 'dateTimeBTN'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.idET = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idET'", EditText.class);
    target.plateET = Utils.findRequiredViewAsType(source, R.id.plateET, "field 'plateET'", EditText.class);
    target.updateBTN = Utils.findRequiredViewAsType(source, R.id.updateBTN, "field 'updateBTN'", TextView.class);
    target.deleteBTN = Utils.findRequiredViewAsType(source, R.id.deleteBTN, "field 'deleteBTN'", TextView.class);
    target.backBTN = Utils.findRequiredViewAsType(source, R.id.backBTN, "field 'backBTN'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuestEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsTXT = null;
    target.dateTimeBTN = null;
    target.nameET = null;
    target.idET = null;
    target.plateET = null;
    target.updateBTN = null;
    target.deleteBTN = null;
    target.backBTN = null;
  }
}
