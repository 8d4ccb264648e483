/*
 * Lists the reports of the activity's unit with pull-to-refresh, opens a report's details on tap,
 * and opens the complaint type chooser from complaintsBTN. initViews casts the host to
 * ComplaintsActivity before setupAdapter and setupRequest, because the request reads the unit id
 * and device token from it. setupRequest already sends one reload; onResume and every swipe send
 * another through loadComplaints. Replies reach onResponse over the EventBus only between onStart
 * and onStop. After each reply the placeholder is shown if the adapter holds no reports.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.adapter.ComplaintsRecycleViewAdapter;
import tech.gartafen.androidapp.api.reports.AllReportsRequest;
import tech.gartafen.androidapp.model.response.reports.ReportListResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

/**
 * Complaints List Fragment
 * Fragment that will list of all submitted complaints of the specified unit
 * from the API
 */

public class ComplaintsAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ComplaintsRecycleViewAdapter.ComplaintClickListener {

    public static final String TAG = ComplaintsAllFragment.class.getName().toString();

    //Views
    @BindView(R.id.complaintsBTN)
    View complaintsBTN;

    //Complaints Adapter
    private ComplaintsRecycleViewAdapter adapter;

    //Complaints Request
    private AllReportsRequest request;

    //Main Activity
    private ComplaintsActivity activity;

    /**
     * Create New Instance
     * Creates a new instance of the fragment
     * @return fragment - new instance of the fragment
     */
    public static ComplaintsAllFragment newInstance(){
        return new ComplaintsAllFragment();
    }

    /**
     * Setup Complaints Request
     * Complaints List Request Setup
     */
    private void setupRequest(){
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        request = new AllReportsRequest(getContext());
        // Configures the token from UserSession, the device id, the includes and the unit filter
        // with 100 reports per page, then sends at once with reload.
        request.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(getDefaultSwipeRefreshLayout())
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include","info,image")
                .putQuery("unit_id",activity.getUnitId())
                .setPerPage(100)
                .reload();
    }

    /**
     * Trigger Reload Complaints List
     * Reloads the complaints request
     */
    private void loadComplaints(){
        // clearQuery removes the earlier query, so include and unit_id must be put back before
        // reload. The unit id is read again from the activity on each call, and the refresh
        // spinner is switched on first.
        request.clearQuery()
                .putQuery("include","info,image")
                .putQuery("unit_id",activity.getUnitId())
                .setRefreshing(true)
                .setPerPage(100).reload();
    }

    /**
     * Setup Complaints Adapter
     * Method to setup the complaints adapter
     */
    private void setupAdapter(){
        // Must exist before any reply, since onResponse writes into it.
        adapter = new ComplaintsRecycleViewAdapter(getContext());
        getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        getDefaultRecyclerView().setAdapter(adapter);
        // Row taps come back to onItemClick.
        adapter.setListener(this);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads in the same way as onResume.
        loadComplaints();
    }

    @Override
    public void onItemClick(Complaint reportItem) {
        // Opens the report in "details" mode, passing the unit id and the report id.
        activity.openComplaints(activity.getUnitId(),reportItem.id,"details");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaints_all;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException if the host is not a ComplaintsActivity.
        activity = (ComplaintsActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_complaints));
        // complaintsBTN is filled in from the layout by ComplaintsAllFragment_ViewBinding.
        complaintsBTN.setOnClickListener(this);
        showPlaceholder(R.drawable.icon_home_report, getString(R.string.placeholder_complaints));
        setupAdapter();
        setupRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery of AllReportsEvent to the
        // time the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only this id is handled; a click from any other view does nothing.
            case R.id.complaintsBTN:
                activity.showComplaintTypes();
                break;
        }
    }

    @Subscribe
    public void onResponse(final AllReportsRequest.AllReportsEvent event){
        // A response with status false leaves the list unchanged.
        ReportListResponse response = event.parseAs(ReportListResponse.class);
        if(response.status){
            // An event reporting a further page appends its reports; otherwise the list is
            // replaced with this page.
            if(event.hasNext()){
                adapter.addItems(response.reports);
            }else{
                adapter.setItems(response.reports);
            }
        }
        // For example, a unit with no reports ends at 0 items, so the placeholder stays visible.
        setPlaceholderVisible(adapter.getItemCount() == 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after returning from the details or
        // create screens.
        loadComplaints();
    }
}
