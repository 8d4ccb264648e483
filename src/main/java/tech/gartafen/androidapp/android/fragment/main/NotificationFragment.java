/*
 * Lists notifications in a vertical RecyclerView. The entries are built in code by
 * loadNotifications, not fetched. The list object is created in setupList and handed to the
 * adapter, and loadNotifications then fills that same list, so the two must run in that order.
 * Tapping an entry looks it up by position in this list and opens a NotificationDetailDialog for
 * it; long presses do nothing.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Document;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.NotificationRecycleViewAdapter;
import tech.gartafen.androidapp.android.dialog.NotificationDetailDialog;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class NotificationFragment extends BaseFragment implements NotificationRecycleViewAdapter.NotificationActionListener{

    public static final String TAG = NotificationFragment.class.getName().toString();

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @BindView(R.id.notificationRV)
    RecyclerView notificationRV;
    @BindView(R.id.notificationSRL)
    SwipeRefreshLayout notificationSRL;
    @BindView(R.id.notificationPlaceholderCON)
    View notificationPlaceholderCON;

    private MainActivity activity;

    private NotificationRecycleViewAdapter adapter;
    /**
     * The list given to the adapter in setupList; onNotificationClicked indexes into it by adapter
     * position.
     */
    private List<Document> notifications;
    public LinearLayoutManager layoutManager;

    /**
     * Creates the list before the adapter, so the adapter and loadNotifications work on the same
     * instance.
     */
    private void setupList() {
        notifications = new ArrayList<>();
        adapter = new NotificationRecycleViewAdapter(getContext(), notifications);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notificationRV.setLayoutManager(layoutManager);
        notificationRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        notificationRV.setAdapter(adapter);
        adapter.setListener(this);
    }

    // Fills the list with fixed sample notifications
    private void loadNotifications() {
        // Clearing first means calling this again replaces the entries instead of duplicating
        // them.
        notifications.clear();

        Document first = new Document();
        first.id = 1;
        first.name = "Adam has sent you a message ";
        first.date = "Received on February 2,2017 5:49PM";
        first.fullPath = "http://images.example/avatars/sample-face.jpg";


        notifications.add(first);

        Document second = new Document();
        second.id = 2;
        second.name = "Jane Doe has sent you a Message";
        second.date = "Received on February 2,2017 5:49PM";
        second.fullPath = "https://s-media-cache-ak0.pinimg.com/736x/af/f9/80/aff9806b7181b91ec4d719e6faf80d73.jpg";
        notifications.add(second);

        Document third = new Document();
        third.id = 3;
        third.name = "Administration has approverd your Booking request for the Pool";
        third.date = "Received on Januart 2,2017 5:10PM";
        third.fullPath = "http://photos.example/albums/sample-user/Administrator.png";
        notifications.add(third);
    }

    @Override
    public void onNotificationClicked(int position, View v) {
        // Relies on adapter positions matching this list's order; an out-of-range position throws
        // IndexOutOfBoundsException.
        NotificationDetailDialog.newInstance(notifications.get(position)).show(getFragmentManager(), NotificationDetailDialog.TAG);
    }

    @Override
    public void onNotificationLongClicked(int position, View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void initViews() {
        activity = (MainActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_notification));
        activity.setSearchButtonVisible(false);
        // Passing null stops unit-selection events from reaching any listener registered earlier,
        // because this screen does not depend on the unit.
        activity.setUnitSelectionListener(null);
        setupList();
        // Runs after setupList because it fills the list that setupList created.
        loadNotifications();
    }
}
