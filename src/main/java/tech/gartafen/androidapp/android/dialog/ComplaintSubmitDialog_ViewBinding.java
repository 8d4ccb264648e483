/*
 * Binds the single submit button of ComplaintSubmitDialog and clears it; the lookup fails at once
 * if the id is missing, and unbind may run only once.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class ComplaintSubmitDialog_ViewBinding implements Unbinder {
  private ComplaintSubmitDialog target;

  public ComplaintSubmitDialog_ViewBinding(ComplaintSubmitDialog target, View source) {
    this.target = target;

    target.submitComplaintBTN = Utils.findRequiredViewAsType(source, R.id.submitComplaintBTN, "field 'submitComplaintBTN'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintSubmitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitComplaintBTN = null;
  }
}
