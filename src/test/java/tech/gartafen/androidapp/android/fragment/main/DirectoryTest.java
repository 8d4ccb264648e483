/*
 * Checks the directory screen of the main activity. Its places follow the community of the unit
 * chosen in the spinner, and a tapped place opens a MapDialog whose button starts a maps
 * ACTION_VIEW intent. The dialog also comes back with the same place after the activity is
 * recreated. Lists are awaited by adapter count, and the dialog by its fragment tag.
 */
package tech.gartafen.androidapp.android.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.dialog.MapDialog;

/** The directory of the unit's community, and a place's map dialog. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends TestSupport {
    @Test
    public void placesOfTheCommunityOpenTheirMap() {
        MainActivity main = login("maria", "owner123");
        main.openDirectory();
        RecyclerView list = awaitTop(main, DirectoryFragment.class).getView().findViewById(R.id.defaultRV);
        waitUntil("places of community 1", () -> list.getAdapter().getItemCount() == 3);
        // Row 1 of the first community is the guard house, shown here in its stored case.
        assertEquals("Guard House", text(row(list, 1), R.id.nameTXT));

        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("places of community 2", () -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        waitUntil("map", () -> main.getSupportFragmentManager().findFragmentByTag(MapDialog.TAG) != null);
        View d = dialog(main, MapDialog.TAG);
        // The dialog shows the place's name in capitals, along with its address and contact.
        assertEquals("FIRE STATION|Poblacion|+63447922160", text(d, R.id.nameTXT) + "|" + text(d, R.id.addressTXT) + "|" + text(d, R.id.contactTXT));
        click(d, R.id.viewMapBTN);
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The intent carries the place's coordinates as a daddr query with six decimals each.
        assertEquals("http://maps.google.com/maps?daddr=14.806000,120.883200", maps.getDataString());
        click(d, R.id.backBTN);
        waitUntil("closed", () -> main.getSupportFragmentManager().findFragmentByTag(MapDialog.TAG) == null);
    }

    @Test
    public void theMapKeepsItsPlaceWhenTheScreenIsRecreated() {
        MainActivity main = login("maria", "owner123");
        // A second MainActivity is built from the logged-in activity's intent through a
        // controller, because only a controller can recreate it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        c.get().openDirectory();
        RecyclerView list = awaitTop(c.get(), DirectoryFragment.class).getView().findViewById(R.id.defaultRV);
        waitUntil("places of community 1", () -> list.getAdapter().getItemCount() == 3);
        row(list, 1).performClick();
        // Fetching the dialog first makes sure it is attached before its state is saved by the
        // recreation.
        dialog(c.get(), MapDialog.TAG);
        // the device turns: the system builds the screen and the dialog anew
        c.recreate();
        // The restored dialog still shows the row-1 place, in capitals.
        assertEquals("GUARD HOUSE", text(dialog(c.get(), MapDialog.TAG), R.id.nameTXT));
        c.pause().stop();
    }
}
