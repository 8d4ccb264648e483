/*
 * Shows the selected unit's announcements and surveys as two lists under one SwipeRefreshLayout,
 * each with its own progress bar and empty placeholder. initViews configures the MainActivity
 * header, attaches the adapters and creates one request per list. refreshAll later reuses both
 * requests, setting the current unit_id and loading the first page. Each list's EventBus reply
 * hides its progress bar, replaces the adapter items on success and toggles its placeholder, so
 * the two lists finish independently. Clicks open the announcement thread, or the survey's vote or
 * result page, through MainActivity.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.AnnouncementAdapter;
import tech.gartafen.androidapp.android.adapter.SurveyAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Announcement;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.api.announcements.AnnouncementListApi;
import tech.gartafen.androidapp.api.polls.PollListRequest;
import tech.gartafen.androidapp.model.response.polls.PollListResponse;
import tech.gartafen.androidapp.model.response.announcements.AnnouncementListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class AnnouncementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,MainActivity.UnitSelectionListener,AnnouncementAdapter.OnAnnouncementClickListener, SurveyAdapter.SurveyItemListener {
    public static final String TAG = AnnouncementFragment.class.getName().toString();

    public static AnnouncementFragment newInstance() {
        AnnouncementFragment fragment = new AnnouncementFragment();
        return fragment;
    }

    @BindView(R.id.communitySRL)
    SwipeRefreshLayout communitySRL;
    @BindView(R.id.announcementEHLV)
    ExpandableHeightListView announcementEHLV;
    @BindView(R.id.announcementLBL)
    TextView announcementLBL;
    @BindView(R.id.surveyLBL)
    TextView surveyLBL;
    @BindView(R.id.surveyEHLV)
    ExpandableHeightListView surveyEHLV;
    @BindView(R.id.announcementPB)
    View announcementPB;
    @BindView(R.id.surveyPB)
    View surveyPB;
    @BindView(R.id.announcementPlaceholderCON)
    View announcementPlaceholderCON;
    @BindView(R.id.surveyPlaceholderCON)
    View surveyPlaceholderCON;

    private AnnouncementListApi announcementRequest;
    private PollListRequest surveyRequest;
    private AnnouncementAdapter announcementAdapter;
    private SurveyAdapter surveyAdapter;

    /**
     * Assigned in initViews before the requests are built, since both read the FCM token and the
     * selected unit from it.
     */
    private MainActivity activity;

    private void setupAnnouncementList() {
        announcementAdapter = new AnnouncementAdapter(getContext());
        announcementAdapter.setListener(this);
        announcementEHLV.setAdapter(announcementAdapter);
    }

    private void setupSurveyList() {
        surveyAdapter = new SurveyAdapter(getContext());
        surveyAdapter.setListener(this);
        surveyEHLV.setAdapter(surveyAdapter);
    }

    /**
     * Creates announcementRequest; refreshAll reuses it and fails if this has not run yet. unit_id
     * is put again on each refreshAll.
     */
    private void loadAnnouncements() {
        communitySRL.setColorSchemeResources(R.color.colorPrimary);
        communitySRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        communitySRL.setOnRefreshListener(this);
        announcementRequest = new AnnouncementListApi(getContext());
        announcementRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getSelectedUnitId())
                .putQuery("include", "author")
                .setPerPage(1000)
                .reload();
    }

    /**
     * Creates surveyRequest, which refreshAll reuses the same way as announcementRequest. It asks
     * for up to 1000 polls together with their images.
     */
    private void loadSurveys() {
        communitySRL.setColorSchemeResources(R.color.colorPrimary);
        communitySRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        communitySRL.setOnRefreshListener(this);
        surveyRequest = new PollListRequest(getContext());
        surveyRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getSelectedUnitId())
                .putQuery("include", "image")
                .setPerPage(1000)
                .reload();
    }

    private void refreshAll() {
        // The pull-down spinner stops at once and the two per-list progress bars take over; each
        // reply hides its own bar.
        communitySRL.setRefreshing(false);
        announcementPB.setVisibility(View.VISIBLE);
        surveyPB.setVisibility(View.VISIBLE);
        // Only unit_id is put again here; the include value and page size set when the request was
        // built are not touched.
        announcementRequest
                .putQuery("unit_id", activity.getSelectedUnitId())
                .setRefreshing(true)
                .loadFirstPage();
        surveyRequest
                .putQuery("unit_id", activity.getSelectedUnitId())
                .setRefreshing(true)
                .loadFirstPage();
    }

    @Override
    public void onRefresh() {
        refreshAll();
    }

    @Override
    public void onSurveyClicked(Poll item) {
        // Expiry is checked first, so a poll that is both expired and voted shows the toast and
        // does not open its results. Otherwise voted polls open in result mode and the rest in
        // vote mode.
        if(item.isExpired) {
            ToastHelper.show(getActivity(), "This survey was already expired!", ToastHelper.ToastType.FAILED);
        } else if(item.isVoted) {
            activity.openVoting(activity.getSelectedUnitId(), item.pollId, "result");
        } else {
            activity.openVoting(activity.getSelectedUnitId(), item.pollId, "vote");
        }
    }

    /**
     * Family-member roles call returnHome instead of reloading. Every other role refreshes both
     * lists.
     */
    @Override
    public void onUnitSelected(Community item) {
        switch(item.role) {
            case "home_owner_family_member":
            case "tenant_family_member":
                activity.returnHome();
                break;
            default:
                refreshAll();
                break;
        }
    }

    @Override
    public void onAnnouncementClick(Announcement item) {
        activity.openCommunityThread(activity.getSelectedUnitId(), item.id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_announcement;
    }

    @Override
    public void initViews() {
        activity = (MainActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_community_noticeboard));
        activity.setOtherOptionVisible(false);
        activity.enableUnitSelector();
        activity.setSearchButtonVisible(false);
        communitySRL.setOnRefreshListener(this);
        communitySRL.setColorSchemeResources(R.color.colorPrimary);
        // A new PopupMenu is built on each tap, anchored to the tapped view.
        activity.setOtherOptionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Initializing the popup menu and giving the reference as current context
                PopupMenu popupMenu = new PopupMenu(getContext(), view);

                // Inflating the other-option menu
                popupMenu.getMenuInflater().inflate(R.menu.menu_other_option, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            default:
                                return true;
                        }
                    }
                });

                popupMenu.show();
            }
        });
        // Each adapter is attached before its load starts, so the reply handler finds an adapter
        // to fill.
        setupAnnouncementList();
        loadAnnouncements();
        setupSurveyList();
        loadSurveys();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Announcement and survey replies are separate event types, so each handler updates only its
     * own list.
     */
    @Subscribe
    public void onResponse(AnnouncementListApi.Result result) {
        // Hidden before parsing, so the bar disappears even when the reply fails.
        announcementPB.setVisibility(View.GONE);
        AnnouncementListResponse body = result.parseAs(AnnouncementListResponse.class);
        // On a failed status the previous items remain, and the placeholder check below reflects
        // them.
        if (body.status) {
            announcementAdapter.setItems(body.announcements);
        }
        if(announcementAdapter.getCount() == 0) {
            announcementPlaceholderCON.setVisibility(View.VISIBLE);
        } else {
            announcementPlaceholderCON.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onResponse(PollListRequest.PollListCallback result) {
        // Same pattern as the announcement reply: the survey bar hides first, items are replaced
        // only on success, and the placeholder follows the item count.
        surveyPB.setVisibility(View.GONE);
        PollListResponse body = result.parseAs(PollListResponse.class);
        if (body.status) {
            surveyAdapter.setItems(body.polls);
        }
        if(surveyAdapter.getCount() == 0) {
            surveyPlaceholderCON.setVisibility(View.VISIBLE);
        } else {
            surveyPlaceholderCON.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists on each resume with the unit selected at that moment. This needs the
        // requests created in initViews.
        refreshAll();
        // Set on every resume, since other MainActivity fragments set their own listener or null.
        activity.setUnitSelectionListener(this);
        activity.setSearchButtonVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the search button that onResume hid, so the next screen starts with it visible.
        activity.setSearchButtonVisible(true);
    }

}
