/*
 * Lists contractor entries for the activity's unit in a swipe-to-refresh list. The list reloads on
 * every resume and on pull-to-refresh. initViews casts the activity, builds the adapter and
 * configures a single ContractorList request. refreshContractors reuses that request, so every
 * reload sends the same auth token, unit id, include value and page size of 1000. Replies arrive
 * over the default EventBus while the fragment is started. Tapping an entry opens
 * ContractorEditDialog, and its update or delete result is applied to the adapter in place without
 * a reload.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.VehicleArrival;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.adapter.ContractorRecycleViewAdapter;
import tech.gartafen.androidapp.android.dialog.ContractorEditDialog;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.contractors.ContractorList;
import tech.gartafen.androidapp.model.response.contractors.ContractorListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class ContractorAllFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ContractorRecycleViewAdapter.ContractorClickListener,
        ContractorEditDialog.ContractorEditListener {

    public static final String TAG = ContractorAllFragment.class.getName().toString();

    private ClientRegistrationActivity activity;

    @BindView(R.id.contractorRV) RecyclerView contractorRV;
    @BindView(R.id.contractorSRL) SwipeRefreshLayout contractorSRL;
    @BindView(R.id.placeholderCON) View placeholderCON;
    @BindView(R.id.placeholderTXT) TextView placeholderTXT;

    /**
     * Created in setupRecyclerView, so it is null until initViews has run.
     */
    private ContractorRecycleViewAdapter adapter;
    /**
     * Built once in setupRequest and reused for every refresh.
     */
    private ContractorList contractorRequest;

    private void setupRecyclerView() {
        adapter = new ContractorRecycleViewAdapter(getContext());
        contractorRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider height comes from the default_dimen resource, converted to pixels.
        contractorRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        contractorRV.setAdapter(adapter);
        // This fragment receives item taps through onItemClick.
        adapter.setListener(this);
    }

    private void setupRequest() {
        contractorSRL.setColorSchemeResources(R.color.colorPrimary);
        contractorSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        contractorSRL.setOnRefreshListener(this);
        contractorRequest = new ContractorList(getContext());
        // The refresh layout is handed to the request along with the query values, so the request
        // itself can drive the pull-to-refresh spinner.
        contractorRequest.setAuthToken(UserSession.getString("authorization"))
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("include", "info, user")
                .setRefreshLayout(contractorSRL)
                .setPerPage(1000);
    }

    private void refreshContractors() {
        // Marks the request as refreshing and then reloads it with its existing query. The reply
        // comes back to onResponse.
        contractorRequest.setRefreshing(true).reload();
    }

    @Override
    public void onRefresh() {
        refreshContractors();
    }

    @Override
    public void onItemClick(VehicleArrival vehicle) {
        // Passes this fragment as the dialog's listener, so edits come back through
        // onContractorUpdated and onContractorDeleted.
        ContractorEditDialog
                .newInstance(getString(R.string.delivery_information_details), activity.getUnitId(), vehicle, this)
                .show(getFragmentManager(), ContractorEditDialog.TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contractor_all;
    }

    @Override
    public void onContractorUpdated(VehicleArrival vehicle, ContractorEditDialog dialog) {
        // Changes the single row locally instead of reloading the whole list; the fragment then
        // closes the dialog itself.
        adapter.updateItem(vehicle);
        dialog.dismiss();
    }

    @Override
    public void onContractorDeleted(VehicleArrival vehicle, ContractorEditDialog dialog) {
        // Removes the row locally; the list is not fetched again.
        adapter.removeItem(vehicle);
        dialog.dismiss();
    }

    /**
     * Order matters here. The activity must be cast before setupRequest reads its unit id.
     * setupRecyclerView must run before any callback touches the adapter.
     */
    @Override
    public void initViews() {
        activity = (ClientRegistrationActivity) getActivity();
        activity.setTitleText(getString(R.string.contractor_view_all));
        activity.onKeyboardChanged(false);
        contractorSRL.setOnRefreshListener(this);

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

    @Subscribe
    public void onResponse(ContractorList.ContractorListCallback result) {
        ContractorListResponse response = result.parseAs(ContractorListResponse.class);
        // When status is false, the adapter keeps its current items.
        if (response.status) adapter.setItems(response.contractors);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the fragment comes back
        // into view.
        refreshContractors();
    }

}
