/*
 * Searches complaint reports for the current unit as a tab of SearchActivity. Each query passed to
 * onQueryChanged starts a new SearchReportsRequest that includes info, user and image data. The
 * result returns as an EventBus event while the fragment is started. The handler updates the
 * shared results list, then shows either the complaints placeholder or the results container.
 * Pull-to-refresh repeats the latest request from its first page, and tapping a complaint asks the
 * activity to open its details.
 */
package tech.gartafen.androidapp.android.fragment.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.SearchActivity;
import tech.gartafen.androidapp.android.adapter.ComplaintsSearchAdapter;
import tech.gartafen.androidapp.api.reports.SearchReportsRequest;
import tech.gartafen.androidapp.model.response.reports.ReportListResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class SearchReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , SearchActivity.SearchListener, ComplaintsSearchAdapter.SearchClickListener {
    public static final String TAG = SearchReportFragment.class.getName().toString();

    /**
     * Host activity
     */
    private SearchActivity activity;

    @BindView(R.id.searchComplaintsEHLV) ExpandableHeightListView searchComplaintsEHLV;
    @BindView(R.id.complaintsPlaceholderCON) View complaintsPlaceholderCON;
    @BindView(R.id.searchResultCON) View searchResultCON;
    @BindView(R.id.searchPB) ProgressBar searchPB;
    @BindView(R.id.complaintsSearchSRL) SwipeRefreshLayout complaintsSearchSRL;

    private ComplaintsSearchAdapter adapter;

    /**
     * Shared with the adapter from initAdapter; onResponse can replace it with the response's list
     * and hand that over through setItems.
     */
    private List<Complaint> results;

    /**
     * Null until the first query. reload() depends on it, and it is set because the refresh
     * listener is attached in the same method that creates it.
     */
    private SearchReportsRequest searchRequest;

    public static SearchReportFragment newInstance() {
        return new SearchReportFragment();
    }

    private void initAdapter() {
        results = new ArrayList<>();
        adapter = new ComplaintsSearchAdapter(getContext(), results);
        adapter.setListener(this);
        searchComplaintsEHLV.setAdapter(adapter);
    }

    private void reload() {
        searchRequest.setRefreshing(true).loadFirstPage();
    }

    private void searchComplaints(String query) {
        searchPB.setVisibility(View.VISIBLE);

        searchRequest = new SearchReportsRequest(getContext());
        complaintsSearchSRL.setOnRefreshListener(this);
        searchRequest.setRefreshLayout(complaintsSearchSRL).setAuthToken(UserSession.getString
                ("authorization"))
                .setDeviceRegId(activity.getFcmToken()).putQuery("include", "info,user,image")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("keyword", query)
                .setPerPage(1000).reload();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onItemClick(Complaint complaint) {
        // Opens the chosen complaint in the activity for the current unit, passing "details" as
        // the third argument.
        activity.openComplaints(activity.getUnitId(), complaint.id, "details");
    }

    /**
     * Returns fragment layout id.
     *
     * @return fragments layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_search;
    }

    /**
     * Fragment view initialization.
     */
    @Override
    public void initViews() {
        activity = (SearchActivity) getActivity();
        activity.onKeyboardChanged(true);
        activity.setSearchHint("Enter complaint");

        initAdapter();
    }

    @Override
    public void onQueryChanged(String query) {
        // Posted to the UI thread because it changes views and starts a request.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The results container is hidden for an empty query; the search is sent anyway,
                // and the response sets visibility again.
                searchResultCON.setVisibility(query.equals("") ? View.GONE : View.VISIBLE);
                searchComplaints(query);
                results.clear();
            }
        });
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
    public void onResponse(SearchReportsRequest.SearchReportsEvent result) {
        ReportListResponse response = result
                .parseAs(ReportListResponse.class);
        if (response.status) {
            // If hasNext() is true, this page is added to the current list; if false, the
            // response's list becomes the new results. For example, a one-page result of 3 reports
            // leaves exactly 3 in the adapter.
            if (result.hasNext()) {
                for (Complaint complaint : response.reports) {
                    results.add(complaint);
                }
            } else {
                results = response.reports;
            }
            adapter.setItems(results);
        }

        // Driven by the adapter count, not by status, so an unsuccessful response still updates
        // the placeholder.
        if (adapter.getCount() == 0) {
            complaintsPlaceholderCON.setVisibility(View.VISIBLE);
            searchResultCON.setVisibility(View.GONE);
        } else {
            complaintsPlaceholderCON.setVisibility(View.GONE);
            searchResultCON.setVisibility(View.VISIBLE);
        }

        searchPB.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands this fragment to the activity as its query listener on every resume.
        activity.setListener(this);
    }
}
