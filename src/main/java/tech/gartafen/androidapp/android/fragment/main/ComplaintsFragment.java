package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.reports.AllReportsRequest;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.ComplaintsRecycleViewAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.model.response.reports.ReportListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

/**
 * Lists complaints for the selected unit, with pull-to-refresh and a button to file a new
 * complaint. Responses arrive through EventBus while the fragment is started.
 */
public class ComplaintsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MainActivity.SearchListener, MainActivity.UnitSelectionListener, ComplaintsRecycleViewAdapter.ComplaintClickListener {
    public static final String TAG = ComplaintsFragment.class.getName().toString();

    @BindView(R.id.complaintsBTN) View complaintsBTN;

    private MainActivity mainActivity;  // Cache hosting activity
    private ComplaintsRecycleViewAdapter adapter;   // RecycleView adapter for list of complaints
    private AllReportsRequest request;  // Request to fetch list of complaints


    // Event listener: User pulled to refresh
    @Override
    public void onRefresh() {
        refreshData();
    }

    // Event lister: When user switched unit
    @Override
    public void onUnitSelected(Community unit) {
        // Family member roles also call returnHome, and every other role only refreshes.
        // unit.role must not be null, because a string switch throws NullPointerException on null.
        switch(unit.role) {
            
            case "home_owner_family_member":
            case "tenant_family_member":
                mainActivity.returnHome();
                break;
        }

        refreshData();
    }

    // Event listener: User tapped on a complaint item
    @Override
    public void onItemClick(Complaint complaint) {
        // Opens the report screen in "details" mode for this complaint under the currently
        // selected unit.
        mainActivity.openComplaints(mainActivity.getSelectedUnitId(), complaint.id, "details");
    }

    // Create new instance of this fragment
    public static ComplaintsFragment newInstance() {
        return new ComplaintsFragment();
    }

    // Tells the layout id of this fragment
    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaints;
    }

    // Initialize all views in this fragment
    @Override
    public void initViews() {
        mainActivity = (MainActivity) getActivity();
        mainActivity.setTitleText(getString(R.string.title_main_complaints));

        mainActivity.setSearchButtonVisible(false);

        mainActivity.enableUnitSelector();

        mainActivity.setSearchButtonVisible(true);
        mainActivity.setSearchListener(this);
        mainActivity.setSearchQuery("report");

        complaintsBTN.setOnClickListener(this);

        showPlaceholder(R.drawable.icon_home_report, getString(R.string.placeholder_complaints));

        setupRecyclerView();
        fetchComplaints();
    }

    // Setup and initialize the fetching of list of complaints
    private void fetchComplaints() {
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        request = new AllReportsRequest(getContext());
        // The auth token and device id are read once here. refreshData reuses this request and
        // does not set them again.
        request.setAuthToken(UserSession.getString("authorization")).setRefreshLayout(getDefaultSwipeRefreshLayout()).setDeviceRegId(mainActivity.getFcmToken());
        request.putQuery("include", "info");
        request.putQuery("unit_id", mainActivity.getSelectedUnitId());
        request.setPerPage(100);
        request.reload();
    }

    // Refresh the complaints list
    private void refreshData() {
        // clearQuery removes every parameter, so include and unit_id must be added again after it.
        // The unit id is read on each refresh, so a unit switch takes effect here.
        request.clearQuery().putQuery("include", "info").putQuery("unit_id", mainActivity.getSelectedUnitId()).setRefreshing(true).setPerPage(100).reload();
    }

    // Event listener: Server responded with the list of complaints
    @Subscribe
    public void onResponse(AllReportsRequest.AllReportsEvent event) {
        // A next page is appended and anything else replaces the list. When status is false the
        // list stays as it was.
        ReportListResponse response = event.parseAs(ReportListResponse.class);

        if(response.status) {
            if (event.hasNext()) {
                adapter.addItems(response.reports);
            } else {
                adapter.setItems(response.reports);
            }
        }

        // The placeholder follows the adapter count, so it also shows after a failed response that
        // left the list empty.
        setPlaceholderVisible(adapter.getItemCount() == 0);
    }

    // Initialize and setup the RecycleView that will contain the complaints
    private void setupRecyclerView() {
        adapter = new ComplaintsRecycleViewAdapter(getContext());
        getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        getDefaultRecyclerView().setAdapter(adapter);
        adapter.setListener(this);
    }

    // Event listener: User tapped on 'File Complaint' button
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.complaintsBTN:
                // Opens the same screen as onItemClick, with 0 in the complaint id slot and the
                // "type" step instead of "details".
                mainActivity.openComplaints(mainActivity.getSelectedUnitId(), 0, "type");
                break;
        }
    }

    // Event listener: User starts searching
    @Override
    public void onSearchQuery(String query) {

    }

    // Subscribe to request events
    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so responses posted outside that window do
        // not reach this fragment.
        EventBus.getDefault().register(this);
    }

    // Unsubscribe from request events
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    // Event listener: Fragment resumes (used to resume to refreshing data if any screen was viewed)
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        mainActivity.setUnitSelectionListener(this);
    }
}
