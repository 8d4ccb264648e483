/*
 * Shows a fixed menu of guest, delivery and contractor registration options and routes taps to
 * MainActivity's client registration screen for the selected unit. The option list comes from
 * buildOptions; the adapter receives it once, and the click handlers rebuild it on every tap to
 * map a position back to its type. A row tap passes the type's singular name. The view action
 * passes that name with _all, and only for guests and deliveries.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.ClientRegistrationRecycleViewAdapter;
import tech.gartafen.androidapp.model.MenuOption;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class ClientRegistrationFragment extends BaseFragment implements ClientRegistrationRecycleViewAdapter.OnItemClickListener {
    public static final String TAG = ClientRegistrationFragment.class.getName().toString();

    @BindView(R.id.clientRegistrationRV)
    RecyclerView clientRegistrationRV;

    private MainActivity activity;
    private ClientRegistrationRecycleViewAdapter adapter;

    public static ClientRegistrationFragment newInstance() {
        return new ClientRegistrationFragment();
    }

    private void setupList() {
        adapter = new ClientRegistrationRecycleViewAdapter(getContext(), buildOptions());
        adapter.setOnItemClickListener(this);
        clientRegistrationRV.setLayoutManager(new LinearLayoutManager(getContext()));
        clientRegistrationRV.setAdapter(adapter);
    }

    /**
     * Returns a new list on each call, in the fixed order guests, deliveries, contractor. The
     * click handlers use positions 0 to 2 and rely on this order matching the adapter's.
     */
    private List<MenuOption> buildOptions() {
        List<MenuOption> options = new ArrayList<>();
        MenuOption option = new MenuOption();
        option.id = 1;
        option.icon = R.drawable.icon_guest;
        option.name = "Guest Registration";
        option.type = "guests";
        options.add(option);

        option = new MenuOption();
        option.id = 2;
        option.icon = R.drawable.icon_delivery;
        option.name = "Delivery Registration";
        option.type = "deliveries";
        options.add(option);

        option = new MenuOption();
        option.id = 3;
        option.icon = R.drawable.icon_contractor;
        option.name = "Contractor Registration";
        option.type = "contractor";
        options.add(option);

        return options;
    }

    @Override
    public void onItemClick(int position, View child) {
        // Example: position 1 rebuilds the list, finds type deliveries and opens the screen with
        // delivery.
        MenuOption option = buildOptions().get(position);
        // Types are lowercased before matching; a type not listed falls through with no action.
        switch (option.type.toLowerCase()) {
            case "guests":
                activity.openClientRegistrationForUnit(activity.getSelectedUnitId(), "guest");
                break;
            case "deliveries":
                activity.openClientRegistrationForUnit(activity.getSelectedUnitId(), "delivery");
                break;
            case "contractor":
                activity.openClientRegistrationForUnit(activity.getSelectedUnitId(), "contractor");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_client_registration;
    }

    @Override
    public void onViewClick(int position, View child) {
        MenuOption option = buildOptions().get(position);
        // Only guests and deliveries have an _all mode; a view tap on the contractor row, position
        // 2, does nothing.
        switch (option.type.toLowerCase()) {
            case "guests":
                activity.openClientRegistrationForUnit(activity.getSelectedUnitId(), "guest_all");
                break;
            case "deliveries":
                activity.openClientRegistrationForUnit(activity.getSelectedUnitId(), "delivery_all");
                break;
        }
    }

    @Override
    public void initViews() {
        activity = (MainActivity) getActivity();
        activity.setTitleText(getString(R.string.client_registration_title));
        activity.setSearchButtonVisible(false);
        // Cleared so that unit changes made while this screen is shown notify no earlier fragment.
        // Each click reads the selected unit at the time it happens.
        activity.setUnitSelectionListener(null);
        activity.enableUnitSelector();
        setupList();
    }
}
