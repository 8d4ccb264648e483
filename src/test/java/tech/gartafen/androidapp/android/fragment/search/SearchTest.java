/*
 * Drives the search screen that the main screen's search button opens, once from the directory and
 * once from the complaints, each with its own results fragment. openSearch and search are the
 * shared steps: the first checks that the button shows and follows to SearchActivity, the second
 * types a query and waits until the reply has been applied. Each test narrows its query, adds a
 * matching row on the test server and pulls to resend the same query, then searches for something
 * that matches nothing.
 */
package tech.gartafen.androidapp.android.fragment.search;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.SearchActivity;
import tech.gartafen.androidapp.android.dialog.MapDialog;
import tech.gartafen.androidapp.android.fragment.main.ComplaintsFragment;
import tech.gartafen.androidapp.android.fragment.main.DirectoryFragment;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;

/** Searching the directory and the complaints from their screens' search button (opening a found complaint: ComplaintsTest). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestSupport {
    /** Taps the main screen's search button and follows to the search screen. */
    static SearchActivity openSearch(MainActivity main) {
        View button = main.findViewById(R.id.searchBTN);
        // The button must be visible first, since other main screens hide it.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        return follow(SearchActivity.class);
    }

    /** Types into the search field and waits for the reply to settle the list. */
    static void search(SearchActivity search, View results, ListView list, String query, int count) {
        // The search field belongs to the activity, not to the results fragment, so it is found
        // from the activity's content view.
        type(search.findViewById(android.R.id.content), R.id.searchET, query);
        // Waiting on the hidden progress bar as well as the count keeps a list still showing an
        // older result of the same size from passing.
        waitUntil(query, () -> results.findViewById(R.id.searchPB).getVisibility() == View.GONE && list.getCount() == count);
    }

    @Test
    public void directorySearchShowsMatchesAndOpensTheMap() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openDirectory();
        awaitTop(main, DirectoryFragment.class);
        SearchActivity search = openSearch(main);
        View v = awaitTop(search, SearchDirectoryFragment.class).getView();
        assertEquals("Enter directory name", ((EditText) search.findViewById(R.id.searchET)).getHint().toString());
        ListView list = v.findViewById(R.id.searchDirectoryEHLV);

        // A one-letter query matches three places; 'office' then narrows them to one.
        search(search, v, list, "o", 3);
        awaitAllRows(list);
        assertEquals(View.VISIBLE, v.findViewById(R.id.searchResultCON).getVisibility());
        search(search, v, list, "office", 1);
        // pulling down sends the same search again and shows what is new
        server.db().getAsJsonArray("places").add(json("{id: 9, community_id: 1, name: 'Post Office'}"));
        // The pull resends 'office', so the added Post Office joins the earlier match as a second
        // row, behind it.
        pull(v.findViewById(R.id.directorySearchSRL));
        waitUntil("refresh", () -> list.getCount() == 2);
        assertEquals("Admin Office", text(row(list, 0), R.id.nameTXT));
        row(list, 0).performClick();
        // The map dialog is shown asynchronously after the tap and is found by its tag.
        waitUntil("map", () -> search.getSupportFragmentManager().findFragmentByTag(MapDialog.TAG) != null);
        View map = ((DialogFragment) search.getSupportFragmentManager().findFragmentByTag(MapDialog.TAG)).getView();
        // The dialog shows the place's name in upper case.
        assertEquals("ADMIN OFFICE", text(map, R.id.nameTXT));
        assertEquals("Clubhouse, Ground Floor", text(map, R.id.addressTXT));

        // nothing matches: the placeholder shows instead of the results
        search(search, v, list, "zzz", 0);
        // In the directory results the empty placeholder carries this id, and it replaces the
        // results container.
        assertEquals(View.VISIBLE, v.findViewById(R.id.announcementPlaceholderCON).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.searchResultCON).getVisibility());
    }

    @Test
    public void complaintSearchRefreshesAndShowsThePlaceholderWhenNothingMatches() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openComplaints();
        awaitTop(main, ComplaintsFragment.class);
        SearchActivity search = openSearch(main);
        View v = awaitTop(search, SearchReportFragment.class).getView();
        assertEquals("Enter complaint", ((EditText) search.findViewById(R.id.searchET)).getHint().toString());
        ListView list = v.findViewById(R.id.searchComplaintsEHLV);

        search(search, v, list, "e", 2);
        awaitAllRows(list);
        // Of the two reports that match 'e' only one matches 'leak'; the report added next also
        // mentions a leak, so the pull shows two with the earlier one first.
        search(search, v, list, "leak", 1);
        server.db().getAsJsonArray("reports").add(json("{id: 9, unit_id: 1, code: 'CMP-NEW', type: 'Plumbing', content: 'Roof leak', status: 'pending', created_at: '2026-12-01 10:00:00'}"));
        pull(v.findViewById(R.id.complaintsSearchSRL));
        waitUntil("refresh", () -> list.getCount() == 2);
        assertEquals("CMP-7Q4K2M", text(row(list, 0), R.id.codeTXT));

        search(search, v, list, "zzz", 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.complaintsPlaceholderCON).getVisibility());
    }

    @Test
    public void titleBarSearchButtonShowsTheSearchField() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        main.openDirectory();
        awaitTop(main, DirectoryFragment.class);
        SearchActivity search = openSearch(main);
        awaitTop(search, SearchDirectoryFragment.class);
        search.onKeyboardChanged(false); // the title bar shows, with its search button
        // Tapping the title bar's search button swaps the title container for the search field.
        search.findViewById(R.id.searchBTN).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchCON).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.titleCON).getVisibility());
    }
}
