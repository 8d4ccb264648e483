/*
 * Connects the noticeboard row holder to the views of an inflated row. The constructor looks up
 * each required child of the source view by id and stores it in the holder's fields, cast to its
 * expected type, and unbind clears those fields again. A holder can be unbound only once: a second
 * call throws because the stored target was already set to null.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class NoticeboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeboardAdapter.ViewHolder target;

  public NoticeboardAdapter$ViewHolder_ViewBinding(NoticeboardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
    target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
    target.authorTXT = Utils.findRequiredViewAsType(source, R.id.authorTXT, "field 'authorTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.noticeBoardIV = Utils.findRequiredViewAsType(source, R.id.noticeBoardIV, "field 'noticeBoardIV'", ImageView.class);
    // The vote button is kept as a plain View, so no type is checked for it.
    target.voteBTN = Utils.findRequiredView(source, R.id.voteBTN, "field 'voteBTN'");
  }

  @Override
  public void unbind() {
    NoticeboardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTXT = null;
    target.descriptionTXT = null;
    target.authorTXT = null;
    target.dateTXT = null;
    target.noticeBoardIV = null;
    target.voteBTN = null;
  }
}
