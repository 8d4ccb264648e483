package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class MapDialog_ViewBinding implements Unbinder {
  private MapDialog target;

  public MapDialog_ViewBinding(MapDialog target, View source) {
    this.target = target;

    // Required lookups fail when an id is absent from source or its view has another class, so the
    // layout must contain all six ids.
    target.mapIV = Utils.findRequiredViewAsType(source, R.id.mapIV, "field 'mapIV'", ImageView.class);
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.addressTXT = Utils.findRequiredViewAsType(source, R.id.addressTXT, "field 'addressTXT'", TextView.class);
    target.contactTXT = Utils.findRequiredViewAsType(source, R.id.contactTXT, "field 'contactTXT'", TextView.class);
    target.backBTN = Utils.findRequiredView(source, R.id.backBTN, "field 'backBTN'");
    target.viewMapBTN = Utils.findRequiredView(source, R.id.viewMapBTN, "field 'viewMapBTN'");
  }

  @Override
  public void unbind() {
    MapDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapIV = null;
    target.nameTXT = null;
    target.addressTXT = null;
    target.contactTXT = null;
    target.backBTN = null;
    target.viewMapBTN = null;
  }
}
