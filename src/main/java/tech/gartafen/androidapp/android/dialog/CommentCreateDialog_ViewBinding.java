/*
 * Assigns the comment dialog's six views from its layout by id. The text, image, input and layout
 * fields use typed lookups, and the close button uses a plain view lookup. Each lookup throws an
 * exception naming the field if the id is missing or the view has the wrong class. unbind clears
 * the stored dialog before nulling the fields, so calling it twice throws IllegalStateException.
 */
package tech.gartafen.androidapp.android.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class CommentCreateDialog_ViewBinding implements Unbinder {
  private CommentCreateDialog target;

  public CommentCreateDialog_ViewBinding(CommentCreateDialog target, View source) {
    this.target = target;

    target.postBTN = Utils.findRequiredViewAsType(source, R.id.postBTN, "field 'postBTN'", TextView.class);
    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.commentCIV = Utils.findRequiredViewAsType(source, R.id.commentCIV, "field 'commentCIV'", ImageView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", TextInputLayout.class);
    target.closeBTN = Utils.findRequiredView(source, R.id.closeBTN, "field 'closeBTN'");
  }

  @Override
  public void unbind() {
    CommentCreateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postBTN = null;
    target.nameTXT = null;
    target.commentCIV = null;
    target.commentET = null;
    target.root = null;
    target.closeBTN = null;
  }
}
