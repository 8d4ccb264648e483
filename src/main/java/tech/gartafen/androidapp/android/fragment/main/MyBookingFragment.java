/*
 * Lists the bookings for the unit chosen in MainActivity. It uses the base fragment's recycler
 * view and swipe-refresh layout. A BookingList request, built once in setupRefresh, is reloaded on
 * resume, on pull-to-refresh and on a unit change. Results come back as EventBus events to
 * onResponse, which is registered only between onStart and onStop. The booking button and a tap on
 * a booking both hand navigation to the hosting MainActivity.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.bookings.BookingList;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.model.response.bookings.BookingListResponse;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.MyBookingRecycleViewAdapter;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class MyBookingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MainActivity.UnitSelectionListener, MyBookingRecycleViewAdapter.OnBookingClickListener {

	public static final String TAG = MyBookingFragment.class.getName().toString();

	public static MyBookingFragment newInstance() {
		return new MyBookingFragment();
	}

	@BindView(R.id.bookBTN)
	View bookBTN;

	/**
	 * Set in initViews; every other method here that uses it depends on that having happened.
	 */
	private MainActivity activity;

	/**
	 * Created once in setupRefresh and reused for every load, so loadBookings must not run before
	 * initViews.
	 */
	private BookingList request;
	private MyBookingRecycleViewAdapter adapter;

	private void setupRefresh() {
		getDefaultSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
		getDefaultSwipeRefreshLayout().measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
		getDefaultSwipeRefreshLayout().setOnRefreshListener(this);

		// The request holds the refresh layout so it can show and stop the spinner; the query set
		// here is replaced on each load.
		request = new BookingList(getContext());
		request.setAuthToken(UserSession.getString("authorization"))
				.setRefreshLayout(getDefaultSwipeRefreshLayout())
				.setDeviceRegId(activity.getFcmToken())
				.putQuery("include", "info")
				.putQuery("unit_id", activity.getSelectedUnitId())
				.setPerPage(100);
	}

	private void loadBookings() {
		// The query is cleared and rebuilt on every load so that the unit id currently selected in
		// the activity is sent, not the one captured when the request was made.
		request.clearQuery()
				.putQuery("include", "info")
				.putQuery("unit_id", activity.getSelectedUnitId())
				.setRefreshing(true)
				.setPerPage(100)
				.reload();
	}

	private void setupList() {
		adapter = new MyBookingRecycleViewAdapter(getContext());
		getDefaultRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
		getDefaultRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(
				getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
		getDefaultRecyclerView().setAdapter(adapter);
		adapter.setOnBookingClickListener(this);

		bookBTN.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		loadBookings();
	}

	@Override
	public void onUnitSelected(Community community) {
		loadBookings();
	}

	@Override
	public void onBookingClick(Facility facility) {
		// Always opens the booking for the unit currently selected, with the facility's id and
		// fixed remaining arguments.
		activity.openBooking(activity.getSelectedUnitId(), facility.id, 0, "", "booking_details");
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_booking;
	}

	@Override
	public void initViews() {
		activity = (MainActivity) getActivity();
		activity.setTitleText(getString(R.string.title_main_my_booking));
		activity.setSearchButtonVisible(false);
		activity.enableUnitSelector();

		showPlaceholder(R.drawable.icon_my_booking, getString(R.string.placeholder_booking));
		// setupList runs before setupRefresh, so the adapter exists before any response can
		// arrive.
		setupList();
		setupRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration is paired with onStop, so the same instance is never registered twice and
		// events are not delivered after stop.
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
			case R.id.bookBTN:
				activity.openFacility();
				break;
		}
	}

	@Subscribe
	public void onResponse(BookingList.BookingListCallback callback) {
		BookingListResponse response = callback.parseAs(BookingListResponse.class);
		// A failed status leaves the adapter as it was. hasNext() appends the page; otherwise the
		// list is replaced.
		if (response.status) {
			if (callback.hasNext()) {
				adapter.addBookings(response.bookings);
			} else {
				adapter.setBookings(response.bookings);
			}
		}

		// Runs whatever the status, so the placeholder shows exactly when the adapter holds no
		// bookings.
		setPlaceholderVisible(adapter.getItemCount() == 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads on every resume, including the first one after initViews.
		loadBookings();

		activity.setUnitSelectionListener(this);
	}
}
