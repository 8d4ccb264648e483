/*
 * Binds a ConversationRecycleViewAdapter.ViewHolder to a message row by finding the message,
 * sender and date text views by id in source and storing them in the holder; unbind nulls them
 * again.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ConversationRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationRecycleViewAdapter.ViewHolder target;

  public ConversationRecycleViewAdapter$ViewHolder_ViewBinding(ConversationRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.messageTXT = Utils.findRequiredViewAsType(source, R.id.messageTXT, "field 'messageTXT'", TextView.class);
    target.senderTXT = Utils.findRequiredViewAsType(source, R.id.senderTXT, "field 'senderTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationRecycleViewAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTXT = null;
    target.senderTXT = null;
    target.dateTXT = null;
  }
}
