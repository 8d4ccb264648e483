/*
 * Lists bills for one unit. initViews sets up the list, the placeholder and a reusable billing
 * request. fetchBills resends that request with the currently selected unit. The answer arrives
 * later as an EventBus event in onResponse, which fills the adapter and shows the placeholder only
 * when no rows remain. Tapping a row passes that bill to the activity's payment screen.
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
 * Shows bill history for the unit selected in MainActivity. It reloads on swipe refresh, on unit
 * selection and from onResume().
 */
public class BillsPaymentHistoryFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, MainActivity.UnitSelectionListener, BillsPaymentRecycleViewAdapter.OnBillClickListener{

    public static final String TAG = BillsPaymentHistoryFragment.class.getName().toString();
    /**
     * Public and set in setupRecyclerView; it is null until initViews has run.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Built once in initRequest and reused by every fetchBills call.
     */
    private AllBillingsRequest apiRequest;
    private BillsPaymentRecycleViewAdapter adapter;
    /**
     * The hosting activity, cached in initViews; the unit id, unit selector and returnHome all
     * come from it.
     */
    private MainActivity mainActivity;

    public static BillsPaymentHistoryFragment newInstance() {
        return new BillsPaymentHistoryFragment();
    }


    /**
     * Reads mainActivity, so it must run after initViews has assigned that field.
     */
    private void initRequest() {
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        // Sizes the swipe layout using two View bit-mask constants as its measure specs.
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        apiRequest = new AllBillingsRequest(getContext());
        // The unit id is read once here; fetchBills reads it again on every call.
        apiRequest.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(getDefaultSwipeRefreshLayout())
                .setDeviceRegId(((ActivityNavigator)getContext()).getFcmToken())
                .putQuery("include", "details")
                .putQuery("unit_id", mainActivity.getSelectedUnitId())
                .setPerPage(1000);
    }

    private void fetchBills() {
        // The query is cleared and rebuilt, so a unit id from an earlier call never stays in the
        // request; include=details is added back each time.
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
        ((ActivityNavigator)getActivity()).openPayment(adapter.getItem(position), "details");

    }

    /**
     * A null community.role throws NullPointerException in the String switch. Family-member roles
     * also call returnHome, and all roles refetch.
     */
    @Override
    public void onUnitSelected(Community community) {
        switch(community.role) {
            case "home_owner_family_member":
            case "tenant_family_member":
                mainActivity.returnHome();
            break;
        }
        fetchBills();
    }

    /**
     * Builds the adapter, registers this fragment as its click listener, and adds a vertical
     * divider whose height comes from R.dimen.default_dimen.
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
        // getActivity() must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        mainActivity.enableUnitSelector();

        showPlaceholder(R.drawable.icon_bills_payment, getString(R.string.bills_payment_history));
        setupRecyclerView();
        // Runs last because it reads the mainActivity field set above.
        initRequest();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Events reach onResponse only between onStart and onStop; a response that arrives while
        // the fragment is stopped is not delivered here.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    @Subscribe
    public void onResponse(AllBillingsRequest.AllBillingsEvent event) {
        // The event payload is parsed into BillListResponse before any check is made.
        BillListResponse response = event.parseAs(BillListResponse.class);

        // When status is false, the list is left as it was, and only the placeholder check below
        // runs.
        if (response.status) {
            // If the event reports a further page, this page's items are appended; otherwise they
            // replace the list.
            if (event.hasNext())
                adapter.addItems(response.vehicles);
            else
                adapter.setItems(response.vehicles);
        }

        // Checked after every response, so an empty list or a failed response with no earlier rows
        // shows the placeholder.
        setPlaceholderVisible(adapter.getItemCount() == 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fetch runs on every resume, including the first one, right after initViews has set
        // up the request.
        fetchBills();
        // Registered again on each resume, so this fragment handles unit selections made while it
        // is showing.
        mainActivity.setUnitSelectionListener(this);

    }
}
