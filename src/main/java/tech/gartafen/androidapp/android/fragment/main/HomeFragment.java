/*
 * Drives the home dashboard for the unit selected in MainActivity: a greeting, a three-item
 * noticeboard preview, the unread messages and the payable balance, plus shortcut buttons that
 * call the activity's open methods. initViews binds the listeners, reads the auth token and builds
 * three reusable requests. refreshData reissues them with the current unit id, and each response
 * comes back through EventBus to the @Subscribe method for its event class while the fragment is
 * between onStart and onStop. Holding the SOS button runs a one-second timer countdown that sends
 * an SOS request when it reaches zero, and releasing the button early cancels it.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.announcements.NoticeBoardApi;
import tech.gartafen.androidapp.api.billings.PayableBillingsRequest;
import tech.gartafen.androidapp.api.inbox.InboxListRequest;
import tech.gartafen.androidapp.api.sos.SosSendRequest;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.MessageListViewAdapter;
import tech.gartafen.androidapp.android.adapter.NoticeboardAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.Message;
import tech.gartafen.androidapp.model.Notification;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.model.response.messages.MessageListResponse;
import tech.gartafen.androidapp.model.response.announcements.NoticeBoardResponse;
import tech.gartafen.androidapp.model.response.billings.PayableBillingsResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.TextHelper;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

/**
 * One instance serves as the refresh, click, touch, unit-selection, message-click and noticeboard
 * listener, so every callback lands in this class.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener, MainActivity.UnitSelectionListener, MessageListViewAdapter.OnMessageListClickListener, NoticeboardAdapter.NoticeboardActionListener {

    public static final String TAG = HomeFragment.class.getName().toString();

    @BindView(R.id.homeSRL) MultiSwipeRefreshLayout homeSRL;
    @BindView(R.id.viewCON) View viewCON;
    @BindView(R.id.greetingsTXT) TextView greetingsTXT;
    @BindView(R.id.balanceCON) View balanceCON;
    @BindView(R.id.priceTXT) TextView priceTXT;
    @BindView(R.id.dueDateTXT) TextView dueDateTXT;
    @BindView(R.id.payBTN) TextView payBTN;
    @BindView(R.id.registerVisitorBTN) View registerVisitorBTN;
    @BindView(R.id.facilitiesBTN) View facilitiesBTN;
    @BindView(R.id.reportBTN) View reportBTN;

    @BindView(R.id.announcementLV) ListView announcementLV;
    @BindView(R.id.announcementPlaceholderCON) View announcementPlaceholderCON;
    @BindView(R.id.viewAllBTN) TextView viewAllBTN;

    @BindView(R.id.unreadMessageCon) View unreadMessageCon;
    @BindView(R.id.unreadMessageTXT) TextView unreadMessageTXT;
    @BindView(R.id.unreadMessageViewAllBTN) View unreadMessageViewAllBTN;
    @BindView(R.id.unreadMessageLV) ListView unreadMessageLV;

    @BindView(R.id.unreadMessagePB) View unreadMessagePB;
    @BindView(R.id.announcementPB) View announcementPB;

    /**
     * Shown only while an SOS countdown is running, and hidden again on release or once the report
     * is sent.
     */
    @BindView(R.id.sosCounterCON) RippleBackground sosCounterCON;
    @BindView(R.id.sosCounterTXT) TextView sosCounterTXT;
    @BindView(R.id.sosBTN) View sosBTN;

    private MainActivity mainActivity;
    private NoticeboardAdapter noticeboardAdapter;
    private MessageListViewAdapter messageAdapter;
    /**
     * noticeRequest loads noticeboard entries through NoticeBoardApi. balanceRequest loads the
     * payable balance through PayableBillingsRequest.
     */
    private NoticeBoardApi noticeRequest;
    private PayableBillingsRequest balanceRequest;
    private InboxListRequest messageRequest;
    /**
     * A new Timer is built on each press because a cancelled java.util.Timer cannot be scheduled
     * again.
     */
    private Timer sosTimer;
    /**
     * The seconds left, read and changed only inside the runOnUiThread block, and reset from
     * sosCountdownStart on each press.
     */
    private int sosCountdown;
    /**
     * With 3, the ticks at 0 s, 1 s, 2 s and 3 s show 3, 2, 1 and 0, so the SOS goes out about
     * three seconds after the press.
     */
    private int sosCountdownStart = 3;
    /**
     * Read from the session in initViews before setupRefresh passes it to setAuthToken on each
     * request, so that order has to be kept.
     */
    private String authToken = "";

    // Fill in greetings to the user
    private void showGreeting() {
        // The greeting shows only what TextHelper.firstWord returns for the stored user's name.
        String fullName = UserSession.getUserItem().name;
        String displayedName = TextHelper.firstWord(fullName);
        greetingsTXT.setText("Hi " + displayedName + ", Welcome Home!");
    }

    // Setup the noticeboard (ListView)
    private void setupNoticeboard() {
        noticeboardAdapter = new NoticeboardAdapter(getContext());
        announcementLV.setAdapter(noticeboardAdapter);
        noticeboardAdapter.setListener(this);
    }

    // Setup the message board (ListView)
    private void setupMessages() {
        messageAdapter = new MessageListViewAdapter(getContext());
        unreadMessageLV.setAdapter(messageAdapter);
        messageAdapter.setOnMessageClickListener(this);
    }

    // Open messages fragment
    private void openMessages() {
        mainActivity.showMessages();
    }

    // Setup refreshing views and the data requests
    private void setupRefresh() {
        homeSRL.setColorSchemeResources(R.color.colorPrimary);
        homeSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        homeSRL.setSwipeableChildren(R.id.unreadMessageLV);
        homeSRL.setOnRefreshListener(this);

        noticeRequest = new NoticeBoardApi(getContext());
        // Page size 3 keeps the home preview short. refreshData calls clearQuery and puts unit_id
        // and include again for the current unit, so the query values set here only matter until
        // the first refresh.
        noticeRequest.setAuthToken(authToken).setDeviceRegId(mainActivity.getFcmToken()).putQuery("unit_id", mainActivity.getSelectedUnitId()).putQuery("include", "info, image, author, admin").setPerPage(3);

        balanceRequest = new PayableBillingsRequest(getContext());
        balanceRequest.setAuthToken(authToken).setDeviceRegId(mainActivity.getFcmToken()).putQuery("unit_id", mainActivity.getSelectedUnitId()).setPerPage(3);

        messageRequest = new InboxListRequest(getContext());
        // No unit_id is set here. refreshData adds it along with include on every load.
        messageRequest.setAuthToken(authToken).setDeviceRegId(mainActivity.getFcmToken());
    }

    // Display user's current payable balances and new notices
    private void refreshData() {
        // No request is given homeSRL, so the pull spinner is stopped at once. Progress shows
        // in announcementPB and unreadMessagePB instead.
        homeSRL.setRefreshing(false);

        // Both lists wait behind their progress bars until their handler runs. The notice handler
        // then chooses between list and placeholder, while the inbox handler always shows its
        // list.
        announcementLV.setVisibility(View.GONE);
        announcementPB.setVisibility(View.VISIBLE);

        unreadMessageLV.setVisibility(View.GONE);
        unreadMessagePB.setVisibility(View.VISIBLE);

        // Each response handler updates only its own panel, so the three requests need no order
        // between them.
        noticeRequest.clearQuery().putQuery("unit_id", mainActivity.getSelectedUnitId()).putQuery("include", "info, image, author, admin").setRefreshing(true).loadFirstPage();
        balanceRequest.clearQuery().putQuery("unit_id", mainActivity.getSelectedUnitId()).loadFirstPage();
        messageRequest.clearQuery().putQuery("unit_id", mainActivity.getSelectedUnitId()).putQuery("include", "info,admin").loadFirstPage();
    }

    // Event listener: User tapped one of the shortcut buttons
    //
    // Depending on the tapped button, show appropriate fragment to the user.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewAllBTN:
                mainActivity.openNoticeboard();
                break;

            case R.id.payBTN:
                mainActivity.openBillsPayment();
                break;

            case R.id.registerVisitorBTN:
                mainActivity.openClientRegistration();
                break;

            case R.id.facilitiesBTN:
                mainActivity.openFacility();
                break;

            case R.id.reportBTN:
                // Opens the complaint flow at its "type" step with id 0, the same arguments
                // ComplaintsFragment uses for its file button.
                mainActivity.openComplaints(mainActivity.getSelectedUnitId(), 0, "type");
                break;

            case R.id.unreadMessageViewAllBTN:
                openMessages();
                break;
        }
    }

    // Event listener: User starts touching SOS Button
    //
    // Starts a countdown, which on completion runs SOS notification (sendSosReport())
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes ACTION_DOWN on sosBTN. Without that, Android would not deliver
        // the later ACTION_UP or ACTION_CANCEL that stops the countdown.
        switch (view.getId()) {
            case R.id.sosBTN:
                handleSosTouch(event);
                return true;
        }

        return false;
    }

    // Create new instance of this fragment
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    // Event listener: User pulled to refresh
    @Override
    public void onRefresh() {
        refreshData();
    }

    // Event listener: User switched unit
    @Override
    public void onUnitSelected(Community unit) {
        // Owner and tenant roles get the report button and balance panel. Family-member roles get
        // viewCON instead. Any other role leaves visibility as it was, and the data reloads for
        // every role.
        switch(unit.role) {

            case "home_owner":
            case "co_home_owner":
            case "tenant":
            case "co_tenant":
                reportBTN.setVisibility(View.VISIBLE);
                balanceCON.setVisibility(View.VISIBLE);
                viewCON.setVisibility(View.GONE);
                break;

            case "home_owner_family_member":
            case "tenant_family_member":
                reportBTN.setVisibility(View.GONE);
                balanceCON.setVisibility(View.GONE);
                viewCON.setVisibility(View.VISIBLE);
                break;
        }

        refreshData();
    }

    // Event listener: User taps on message from other
    @Override
    public void onMessageClick(Message message) {
        // Requires message.admin.data to be present. The thread opens under the selected unit.
        mainActivity.openConversation(message.admin.data.id, mainActivity.getSelectedUnitId());
    }

    // Event listener: User taps on a notice
    //                 Opens the matching screen based on notice type
    @Override
    public void onItemClicked(Notification notification) {
        // "message" needs notification.message.admin.data, and "poll" needs notification.poll.
        // "announcement" and any unknown type fall into the last branch, which needs
        // notification.announcement.
        switch(notification.type) {

            case "message":
                mainActivity.openConversation(notification.message.admin.data.id, mainActivity.getSelectedUnitId());
                break;

            case "poll":
                // A poll already voted on opens its results, and any other poll opens the ballot.
                // onVoteClicked follows the same rule.
                if(notification.poll.isVoted) {
                    mainActivity.openVoting(mainActivity.getSelectedUnitId(), notification.poll.pollId, "result");
                } else {
                    mainActivity.openVoting(mainActivity.getSelectedUnitId(), notification.poll.pollId, "vote");
                }
                break;

            case "announcement":
            default:
                mainActivity.openCommunityThread(mainActivity.getSelectedUnitId(), notification.announcement.id);
                break;
        }
    }

    // Event listener: User taps on a poll from notice board
    @Override
    public void onVoteClicked(Notification notification) {
        if(notification.poll.isVoted) {
            mainActivity.openVoting(mainActivity.getSelectedUnitId(), notification.poll.pollId, "result");
        } else {
            mainActivity.openVoting(mainActivity.getSelectedUnitId(), notification.poll.pollId, "vote");
        }
    }

    // Tells the layout id of this fragment
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    // Initialize all views in this fragment
    @Override
    public void initViews() {
        // The context is cast straight to MainActivity, so this fragment only works when that
        // activity hosts it.
        mainActivity = (MainActivity) getContext();
        mainActivity.setTitleText("A1-10B");

        mainActivity.setSearchButtonVisible(false);

        mainActivity.enableUnitSelector();

        viewAllBTN.setOnClickListener(this);
        payBTN.setOnClickListener(this);
        registerVisitorBTN.setOnClickListener(this);
        facilitiesBTN.setOnClickListener(this);
        reportBTN.setOnClickListener(this);
        unreadMessageViewAllBTN.setOnClickListener(this);
        sosBTN.setOnTouchListener(this);

        authToken = UserSession.getString("authorization");

        // setupRefresh needs mainActivity and authToken, both set above. Nothing is fetched here:
        // loading is left to refreshData, which onResume and the refresh listeners call.
        setupNoticeboard();
        setupMessages();
        setupRefresh();
        showGreeting();
    }

    // Subscribe to request events
    @Override
    public void onStart() {
        super.onStart();
        // Because registration spans only onStart to onStop, responses posted while the fragment
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    // Unsubscribe from request events
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Event listener: Fragment resumes (used to resume to refreshing data if any screen was viewed)
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume and claims the unit listener again, since ComplaintsFragment and
        // FacilityFragment register themselves on the same activity in their own onResume.
        refreshData();
        mainActivity.setUnitSelectionListener(this);
    }

    // Event listener: Server responded with the noticeboard items
    @Subscribe
    public void onResponse(NoticeBoardApi.Result event) {
        // The progress bar hides whatever the status is. On a failed response the adapter keeps
        // its earlier entries, so the placeholder appears only if the adapter was already empty.
        announcementPB.setVisibility(View.GONE);

        NoticeBoardResponse response = event.parseAs(NoticeBoardResponse.class);

        if(response.status) {
            for(Notification notification : response.entries) {
                switch (notification.type) {
                    case "announcement":
                        break;

                    case "poll":
                        break;

                    case "unread":
                    default:
                        break;
                }
            }

            noticeboardAdapter.setItems(response.entries);
        }

        if(noticeboardAdapter.getCount() == 0) {
            announcementLV.setVisibility(View.GONE);
            announcementPlaceholderCON.setVisibility(View.VISIBLE);

        } else {
            announcementLV.setVisibility(View.VISIBLE);
            announcementPlaceholderCON.setVisibility(View.GONE);
        }
    }

    // Updates the amount of dues payable by user
    @Subscribe
    public void onResponse(PayableBillingsRequest.PayableBillingsEvent event) {

        PayableBillingsResponse response = event.parseAs(PayableBillingsResponse.class);

        if(response.status) {
            // Joins currency and total with a space: currency USD and total 250.00 give "USD
            // 250.00". A failed status leaves the previous amount shown and toasts the server
            // message instead.
            priceTXT.setText(response.vehicle.currency + " " + response.vehicle.total);
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    // Event listener: Server responded with the messages; the unread ones fill the message board
    @Subscribe
    public void onResponse(InboxListRequest.InboxListResult event) {
        unreadMessagePB.setVisibility(View.GONE);
        // The list is made visible even when the request failed, and it then keeps its previous
        // items.
        unreadMessageLV.setVisibility(View.VISIBLE);

        MessageListResponse response = event.parseAs(MessageListResponse.class);

        if(response.status) {
            List<Message> unread = new ArrayList<>();
            // Only messages with isRead false are kept. If 5 come back and 2 are unread, the board
            // shows 2 rows, and if none are unread it is cleared.
            for(Message message : response.messages) {
                if(!message.isRead) {
                    unread.add(message);
                }
            }
            messageAdapter.setItems(unread);
        }
    }

    // Event listener: Server responded to SOS report
    @Subscribe
    public void onResponse(SosSendRequest.SosSendCallback event) {
        // Parsed as the base ApiResponse, since only status and message are read.
        ApiResponse response = event.parseAs(ApiResponse.class);

        if(response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    // Check if user is holding down SOS button
    // Displays a countdown, and upon completion, sends SOS to server
    private void handleSosTouch(MotionEvent event) {
        // Only ACTION_DOWN starts the countdown, and ACTION_UP or ACTION_CANCEL cancels it. Every
        // other action is ignored.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startSosCountdown();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelSosCountdown();
                break;
        }
    }

    // Begin countdown
    private void startSosCountdown() {
        // Resetting on each press means a countdown cancelled part way does not carry its
        // remaining count into the next one.
        sosCountdown = sosCountdownStart;

        sosCounterCON.setVisibility(View.VISIBLE);
        sosCounterCON.startRippleAnimation();

        sosTimer = new Timer();
        // A delay of 0 and a period of 1000 ms fire the first tick at once. The Timer runs on its
        // own thread, so each tick moves to the UI thread before touching views or sosCountdown.
        sosTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sosCounterTXT.setText(String.valueOf(sosCountdown));

                        // At 0 the report is sent, and that cancels the timer, so no further tick
                        // follows. The decrement below still runs once, leaving -1 until the next
                        // press resets the count.
                        if(sosCountdown == 0) {
                            sendSosReport();
                        }

                        sosCountdown--;
                    }
                });
            }
        }, 0, 1000);
    }

    // Stop the SOS countdown because user released the SOS Button
    private void cancelSosCountdown() {
        sosCounterCON.setVisibility(View.GONE);

        // Null until the first press builds a timer. Calling cancel on an already cancelled Timer
        // has no effect, so repeated releases do nothing more.
        if(sosTimer != null) {
            sosTimer.cancel();
        }
    }


    // Upon completion of the countdown, sends SOS to server
    private void sendSosReport() {
        // Stops the timer and hides the ripple before sending, so the countdown cannot tick again
        // during the request.
        cancelSosCountdown();

        ApiRequest<AccountResponse> request = new SosSendRequest(getContext())
                .setAuthToken(authToken)
                .setDeviceRegId(mainActivity.getFcmToken());

        // This dialog cannot be cancelled by the user, and it is handed to the request through
        // setProgressDialog. Nothing in this fragment dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Sending Report...", false, false);
        request.setProgressDialog(progressDialog);

        // unit_id is the only query. reload sends the request, and its result reaches
        // onResponse(SosSendCallback) only while the fragment is registered with EventBus.
        request.putQuery("unit_id", mainActivity.getSelectedUnitId())
                .reload();
    }
}
