/*
 * Displays the message thread with one admin for the current unit and reloads it on each resume or
 * pull-to-refresh. initViews sets up the bottom-stacked list and then builds the request. That
 * request takes unit_id from the activity and admin_id from this fragment. Replies come back
 * through EventBus while the fragment is started. Whether they append to the adapter's list or
 * replace it depends on the event's hasNext flag.
 */
package tech.gartafen.androidapp.android.fragment.conversation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.inbox.InboxShowRequest;
import tech.gartafen.androidapp.android.activity.ConversationActivity;
import tech.gartafen.androidapp.android.adapter.ConversationRecycleViewAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.response.messages.MessageListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.widget.ScrollView.ObservableRecyclerView;

/**
 * A simple {@link Fragment} subclass.
 */
public class ConversationFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ConversationRecycleViewAdapter.ConversationClickListener {
    /**
     * Fully qualified class name, used as this fragment's tag.
     */
    public static final String TAG = ConversationFragment.class.getName().toString();

    @BindView(R.id.messageORV)
    ObservableRecyclerView messageORV;
    @BindView(R.id.conversationSRL)
    SwipeRefreshLayout conversationSRL;
    @BindView(R.id.messageET)
    EditText messageET;
    @BindView(R.id.sendBTN)
    View sendBTN;

    /**
     * Host obtained by casting getContext() in initViews, so the fragment assumes a
     * ConversationActivity host.
     */
    private ConversationActivity activity;
    private ConversationRecycleViewAdapter adapter;
    private InboxShowRequest request;

    /**
     * Stacks items from the end, so a short thread sits at the bottom of the list next to the
     * input field.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Set only through newInstance and not stored in arguments; the saved state brings it back
     * when the fragment is recreated.
     */
    @State int adminId;

    /**
     * adminId and the unit id are copied into the query once, here; changing adminId afterwards
     * has no effect on this request. Up to 1000 messages are asked for per page.
     */
    private void initRefresh() {
        conversationSRL.setColorSchemeResources(R.color.colorPrimary);
        conversationSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        conversationSRL.setOnRefreshListener(this);

        request = new InboxShowRequest(getContext());
        request.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(conversationSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info,admin")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("admin_id", adminId)
                .setPerPage(1000);
    }

    /**
     * Always asks for the first page again instead of continuing from a later one.
     */
    private void loadData() {
        request.setRefreshing(true).loadFirstPage();

    }

    public static ConversationFragment newInstance(int adminId) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.adminId = adminId;
        return fragment;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    /**
     * The adapter must exist before any response arrives, since onResponse writes straight into
     * it.
     */
    public void setupRecyclerView(){
        adapter = new ConversationRecycleViewAdapter(getContext());

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);

        messageORV.setLayoutManager(layoutManager);
        messageORV.setAdapter(adapter);

        adapter.setListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }

    @Override
    public void initViews() {
        // Uses getContext() rather than getActivity(); both return the hosting activity once the
        // fragment is attached.
        activity = (ConversationActivity) getContext();
        activity.setTitleText(getString(R.string.title_main_inbox_details));
        setupRecyclerView();

        // setListeners
        sendBTN.setOnClickListener(this);

        // Runs after setupRecyclerView and after activity is set, because it reads the activity's
        // token and unit id.
        initRefresh();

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
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Subscribe
    public void onResponse(InboxShowRequest.InboxShowResult event) {
        MessageListResponse response = event.parseAs(MessageListResponse.class);
        if (response.status) {
            // With a next page pending the messages are appended; otherwise they replace the whole
            // list. A failed status leaves the list as it was.
            if (event.hasNext())
                adapter.addItems(response.messages);
            else
                adapter.setItems(response.messages);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }


}
