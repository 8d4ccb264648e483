/*
 * Lists the facilities of the activity's unit and sends a tapped bookable facility on to date
 * selection. initViews sets up the adapter and a single FacilityListRequest, and refreshFacilities
 * reloads the first page on resume or swipe. Results arrive over EventBus while the fragment is
 * started and are handed to the adapter. The view-all button asks the activity to show all
 * bookings.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.adapter.FacilityRecycleViewAdapter;
import tech.gartafen.androidapp.api.facilities.FacilityListRequest;
import tech.gartafen.androidapp.model.response.facilities.FacilityListResponse;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class BookingFacilityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FacilityRecycleViewAdapter.OnFacilityClickListener {

    public static final String TAG = BookingFacilityFragment.class.getName().toString();

    @BindView(R.id.facilitySRL)
    SwipeRefreshLayout facilitySRL;

    @BindView(R.id.facilitiesRV)
    RecyclerView facilitiesRV;

    @BindView(R.id.viewAllBTN)
    View viewAllBTN;



    private BookingActivity activity;
    private FacilityRecycleViewAdapter adapter;

    /**
     * Created in setupRequest. Every refresh reuses this same request.
     */
    private FacilityListRequest facilityRequest;

    public static BookingFacilityFragment newInstance() {
        BookingFacilityFragment fragment = new BookingFacilityFragment();
        return fragment;
    }

    /**
     * Must run after activity is set, because it reads the FCM token and unit id. setPerPage asks
     * the server for up to 1000 facilities per page.
     */
    private void setupRequest() {
        facilitySRL.setColorSchemeResources(R.color.colorPrimary);
        facilitySRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        facilitySRL.setOnRefreshListener(this);

        facilityRequest= new FacilityListRequest(getContext());
        facilityRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(facilitySRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "availability, image, unavailabilities")
                .putQuery("unit_id", activity.getUnitId())
                .setPerPage(1000);
    }
    private void refreshFacilities(){
        // clearQuery drops every key, so include and unit_id must be put back here with the same
        // values setupRequest uses.
        facilityRequest.clearQuery().putQuery("include", "availability, image, unavailabilities")
                .putQuery("unit_id", activity.getUnitId());
        // setRefreshing(true) is set before loadFirstPage, so the refresh indicator shows for this
        // load.
        facilityRequest.setRefreshing(true).loadFirstPage();
    }

    /**
     * The divider height is R.dimen.default_dimen converted to pixels, and setting the listener on
     * the adapter routes taps to onFacilityClick.
     */
    private void setupRecyclerView() {

        adapter = new FacilityRecycleViewAdapter(getContext());

        facilitiesRV.setLayoutManager(new LinearLayoutManager(getContext()));
        facilitiesRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
        .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        facilitiesRV.setAdapter(adapter);
        adapter.setOnFacilityClickListener(this);

    }

    @Override
    public void onRefresh() {
        refreshFacilities();
    }

    @Override
    public void onFacilityClick(Amenity amenity) {
        // Only an isBookable of exactly "yes" (case-sensitive) opens date selection. Any other
        // value makes the tap do nothing, and a null isBookable throws NullPointerException.
        if (amenity.isBookable.equals("yes")) {
            activity.showBookingDate(amenity.id, amenity.name);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_facility;
    }

    @Override
    public void initViews() {
        // activity has to be set before setupRequest. setupRecyclerView runs first, so the adapter
        // exists by the time results arrive.
        activity = (BookingActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_facilities));

        viewAllBTN.setOnClickListener(this);
        setupRecyclerView();
        setupRequest();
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

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.viewAllBTN:
                activity.showAllBookings();
                break;
        }
    }

    @Subscribe
    public void onResponse(FacilityListRequest.FacilityListResult callback){
        FacilityListResponse facilityResponse = callback.parseAs(FacilityListResponse.class);
        // A response with a false status leaves the list unchanged. When the result reports a next
        // page the items are appended; otherwise the list is replaced.
        if (facilityResponse.status) {
            if(callback.hasNext()){
                adapter.addFacilities(facilityResponse.payments);
            }else {
                adapter.setFacilities(facilityResponse.payments);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume; facilityRequest must already exist from
        // initViews.
        refreshFacilities();
    }
}
