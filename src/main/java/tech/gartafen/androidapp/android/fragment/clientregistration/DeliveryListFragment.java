/*
 * Shows the unit's deliveries in a pull-to-refresh list. initViews takes the hosting
 * ClientRegistrationActivity and builds the adapter. It then builds one reusable DeliveryList
 * request that carries the auth token, the device id and the unit id, with 1000 items per page.
 * Every resume and every swipe reloads the first page. The reply reaches onResponse as an EventBus
 * event, and only while the fragment is registered between onStart and onStop. A tap on an item
 * opens the activity's edit screen, and the edit dialog reports back through onDeleted and
 * onUpdated, which change the adapter in place.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.adapter.DeliveryRecycleViewAdapter;
import tech.gartafen.androidapp.android.dialog.DeliveryEditDialog;
import tech.gartafen.androidapp.deliveries.DeliveryList;
import tech.gartafen.androidapp.model.ServiceRequest;
import tech.gartafen.androidapp.model.response.register.RegisterListResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class DeliveryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DeliveryRecycleViewAdapter.OnDeliveryClickListener, DeliveryEditDialog.DeliveryEditListener {

    public static final String TAG = DeliveryListFragment.class.getName().toString();
    /**
     * Assigned in initViews before setupRefresh runs, because setupRefresh reads the FCM token and
     * unit id from it.
     */
    private ClientRegistrationActivity activity;
    /**
     * Built once in setupRefresh and reused by every fetch, so all fetches send the token, device
     * id and unit id read at that time.
     */
    private DeliveryList deliveriesRequest;
    private DeliveryRecycleViewAdapter adapter;

    public static DeliveryListFragment newInstance() {
        return new DeliveryListFragment();
    }

    /**
     * Creates the adapter before any reply can arrive, since onResponse and both dialog callbacks
     * write into it.
     */
    private void setupRecyclerView() {
        adapter = new DeliveryRecycleViewAdapter(getContext());
        getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen))
        );
        getDefaultRecyclerView().setAdapter(adapter);

        adapter.setOnDeliveryClickListener(this);
    }

    private void setupRefresh() {
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        // Each chained setter returns the request itself. unit_id limits the list to the
        // activity's unit, and include names the related data requested for each item.
        deliveriesRequest = new DeliveryList(getContext());
        deliveriesRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("include", "info, user")
                .setRefreshLayout(getDefaultSwipeRefreshLayout())
                .setPerPage(1000);
    }

    /**
     * Needs setupRefresh to have run first, or deliveriesRequest is null. Each call starts again
     * from the first page.
     */
    private void fetchDeliveries() {
        deliveriesRequest
                .setRefreshing(true)
                .loadFirstPage();
    }

    @Subscribe
    public void onResponse(DeliveryList.DeliveryListCallback result) {
        RegisterListResponse response = result.parseAs(RegisterListResponse.class);

        if (response.status) {
            if (result.hasNext()) {
                adapter.addDeliveries(response.data);
            } else {
                adapter.setDeliveries(response.data);
            }
        }
        setPlaceholderVisible(adapter.getItemCount() == 0);
    }

    @Override
    public void onRefresh() {
        fetchDeliveries();
    }

    @Override
    public void onDeliveryClick(ServiceRequest request) {
        // Only the id is passed; the activity opens the edit screen for it.
        activity.showDeliveryEdit(request.id);
    }

    @Override
    public void onDeleted(ServiceRequest request, DeliveryEditDialog dialog) {
        // Updates the list locally instead of refetching, then closes the dialog that reported the
        // deletion.
        adapter.removeDelivery(request);
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default_recylerview;
    }

    @Override
    public void onUpdated(ServiceRequest request, DeliveryEditDialog dialog) {
        // Replaces the changed item locally, then closes the dialog that reported it.
        adapter.updateDelivery(request);
        dialog.dismiss();
    }

    @Override
    public void initViews() {
        // Order matters here. activity must be set before setupRefresh reads from it, and
        // setupRecyclerView must create the adapter before the first reply arrives.
        activity = (ClientRegistrationActivity) getActivity();
        activity.setTitleText(getString(R.string.delivery_view_all));
        activity.setBackButtonEnabled(false);
        showPlaceholder(R.drawable.icon_delivery, getString(R.string.visitor_delivery));
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this fragment so the @Subscribe method receives replies; onStop unregisters it
        // before the superclass stops.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so returning from the edit screen shows the server's current
        // list.
        fetchDeliveries();
    }
}
