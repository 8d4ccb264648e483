/*
 * Binds the avatar image and two text views of a MessageListViewAdapter.ViewHolder from a list row
 * and clears them again. ButterKnife.bind in the holder finds this class by name. The constructor
 * fills the fields, and unbind nulls them, only once.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.gartafen.androidapp.R;

public class MessageListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListViewAdapter.ViewHolder target;

  public MessageListViewAdapter$ViewHolder_ViewBinding(MessageListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row with the given type, or the lookup throws and names the field.
    target.messageCIV = Utils.findRequiredViewAsType(source, R.id.messageCIV, "field 'messageCIV'", CircleImageView.class);
    target.messageTXT = Utils.findRequiredViewAsType(source, R.id.messageTXT, "field 'messageTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind fail at the check above.
    this.target = null;

    target.messageCIV = null;
    target.messageTXT = null;
    target.dateTXT = null;
  }
}
