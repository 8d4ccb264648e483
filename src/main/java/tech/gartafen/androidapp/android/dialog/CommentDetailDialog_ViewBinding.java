/*
 * Binds the six CommentDetailDialog view fields from the inflated layout and clears them again.
 * The constructor looks up each id in source and fails at once if a view is missing or of the
 * wrong type. unbind nulls the same fields and may run only once.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CommentDetailDialog_ViewBinding implements Unbinder {
  private CommentDetailDialog target;

  public CommentDetailDialog_ViewBinding(CommentDetailDialog target, View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.commentTXT = Utils.findRequiredViewAsType(source, R.id.commentTXT, "field 'commentTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.commentCIV = Utils.findRequiredViewAsType(source, R.id.commentCIV, "field 'commentCIV'", ImageView.class);
    target.closeBTN = Utils.findRequiredView(source, R.id.closeBTN, "field 'closeBTN'");
    target.otherOptionBTN = Utils.findRequiredView(source, R.id.otherOptionBTN, "field 'otherOptionBTN'");
  }

  @Override
  public void unbind() {
    CommentDetailDialog target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.commentTXT = null;
    target.dateTXT = null;
    target.commentCIV = null;
    target.closeBTN = null;
    target.otherOptionBTN = null;
  }
}
