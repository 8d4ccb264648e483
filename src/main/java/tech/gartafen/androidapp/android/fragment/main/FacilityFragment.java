package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.facilities.FacilityListRequest;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.FacilityRecycleViewAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.response.facilities.FacilityListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

/**
 * Lists facilities for the selected unit. Tapping a bookable one opens booking, and View All opens
 * the full facility screen.
 */
public class FacilityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MainActivity.UnitSelectionListener, FacilityRecycleViewAdapter.OnFacilityClickListener {
    public static final String TAG = FacilityFragment.class.getName().toString();

    @BindView(R.id.facilitySRL) SwipeRefreshLayout facilitySRL;
    @BindView(R.id.facilitiesRV) RecyclerView facilitiesRV;
    @BindView(R.id.viewAllBTN) View viewAllBTN;

    private MainActivity mainActivity;
    private FacilityListRequest request;
    private FacilityRecycleViewAdapter adapter;


    // Event listener: User pulled to refresh
    @Override
    public void onRefresh() {
        refreshData();
    }

    // Event lister: When user switched unit
    @Override
    public void onUnitSelected(Community unit) {
        refreshData();
    }

    // Event listener: User tapped on a facility item
    @Override
    public void onFacilityClick(Amenity facility) {
        // If unbookable, do nothing
        if(facility.isBookable.equals("yes")) {
            // Passes 0 in the second slot, then the facility id and name, and starts at the
            // "booking_date" step.
            mainActivity.openBooking(mainActivity.getSelectedUnitId(), 0, facility.id, facility.name, "booking_date");
        }
    }

    // Create new instance of this fragment
    public static FacilityFragment newInstance() {
        return new FacilityFragment();
    }

    // Tells the layout id of this fragment
    @Override
    public int getLayoutId() {
        return R.layout.fragment_facility;
    }

    // Initialize all views in this fragment
    @Override
    public void initViews() {
        mainActivity = (MainActivity) getActivity();
        mainActivity.setTitleText(getString(R.string.title_main_facilities));

        mainActivity.setSearchButtonVisible(false);

        mainActivity.enableUnitSelector();

        viewAllBTN.setOnClickListener(this);

        setupRecyclerView();
        fetchFacilities();
    }

    // Setup the request for the list of facilities
    private void fetchFacilities() {
        facilitySRL.setColorSchemeResources(R.color.colorPrimary);
        facilitySRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        facilitySRL.setOnRefreshListener(this);

        // This only builds the request and does not load it. The first load comes from refreshData
        // in onResume.
        request = new FacilityListRequest(getContext());
        // The auth token and device id are read once here. refreshData does not set them again.
        request.setAuthToken(UserSession.getString("authorization")).setRefreshLayout(facilitySRL).setDeviceRegId(mainActivity.getFcmToken());
        request.putQuery("include", "image");
        request.putQuery("unit_id", mainActivity.getSelectedUnitId()).setPerPage(1000);
    }

    // Refresh facility list
    private void refreshData() {
        // clearQuery drops all parameters, so include and unit_id are added again. The unit id is
        // read fresh, so a unit switch is picked up.
        request.clearQuery().putQuery("include", "image").putQuery("unit_id", mainActivity.getSelectedUnitId()).setRefreshing(true).loadFirstPage();
    }

    // Event listener: Server responded with the list of facilities
    @Subscribe
    public void onResponse(FacilityListRequest.FacilityListResult event) {
        // A next page is appended and anything else replaces the list. A false status keeps the
        // current list, and nothing marks an empty list.
        FacilityListResponse response = event.parseAs(FacilityListResponse.class);

        if(response.status) {
            if (event.hasNext()) {
                adapter.addFacilities(response.payments);
            } else {
                adapter.setFacilities(response.payments);
            }
        }
    }

    // Initialize and setup the RecycleView that will contain the facility amenities
    private void setupRecyclerView() {
        adapter = new FacilityRecycleViewAdapter(getContext());
        facilitiesRV.setLayoutManager(new LinearLayoutManager(getContext()));
        facilitiesRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        facilitiesRV.setAdapter(adapter);
        adapter.setOnFacilityClickListener(this);
    }

    // Event listener: User tapped on 'View All' button
    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            case R.id.viewAllBTN:
                // No facility is chosen here: both ids are 0 and the name is empty, with the "all"
                // step.
                mainActivity.openBooking(mainActivity.getSelectedUnitId(), 0, 0, "", "all");
                break;
        }
    }

    // Subscribe to request events
    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop.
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
