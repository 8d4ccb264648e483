/*
 * Connects CalendarDialog's fields to views in its layout by id. Plain View fields use
 * findRequiredView, while typed fields use findRequiredViewAsType, which also checks the view's
 * class. Either call throws an exception naming the field when the id is not found. So a layout
 * missing any of these eight ids fails at bind time rather than later, on first use. unbind drops
 * the dialog reference first and then nulls every field. A second call throws because the
 * reference is already gone.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightGridView;

public class CalendarDialog_ViewBinding implements Unbinder {
  private CalendarDialog target;

  public CalendarDialog_ViewBinding(CalendarDialog target, View source) {
    this.target = target;

    target.calendarGV = Utils.findRequiredViewAsType(source, R.id.calendarGV, "field 'calendarGV'", ExpandableHeightGridView.class);
    target.mainIconIV = Utils.findRequiredView(source, R.id.mainIconIV, "field 'mainIconIV'");
    target.doneBTN = Utils.findRequiredView(source, R.id.doneBTN, "field 'doneBTN'");
    target.prevBTN = Utils.findRequiredView(source, R.id.prevBTN, "field 'prevBTN'");
    target.nextBTN = Utils.findRequiredView(source, R.id.nextBTN, "field 'nextBTN'");
    target.monthTXT = Utils.findRequiredViewAsType(source, R.id.monthTXT, "field 'monthTXT'", TextView.class);
    target.mainTitleTXT = Utils.findRequiredViewAsType(source, R.id.mainTitleTXT, "field 'mainTitleTXT'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
  }

  @Override
  public void unbind() {
    CalendarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarGV = null;
    target.mainIconIV = null;
    target.doneBTN = null;
    target.prevBTN = null;
    target.nextBTN = null;
    target.monthTXT = null;
    target.mainTitleTXT = null;
    target.timePicker = null;
  }
}
