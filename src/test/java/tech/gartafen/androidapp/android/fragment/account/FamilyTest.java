/*
 * Drives the account-management screens as the owner "maria" against the test server's JSON store.
 * The tests cover the family list of her first unit, adding, editing and removing a member, the
 * empty-name refusals, switching units, the detail dialog and an edit that survives a rotation.
 * Each test logs in, opens the list from the main activity and waits for the three seeded members.
 * It then follows each started AccountManagementActivity, acts on its top fragment and returns to
 * the main activity, where the same RecyclerView is polled until it shows the change. Assertions
 * read both the screens' text and server.db() directly.
 */
package tech.gartafen.androidapp.android.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.*;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.AccountManagementActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.dialog.UserDetailDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.fragment.main.AccountManagementFragment;

/** Family accounts: the unit's list, adding, editing and removing a member. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends TestSupport {

    @Test
    public void ownerAddsEditsAndRemovesAFamilyMember() throws Exception {
        MainActivity main = login("maria", "owner123");
        main.openAccountManagement();
        View v = awaitTop(main, AccountManagementFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.defaultRV);
        // Every test first waits for the three seeded members of unit 1, and the later counts are
        // measured against this: four after adding, three after removing.
        waitUntil("family of unit 1", () -> list.getAdapter().getItemCount() == 3);
        // Each entry is one row's name and relationship texts, in the order the list shows them.
        assertEquals("Ana Santos Spouse | Lito Santos Nephew | Lola Santos Auntie", texts(list, R.id.nameTXT, R.id.accessLevelTXT));

        // add: an empty name is refused with its error, then a name and relationship are saved
        click(v, R.id.addAccountBTN);
        AccountManagementActivity account = follow(AccountManagementActivity.class);
        View c = awaitTop(account, CreateAccountFragment.class).getView();
        // Submitting the blank form first shows that the name check runs and keeps the form open
        // before any member is saved.
        click(c, R.id.createBTN);
        waitUntil("name error", () -> "The name field is required.".equals(error(c, R.id.nameET)));
        type(c, R.id.nameET, "Pedro Santos");
        ((Spinner) c.findViewById(R.id.ownerTypeSPR)).setSelection(4);
        click(c, R.id.createBTN);
        awaitToast("Pedro Santos was added to Tower A Unit 101.");
        // A successful create finishes the account activity, which is what lets the test return to
        // the main screen's list.
        assertTrue(account.isFinishing());
        returnTo(main);
        waitUntil("list with Pedro", () -> texts(list, R.id.nameTXT, R.id.accessLevelTXT).contains("Pedro Santos Uncle"));

        // edit: the form is loaded, changed and saved
        row(list, 3).performClick();
        account = follow(AccountManagementActivity.class);
        View e = awaitTop(account, EditAccountFragment.class).getView();
        waitUntil("loaded", () -> "Pedro Santos".equals(text(e, R.id.nameET)));
        // The edit form preselects the stored relationship, so the spinner must read Uncle before
        // it is changed.
        assertEquals("Uncle", ((Spinner) e.findViewById(R.id.editAccountSPR)).getSelectedItem().toString());
        type(e, R.id.nameET, "Pedro S. Santos");
        ((Spinner) e.findViewById(R.id.editAccountSPR)).setSelection(5);
        click(e, R.id.updateBTN);
        awaitToast("The family member was updated.");
        returnTo(main);
        waitUntil("edited", () -> texts(list, R.id.nameTXT, R.id.accessLevelTXT).contains("Pedro S. Santos Nephew"));

        // remove after the confirmation
        row(list, 3).performClick();
        account = follow(AccountManagementActivity.class);
        EditAccountFragment edit = awaitTop(account, EditAccountFragment.class);
        waitUntil("loaded", () -> "Pedro S. Santos".equals(text(edit.getView(), R.id.nameET)));
        click(edit.getView(), R.id.deleteAccountBTN);
        // Removal only goes ahead after the confirmation dialog's positive button.
        View confirm = dialog(account, ConfirmationDialog.TAG);
        assertEquals("Are you sure you want to remove this account?", text(confirm, R.id.descriptionTXT));
        click(confirm, R.id.positiveBTN);
        awaitToast("The family member was removed.");
        returnTo(main);
        // The count falls back to the three seeded members.
        waitUntil("removed", () -> list.getAdapter().getItemCount() == 3);
        // Checks the store itself, so a stale list could not hide a member the server kept.
        for (JsonElement u : server.db().getAsJsonArray("users")) assertTrue(!u.getAsJsonObject().get("name").getAsString().startsWith("Pedro"));
    }

    @Test
    public void unitChangeReloadsEmptyNameIsRefusedOnEditAndDetailShowsTheAccount() throws Exception {
        MainActivity main = login("maria", "owner123");
        main.openAccountManagement();
        View v = awaitTop(main, AccountManagementFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.defaultRV);
        waitUntil("family of unit 1", () -> list.getAdapter().getItemCount() == 3);
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        waitUntil("unit 3 has none", () -> list.getAdapter().getItemCount() == 0);
        // With an empty list the placeholder container is shown instead.
        assertEquals(View.VISIBLE, v.findViewById(R.id.placeholderCON).getVisibility());

        // an edit with an empty name is refused with its error, and nothing is stored
        main.openAccountManagement(1, 5, "edit");
        AccountManagementActivity account = follow(AccountManagementActivity.class);
        View e = awaitTop(account, EditAccountFragment.class).getView();
        waitUntil("loaded", () -> "Lola Santos".equals(text(e, R.id.nameET)));
        assertEquals("Auntie", ((Spinner) e.findViewById(R.id.editAccountSPR)).getSelectedItem().toString());
        type(e, R.id.nameET, "");
        click(e, R.id.updateBTN);
        waitUntil("name error", () -> "The name field is required.".equals(error(e, R.id.nameET)));
        // A refused update keeps the activity open so the name can be corrected.
        assertTrue(!account.isFinishing());
        // Entry 4 of the users array is Lola Santos, and its name is unchanged after the refused
        // save.
        assertEquals("Lola Santos", server.db().getAsJsonArray("users").get(4).getAsJsonObject().get("name").getAsString());

        // the detail screen shows the resident's own account in the unit
        main.openAccountManagement(1, 0, "detail");
        account = follow(AccountManagementActivity.class);
        View d = dialog(account, UserDetailDialog.TAG);
        waitUntil("account", () -> "Maria Santos".equals(text(d, R.id.nameET)));
        assertEquals("maria.santos@example.com|1984-03-12|+639171234567", text(d, R.id.emailET) + "|" + text(d, R.id.birthDateET) + "|" + text(d, R.id.contactET));
        // The gender radio buttons are set from the account, female here.
        assertTrue(((RadioButton) d.findViewById(R.id.femaleRDBTN)).isChecked());
    }

    @Test
    public void pullKeepsTheUnitSelectorAndEditSurvivesRecreation() throws Exception {
        MainActivity main = login("maria", "owner123");
        main.openAccountManagement();
        View v = awaitTop(main, AccountManagementFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.defaultRV);
        waitUntil("family of unit 1", () -> list.getAdapter().getItemCount() == 3);
        SwipeRefreshLayout layout = v.findViewById(R.id.defaultSRL);
        // A pull-to-refresh must reload and leave the unit selector enabled once the reply has
        // arrived.
        pull(layout);
        waitUntil("reply", () -> !layout.isRefreshing());
        assertTrue(main.findViewById(R.id.unitSPR).isEnabled());

        // the edit screen is rotated: it still edits the same member
        main.openAccountManagement(1, 5, "edit");
        // Builds the edit activity by hand from the consumed intent, so its controller can
        // recreate it the way a rotation does.
        ActivityController<AccountManagementActivity> account = Robolectric.buildActivity(AccountManagementActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitUntil("loaded", () -> "Lola Santos".equals(text(awaitTop(account.get(), EditAccountFragment.class).getView(), R.id.nameET)));
        // recreate() yields a new activity restored from the old one's saved state.
        AccountManagementActivity again = account.recreate().get();
        EditAccountFragment shown = awaitTop(again, EditAccountFragment.class);
        quiet();
        waitUntil("loaded again", () -> "Lola Santos".equals(text(shown.getView(), R.id.nameET)));
        assertTrue(!again.isFinishing());
        // Exactly one fragment after recreation: the restored edit screen is not stacked on a
        // second copy.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        // The hand-built activity is paused and stopped so it does not stay resumed after the
        // test.
        account.pause().stop();
    }
}
