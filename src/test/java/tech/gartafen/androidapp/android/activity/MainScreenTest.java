/*
 * Drives the main screen through its drawer: each role's menu is tapped entry by entry and must
 * open the fragment that SCREENS names for it. Choosing another unit in the spinner must reload
 * the profile, switch the role and the menu, and send a screen that is not on the new menu back
 * home. A second main screen must keep its drawer header working after the first one is destroyed.
 * menu, tap and click read and operate the ExpandableListView behind the drawer.
 */
package tech.gartafen.androidapp.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.fragment.main.AnnouncementFragment;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.TreeNode;

/** The main screen: the drawer menu of each role, and switching units. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {
    /** Each label and the screen it names (fragment/main/<name>Fragment). */
    static final String SCREENS = ",Home:Home,Noticeboard:Announcement,Family:AccountManagement,Owned Unit:Unit,Booking:MyBooking,"
            + "Complaints:Complaints,Payments:MyBillsPayment,Visitors registration:ClientRegistration,Directory:Directory,Inbox:Inbox,Settings:Settings";

    /** The menu as the drawer shows it: group labels, children indented. */
    static List<String> menu(MainActivity main) {
        // Group names come first, each followed by its children, which are indented by one space
        // that callers trim.
        ExpandableListAdapter a = ((ExpandableListView) main.findViewById(R.id.navigationELV)).getExpandableListAdapter();
        List<String> l = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++) {
            l.add(((TreeNode) a.getGroup(g)).getName());
            for (int c = 0; c < a.getChildrenCount(g); c++) l.add(" " + ((TreeNode) a.getChild(g, c)).getName());
        }
        return l;
    }

    /** Opens the drawer and taps the entry with the label (its group first, if it is a child). */
    static void tap(MainActivity main, String label) {
        // This icon opens the drawer before an entry is tapped.
        main.findViewById(R.id.mainIconIV).performClick();
        ExpandableListView elv = main.findViewById(R.id.navigationELV);
        ExpandableListAdapter a = elv.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            long group = ExpandableListView.getPackedPositionForGroup(g);
            // c = -1 stands for the group itself, so groups and their children are checked in one
            // loop.
            for (int c = -1; c < a.getChildrenCount(g); c++) {
                if (((TreeNode) (c < 0 ? a.getGroup(g) : a.getChild(g, c))).getName().equals(label)) {
                    // A group is tapped when it is the target itself, or to open it when a child
                    // is wanted and it is closed. Tapping an open group would close it again.
                    if (c < 0 || !elv.isGroupExpanded(g)) click(elv, elv.getFlatListPosition(group));
                    // The child's flat position is computed only after its group has expanded,
                    // because expanding shifts the flat positions.
                    if (c >= 0) click(elv, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
                    return;
                }
            }
        }
        throw new AssertionError("no entry " + label + " in " + menu(main));
    }

    /** Taps a row; a finger on the list then stops the scroll that a tap on a group starts. */
    static void click(ExpandableListView elv, int row) {
        // The row's flat position also serves as its id.
        elv.performItemClick(null, row, row);
        long t = SystemClock.uptimeMillis();
        // The down-and-cancel pair at (1, 1) stops the scroll without tapping anything.
        elv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        elv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
    }

    @Test
    public void eachRoleMenuEntryOpensTheScreenItNames() throws Exception {
        // Each row holds a login, its password and the access label the drawer header must show.
        // Only the last row is a family member.
        String[][] roles = {{"maria", "owner123", "Owner Access"}, {"ramon", "cotenant123", "Tenant Access"},
                {"ana", "partner123", "Partner Access"}, {"lito", "family123", "Child Access"}};
        for (String[] role : roles) {
            MainActivity main = login(role[0], role[1]);
            View home = awaitTop(main, HomeFragment.class).getView();
            boolean family = role[0].equals("lito");
            // a family member's home has no balance and no report button
            waitUntil("home of " + role[0], () -> home.findViewById(R.id.payBTN).isShown() != family
                    && home.findViewById(R.id.reportBTN).isShown() != family && home.findViewById(R.id.sosBTN).isShown());
            // The header label is set only after the profile loads, hence the wait.
            waitUntil(role[2], () -> role[2].equals(text(main.findViewById(R.id.navigationView), R.id.positionTXT)));
            List<String> entries = menu(main);
            // Groups and children are counted together: 5 entries for a family member, 13 for the
            // other roles.
            assertEquals(role[0], family ? 5 : 13, entries.size());
            entries.add(0, "Booking"); // so that Home is not the screen already shown
            for (String entry : entries) {
                // Transaction, Transactions and Community have no entry in SCREENS, so they are
                // not tapped; their children still are.
                if (entry.trim().matches("Transactions?|Community")) continue;
                // The fragment shown beforehand is kept, so the wait needs a new instance and not
                // the one already on screen.
                Fragment before = top(main);
                tap(main, entry.trim());
                // The leading comma in SCREENS lets ".*,<label>:(\w+).*" match whole labels.
                // "Booking" yields "MyBooking", which gives MyBookingFragment. A label missing
                // from SCREENS leaves the string whole, and Class.forName then fails.
                String name = SCREENS.replaceAll(".*," + entry.trim() + ":(\\w+).*", "$1");
                Class<?> screen = Class.forName(HomeFragment.class.getPackage().getName() + "." + name + "Fragment");
                waitUntil(role[0] + ": " + entry, () -> top(main) != before && screen.isInstance(top(main)));
                // Choosing an entry must also close the drawer.
                assertTrue(entry, !((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
            }
            UserSession.clearAll(); // as a logout does; the next start from the launcher covers this screen
        }
    }

    @Test
    public void choosingAUnitAppliesItsRoleAndReloadsTheProfile() throws Exception {
        MainActivity main = login("maria", "owner123");
        awaitTop(main, HomeFragment.class);
        Spinner units = main.findViewById(R.id.unitSPR);
        // The seeded owner starts with two units.
        assertEquals(2, units.getCount());
        assertTrue(units.isEnabled());
        // the chosen unit reads on the green bar, whole and in white; no option icon that does nothing
        waitUntil("unit shown", () -> units.getSelectedView() != null);
        TextView chosen = (TextView) units.getSelectedView();
        assertTrue(units.getHeight() >= chosen.getHeight() && chosen.getCurrentTextColor() == Color.WHITE);
        assertEquals(View.GONE, main.findViewById(R.id.otherOptionIV).getVisibility());
        // the office adds Maria to a third unit as a family member; the next profile load brings it
        JsonObject maria = server.db().getAsJsonArray("users").get(0).getAsJsonObject();
        maria.getAsJsonArray("units").add(json("{unit_id: 4, role: 'home_owner_family_member'}"));
        maria.addProperty("name", "Mariana Santos");

        // Choosing another unit reloads the profile. A count of 3 proves that the reload read the
        // edited data.
        units.setSelection(1);
        waitUntil("profile reload", () -> units.getCount() == 3);
        // The second owned unit's name comes from the reloaded unit list.
        assertEquals("Block 4 Lot 12", UserSession.getUnitItems().owners.get(1).name);
        assertEquals("Owner Access", text(main.findViewById(R.id.navigationView), R.id.positionTXT));
        assertEquals("Mariana Santos", UserSession.getUserItem().name);

        tap(main, "Noticeboard");
        awaitTop(main, AnnouncementFragment.class);
        // Position 2 is the unit added above, which carries the family-member role, so the menu
        // shrinks to 5 entries.
        units.setSelection(2);
        waitUntil("child menu", () -> menu(main).size() == 5);
        assertEquals("Child Access", text(main.findViewById(R.id.navigationView), R.id.positionTXT));
        // the noticeboard is not on a family member's menu: the screen goes back home
        assertEquals("Hi Mariana, Welcome Home!", text(awaitTop(main, HomeFragment.class).getView(), R.id.greetingsTXT));
    }

    @Test
    public void aSecondMainScreenKeepsItsDrawerHeaderWhenTheFirstCloses() throws Exception {
        MainActivity first = login("maria", "owner123");
        awaitTop(first, HomeFragment.class);
        // a notification opens the main screen again, over the first one, which the system then destroys
        MainActivity second = launch(MainActivity.class, new Intent(first, MainActivity.class));
        awaitTop(second, HomeFragment.class);
        // The first screen is destroyed while the second one lives. The unit change below checks
        // that the second screen's header still updates.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(first);

        Spinner units = second.findViewById(R.id.unitSPR);
        units.setSelection(1);
        waitUntil("unit chosen", () -> units.getSelectedItemPosition() == 1);
        assertEquals("Owner Access", text(second.findViewById(R.id.navigationView), R.id.positionTXT));
        // Covering before destroying takes the screen off live, so that stop in @After does not
        // pause it again.
        cover(second);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(second);
    }
}
