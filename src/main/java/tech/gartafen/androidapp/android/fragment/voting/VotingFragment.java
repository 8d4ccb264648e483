/*
 * Shows one poll inside VotingActivity and sends the user's answer. newInstance stores pollId, and
 * initViews reads unitId from the activity and builds the choice adapter and the reusable show
 * request, in that order. Each resume or swipe hides votingCON and resends the request. The
 * PollShowCallback, delivered by EventBus only between onStart and onStop, either hands an already
 * voted poll to activity.showVotingResult or fills the views through showPoll. The confirm button
 * sends the selected choice with a PollRespondRequest, and its callback moves to the results on
 * success.
 */
package tech.gartafen.androidapp.android.fragment.voting;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.VotingActivity;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.android.adapter.VotingChoiceAdapter;
import tech.gartafen.androidapp.api.polls.PollRespondRequest;
import tech.gartafen.androidapp.api.polls.PollShowRequest;
import tech.gartafen.androidapp.model.response.polls.PollResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.model.PollOption;
import tech.gartafen.androidapp.model.Selectable;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class VotingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, VotingChoiceAdapter.VotingChoiceListener {

    public static final String TAG = VotingFragment.class.getName().toString();

    @BindView(R.id.votingSRL)
    MultiSwipeRefreshLayout votingSRL;

    @BindView(R.id.titleTXT)
    TextView titleTXT;

    @BindView(R.id.yesBTN)
    TextView yesBTN;

    @BindView(R.id.noBTN)
    TextView noBTN;

    @BindView(R.id.questionTV)
    TextView questionTV;

    @BindView(R.id.imageCIV)
    ImageView imageCIV;

    @BindView(R.id.votingCON)
    View votingCON;

    @BindView(R.id.yesNoCON)
    View yesNoCON;

    @BindView(R.id.confirmBTN)
    View confirmBTN;

    @BindView(R.id.answerSPR)
    Spinner answerSPR;

    @BindView(R.id.choiceLV)
    ExpandableHeightListView choiceLV;


    /**
     * Set in initViews by casting getActivity(), so this fragment works only inside a
     * VotingActivity; a different host fails with ClassCastException there.
     */
    private VotingActivity activity;
    /**
     * Built once in setupRequest and reused by every refresh, so its queries keep the unitId and
     * pollId values from build time.
     */
    private PollShowRequest votingRequest;

    private VotingChoiceAdapter adapter;
    /**
     * Rebuilt on each showPoll, so a refresh replaces the old choices rather than adding to them.
     */
    private List<Selectable> answers;

    /**
     * Marked for Icepick state saving; pollId comes from newInstance, unitId from the activity in
     * initViews.
     */
    @State int unitId, pollId;

    private void showPoll(final Poll poll) {

        // Title
        activity.setTitleText(poll.title);

        // An expired poll leaves the screen without filling the views below.
        if(poll.isExpired) {
            activity.onBackPressed();
            return;
        }

        // Content
        questionTV.setText(poll.content);

        // Header
        titleTXT.setText(poll.title);

        // Answers
        List<String> answerTexts = new ArrayList<>();

        // Options with null or empty text are dropped, compared ignoring case; for example, option
        // texts "Yes", "", null, "No" give answerTexts of "Yes" and "No".
        for (PollOption option : poll.statistics.options) {
            if(option.text != null && !option.text.equalsIgnoreCase("")) {
                answerTexts.add(option.text);
            }
        }
        // The spinner and the choice list both receive the same filtered texts in the same order.
        CreateAccountSpinnerAdapter answerAdapter = new CreateAccountSpinnerAdapter(getContext(), answerTexts);
        answerSPR.setAdapter(answerAdapter);

        answers = new ArrayList<>();

        for (String answer : answerTexts) {
            // Each Selectable carries only the option text, and submitVote sends that text as the
            // answer.
            Selectable selectable = new Selectable();
            selectable.name = answer;

            answers.add(selectable);
        }

        // adapter is never null here, because initViews calls setupChoiceList before onResume
        // sends the first request.
        adapter.setItems(answers);

        // Image
        Glide.with(getContext())
                .load(poll.image.data.fullPath)
                .placeholder(R.drawable.voting_placeholder)
                .error(R.drawable.voting_placeholder)
                .crossFade()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageCIV);
    }

    private void setupChoiceList() {

        // The listener is this fragment, so taps in the list come back through onChoiceSelected.
        adapter = new VotingChoiceAdapter(getContext());
        choiceLV.setExpanded(true);
        choiceLV.setAdapter(adapter);

        adapter.setListener(this);
    }

    private void setupRequest() {

        // SwipeRefreshLayout
        votingSRL.setColorSchemeResources(R.color.colorPrimary);
        votingSRL.setSwipeableChildren(R.id.votingCON);
        votingSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        votingSRL.setOnRefreshListener(this);

        // unitId must already be read from the activity, since it goes into the query here. The
        // request, sent by refreshPoll, answers through onResponse(PollShowCallback).
        votingRequest = new PollShowRequest(getContext());
        votingRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(votingSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", unitId)
                .putQuery("poll_id", pollId)
                .putQuery("include", "info, image, statistics");

    }

    /**
     * The caller must ensure a selected choice exists; onClick checks that before calling. The
     * progress dialog is not cancelable, and the result arrives through
     * onResponse(PollRespondCallback).
     */
    private void submitVote() {
        PollRespondRequest request = new PollRespondRequest(getContext());
        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Voting...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "user")
                .putQuery("unit_id", unitId)
                .putQuery("poll_id", pollId)
                .putQuery("answer", adapter.getSelectedChoice().name)
                .reload();
    }

    /**
     * Hides the poll until the next successful PollShowCallback makes votingCON visible again.
     * Called on swipe refresh and on every resume.
     */
    private void refreshPoll() {
        votingCON.setVisibility(View.GONE);
        votingRequest.setRefreshing(true).reload();
    }

    /**
     * pollId is written straight into the field, with no arguments bundle; unitId is not set here
     * but read from the activity in initViews.
     */
    public static VotingFragment newInstance(int pollId) {
        VotingFragment fragment = new VotingFragment();
        fragment.pollId = pollId;
        return fragment;
    }

    @Override
    public void onRefresh() {
        refreshPoll();
    }

    @Override
    public void onChoiceSelected(Selectable selectable) {
        adapter.selectChoice(selectable, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_voting;
    }

    @Override
    public void initViews() {
        activity = (VotingActivity) getActivity();

        yesBTN.setOnClickListener(this);
        noBTN.setOnClickListener(this);
        confirmBTN.setOnClickListener(this);

        unitId = activity.getUnitId();

        setupChoiceList();
        setupRequest();

        // Marks a vote as in progress; VotingResultFragment.initViews sets the same key back to
        // false.
        UserSession.putBoolean("voting_process", true);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Both callbacks are received only while registered, so a response that arrives after
        // onStop does not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.yesBTN:

                break;
            case R.id.noBTN:

                break;
            case R.id.confirmBTN:

                // A vote is sent only when a choice is selected and its name is not empty;
                // otherwise a failure toast is shown and nothing is sent.
                Selectable selectable = adapter.getSelectedChoice();


                if(selectable != null && !selectable.name.equalsIgnoreCase("")) {

                    submitVote();
                }
                else {
                    logDefault("Null true");
                    ToastHelper.show(getActivity(), "You must atleast select one answer!", ToastHelper.ToastType.FAILED);
                }

                break;
        }

    }

    @Subscribe
    public void onResponse(PollRespondRequest.PollRespondCallback callback) {
        // On success, the result screen opens for this fragment's own pollId. On failure, only the
        // server message is shown and the poll stays on screen.
        PollResponse response = callback.parseAs(PollResponse.class);

        if(response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.showVotingResult(pollId);
        }
        else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);

            if(response.isValid()) {

            }
        }

    }


    @Subscribe
    public void onResponse(PollShowRequest.PollShowCallback callback) {
        // If status is false nothing is shown, so votingCON stays hidden after the refresh that
        // hid it.
        PollResponse response = callback.parseAs(PollResponse.class);

        if(response.status) {
            votingCON.setVisibility(View.VISIBLE);

            // A poll the user already voted on goes straight to the result screen, using the
            // pollId from the response.
            if(response.poll.isVoted) {
                activity.showVotingResult(response.poll.pollId);
            }
            else {
                showPoll(response.poll);
            }
        }

        // Runs for both branches above; when the image path is empty, the placeholder is set
        // directly on imageCIV.
        if(response.status && response.poll.image.data.fullPath.equals("")) {
            imageCIV.setImageResource(R.drawable.voting_placeholder);
        }
    }

    /**
     * Every resume, the first included, hides the content and reloads, so returning to the screen
     * shows fresh poll data.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshPoll();
    }
}
