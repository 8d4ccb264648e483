/*
 * Binds the image and two text views of a MessageRecycleViewAdapter.ViewHolder and clears them
 * again. The holder's ButterKnife.bind call finds this class by name. The constructor fills each
 * field, and unbind nulls them and may run only once.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class MessageRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRecycleViewAdapter.ViewHolder target;

  public MessageRecycleViewAdapter$ViewHolder_ViewBinding(MessageRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // messageCIV is checked only as an ImageView here, matching the holder's declared type.
    target.messageCIV = Utils.findRequiredViewAsType(source, R.id.messageCIV, "field 'messageCIV'", ImageView.class);
    target.messageTXT = Utils.findRequiredViewAsType(source, R.id.messageTXT, "field 'messageTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an exception.
    this.target = null;

    target.messageCIV = null;
    target.messageTXT = null;
    target.dateTXT = null;
  }
}
