/*
 * Robolectric tests that drive the complaints flow as the resident who logs in. Each test starts
 * on the main activity's complaints list. It taps through its views, follows the
 * ComplaintsActivity or SearchActivity the app starts, and checks both the screens and the records
 * the test server keeps in its "reports" array. The checks rely on the seeded data: three reports,
 * where ids 1 and 2 are the first unit's complaints CMP-7Q4K2M (ongoing) and CMP-H8P3ZA
 * (resolved). Private helpers look up reports by id, wait for list sizes, accept confirmation
 * dialogs and answer the image picker's started activity. Others put started activities under a
 * controller of the test's own, so they can be recreated as a rotation does.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.ComplaintTypeRecycleViewAdapter;
import tech.gartafen.androidapp.android.activity.SearchActivity;
import tech.gartafen.androidapp.android.dialog.ImagePickerDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.fragment.main.ComplaintsFragment;
import tech.gartafen.androidapp.android.fragment.search.SearchReportFragment;
import tech.gartafen.androidapp.model.ServiceType;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

/** Complaints: the list, a new report, the details with the answer, edit, delete and search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintsTest extends TestSupport {
    /**
     * The logged-in main activity, set anew before every test; details() and form() always start
     * from the ComplaintsFragment on its top.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every test begins with the complaints list of the first unit open
     * and nothing else stacked on it.
     */
    @Before
    public void setUp() throws Exception {
        main = login("maria", "owner123");
        main.openComplaints();
    }

    /**
     * Reads the array from the server's store on every call, so a size taken after a submit counts
     * what the server holds at that moment.
     */
    private JsonArray reports() {
        return server.db().getAsJsonArray("reports");
    }

    /**
     * Scans the records in order and returns the first whose "id" matches, or null when none does;
     * the delete checks rely on that null. Every record must carry an id, since get returns null
     * for a missing key and getAsInt would then throw.
     */
    private JsonObject report(int id) {
        for (JsonElement e : reports()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * Returns the list only after its adapter holds exactly count rows; the wait's label reads,
     * for example, "2 complaints". An adapter not yet set makes the condition throw rather than
     * wait.
     */
    private static RecyclerView list(View root, int count) {
        RecyclerView rv = root.findViewById(R.id.defaultRV);
        waitUntil(count + " complaints", () -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /**
     * The looper is idled first so the dialog fragment shown by the preceding click is committed
     * and can be found by its tag; otherwise the lookup returns null and getView throws.
     */
    private static void confirm(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmationDialog.TAG);
        click(d.getView(), R.id.positiveBTN);
    }

    /** Opens the details of the list's row, as a tap does. */
    private ComplaintsDetailFragment details(int position) {
        // Waits for the list's two rows before tapping, then takes the ComplaintsActivity that the
        // tap starts. In these tests position 0 is CMP-7Q4K2M and position 1 is CMP-H8P3ZA.
        row(list(awaitTop(main, ComplaintsFragment.class).getView(), 2), position).performClick();
        return awaitTop(follow(ComplaintsActivity.class), ComplaintsDetailFragment.class);
    }

    @Test
    public void listShowsTheUnitsComplaintsOpensDetailsAndNewReport() {
        View root = awaitTop(main, ComplaintsFragment.class).getView();
        RecyclerView rv = list(root, 2);
        View first = row(rv, 0);
        assertEquals("[ongoing]", text(first, R.id.statusTXT));
        assertEquals("Unit", text(first, R.id.nameTXT));
        assertEquals("CMP-7Q4K2M", text(first, R.id.codeTXT));
        assertEquals("[resolved]", text(row(rv, 1), R.id.statusTXT));
        // The placeholder stays hidden while the list has rows; the same check flips once the
        // second unit is chosen below.
        assertEquals(View.GONE, root.findViewById(R.id.placeholderCON).getVisibility());
        first.performClick();
        ComplaintsActivity details = follow(ComplaintsActivity.class);
        waitText(awaitTop(details, ComplaintsDetailFragment.class).getView(), R.id.codeTXT, "CMP-7Q4K2M");

        // The list's button opens the category screen, and from there viewReportBTN opens the full
        // list, whose second row is again the resolved complaint.
        click(root, R.id.complaintsBTN);
        ComplaintsActivity types = follow(ComplaintsActivity.class);
        ComplaintsTypeFragment type = awaitTop(types, ComplaintsTypeFragment.class);
        click(type.getView(), R.id.viewReportBTN);
        ComplaintsAllFragment all = awaitTop(types, ComplaintsAllFragment.class);
        assertEquals("[resolved]", text(row(list(all.getView(), 2), 1), R.id.statusTXT));

        // the second unit has none: the placeholder
        ((Spinner) main.findViewById(R.id.unitSPR)).setSelection(1);
        // The same RecyclerView reference is polled, so the unit change must reload the existing
        // list in place down to zero rows and show the placeholder together.
        waitUntil("placeholder", () -> rv.getAdapter().getItemCount() == 0 && root.findViewById(R.id.placeholderCON).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.placeholder_complaints), text(root, R.id.placeholderTXT));
    }

    /** Answers the camera or gallery the picker started with a picture of the size. */
    private static void answerPicture(Activity activity, int width, int height) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = out != null ? new File(out.getPath()) : File.createTempFile("gallery", ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, out != null ? null : new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the list's button to the category's form. */
    private ComplaintsCreateFragment form(int category) {
        // The category argument is a button id such as R.id.commonAreaBTN. The wait matters
        // because the category container becomes visible only after the screen has loaded, and a
        // tap before that would miss.
        click(awaitTop(main, ComplaintsFragment.class).getView(), R.id.complaintsBTN);
        ComplaintsActivity activity = follow(ComplaintsActivity.class);
        View types = awaitTop(activity, ComplaintsTypeFragment.class).getView();
        waitUntil("categories", () -> types.findViewById(R.id.complaintsCON).getVisibility() == View.VISIBLE);
        click(types, category);
        return awaitTop(activity, ComplaintsCreateFragment.class);
    }

    /**
     * Idling the main looper lets any selection callback posted by the spinner run before the
     * caller checks the views it shows or hides.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportAComplaintWithIssueLocationUrgencyAndImage() throws Exception {
        // Both storage permissions are granted before the form opens, so the gallery tap below
        // runs with them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ComplaintsCreateFragment create = form(R.id.commonAreaBTN);
        ComplaintsActivity activity = (ComplaintsActivity) create.getActivity();
        View v = create.getView();
        assertEquals("My Report - Common Area", activity.getTitleView().getText().toString());
        Spinner issue = v.findViewById(R.id.issueSPR), location = v.findViewById(R.id.locationSPR), urgency = v.findViewById(R.id.urgencySPR);
        // The Common Area issue list has four entries, the last being "Others". Choosing index 3
        // is what reveals the free-text issue field.
        assertEquals(4, issue.getCount());
        assertEquals("Others", issue.getItemAtPosition(3).toString());
        assertEquals(View.GONE, v.findViewById(R.id.otherIssueET).getVisibility());
        select(issue, 3);
        waitUntil("other issue field", () -> v.findViewById(R.id.otherIssueET).getVisibility() == View.VISIBLE);
        type(v, R.id.otherIssueET, "Broken bench");
        // Location index 1 is stored as "Pool" below; it is not an "Others" entry, so its
        // free-text field stays hidden.
        assertEquals(4, location.getCount());
        select(location, 1);
        assertEquals(View.GONE, v.findViewById(R.id.otherLocationET).getVisibility());
        assertEquals(3, urgency.getCount());
        // Urgency index 2 is stored as "Low Risk".
        select(urgency, 2);

        // Without a description the form rejects the submit on the field itself, and the server
        // keeps its three seeded reports.
        click(v, R.id.complaintSubmitTV);
        assertEquals("Description is required!", error(v, R.id.descriptionET));
        assertEquals(3, reports().size());

        click(v, R.id.addImageBTN);
        // The picker is a child fragment of the form, so it is found through the form's child
        // manager and not the activity's.
        ImagePickerDialog picker = (ImagePickerDialog) create.getChildFragmentManager().findFragmentByTag(ImagePickerDialog.TAG);
        click(picker.getView(), R.id.galleryBTN);
        answerPicture(activity, 60, 30);
        click(picker.getView(), R.id.rotateLeftBTN);
        // The picture is rotated once before it is accepted, which exercises the picker's rotation
        // on a 60 by 30 image.
        click(picker.getView(), R.id.pickerBTN);
        ImageView preview = v.findViewById(R.id.imageRIV);
        // The picker must first be dismissed; the preview then holds a Glide drawable once the
        // image has loaded into it.
        waitUntil("picked", () -> !picker.isAdded());
        waitUntil("preview", () -> preview.getDrawable() instanceof GlideDrawable);

        type(v, R.id.descriptionET, "The bench by the pool is broken.");
        click(v, R.id.complaintSubmitTV);
        // The toast's code is matched only as "CMP-" followed by word characters, since the code
        // is generated. String.valueOf keeps a null toast from throwing while the wait runs.
        waitUntil("filed", () -> String.valueOf(toastText()).matches("Your report CMP-\\w+ was filed\\."));
        assertTrue(activity.isFinishing());
        // The new report takes id 4, right after the three seeded ones.
        JsonObject stored = report(4);
        // The typed issue goes to other_subtype, while subtype keeps the chosen "Others".
        assertEquals("Common Area|Others|Broken bench|Pool|Low Risk|The bench by the pool is broken.", String.join("|", str(stored, "type"),
                str(stored, "subtype"), str(stored, "other_subtype"), str(stored, "location"), str(stored, "urgency"), str(stored, "content")));
        assertTrue(str(stored, "image").contains("/files/"));

        // back on the list, the new one is first; its details show the image
        pull(awaitTop(main, ComplaintsFragment.class).getView().findViewById(R.id.defaultSRL));
        // After the pull to refresh the list holds three rows, and the new pending report comes
        // first.
        View row = row(list(awaitTop(main, ComplaintsFragment.class).getView(), 3), 0);
        assertEquals("[pending]", text(row, R.id.statusTXT));
        row.performClick();
        View details = awaitTop(follow(ComplaintsActivity.class), ComplaintsDetailFragment.class).getView();
        waitText(details, R.id.typeTXT, "Broken bench");
        assertEquals(View.VISIBLE, details.findViewById(R.id.complaintsIV).getVisibility());
        // A pending report has no answer, so the remarks section stays hidden while the image
        // shows.
        assertEquals(View.GONE, details.findViewById(R.id.remarksCON).getVisibility());
    }

    @Test
    public void unitReportsTakeTheUnitAsLocationAndOthersTheirOwnType() throws Exception {
        ComplaintsCreateFragment create = form(R.id.unitBTN);
        View v = create.getView();
        // A unit report hides the location choice, because its location comes from the selected
        // unit.
        assertEquals(View.GONE, v.findViewById(R.id.locationCON).getVisibility());
        // Issue index 2 of the Unit category is stored as "Power outage". The urgency is left
        // untouched and is stored as "High Risk".
        select(v.findViewById(R.id.issueSPR), 2);
        type(v, R.id.descriptionET, "No power in the kitchen.");
        click(v, R.id.complaintSubmitTV);
        waitUntil("filed", () -> reports().size() == 4);
        // The location is the unit's name and other_location holds "-". Because str turns a
        // missing value into "", the "-" is a value the server actually stored.
        assertEquals("Unit|Power outage|Tower A Unit 101|-|High Risk", String.join("|", str(report(4), "type"), str(report(4), "subtype"),
                str(report(4), "location"), str(report(4), "other_location"), str(report(4), "urgency")));

        create = form(R.id.otherBTN);
        View o = create.getView();
        assertEquals("My Report - Others", ((ComplaintsActivity) create.getActivity()).getTitleView().getText().toString());
        // The Others category shows both free-text fields from the start, with no spinner choice
        // needed.
        assertEquals(View.VISIBLE, o.findViewById(R.id.otherIssueET).getVisibility());
        assertEquals(View.VISIBLE, o.findViewById(R.id.otherLocationET).getVisibility());
        type(o, R.id.otherIssueET, "Stray dogs");
        type(o, R.id.otherLocationET, "Gate 2");
        type(o, R.id.descriptionET, "Dogs roam at night.");
        click(o, R.id.complaintSubmitTV);
        waitUntil("filed", () -> reports().size() == 5);
        // For this category the typed issue is stored as other_type, unlike the other_subtype used
        // for Common Area.
        assertEquals("Others|Stray dogs|Gate 2", String.join("|", str(report(5), "type"), str(report(5), "other_type"), str(report(5), "other_location")));
    }

    @Test
    public void detailsShowTheComplaintAndTakeTheAnswerOnceResolved() {
        View v = details(1).getView();
        waitText(v, R.id.codeTXT, "CMP-H8P3ZA");
        assertEquals("Loud party|Pool|Loud music after midnight.|resolved|The neighbour was reminded of the house rules.", String.join("|",
                text(v, R.id.typeTXT), text(v, R.id.locationTXT), text(v, R.id.contentTXT), text(v, R.id.statusTXT), text(v, R.id.remarksET)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.responseCON).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.complaintsIV).getVisibility());
        FragmentActivity activity = (FragmentActivity) v.getContext();
        // Tapping "no" asks for confirmation with the UNSATISFIED wording, and the negative button
        // closes the dialog without storing anything.
        click(v, R.id.noBTN);
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmationDialog.TAG);
        assertEquals("Are you satisfied with the resolution? UNSATISFIED", text(d.getView(), R.id.descriptionTXT));
        click(d.getView(), R.id.negativeBTN);
        click(v, R.id.yesBTN);
        confirm(activity);
        awaitToast("Your response was sent.");
        // Only the confirmed "yes" reaches the server, and it is stored as "satisfied" on report
        // 2.
        assertEquals("satisfied", str(report(2), "user_response"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.yesBTN).getVisibility());
        // Once an answer is given, only the chosen button stays visible.
        assertEquals(View.GONE, v.findViewById(R.id.noBTN).getVisibility());
        // answered: the buttons take no more taps
        click(v, R.id.noBTN);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ConfirmationDialog.TAG));

        // an ongoing complaint asks nothing
        View ongoing = details(0).getView();
        waitText(ongoing, R.id.codeTXT, "CMP-7Q4K2M");
        assertEquals("Leak|Tower A Unit 101", text(ongoing, R.id.typeTXT) + "|" + text(ongoing, R.id.locationTXT));
        // An ongoing complaint keeps the whole response section hidden.
        assertEquals(View.GONE, ongoing.findViewById(R.id.responseCON).getVisibility());
    }

    @Test
    public void editAndDeleteFromTheDetails() {
        ComplaintsDetailFragment details = details(0);
        waitText(details.getView(), R.id.codeTXT, "CMP-7Q4K2M");
        click(details.getView(), R.id.editBTN);
        ComplaintsActivity editing = follow(ComplaintsActivity.class);
        View v = awaitTop(editing, ComplaintsEditFragment.class).getView();
        waitText(v, R.id.descriptionET, "The pipe under the sink is leaking.");
        // The edit screen shows the category as text and keeps the stored urgency preselected.
        assertEquals("Unit", text(v, R.id.typeET));
        Spinner urgency = v.findViewById(R.id.urgencySPR);
        assertEquals("High Risk", urgency.getSelectedItem().toString());
        type(v, R.id.descriptionET, "");
        click(v, R.id.complaintSubmitTV);
        // Unlike the create form's local check, this message comes back after a request, so the
        // test waits for it rather than asserting at once.
        waitUntil("content error", () -> "The content field is required.".equals(error(v, R.id.descriptionET)));
        type(v, R.id.descriptionET, "The leak got worse.");
        // Urgency index 1 is stored as "Normal".
        select(urgency, 1);
        click(v, R.id.complaintSubmitTV);
        awaitToast("Your report was updated.");
        assertTrue(editing.isFinishing());
        assertEquals("The leak got worse.|Normal", str(report(1), "content") + "|" + str(report(1), "urgency"));

        // another resident's complaint cannot be deleted; her own can
        ComplaintsDetailFragment other = details(1);
        waitText(other.getView(), R.id.codeTXT, "CMP-H8P3ZA");
        click(other.getView(), R.id.deleteBTN);
        confirm(other.getActivity());
        // The toast from the earlier update may still be showing, so the test waits for it to
        // change before reading the refusal.
        waitUntil("refused", () -> !String.valueOf(toastText()).equals("Your report was updated."));
        assertEquals("You can only change your own reports.", toastText());
        // The refused delete leaves report 2 on the server.
        assertNotNull(report(2));
        // The first details screen is still open beneath, so its delete button can be tapped again
        // here.
        click(details.getView(), R.id.deleteBTN);
        confirm(details.getActivity());
        awaitToast("Your report was deleted.");
        assertNull(report(1));
        // A successful delete closes the details activity.
        assertTrue(details.getActivity().isFinishing());
    }

    @Test
    public void searchFindsComplaintsAndOpensTheirDetails() {
        awaitTop(main, ComplaintsFragment.class);
        // The search button is visible while the complaints list is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchBTN).getVisibility());
        main.findViewById(R.id.searchBTN).performClick();
        SearchActivity search = follow(SearchActivity.class);
        View v = awaitTop(search, SearchReportFragment.class).getView();
        type(search.findViewById(R.id.searchCON), R.id.searchET, "leak");
        ExpandableHeightListView results = v.findViewById(R.id.searchComplaintsEHLV);
        // The word "leak" matches exactly one complaint.
        waitUntil("results", () -> results.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter and clicked, which opens that
        // complaint's details.
        results.getAdapter().getView(0, null, results).performClick();
        View details = awaitTop(follow(ComplaintsActivity.class), ComplaintsDetailFragment.class).getView();
        waitText(details, R.id.codeTXT, "CMP-7Q4K2M");
    }

    private static String str(JsonObject o, String k) {
        // A missing key and a JSON null both give "", so joined strings keep their field
        // positions. A report with no image, for example, yields "" and fails the contains check.
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String waitText(View root, int id, String expected) {
        // The label of the wait is the expected text itself, and the returned value is read again
        // after the match.
        waitUntil(expected, () -> expected.equals(text(root, id)));
        return text(root, id);
    }

    @Test
    public void theComplaintTypeListShowsTheTypesItIsGivenAndReportsTheirTaps() {
        // The adapter is tested on its own, fed three types that have only a name set.
        ComplaintTypeRecycleViewAdapter a = new ComplaintTypeRecycleViewAdapter(RuntimeEnvironment.getApplication());
        List<ServiceType> types = new ArrayList<>();
        for (String name : new String[]{"Unit", "Security", "Parking"}) {
            ServiceType t = new ServiceType();
            t.name = name;
            types.add(t);
        }
        a.setItems(types);
        List<String> calls = new ArrayList<>();
        a.setListener(new ComplaintTypeRecycleViewAdapter.TypeClickListener() {
            @Override public void onItemClick(int position, View view) { calls.add("tap " + position); }
            @Override public void onItemLongClick(int position, View view) { calls.add("long press " + position); }
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(a);
        // The row names are joined with " | " in adapter order.
        assertEquals("Unit | Security | Parking", texts(list, R.id.nameTXT));
        // A plain click on row 1 must reach the listener as "tap 1".
        row(list, 1).performClick();
        // consumed: the view sends no tap when the finger lifts
        View type = row(list, 2);
        // Row 2 is put under a parent before the long press; the recorded calls show the press
        // arrives as position 2 and adds no tap.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(type);
        assertTrue(type.performLongClick());
        assertEquals("[tap 1, long press 2]", calls.toString());
    }

    /** The complaints screen the app starts next, under a controller of the test's own, which can recreate it as a turn of the device does. */
    private static ActivityController<ComplaintsActivity> controlled() {
        // The activity is built from the next started intent, so the screen the app asked for runs
        // under this controller. setup takes it through create, start and resume.
        return Robolectric.buildActivity(ComplaintsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    @Test
    public void theFormKeepsTheChoicesWhenTheUserComesBackAndItsCategoryWhenTheScreenTurns() {
        click(awaitTop(main, ComplaintsFragment.class).getView(), R.id.complaintsBTN);
        // From here on the complaints screen belongs to the controller, so the test can recreate
        // it later.
        ActivityController<ComplaintsActivity> c = controlled();
        View types = awaitTop(c.get(), ComplaintsTypeFragment.class).getView();
        waitUntil("categories", () -> types.findViewById(R.id.complaintsCON).getVisibility() == View.VISIBLE);
        click(types, R.id.commonAreaBTN);
        View v = awaitTop(c.get(), ComplaintsCreateFragment.class).getView();
        Spinner issue = v.findViewById(R.id.issueSPR), location = v.findViewById(R.id.locationSPR), urgency = v.findViewById(R.id.urgencySPR);
        select(issue, 3);
        select(location, 1);
        select(urgency, 2);
        // back from the camera or the gallery
        returnTo(c.get());
        shadowOf(Looper.getMainLooper()).idle();
        // All three spinner positions survive the return, and the "Others" issue field stays
        // shown.
        assertEquals("3 1 2", issue.getSelectedItemPosition() + " " + location.getSelectedItemPosition() + " " + urgency.getSelectedItemPosition());
        assertEquals(View.VISIBLE, v.findViewById(R.id.otherIssueET).getVisibility());

        // After recreation the title and the four issue entries show that the Common Area category
        // was kept.
        ComplaintsActivity turned = c.recreate().get();
        View form = awaitTop(turned, ComplaintsCreateFragment.class).getView();
        assertEquals("My Report - Common Area", turned.getTitleView().getText().toString());
        assertEquals(4, ((Spinner) form.findViewById(R.id.issueSPR)).getCount());
        // The test tears down the activity it controls itself, since the controller owns it.
        c.pause().stop().destroy();
    }

    /**
     * Goes back through each screen of the recreated activity, which must show the text (an edit field keeps it from the saved
     * state) and stay once its loading dialog is gone, until the activity closes.
     */
    private static void eachScreenShows(ComplaintsActivity a, Class<? extends Fragment> screen, int id, String expected) {
        // The depth is taken once at the start, and the loop presses back that many times. An
        // empty back stack skips the loop, and the activity must then already be finishing.
        int screens = a.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < screens; i++) {
            waitText(awaitTop(a, screen).getView(), id, expected);
            // No progress dialog may still be showing before each back press. Otherwise the
            // screen's loading could still be running when it is left.
            waitUntil("loaded", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
            assertFalse(a.isFinishing());
            a.onBackPressed();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailsAndEditKeepTheirReportWhenTheScreenTurns() {
        row(list(awaitTop(main, ComplaintsFragment.class).getView(), 2), 1).performClick();
        // The details opened from row 1 are recreated at once, before any check.
        ActivityController<ComplaintsActivity> c = controlled().recreate();
        eachScreenShows(c.get(), ComplaintsDetailFragment.class, R.id.codeTXT, "CMP-H8P3ZA");
        c.pause().stop().destroy();

        ComplaintsDetailFragment details = details(0);
        waitText(details.getView(), R.id.codeTXT, "CMP-7Q4K2M");
        click(details.getView(), R.id.editBTN);
        // The edit screen started by the edit button is the one taken under the next controller
        // and recreated.
        cover(details.getActivity());
        ActivityController<ComplaintsActivity> e = controlled().recreate();
        // The description is restored in the edit field on every screen of the stack until the
        // activity closes.
        eachScreenShows(e.get(), ComplaintsEditFragment.class, R.id.descriptionET, "The pipe under the sink is leaking.");
        e.pause().stop().destroy();
    }
}
