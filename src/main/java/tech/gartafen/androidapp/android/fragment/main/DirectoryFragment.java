package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.DirectoryRecycleViewAdapter;
import tech.gartafen.androidapp.android.dialog.MapDialog;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.Place;
import tech.gartafen.androidapp.api.directories.DirectoryListRequest;
import tech.gartafen.androidapp.model.response.directories.DirectoryListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class DirectoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    MainActivity.SearchListener, MainActivity.UnitSelectionListener,
    DirectoryRecycleViewAdapter.OnDirectoryClickListener {

  public static final String TAG = DirectoryFragment.class.getName().toString();

  private DirectoryListRequest request;
  private DirectoryRecycleViewAdapter adapter;

  private MainActivity activity;

  public LinearLayoutManager layoutManager;

  /**
   * Instantiate the new instance of this fragment.
   *
   * @return The instance of this fragment.
   */
  public static DirectoryFragment newInstance() {
    return new DirectoryFragment();
  }

  /**
   * Setup this fragment list view.
   */
  private void setupList() {
    adapter = new DirectoryRecycleViewAdapter(getContext());
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    getDefaultRecyclerView().setLayoutManager(layoutManager);
    getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
        .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
    getDefaultRecyclerView().setAdapter(adapter);
    adapter.setOnDirectoryClickListener(this);
  }

  /**
   * Setup the swipe refresh layout and the directory request.
   */
  private void loadDirectory() {
    getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
    getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
    getDefaultSwipeRefreshLayout().setOnRefreshListener(this);
    request = new DirectoryListRequest(getContext());
    request
        .setAuthToken(UserSession.getString("authorization"))
        .setRefreshLayout(getDefaultSwipeRefreshLayout())
        .setDeviceRegId(activity.getFcmToken())
        .setPerPage(10000);
  }

  /**
   * Reload the directory from community.
   */
  private void reload() {
    activity.onKeyboardChanged(false);
    // The query is cleared and rebuilt on every call, so the unit id is the one selected now, not
    // the one from the previous request.
    request
        .clearQuery()
        .putQuery("unit_id", activity.getSelectedUnitId())
        .putQuery("include", "info, location")
        .putQuery("keyword", "")
        .setRefreshing(true)
        .loadFirstPage();
  }

  /**
   * Search the directory with the given keyword.
   *
   * @param keyword The keyword to query.
   */
  private void search(String keyword) {
    // Same query as reload except for the keyword, so searches stay limited to the selected unit.
    request
        .clearQuery()
        .putQuery("unit_id", activity.getSelectedUnitId())
        .putQuery("include", "info, location")
        .putQuery("keyword", keyword)
        .setRefreshing(true)
        .loadFirstPage();
  }

  /**
   * Handle the refreshing state from swipe refresh layout.
   */
  @Override
  public void onRefresh() {
    //Will reload the directory from community when the refreshing state is occurs.
    reload();
  }

  /**
   * Handle the unit selection.
   *
   * @param community The selected community.
   */
  @Override
  public void onUnitSelected(Community community) {
    // Only the two family-member roles unbind the activity views, and other roles fall through to
    // break. The reload below runs for every role. A null role throws from the string switch.
    switch (community.role) {
      case "tenant_family_member":
      case "home_owner_family_member": {
        activity.returnHome();
      }
      default:
        break;
    }
    //Always reloading the directory space when the user selected between owner's
    //or family member's unit.
    reload();
  }

  /**
   * Handle the click interaction in order to open the dialog of directory.
   *
   * @param place The directory model object.
   */
  @Override
  public void onDirectoryClick(Place place) {
    // The dialog is added through the fragment manager under MapDialog.TAG.
    MapDialog.newInstance(place).show(getFragmentManager(), MapDialog.TAG);
  }

  /**
   * Get the layout id for this fragment.
   *
   * @return The directory view layout id.
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_directory;
  }

  /**
   * Handle the search query.
   *
   * @param query The following search query.
   */
  @Override
  public void onSearchQuery(String query) {
    search(query);
  }

  /**
   * Intialize the provided view with setup to begin with.
   */
  @Override
  public void initViews() {
    // activity is assigned first because loadDirectory reads from it. The placeholder is shown up
    // front, and the first response then decides its visibility. setupList runs before
    // loadDirectory so the adapter exists when results arrive.
    activity = (MainActivity) getActivity();
    activity.setTitleText(getString(R.string.title_main_directory));
    activity.setSearchButtonVisible(true);
    //Register this fragment as the search listener of the activity.
    activity.setSearchListener(this);
    activity.setSearchQuery("directory");
    activity.enableUnitSelector();
    showPlaceholder(R.drawable.icon_directory, getString(R.string.placeholder_directory));
    setupList();
    loadDirectory();
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    // Keeps the EventBus registration from onStart balanced. EventBus rejects registering the same
    // subscriber twice.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * The callback will handles when the request is done.
   *
   * @param callback The callback directory list object.
   */
  @Subscribe
  public void onResponse(DirectoryListRequest.DirectoryListResult callback) {
    DirectoryListResponse response = callback
        .parseAs(DirectoryListResponse.class);
    //Will check the request status from the callback result, if true the adapter will receive
    //the the callback object list.
    if (response.status) {
      // A false status keeps the previous directories. The placeholder below is still updated from
      // whatever the adapter holds.
      adapter.setDirectories(response.notifications);
    }
    //Will hide the placeholder if the callback results are not empty.
    setPlaceholderVisible(adapter.getItemCount() == 0);
  }

  @Override
  public void onResume() {
    super.onResume();
    reload();
    // Set on every resume so the activity reports unit changes to the fragment resumed last.
    activity.setUnitSelectionListener(this);
  }
}
