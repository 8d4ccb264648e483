/*
 * Hosts the poll screens. onFragmentEvent reads the poll id from the bundle's "survey_id" integer
 * and opens either the voting fragment or the result fragment for that poll. What the header icon
 * does depends on the session flag "voting_process": while it is set, the icon steps back;
 * otherwise it closes the activity. setTitleText writes into the header title that
 * VotingActivity_ViewBinding binds.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.voting.VotingFragment;
import tech.gartafen.androidapp.android.fragment.voting.VotingResultFragment;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

public class VotingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = VotingActivity.class.getName().toString();

    @BindView(R.id.mainIconIV) View mainIconIV;
    @BindView(R.id.mainTitleTXT) TextView mainTitleTXT;

    @Override
    public void setTitleText(String title) {
        mainTitleTXT.setText(title);
    }

    @Override
    public void onFragmentEvent(String tag, String event) {
        // Other event names add nothing, and the tag argument is not used.
        switch(event) {
            case "vote": {
                showVoting(getPollId()); break;
            }
            case "result": {
                showVotingResult(getPollId()); break;
            }
        }
    }

    public void showVoting(int pollId) {
        addFragment(VotingFragment.newInstance(pollId));
    }

    public void showVotingResult(int pollId) {
        addFragment(VotingResultFragment.newInstance(pollId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voting;
    }

    @Override
    public void onActivityReady() {
        mainIconIV.setOnClickListener(this);
    }

    public int getPollId() {
        // Both events read this same key, so the voting screen and the result screen always open
        // for the same poll.
        return getFragmentBundle().getInt("survey_id");
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.mainIconIV: {
                // While voting is in progress, the icon goes through the activity's back handling.
                // Otherwise finish closes the activity directly and skips that handling.
                if(UserSession.getBoolean("voting_process")) {
                    onBackPressed();
                } else {
                    finish();
                }
                break;
            }
        }
    }
}
