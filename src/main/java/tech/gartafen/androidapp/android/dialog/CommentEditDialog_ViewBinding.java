/*
 * Binds the five CommentEditDialog view fields from the inflated layout and clears them again.
 * Each lookup fails at once if its id is missing or has the wrong type; unbind nulls the fields
 * and may run only once.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CommentEditDialog_ViewBinding implements Unbinder {
  private CommentEditDialog target;

  public CommentEditDialog_ViewBinding(CommentEditDialog target, View source) {
    this.target = target;

    target.postBTN = Utils.findRequiredViewAsType(source, R.id.postBTN, "field 'postBTN'", TextView.class);
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.commentCIV = Utils.findRequiredViewAsType(source, R.id.commentCIV, "field 'commentCIV'", ImageView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    target.closeBTN = Utils.findRequiredView(source, R.id.closeBTN, "field 'closeBTN'");
  }

  @Override
  public void unbind() {
    CommentEditDialog target = this.target;
    // The target is cleared first, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postBTN = null;
    target.nameTXT = null;
    target.commentCIV = null;
    target.commentET = null;
    target.closeBTN = null;
  }
}
