/*
 * Shows the guest passes of the activity's unit in a pull-to-refresh list and opens the guest
 * editor when a row is tapped. initViews casts the host to ClientRegistrationActivity and only
 * then builds the adapter and the VisitorListRequest, because setupRequest reads the unit id and
 * device token from that activity. Each onResume and each swipe call loadGuests. The reply reaches
 * onResponse over the EventBus only while the fragment is registered, between onStart and onStop.
 * After each reply the placeholder is shown if the adapter holds no guests.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.adapter.GuestRecycleViewAdapter;
import tech.gartafen.androidapp.api.visitors.VisitorListRequest;
import tech.gartafen.androidapp.model.response.visitors.VisitorListResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.VisitorPass;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

/**
 * Guest List Fragment
 *
 * Fragment for the list of guests
 * Allows to view and edit guests
 */

public class GuestListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GuestRecycleViewAdapter.OnGuestClickListener {

    public static final String TAG = GuestListFragment.class.getName().toString();

    //Adapter
    private GuestRecycleViewAdapter adapter;

    //Request
    private VisitorListRequest request;

    //Activity
    private ClientRegistrationActivity activity;


    /**
     * Takes no arguments; the unit id and token are read from the host activity in initViews.
     */
    public static GuestListFragment newInstance(){
        return new GuestListFragment();
    }

    /**
     * Setup Guest List Adapter
     * Method to setup the guest list adapter
     */
    private void setupAdapter(){
        // Must run before any reply arrives, since onResponse writes into this adapter.
        adapter = new GuestRecycleViewAdapter(getContext());
        getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider height is the R.dimen.default_dimen value converted to pixels.
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        getDefaultRecyclerView().setAdapter(adapter);
        // Row taps come back to onGuestClick.
        adapter.setOnGuestClickListener(this);
    }

    /**
     * Setup Guests API Request
     */
    private void setupRequest(){
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        // Only builds the request; nothing is sent until loadGuests runs from onResume or a swipe.
        request = new VisitorListRequest(getContext());
        // The token is read from UserSession under "authorization", the query is limited to the
        // activity's unit, and setPerPage(1000) asks for pages of up to 1000 visitors.
        request.setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id",activity.getUnitId())
                .putQuery("include","info, user")
                .setRefreshLayout(getDefaultSwipeRefreshLayout()).setPerPage(1000);
    }

    /**
     * Load Guests
     * Loads the next page of guests
     */
    private void loadGuests(){
        // Paging starts again at the first page with loadFirstPage, and the spinner is switched on
        // before the call.
        request.setRefreshing(true).loadFirstPage();
    }

    /**
     * A swipe reloads in the same way as onResume.
     */
    @Override
    public void onRefresh() {
        loadGuests();
    }

    @Override
    public void onGuestClick(VisitorPass visitorPass) {
        // Opens the form in "guest_edit" mode for this pass, passing the unit id and the pass id.
        activity.openClientRegistration(activity.getUnitId(),visitorPass.id,"guest_edit");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default_recylerview;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException if the host is not a ClientRegistrationActivity.
        activity = (ClientRegistrationActivity) getActivity();
        activity.setTitleText(getString(R.string.guest_view_all));
        activity.onKeyboardChanged(false);
        showPlaceholder(R.drawable.icon_guest,getString(R.string.visitor_guest));
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);
        setupAdapter();
        setupRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery of VisitorListResult to the
        // time the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onResponse(VisitorListRequest.VisitorListResult result){
        // If status is false the adapter is left as it was, but the placeholder check below still
        // runs.
        VisitorListResponse response = result.parseAs(VisitorListResponse.class);
        if(response.status){
            // A result reporting a further page appends its profiles; otherwise the list is
            // replaced. For example, a single page of 3 profiles replaces whatever was shown with
            // those 3.
            if(result.hasNext()){
                adapter.addGuests(response.profiles);
            }else{
                adapter.setGuests(response.profiles);
            }
        }
        // For example, a failed first load leaves the adapter at 0 items, so the placeholder is
        // shown.
        setPlaceholderVisible(adapter.getItemCount() == 0);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the guest editor.
        loadGuests();
    }
}
