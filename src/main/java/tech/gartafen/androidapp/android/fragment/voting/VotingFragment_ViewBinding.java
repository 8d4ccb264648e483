/*
 * Connects VotingFragment's eleven bound fields to views in the source layout and releases them.
 * The constructor finds each one by id and fails if the view is missing; the typed lookups also
 * fail on a wrong class, while votingCON, yesNoCON and confirmBTN are taken as plain View. unbind
 * nulls the target first, so a second call throws, then clears every field before the base binding
 * releases its own.
 */
package tech.gartafen.androidapp.android.fragment.voting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class VotingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VotingFragment target;

  public VotingFragment_ViewBinding(VotingFragment target, View source) {
    // BaseFragment_ViewBinding receives the same target and source before this class looks up any
    // of its fields.
    super(target, source);

    this.target = target;

    // Each id must exist in the inflated fragment_voting hierarchy, or construction fails naming
    // the field in the message.
    target.votingSRL = Utils.findRequiredViewAsType(source, R.id.votingSRL, "field 'votingSRL'", MultiSwipeRefreshLayout.class);
    target.titleTXT = Utils.findRequiredViewAsType(source, R.id.titleTXT, "field 'titleTXT'", TextView.class);
    target.yesBTN = Utils.findRequiredViewAsType(source, R.id.yesBTN, "field 'yesBTN'", TextView.class);
    target.noBTN = Utils.findRequiredViewAsType(source, R.id.noBTN, "field 'noBTN'", TextView.class);
    target.questionTV = Utils.findRequiredViewAsType(source, R.id.questionTV, "field 'questionTV'", TextView.class);
    target.imageCIV = Utils.findRequiredViewAsType(source, R.id.imageCIV, "field 'imageCIV'", ImageView.class);
    target.votingCON = Utils.findRequiredView(source, R.id.votingCON, "field 'votingCON'");
    target.yesNoCON = Utils.findRequiredView(source, R.id.yesNoCON, "field 'yesNoCON'");
    target.confirmBTN = Utils.findRequiredView(source, R.id.confirmBTN, "field 'confirmBTN'");
    target.answerSPR = Utils.findRequiredViewAsType(source, R.id.answerSPR, "field 'answerSPR'", Spinner.class);
    target.choiceLV = Utils.findRequiredViewAsType(source, R.id.choiceLV, "field 'choiceLV'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    VotingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // repeating the work.
    this.target = null;

    // Every field bound in the constructor is nulled here; a new bound field needs a line in both
    // places.
    target.votingSRL = null;
    target.titleTXT = null;
    target.yesBTN = null;
    target.noBTN = null;
    target.questionTV = null;
    target.imageCIV = null;
    target.votingCON = null;
    target.yesNoCON = null;
    target.confirmBTN = null;
    target.answerSPR = null;
    target.choiceLV = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
