/*
 * Connects the detail fragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the match to the
 * fragment's package-private field. unbind nulls the same fields and then calls the base unbind.
 * Once unbind has run, a second call throws.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class ComplaintsDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ComplaintsDetailFragment target;

  public ComplaintsDetailFragment_ViewBinding(ComplaintsDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequired lookups throw when an id is missing from the layout. The quoted
    // field name is used in that error message.
    target.codeTXT = Utils.findRequiredViewAsType(source, R.id.codeTXT, "field 'codeTXT'", TextView.class);
    target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    target.statusTXT = Utils.findRequiredViewAsType(source, R.id.statusTXT, "field 'statusTXT'", TextView.class);
    target.typeTXT = Utils.findRequiredViewAsType(source, R.id.typeTXT, "field 'typeTXT'", TextView.class);
    target.locationTXT = Utils.findRequiredViewAsType(source, R.id.locationTXT, "field 'locationTXT'", TextView.class);
    target.contentTXT = Utils.findRequiredViewAsType(source, R.id.contentTXT, "field 'contentTXT'", TextView.class);
    // These views are bound as plain View because the fragment only changes their visibility and
    // click listeners.
    target.remarksCON = Utils.findRequiredView(source, R.id.remarksCON, "field 'remarksCON'");
    target.responseCON = Utils.findRequiredView(source, R.id.responseCON, "field 'responseCON'");
    target.optionCON = Utils.findRequiredView(source, R.id.optionCON, "field 'optionCON'");
    target.yesBTN = Utils.findRequiredView(source, R.id.yesBTN, "field 'yesBTN'");
    target.noBTN = Utils.findRequiredView(source, R.id.noBTN, "field 'noBTN'");
    target.answerCON = Utils.findRequiredView(source, R.id.answerCON, "field 'answerCON'");
    target.complaintsIV = Utils.findRequiredViewAsType(source, R.id.complaintsIV, "field 'complaintsIV'", ImageView.class);
    target.remarksET = Utils.findRequiredViewAsType(source, R.id.remarksET, "field 'remarksET'", TextView.class);
    target.reportSRL = Utils.findRequiredViewAsType(source, R.id.reportSRL, "field 'reportSRL'", SwipeRefreshLayout.class);
    target.editBTN = Utils.findRequiredView(source, R.id.editBTN, "field 'editBTN'");
    target.deleteBTN = Utils.findRequiredView(source, R.id.deleteBTN, "field 'deleteBTN'");
  }

  @Override
  public void unbind() {
    ComplaintsDetailFragment target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    target.codeTXT = null;
    target.dateTXT = null;
    target.statusTXT = null;
    target.typeTXT = null;
    target.locationTXT = null;
    target.contentTXT = null;
    target.remarksCON = null;
    target.responseCON = null;
    target.optionCON = null;
    target.yesBTN = null;
    target.noBTN = null;
    target.answerCON = null;
    target.complaintsIV = null;
    target.remarksET = null;
    target.reportSRL = null;
    target.editBTN = null;
    target.deleteBTN = null;

    // The base class releases its own bindings after this subclass's fields are cleared.
    super.unbind();
  }
}
