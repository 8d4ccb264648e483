/*
 * Hosts the search screens and passes typed queries to a listener after a pause in typing. The
 * bundle key "fragmentTAG" chooses the directory or the report fragment, and setListener and
 * setSearchHint let other code receive queries and change the hint. Each edit cancels the pending
 * Timer and schedules a new one, so only the text present 600 ms after the last edit reaches
 * onQueryChanged. That call runs on the Timer's background thread. The search button swaps the
 * title bar for the search field, and onKeyboardChanged switches between the two.
 */
package tech.gartafen.androidapp.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Timer;
import java.util.TimerTask;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.search.SearchDirectoryFragment;
import tech.gartafen.androidapp.android.fragment.search.SearchReportFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class SearchActivity extends ActivityNavigator implements View.OnClickListener {
    public static final String TAG = SearchActivity.class.getName().toString();

    @BindView(R.id.mainBackButtonIV) View mainBackButtonIV;
    @BindView(R.id.mainTitleTXT) TextView mainTitleTXT;
    @BindView(R.id.searchBTN) View searchBTN;
    @BindView(R.id.titleCON) View titleCON;
    @BindView(R.id.searchCON) View searchCON;
    @BindView(R.id.searchBackBTN) View searchBackBTN;
    @BindView(R.id.searchET) EditText searchET;

    /**
     * Holds only the most recently scheduled timer; the next edit cancels it, and so does onPause.
     */
    private Timer searchTimer;
    /**
     * Stays null until setListener is called; the timer task checks for null before using it.
     */
    private SearchListener listener;

    public interface SearchListener {
        void onQueryChanged(String query);
    }

    @Override
    public void onFragmentEvent(String tag, String event) {
        // The choice comes from the bundle's "fragmentTAG" value, not from the event argument. An
        // unknown value adds nothing, and a null value throws NullPointerException in the String
        // switch.
        switch(getSearchTag()) {
            case "directory": {
                showDirectorySearch(); break;
            }
            case "report": {
                showReportSearch(); break;
            }
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setSearchHint(String hint) {
        searchET.setHint(hint);
    }

    /**
     * Exactly one of the two bars is visible at a time: the search bar while the keyboard is
     * shown, the title bar otherwise.
     */
    @Override
    public void onKeyboardChanged(boolean shown) {

        if(shown) {
            titleCON.setVisibility(View.GONE);
            searchCON.setVisibility(View.VISIBLE);
        } else {
            titleCON.setVisibility(View.VISIBLE);
            searchCON.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onActivityReady() {
        mainBackButtonIV.setOnClickListener(this);
        searchBTN.setOnClickListener(this);
        searchBackBTN.setOnClickListener(this);

        setupSearchField();
    }

    public String getSearchTag() {
        return getFragmentBundle().getString("fragmentTAG");
    }

    public void showDirectorySearch() {
        addFragment(SearchDirectoryFragment.newInstance());
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.mainBackButtonIV: {
                onBackPressed(); break;
            }
            case R.id.searchBTN: {
                // Opens the search bar directly, without waiting for a keyboard change.
                onKeyboardChanged(true); break;
            }
            case R.id.searchBackBTN: {
                onBackPressed(); break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Keeps a pending query from firing after the activity is paused. Calling cancel on a
        // Timer that is already cancelled has no effect.
        if(searchTimer != null) searchTimer.cancel();
    }

    public void showReportSearch() {
        addFragment(SearchReportFragment.newInstance());
    }

    public void setupSearchField() {
        // The hint set here can be replaced later through setSearchHint.
        if(searchET != null) {
            searchET.setHint("Search people...");
            searchET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // still typing: drop the pending query
                    if(searchTimer != null)
                        searchTimer.cancel();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // report the query once typing has paused for 600 ms
                    searchTimer = new Timer();
                    // Example: typing "ab" quickly schedules a timer after "a", cancels it when
                    // "b" starts, and schedules a new one. onQueryChanged then receives "ab" once,
                    // 600 ms after "b".
                    searchTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                if(listener != null && searchET != null) {
                                    // The text is read when the timer fires, not when it is
                                    // scheduled. The call arrives on the Timer thread, so the
                                    // listener has to move any view work to the UI thread.
                                    listener.onQueryChanged(searchET.getText().toString());
                                }
                            }
                        }, 600
                    );
                }
            });
        }
    }

}
