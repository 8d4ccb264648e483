/*
 * Shows the user's bookings for the current unit in a pull-to-refresh list, with a placeholder
 * when the list is empty and a button that opens facility selection. initViews takes the host
 * activity, sets up the list and then builds one reusable booking request. loadBookings re-sends
 * that request on every resume and every pull. Results return on the EventBus, which the fragment
 * listens to only between onStart and onStop, and they either extend or replace the adapter's
 * bookings. Tapping a booking passes its id to the activity for the details screen.
 */
package tech.gartafen.androidapp.android.fragment.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.adapter.MyBookingRecycleViewAdapter;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.bookings.BookingList;
import tech.gartafen.androidapp.model.response.bookings.BookingListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class BookingAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MyBookingRecycleViewAdapter.OnBookingClickListener {

    public static final String TAG = BookingAllFragment.class.getName().toString();

    public static BookingAllFragment newInstance() {
        return new BookingAllFragment();
    }

    @BindView(R.id.bookBTN)
    View bookBTN;

    /**
     * Built once in setupRefresh and reused by every load; loadBookings assumes it is already set.
     */
    private BookingList request;
    private MyBookingRecycleViewAdapter adapter;
    private BookingActivity activity;

    private void setupRefresh() {

        getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
        getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

        request = new BookingList(getContext());
        // Auth token, device id and refresh layout are set once here. The query entries are
        // repeated in loadBookings because that method clears them first.
        request.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(getDefaultSwipeRefreshLayout())
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user, image")
                .putQuery("unit_id", activity.getUnitId())
                .setPerPage(100);

    }

    @Override
    public void onRefresh() {
        loadBookings();
    }

    private void loadBookings() {
        // clearQuery drops query entries left from earlier loads, so include, unit_id and the page
        // size of 100 are set again before reloading. setRefreshing(true) shows the spinner for
        // both pull and resume loads.
        request.clearQuery()
                .putQuery("include", "info, user, image")
                .putQuery("unit_id", activity.getUnitId())
                .setRefreshing(true)
                .setPerPage(100)
                .reload();
    }

    private void setupRecyclerView() {

        adapter = new MyBookingRecycleViewAdapter(getContext());
        getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        getDefaultRecyclerView().setAdapter(adapter);

        adapter.setOnBookingClickListener(this);

        bookBTN.setOnClickListener(this);

    }

    @Override
    public void onBookingClick(Facility booking) {

        // Only the booking's id goes to the activity, which handles showing the details.
        activity.showBookingDetails(booking.id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmen_booking_all;
    }

    @Override
    public void initViews() {

        // activity must be assigned before setupRefresh, which reads its FCM token and unit id.
        activity = (BookingActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_my_booking));

        showPlaceholder(R.drawable.icon_my_booking, getString(R.string.placeholder_booking));

        setupRecyclerView();
        setupRefresh();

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

        switch (view.getId()) {

            case R.id.bookBTN:
                activity.showFacility();
                break;

        }

    }

    @Subscribe
    public void onResponse(BookingList.BookingListCallback result) {

        BookingListResponse response = result.parseAs(BookingListResponse.class);

        if(response.status) {

            // When the result reports a further page, the new bookings are appended; otherwise
            // they replace the whole list.
            if(result.hasNext()) {
                adapter.addBookings(response.bookings);
            }
            else {
                adapter.setBookings(response.bookings);
            }

        }

        // This also runs for failed responses. A failed first load therefore leaves the
        // placeholder visible, while a list loaded earlier stays shown.
        setPlaceholderVisible(adapter.getItemCount() == 0);

    }

    @Override
    public void onResume() {
        super.onResume();

        loadBookings();

    }
}
