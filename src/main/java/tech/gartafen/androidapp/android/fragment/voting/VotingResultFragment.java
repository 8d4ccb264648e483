/*
 * Shows the results of one poll inside VotingActivity. newInstance stores pollId, and initViews
 * sets the title, the continue button, the result adapter and a reusable PollShowRequest, and
 * clears the voting_process flag. Every resume or swipe hides votingResultCON and resends the
 * request. The PollShowCallback, received only between onStart and onStop, either fills the list,
 * counts and image or shows the error and goes back. The continue button finishes the whole host
 * activity.
 */
package tech.gartafen.androidapp.android.fragment.voting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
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
import tech.gartafen.androidapp.android.adapter.VotingResultAdapter;
import tech.gartafen.androidapp.api.polls.PollShowRequest;
import tech.gartafen.androidapp.model.response.polls.PollResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.model.PollOption;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class VotingResultFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = VotingResultFragment.class.getName().toString();

    @BindView(R.id.votingResultSRL)
    MultiSwipeRefreshLayout votingResultSRL;

    @BindView(R.id.continueBTN)
    TextView continueBTN;

    @BindView(R.id.questionTV)
    TextView questionTV;
    
    @BindView(R.id.yesTXT)
    TextView yesTXT;

    @BindView(R.id.noTXT)
    TextView noTXT;

    @BindView(R.id.imageCIV)
    ImageView imageCIV;

    @BindView(R.id.votingResultCON)
    View votingResultCON;

    @BindView(R.id.resultEHLV)
    ExpandableHeightListView resultEHLV;

    /**
     * Set in initViews by casting getActivity(), so the host must be a VotingActivity.
     */
    private VotingActivity activity;
    private VotingResultAdapter adapter;

    private PollShowRequest votingRequest;

    /**
     * Set by newInstance and marked for Icepick state saving; unitId is not kept here but read
     * from the activity when the request is built.
     */
    @State int pollId;

    private void showResult(Poll poll) {

        List<PollOption> pollResults = new ArrayList<>();


        // Keeps whole PollOption objects whose text is neither null nor empty, in server order;
        // for example, texts "A", "", "B" leave two rows.
        for (PollOption option : poll.statistics.options) {

            if(option.text != null && !option.text.equalsIgnoreCase("")) {
                pollResults.add(option);
            }
        }

        adapter.setItems(pollResults);

        // The yes and no counts come from the poll's own fields, not from the filtered options,
        // and are shown as plain decimal strings.
        yesTXT.setText(String.valueOf(poll.yesCount));
        noTXT.setText(String.valueOf(poll.noCount));

        // The placeholder shows while the image loads and when loading fails; the memory cache is
        // skipped while the source is cached on disk.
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

    private void setupResultList() {

        adapter = new VotingResultAdapter(getContext());
        resultEHLV.setExpanded(true);
        resultEHLV.setAdapter(adapter);
    }

    /**
     * The request is only built here, never sent. In this class it is sent only by refreshResult,
     * which runs on swipe refresh and on resume.
     */
    private void setupRequest() {

        // SwipeRefreshLayout
        votingResultSRL.setColorSchemeResources(R.color.colorPrimary);
        votingResultSRL.setSwipeableChildren(R.id.votingResultCON);
        votingResultSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        votingResultSRL.setOnRefreshListener(this);

        votingRequest = new PollShowRequest(getContext());
        votingRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(votingResultSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("poll_id", pollId)
                .putQuery("include", "info, image, statistics");

    }

    private void refreshResult() {
        votingResultCON.setVisibility(View.GONE);
        votingRequest.setRefreshing(true).reload();
    }

    public static VotingResultFragment newInstance(int pollId) {
        VotingResultFragment fragment = new VotingResultFragment();
        fragment.pollId = pollId;
        return fragment;
    }

    @Override
    public void onRefresh() {
        refreshResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voting_result;
    }

    @Override
    public void initViews() {

        activity = (VotingActivity) getActivity();
        activity.setTitleText(getString(R.string.voting_result));

        continueBTN.setOnClickListener(this);

        setupResultList();
        setupRequest();

        // Clears the in-progress flag that VotingFragment.initViews set to true.
        UserSession.putBoolean("voting_process", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while started; a callback posted after onStop is not handled
        // here.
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
            case R.id.continueBTN:
                // Finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
        }

    }

    @Subscribe
    public void onResponse(PollShowRequest.PollShowCallback callback) {
        PollResponse response = callback.parseAs(PollResponse.class);

        // If the request fails, the error toast is followed by onBackPressed, so a failed load
        // leaves this screen rather than showing an empty list.
        if(response.status) {
            votingResultCON.setVisibility(View.VISIBLE);

            showResult(response.poll);
        }
        else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            activity.onBackPressed();
        }

        // When the image path is empty, the placeholder is set directly on imageCIV as well.
        if(response.status && response.poll.image.data.fullPath.equals("")) {
            imageCIV.setImageResource(R.drawable.voting_placeholder);
        }
    }

    /**
     * Every resume, the first included, hides the results and reloads them.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshResult();
    }
}
