package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.UnitAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.units.api.OwnedUnitsService;
import tech.gartafen.androidapp.model.response.owners.OwnerListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class UnitFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    MainActivity.UnitSelectionListener {

  public static final String TAG = UnitFragment.class.getName().toString();

  @BindView(R.id.unitSRL)
  SwipeRefreshLayout unitSRL;

  @BindView(R.id.ownedUnitsLV)
  ListView ownedUnitsLV;

  private OwnedUnitsService request;
  private MainActivity activity;
  private UnitAdapter adapter;

  /**
   * Instantiate the fragment.
   *
   * @return The new unit fragment instance.
   */
  public static UnitFragment newInstance() {
    return new UnitFragment();
  }

  /**
   * Setup the swipe refresh layout and the request for the owned units of the user.
   */
  private void loadUnits() {
    unitSRL.setColorSchemeResources(R.color.colorPrimary);
    unitSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
    unitSRL.setOnRefreshListener(this);
    request = new OwnedUnitsService(getContext());
    // activity must already be assigned, because the FCM token is read from it. include=community
    // is added to every request this object sends.
    request
        .setAuthToken(UserSession.getString("authorization"))
        .setDeviceRegId(activity.getFcmToken())
        .setRefreshLayout(unitSRL)
        .putQuery("include", "community")
        .setPerPage(1000);
  }

  /**
   * Refresh the request.
   */
  private void refresh() {
    // Relies on the request built by loadUnits during initViews. Called before that, request is
    // still null.
    request
        .setRefreshing(true)
        .loadFirstPage();
  }

  /**
   * Handles the onRefresh request event from swipe refresh layout.
   */
  @Override
  public void onRefresh() {
    //Load the owned unit again when pulling the swipe refresh layout.
    refresh();
  }

  /**
   * Handles the unit selection.
   *
   * @param community The selected community, which tells the role in it.
   */
  @Override
  public void onUnitSelected(Community community) {
    // Only the two family-member roles unbind the activity views. Their block falls into default's
    // break, so every other role changes nothing. A null role throws from the string switch.
    switch (community.role) {
      case "tenant_family_member":
      case "home_owner_family_member": {
        activity.returnHome();
      }
      default:
        break;
    }
  }

  /**
   * Setup the adapter for the owned unit at list.
   */
  public void setupAdapter() {
    adapter = new UnitAdapter(getContext());
    ownedUnitsLV.setAdapter(adapter);
  }

  /**
   * Get the layout for this fragment.
   * @return The unit layout id.
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_unit;
  }

  @Override
  public void initViews() {
    // activity is assigned first because loadUnits reads from it. The adapter is created before
    // the request so that any response has a list to fill.
    activity = (MainActivity) getActivity();
    //Set the activity title for this fragment.
    activity.setTitleText(getString(R.string.title_main_owned_units));
    //Hide the search button from activity.
    activity.setSearchButtonVisible(false);
    activity.enableUnitSelector();
    setupAdapter();
    loadUnits();
  }

  @Override
  public void onStart() {
    super.onStart();
    //Register the listener scope for events on this fragment.
    EventBus.getDefault().register(this);
  }

  /**
   * Registering in onStart and unregistering in onStop limits delivery to the started period. The
   * pair must stay balanced, since EventBus rejects a second registration of the same subscriber.
   */
  @Override
  public void onStop() {
    //Unregister the current listener scope.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Handles the event done.
   *
   * @param callback The provider response callback.
   */
  @Subscribe
  public void onResponse(OwnedUnitsService.OwnedUnitsCallback callback) {
    OwnerListResponse response = callback.parseAs(OwnerListResponse.class);
    //Check the response status, if it were true add the owned units to the adapter.
    if (response.status) {
      // A response with a false status leaves the list unchanged. When the callback reports more
      // pages, the owners are appended; otherwise the list is replaced.
      if (callback.hasNext()) {
        adapter.addItems(response.owners);
      } else {
        adapter.setItems(response.owners);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    refresh();
    // Set on every resume so the activity reports selections to the fragment resumed last.
    activity.setUnitSelectionListener(this);
  }
}
