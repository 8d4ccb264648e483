/*
 * Binds the spinner row's spinnerTXT view into the holder and clears it again on unbind. The
 * holder's constructor triggers it through ButterKnife.bind.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class DeliveryTypeSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryTypeSpinnerAdapter.ViewHolder target;

  public DeliveryTypeSpinnerAdapter$ViewHolder_ViewBinding(DeliveryTypeSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.spinnerTXT = Utils.findRequiredViewAsType(source, R.id.spinnerTXT, "field 'spinnerTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryTypeSpinnerAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTXT = null;
  }
}
