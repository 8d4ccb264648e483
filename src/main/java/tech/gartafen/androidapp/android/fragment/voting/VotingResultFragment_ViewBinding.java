/*
 * Connects VotingResultFragment's eight bound fields to views in the source layout and releases
 * them. The constructor finds each one by id and fails if a view is missing; the typed lookups
 * also fail on a wrong class, and votingResultCON is taken as a plain View. unbind nulls the
 * target first, so a second call throws, then clears each field before the base binding releases
 * its own.
 */
package tech.gartafen.androidapp.android.fragment.voting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class VotingResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VotingResultFragment target;

  public VotingResultFragment_ViewBinding(VotingResultFragment target, View source) {
    // The base binding receives the same target and source before this class looks up its fields.
    super(target, source);

    this.target = target;

    target.votingResultSRL = Utils.findRequiredViewAsType(source, R.id.votingResultSRL, "field 'votingResultSRL'", MultiSwipeRefreshLayout.class);
    target.continueBTN = Utils.findRequiredViewAsType(source, R.id.continueBTN, "field 'continueBTN'", TextView.class);
    target.questionTV = Utils.findRequiredViewAsType(source, R.id.questionTV, "field 'questionTV'", TextView.class);
    target.yesTXT = Utils.findRequiredViewAsType(source, R.id.yesTXT, "field 'yesTXT'", TextView.class);
    target.noTXT = Utils.findRequiredViewAsType(source, R.id.noTXT, "field 'noTXT'", TextView.class);
    target.imageCIV = Utils.findRequiredViewAsType(source, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
    target.votingResultCON = Utils.findRequiredView(source, R.id.votingResultCON, "field 'votingResultCON'");
    target.resultEHLV = Utils.findRequiredViewAsType(source, R.id.resultEHLV, "field 'resultEHLV'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    VotingResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled here, a repeated unbind throws at the check above.
    this.target = null;

    // Every field bound in the constructor is cleared here, so a new bound field needs a line in
    // both places.
    target.votingResultSRL = null;
    target.continueBTN = null;
    target.questionTV = null;
    target.yesTXT = null;
    target.noTXT = null;
    target.imageCIV = null;
    target.votingResultCON = null;
    target.resultEHLV = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
