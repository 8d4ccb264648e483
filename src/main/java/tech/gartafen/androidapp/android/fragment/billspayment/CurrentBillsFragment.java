/*
 * Shows the current bills for the selected unit. initViews binds the list and placeholder and
 * prepares one billing request. fetchBills reissues that request with the activity's current unit
 * id. Results come back through EventBus to onResponse, which updates the adapter and toggles the
 * placeholder. A row click hands the chosen bill and "details" to the activity's openPayment.
 */
package tech.gartafen.androidapp.android.fragment.billspayment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.BillsPaymentRecycleViewAdapter;
import tech.gartafen.androidapp.api.billings.AllBillingsRequest;
import tech.gartafen.androidapp.model.response.billings.BillListResponse;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

/**
 * Lists bills for the unit selected in MainActivity. It refetches on swipe refresh, on unit
 * selection and from onResume().
 */
public class CurrentBillsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, MainActivity.UnitSelectionListener, BillsPaymentRecycleViewAdapter.OnBillClickListener {

    public static final String TAG = CurrentBillsFragment.class.getName().toString();
    /**
     * Assigned in setupRecyclerView and null before initViews runs.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Created once in initRequest; each fetch reuses and re-queries it.
     */
    private AllBillingsRequest apiRequest;
    private BillsPaymentRecycleViewAdapter adapter;
    /**
     * Cached from getActivity() in initViews and used for the unit id, the unit selector and
     * returnHome.
     */
    private MainActivity mainActivity;

    public static CurrentBillsFragment newInstance() {
        return new CurrentBillsFragment();
    }


    /**
     * Depends on mainActivity, so initViews calls it only after assigning that field.
     */
    private void initRequest() {
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        // Passes two View bit-mask constants to the swipe layout as its measure specs.
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        apiRequest = new AllBillingsRequest(getContext());
        // Up to 1000 bills per page; the unit captured here is replaced on each fetch.
        apiRequest.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(getDefaultSwipeRefreshLayout())
                .setDeviceRegId(((ActivityNavigator) getContext()).getFcmToken())
                .putQuery("include", "details")
                .putQuery("unit_id", mainActivity.getSelectedUnitId())
                .setPerPage(1000);
    }

    private void fetchBills() {
        // Clearing first means only the current unit id and include=details are sent as query
        // values.
        apiRequest.clearQuery()
                .putQuery("include", "details")
                .putQuery("unit_id", mainActivity.getSelectedUnitId())
                .setRefreshing(true).loadFirstPage();
    }

    @Override
    public void onRefresh() {
        fetchBills();
    }

    @Override
    public void onItemClick(int position, View view) {
        ((ActivityNavigator) getActivity()).openPayment(adapter.getItem(position), "details");

    }

    /**
     * community.role must not be null, because a switch on a null String throws
     * NullPointerException. Only the two family-member roles call returnHome, but every role
     * refetches.
     */
    @Override
    public void onUnitSelected(Community community) {
        switch (community.role) {
            case "home_owner_family_member":
            case "tenant_family_member":
                mainActivity.returnHome();
                break;
        }
        fetchBills();
    }

    /**
     * Attaches a vertical list with this fragment as the bill click listener, and dividers sized
     * from R.dimen.default_dimen.
     */
    public void setupRecyclerView() {
        adapter = new BillsPaymentRecycleViewAdapter(getContext());
        adapter.setOnBillClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getDefaultRecyclerView().setLayoutManager(layoutManager);
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));

        getDefaultRecyclerView().setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_history;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException unless the host activity is a MainActivity.
        mainActivity = (MainActivity) getActivity();
        mainActivity.enableUnitSelector();

        // The same layout as bill history, labelled with the current-bills string.
        showPlaceholder(R.drawable.icon_bills_payment, getString(R.string.bills_current));
        setupRecyclerView();
        initRequest();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so responses are handled only while the fragment
        // is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    @Subscribe
    public void onResponse(AllBillingsRequest.AllBillingsEvent event) {
        // Parsed before the status check, so a failed response is parsed too.
        BillListResponse response = event.parseAs(BillListResponse.class);

        // A false status keeps the previous list unchanged.
        if (response.status) {
            // With more pages to come, the rows are appended; otherwise this page replaces the
            // whole list.
            if (event.hasNext())
                adapter.addItems(response.vehicles);
            else
                adapter.setItems(response.vehicles);
        }

        // The placeholder shows whenever the adapter ends up with zero items, whatever the status
        // was.
        setPlaceholderVisible(adapter.getItemCount() == 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning to this screen reloads the list.
        fetchBills();
        // Set again on each resume, so unit changes made while this screen is showing reach this
        // fragment.
        mainActivity.setUnitSelectionListener(this);

    }
}
