/*
 * Binds the booking list fragment's single button field to the view with the bookBTN id and fails
 * if the layout lacks it. On unbind it clears that field, then lets the base binding release the
 * rest, and it refuses a second unbind.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class BookingAllFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookingAllFragment target;

  public BookingAllFragment_ViewBinding(BookingAllFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bookBTN = Utils.findRequiredView(source, R.id.bookBTN, "field 'bookBTN'");
  }

  @Override
  public void unbind() {
    BookingAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookBTN = null;

    super.unbind();
  }
}
