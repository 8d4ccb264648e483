/*
 * Checks the owned-units screen: each row pairs a unit's name with its community's name, a pull
 * reloads the list from the test server's current data, and units added before login all appear.
 */
package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static tech.gartafen.androidapp.TestSupport.*;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;

/** Owned units: the user's units with their community, and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest extends TestSupport {
    /**
     * Builds the row with a null convert view, so it reads a fresh row from the adapter whatever
     * is laid out on screen, and joins its name and description with a bar.
     */
    static String row(ListView list, int i) {
        View r = list.getAdapter().getView(i, null, list);
        return text(r, R.id.nameTXT) + "|" + text(r, R.id.descriptionTXT);
    }

    @Test
    public void unitsShowTheirCommunityAndPullReloads() throws Exception {
        MainActivity main = login("maria", "owner123");
        main.openUnits();
        View v = awaitTop(main, UnitFragment.class).getView();
        ListView list = v.findViewById(R.id.ownedUnitsLV);
        waitUntil("units", () -> list.getCount() == 2);
        assertEquals("Tower A Unit 101|Palm Grove Residences", row(list, 0));
        assertEquals("Block 4 Lot 12|Cedar Heights", row(list, 1));

        JsonObject unit4 = new JsonObject();
        unit4.addProperty("unit_id", 4);
        unit4.addProperty("role", "home_owner");
        // The first user in the data is the logged-in one, so the new link to unit 4 becomes a
        // third row after the pull.
        server.db().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("units").add(unit4);
        pull(v.findViewById(R.id.unitSRL));
        waitUntil("refreshed", () -> list.getCount() == 3);
        assertEquals("Villa 7|Northpoint Villas", row(list, 2));
    }
    @Test
    public void moreUnitsThanOnePageAllShow() {
        JsonObject db = server.db();
        // Units 5 to 8 join community 1 and the first user, for example 'Tower B Unit 205' for i =
        // 5; with the two existing units that makes six.
        for (int i = 5; i <= 8; i++) {
            db.getAsJsonArray("units").add(json("{id: " + i + ", community_id: 1, name: 'Tower B Unit 20" + i + "'}"));
            db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("units").add(json("{unit_id: " + i + ", role: 'home_owner'}"));
        }
        MainActivity main = login("maria", "owner123");
        main.openUnits();
        ListView list = awaitTop(main, UnitFragment.class).getView().findViewById(R.id.ownedUnitsLV);
        waitUntil("six units", () -> list.getCount() == 6);
    }
}
