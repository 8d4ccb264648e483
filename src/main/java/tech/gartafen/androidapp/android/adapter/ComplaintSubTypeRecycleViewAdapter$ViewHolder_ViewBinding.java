/*
 * Connects a ComplaintSubTypeRecycleViewAdapter.ViewHolder to its row. The constructor finds the
 * image and name views by id inside the given source view and stores them in the holder, and
 * unbind sets them back to null.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ComplaintSubTypeRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintSubTypeRecycleViewAdapter.ViewHolder target;

  public ComplaintSubTypeRecycleViewAdapter$ViewHolder_ViewBinding(ComplaintSubTypeRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintSubTypeRecycleViewAdapter.ViewHolder target = this.target;
    // The first unbind nulls the stored target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIV = null;
    target.nameTXT = null;
  }
}
