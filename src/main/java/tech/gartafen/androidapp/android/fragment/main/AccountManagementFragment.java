/*
 * Lists the account holders of the unit selected in MainActivity in a RecyclerView with
 * pull-to-refresh, and opens the account form to create or edit one. initViews wires the list and
 * builds a single FamilyListRequest that every later load reuses; loadAccounts resets its query to
 * the current unit and fetches the first page. The FamilyListCallback event fills the adapter and
 * toggles the placeholder. A load disables the unit selector and the response handler enables it
 * again. Unit changes reach this fragment through the UnitSelectionListener set in onResume.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.AccountManagementRecycleViewAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.api.family.FamilyListRequest;
import tech.gartafen.androidapp.model.response.account.AccountListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class AccountManagementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,MainActivity.UnitSelectionListener,AccountManagementRecycleViewAdapter.OnAccountClickListener {
    public static final String TAG = AccountManagementFragment.class.getName().toString();
    @BindView(R.id.addAccountBTN)
    TextView addAccountBTN;
    /**
     * Assigned in initViews before setupSwipeRefresh, which reads the FCM token from it.
     */
    private MainActivity activity;
    /**
     * Built once with token, refresh layout, device ID and page size. loadAccounts only changes
     * its query, so it needs initViews to have run.
     */
    private FamilyListRequest accountRequest;
    private AccountManagementRecycleViewAdapter adapter;

    public static AccountManagementFragment newInstance() {
        return new AccountManagementFragment();
    }
    private void setupRecyclerView() {
        adapter = new AccountManagementRecycleViewAdapter(getContext());
        getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        getDefaultRecyclerView().setAdapter(adapter);
        adapter.setListener(this);
    }
    private void setupSwipeRefresh() {
        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);
        accountRequest = new FamilyListRequest(getContext());
        accountRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(getDefaultSwipeRefreshLayout())
                .setDeviceRegId(activity.getFcmToken())
                .setPerPage(10000);
    }
    private void loadAccounts() {
        // Disabled here and enabled again by the response handler.
        activity.setSelectorEnabled(false);
        // clearQuery drops earlier keys before the three are put again, so each load uses the unit
        // selected at that moment.
        accountRequest
                .clearQuery()
                .putQuery("unit_id", activity.getSelectedUnitId())
                .putQuery("include", "info, owned_units")
                .putQuery("keyword", "")
                .setRefreshing(true)
                .loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadAccounts();
    }

    /**
     * Family-member roles call returnHome. Other roles reload the list for the new unit, as
     * onResume does.
     */
    @Override
    public void onUnitSelected(Community item) {
        switch(item.role) {
            case "home_owner_family_member":
            case "tenant_family_member":
                activity.returnHome();
                break;
            default:
                loadAccounts();
                activity.enableUnitSelector();
                break;
        }
    }

    @Override
    public void onAccountClick(User item) {
        // Passes the account's id with mode edit; the add button passes id 0 with mode create.
        activity.openAccountManagement(activity.getSelectedUnitId(), item.id, "edit");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_management;
    }

    @Override
    public void initViews() {
        activity = (MainActivity) getActivity();
        activity.setTitleText(getString(R.string.account_management));
        activity.setSearchButtonVisible(false);
        addAccountBTN.setOnClickListener(this);
        showPlaceholder(R.drawable.placeholder_account_management, getString(R.string.placeholder_account_management));
        setupRecyclerView();
        // setupSwipeRefresh also creates accountRequest, so it must run before any loadAccounts
        // call, including the one in onResume.
        setupSwipeRefresh();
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
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.addAccountBTN:
                activity.openAccountManagement(activity.getSelectedUnitId(), 0, "create");
                break;
        }
    }

    @Subscribe
    public void onResponse(FamilyListRequest.FamilyListCallback result) {
        AccountListResponse body = result.parseAs(AccountListResponse.class);
        if (body.status) {
            // A reply that has more pages appends its accounts; a reply without one replaces the
            // adapter contents.
            if (result.hasNext()) {
                adapter.addItems(body.accounts);
            } else {
                adapter.replaceItems(body.accounts);
            }
        }
        // Runs whatever the status. A failed reply keeps the earlier rows, shows the placeholder
        // only if none exist, and still enables the selector.
        setPlaceholderVisible(adapter.getItemCount() == 0);
        activity.enableUnitSelector();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccounts();
        // Set again on each resume because other fragments in MainActivity set their own listener
        // or clear it.
        activity.setUnitSelectionListener(this);
        activity.enableUnitSelector();
    }

}
