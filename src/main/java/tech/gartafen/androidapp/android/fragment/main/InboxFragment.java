package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.MessageRecycleViewAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.Message;
import tech.gartafen.androidapp.api.inbox.InboxListRequest;
import tech.gartafen.androidapp.model.response.messages.MessageListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class InboxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    MainActivity.UnitSelectionListener, MessageRecycleViewAdapter.OnMessageItemClickListener {

  public static final String TAG = InboxFragment.class.getName().toString();

  private InboxListRequest request;
  private MessageRecycleViewAdapter adapter;
  private MainActivity activity;

  public LinearLayoutManager layoutManager;

  /**
   * Instantiate the new instance of the fragment.
   *
   * @return The instance of this fragment.
   */
  public static InboxFragment newInstance() {
    return new InboxFragment();
  }

  /**
   * Setup the message list of this fragment.
   */
  private void setupList() {
    adapter = new MessageRecycleViewAdapter(getContext());
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    getDefaultRecyclerView().setLayoutManager(layoutManager);
    getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
        .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
    getDefaultRecyclerView().setAdapter(adapter);
    adapter.setOnMessageItemClickListener(this);
  }

  /**
   * Setup the swipe refresh layout and the message request.
   */
  private void loadMessages() {
    getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
    getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
    getDefaultSwipeRefreshLayout().setOnRefreshListener(this);
    request = new InboxListRequest(getContext());
    // The unit id is put again on each reload. include=admin is needed because
    // onItemClick reads message.admin.data.id. activity must be assigned before this runs.
    request
        .setAuthToken(UserSession.getString("authorization"))
        .setRefreshLayout(getDefaultSwipeRefreshLayout())
        .setDeviceRegId(activity.getFcmToken())
        .putQuery("include", "info,admin")
        .putQuery("unit_id", activity.getSelectedUnitId())
        .setPerPage(1000);
  }

  /**
   * Reload the message from the provider by sending a request.
   */
  private void reload() {
    // Sends the query built in loadMessages with the unit selected now. request must already
    // exist, so initViews has to have run.
    request
        .putQuery("unit_id", activity.getSelectedUnitId())
        .setRefreshing(true)
        .loadFirstPage();
  }

  /**
   * Handle the refresh request from swipe refresh layout.
   */
  @Override
  public void onRefresh() {
    //Reloading the message when the refresh swipe layout is working.
    reload();
  }

  /**
   * Handles the click interaction from item on the message list.
   *
   * @param position The index of the position from the list.
   * @param view The clicked view.
   */
  @Override
  public void onItemClick(int position, View view) {
    //Opens the conversation with the admin.
    Message message = adapter.getMessage(position);
    // position indexes the adapter's current list. admin.data must be present in the response for
    // this lookup to work.
    activity.openConversation(message.admin.data.id, activity.getSelectedUnitId());
  }

  /**
   * Handles the unit selection.
   *
   * @param community The selected community.
   */
  @Override
  public void onUnitSelected(Community community) {
    // Only the two family-member roles unbind the activity views. The reload below runs for
    // every role.
    switch (community.role) {
      case "tenant_family_member":
      case "home_owner_family_member": {
        activity.returnHome();
      }
      default:
        break;
    }
    reload();
  }

  /**
   * Get the corresponding layout for this fragment.
   *
   * @return The inbox layout.
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_inbox;
  }

  /**
   * Intialize the provided view with setup to begin with.
   */
  @Override
  public void initViews() {
    // activity is assigned before loadMessages, which reads the token and unit id from it. The
    // adapter is created before the request.
    activity = (MainActivity) getActivity();
    activity.setTitleText(getString(R.string.title_main_inbox));
    activity.setSearchButtonVisible(false);
    activity.enableUnitSelector();
    showPlaceholder(R.drawable.icon_my_booking, getString(R.string.placeholder_inbox));
    setupList();
    loadMessages();
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    // Keeps the EventBus registration from onStart balanced. A second register of the same
    // subscriber is rejected.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Indicates the callback will handles when it's done.
   *
   * @param callback The result callback.
   */
  @Subscribe
  public void onResponse(InboxListRequest.InboxListResult callback) {
    MessageListResponse response = callback.parseAs(MessageListResponse.class);
    //Check if the response is successful, if true the adapter will receive the callback
    //to be added or set with some method.
    if (response.status) {
      // A false status leaves the messages unchanged. If more pages follow, the page is appended;
      // otherwise the list is replaced. The placeholder always reflects the adapter count.
      if (callback.hasNext()) {
        adapter.addMessages(response.messages);
      } else {
        adapter.setMessages(response.messages);
      }
    }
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
