/*
 * Searches the directory for the current unit as a tab of SearchActivity and lists the matching
 * places. The activity passes each query to onQueryChanged, and this fragment signs up for those
 * calls on resume. Each query creates a new DirectorySearchRequest, and its result comes back as
 * an EventBus event while the fragment is started. The result handler fills the shared results
 * list and switches between the placeholder and the results container. Pull-to-refresh reloads the
 * first page of the latest request, and tapping a place opens it in a MapDialog.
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
import tech.gartafen.androidapp.android.adapter.DirectorySearchAdapter;
import tech.gartafen.androidapp.android.dialog.MapDialog;
import tech.gartafen.androidapp.api.directories.DirectorySearchRequest;
import tech.gartafen.androidapp.model.response.directories.DirectoryListResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Place;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class SearchDirectoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , SearchActivity.SearchListener, DirectorySearchAdapter.OnDirectorySearchClickListener {
    public static final String TAG = SearchDirectoryFragment.class.getName().toString();

    /**
     * Host activity
     */
    private SearchActivity activity;

    @BindView(R.id.searchDirectoryEHLV) ExpandableHeightListView searchDirectoryEHLV;
    @BindView(R.id.announcementPlaceholderCON) View announcementPlaceholderCON;
    @BindView(R.id.searchResultCON) View searchResultCON;
    @BindView(R.id.searchPB) ProgressBar searchPB;
    @BindView(R.id.directorySearchSRL) SwipeRefreshLayout directorySearchSRL;

    private DirectorySearchAdapter adapter;

    /**
     * Backing list handed to the adapter in initAdapter; onResponse may swap in the response's
     * list and pass it on with setDirectories.
     */
    private List<Place> results;

    /**
     * Most recent request. It stays null until the first query, which is also when the refresh
     * listener is attached.
     */
    private DirectorySearchRequest searchRequest;

    public static SearchDirectoryFragment newInstance() {
        return new SearchDirectoryFragment();
    }

    private void initAdapter() {
        results = new ArrayList<>();
        adapter = new DirectorySearchAdapter(getContext(), results);
        adapter.setOnDirectorySearchClickListener(this);
        searchDirectoryEHLV.setAdapter(adapter);
    }

    private void reload() {
        // Reuses the latest request's parameters and shows the refresh spinner while the first
        // page loads again.
        searchRequest.setRefreshing(true).loadFirstPage();
    }

    private void searchDirectories(String query) {
        searchPB.setVisibility(View.VISIBLE);

        searchRequest = new DirectorySearchRequest(getContext());
        // Because the listener is attached here, a swipe can only reach reload() after
        // searchRequest exists.
        directorySearchSRL.setOnRefreshListener(this);
        searchRequest.setRefreshLayout(directorySearchSRL).setAuthToken(UserSession.getString
                ("authorization"))
                .setDeviceRegId(activity.getFcmToken()).putQuery("include", "info,location")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("keyword", query)
                .setPerPage(1000).reload();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onDirectorySearchClick(Place directory) {
        MapDialog.newInstance(directory).show(getFragmentManager(), MapDialog.TAG);
    }

    /**
     * Returns fragment layout id.
     *
     * @return fragments layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_directory;
    }

    /**
     * Fragment view initialization.
     */
    @Override
    public void initViews() {
        activity = (SearchActivity) getActivity();
        activity.onKeyboardChanged(true);
        activity.setSearchHint("Enter directory name");

        initAdapter();
    }

    @Override
    public void onQueryChanged(String query) {
        // View changes are posted to the UI thread, whichever thread the activity calls from.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty query hides the results container but still sends a search.
                searchResultCON.setVisibility(query.equals("") ? View.GONE : View.VISIBLE);
                searchDirectories(query);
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
    public void onResponse(DirectorySearchRequest.DirectorySearchResult result) {
        DirectoryListResponse response = result
                .parseAs(DirectoryListResponse.class);
        if (response.status) {
            // When a further page is pending, this page's places are added to the current list.
            // Otherwise the response's list replaces it, so after a query with no next page the
            // adapter shows exactly that response.
            if (result.hasNext()) {
                for (Place place : response.notifications) {
                    results.add(place);
                }
            } else {
                results = response.notifications;
            }
            adapter.setDirectories(results);
        }

        // This runs even when status is false, so a failed response with an empty adapter shows
        // the placeholder.
        if (adapter.getCount() == 0) {
            announcementPlaceholderCON.setVisibility(View.VISIBLE);
            searchResultCON.setVisibility(View.GONE);
        } else {
            announcementPlaceholderCON.setVisibility(View.GONE);
            searchResultCON.setVisibility(View.VISIBLE);
        }

        searchPB.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers with the activity as the query listener each time the fragment resumes.
        activity.setListener(this);
    }
}
