/*
 * Binds the name, description, date and avatar views of the comment row holder by id. The
 * constructor fails with an error naming the field if a view is missing or of the wrong type.
 * unbind nulls the fields and can succeed only once.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CommentRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentRecycleViewAdapter.ViewHolder target;

  public CommentRecycleViewAdapter$ViewHolder_ViewBinding(CommentRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    // imageCIV is taken as an ImageView, so any ImageView subclass in the layout satisfies it.
    target.imageCIV = Utils.findRequiredViewAsType(source, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.nameTXT = null;
    target.descriptionTXT = null;
    target.dateTXT = null;
    target.imageCIV = null;
  }
}
