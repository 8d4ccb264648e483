/*
 * Covers the settings screen and what its rows open: the rows themselves, the notification switch,
 * sharing and logging out, profile editing with an avatar from camera and gallery, the password
 * change, the about page with its web view dialog, and SettingsAdapter on its own. Every test
 * starts logged in with settings open, from setUp. tapRow clicks a fresh row and runs the main
 * looper, openRow then follows to SettingsActivity and returns the fragment on top, and
 * answerPicture plays the outside picture app. Saved changes are confirmed by logging in again and
 * reading the user the server returns.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tech.gartafen.androidapp.TestSupport.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.SettingsActivity;
import tech.gartafen.androidapp.android.adapter.SettingsAdapter;
import tech.gartafen.androidapp.android.dialog.ImagePickerDialog;
import tech.gartafen.androidapp.android.dialog.LogoutDialog;
import tech.gartafen.androidapp.android.dialog.WebViewDialog;
import tech.gartafen.androidapp.android.fragment.main.SettingsFragment;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.KeyValue;
import tech.gartafen.androidapp.model.User;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = login("maria", "owner123");
        main.openSettings();
    }

    /**
     * Reads the list from the current SettingsFragment each time and clicks a row built fresh by
     * the adapter, which fires the click handling the adapter puts on the row; idling the main
     * looper then runs any started activity or shown dialog before the caller checks.
     */
    private void tapRow(int listId, int position) {
        ListView list = awaitTop(main, SettingsFragment.class).getView().findViewById(listId);
        View row = list.getAdapter().getView(position, null, list);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <F> F openRow(int listId, int position, Class<F> type) {
        tapRow(listId, position);
        SettingsActivity settings = follow(SettingsActivity.class);
        return type.cast(awaitTop(settings, (Class) type));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        View root = awaitTop(main, SettingsFragment.class).getView();
        // Two profile rows, edit profile at 0 and change password at 1; the about list holds
        // share, about and log out at 0, 1 and 2.
        assertEquals(2, ((ListView) root.findViewById(R.id.profileEHLV)).getAdapter().getCount());
        ListView about = root.findViewById(R.id.aboutEHLV);
        assertEquals(3, about.getAdapter().getCount());
        assertEquals("Share", text(about.getAdapter().getView(0, null, about), R.id.nameTXT));
        for (int id : new int[]{R.id.profileEHLV, R.id.notificationEHLV, R.id.aboutEHLV}) awaitAllRows(root.findViewById(id));

        // the notification row flips its switch
        ListView notification = root.findViewById(R.id.notificationEHLV);
        View row = notification.getAdapter().getView(0, null, notification);
        Switch toggle = row.findViewById(R.id.switchBTN);
        // The check compares with the state before the click, so it holds whichever way the stored
        // setting started.
        boolean was = toggle.isChecked();
        row.performClick();
        assertEquals(!was, toggle.isChecked());

        // share: the chooser with the app's text
        tapRow(R.id.aboutEHLV, 0);
        // Share goes through a chooser whose wrapped intent is a send with the app's name as
        // subject.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " Harborview", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_SUBJECT));

        // log out asks first
        tapRow(R.id.aboutEHLV, 2);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(LogoutDialog.TAG) instanceof LogoutDialog);
    }

    // writes a picture where the camera (or gallery) would, and returns that app's answer
    private void answerPicture(SettingsActivity settings, int width, int height) throws Exception {
        // An output Uri in the request means the camera flow, where the picture goes to that file;
        // without one it is the gallery flow, answered with the file's Uri as data.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = out != null ? new File(out.getPath()) : File.createTempFile("gallery", ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // A blank picture of the given size is enough; PNG is lossless, so the quality 100 has
            // no effect.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Intent data = out != null ? null : new Intent().setData(Uri.fromFile(file));
        // Delivers the answer as if the other app had returned it, and runs the handling it posts.
        shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editProfileShowsUserTakesAvatarAndSaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A resolvable capture activity is registered so the camera button finds an app to start.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        EditProfileFragment edit = openRow(R.id.profileEHLV, 0, EditProfileFragment.class);
        SettingsActivity settings = (SettingsActivity) edit.getActivity();
        View root = edit.getView();
        // The form starts from the stored user: name, contact in plain form and city.
        assertEquals("Maria Santos +639171234567 Malolos", text(root, R.id.nameET) + " " + text(root, R.id.contactET) + " " + text(root, R.id.cityET));
        assertTrue(edit.femaleRBTN.isChecked());

        // the phone number through the input mask
        type(root, R.id.contactET, "");
        // Clearing first keeps old digits out; the mask turns the ten digits 9189998888 into
        // '(+63) 918 999 8888', and the saved profile later holds '+639189998888'.
        type(root, R.id.contactET, "9189998888");
        assertEquals("(+63) 918 999 8888", text(root, R.id.contactET));

        // a harmless mistake: no password, shown on its field
        click(root, R.id.saveBTN);
        // Saving without a password brings the server's validation message onto the password
        // field, so it is waited for.
        waitUntil("password error", () -> "The password field is required.".equals(String.valueOf(edit.passwordET.getError())));

        // avatar: camera, rotate, crop; then a second one from the gallery
        click(root, R.id.changeAvatarTXT);
        View picker = settings.getSupportFragmentManager().findFragmentByTag(ImagePickerDialog.TAG).getView();
        click(picker, R.id.cameraBTN);
        // first use: the permissions are asked for, and the camera opens once they are granted
        ShadowActivity.PermissionsRequest ask = shadowOf(settings).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        settings.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        // An 80 by 40 picture, turned right and cropped, becomes the first avatar; the picker
        // closes once it is stored.
        answerPicture(settings, 80, 40);
        click(picker, R.id.rotateRightBTN);
        click(picker, R.id.pickerBTN);
        waitUntil("avatar from the camera", () -> edit.avatarFile != null && !picker.isAttachedToWindow());
        File first = edit.avatarFile;
        click(root, R.id.avatarCIV);
        View gallery = settings.getSupportFragmentManager().findFragmentByTag(ImagePickerDialog.TAG).getView();
        click(gallery, R.id.galleryBTN);
        answerPicture(settings, 30, 60);
        click(gallery, R.id.pickerBTN);
        // A new non-empty file, not the first one, shows that the gallery crop replaced the
        // avatar.
        waitUntil("avatar from the gallery", () -> edit.avatarFile != first && edit.avatarFile.length() > 0);

        type(root, R.id.passwordET, "owner123");
        click(root, R.id.saveBTN);
        awaitToast("Your profile was updated.");
        assertEquals("", text(root, R.id.passwordET));
        User stored = UserSession.getUserItem();
        assertEquals("+639189998888", stored.info.profile.contactNumber);
        // The stored user now carries the new contact in plain form and an image.
        assertFalse(stored.image.isEmpty());

        // the server kept it
        UserSession.clearAll();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // camera and gallery
        // The session is cleared and the started-activity record emptied of the camera and gallery
        // intents, so this login starts clean and its user comes from the server.
        login("maria", "owner123");
        assertEquals("+639189998888", UserSession.getUserItem().info.profile.contactNumber);
        assertEquals(stored.image, UserSession.getUserItem().image);
    }

    @Test
    public void changePasswordChecksAndChanges() {
        ChangePasswordFragment change = openRow(R.id.profileEHLV, 1, ChangePasswordFragment.class);
        View root = change.getView();
        assertEquals("Maria Santos", text(root, R.id.userNameTXT));

        // the confirmation must match exactly
        type(root, R.id.oldPasswordET, "owner123");
        type(root, R.id.newPasswordET, "newpass1");
        type(root, R.id.newConfirmPasswordET, "NEWPASS1");
        click(root, R.id.confirmBTN);
        awaitToast("New and confirm password doesn't match!");

        // A wrong current password passes the local checks and is refused by the server, whose
        // message lands on the old-password field.
        type(root, R.id.oldPasswordET, "nope123");
        type(root, R.id.newConfirmPasswordET, "newpass1");
        click(root, R.id.confirmBTN);
        waitUntil("error", () -> "The current password is incorrect.".equals(String.valueOf(change.oldPasswordET.getError())));

        type(root, R.id.oldPasswordET, "owner123");
        click(root, R.id.confirmBTN);
        awaitToast("Your password was changed.");
        assertEquals("", text(root, R.id.newPasswordET));

        UserSession.clearAll();
        // Logging in with the new password and getting user 1 back shows the server changed it.
        login("maria", "newpass1");
        assertEquals(1, UserSession.getUserItem().id);
    }

    @Test
    public void aboutShowsVersionAndOpensPages() {
        AboutFragment about = openRow(R.id.aboutEHLV, 1, AboutFragment.class);
        SettingsActivity settings = (SettingsActivity) about.getActivity();
        assertEquals("App Build Version 1.0", text(about.getView(), R.id.versionTXT));

        // Terms opens the web view dialog on its first page.
        click(about.getView(), R.id.termsTXT);
        WebViewDialog web = (WebViewDialog) settings.getSupportFragmentManager().findFragmentByTag(WebViewDialog.TAG);
        WebView page = web.getView().findViewById(R.id.webView);
        String first = "http://www.app-maker.example/about", next = "http://www.app-maker.example/team";
        assertEquals(first, shadowOf(page).getLastLoadedUrl());
        // Loading alone adds nothing to the shadow web view's history, so each page is pushed by
        // hand to give back presses something to step through.
        shadowOf(page).pushEntryToHistory(first);
        // a link inside the page, then the page finishes loading
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
        assertEquals(next, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(next);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);

        click(web.getView(), R.id.otherOptionBTN);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        // Copy puts the page now shown, not the first one, on the clipboard.
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.copyBTN));
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(next, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        awaitToast("URL Copied to clipboard.");
        // Open hands the current address to another app through a view intent.
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.openBTN));
        Intent outside = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + next, outside.getAction() + " " + outside.getDataString());

        // one back press is one step back; at the first page it closes
        Dialog dialog = web.getDialog();
        back(dialog);
        // The first back press goes back one page and leaves the dialog open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals(first, page.getUrl());
        assertTrue(dialog.isShowing());
        back(dialog);
        assertFalse(dialog.isShowing());
    }

    /**
     * Sends a full press, down then up, to the dialog and runs what it posts, such as a dismissal.
     */
    private static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAvatarThatCannotBeWrittenLeavesThePickerOpen() throws Exception {
        EditProfileFragment edit = openRow(R.id.profileEHLV, 0, EditProfileFragment.class);
        SettingsActivity settings = (SettingsActivity) edit.getActivity();
        // Granting storage access up front lets the gallery button start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // a file stands where the picker's cache folder goes, so no picture can be written there
        File cache = new File(settings.getCacheDir(), settings.getString(R.string.app_name));
        // Whatever is at that path is removed, then an empty file takes its place so the picker
        // cannot make its folder there.
        assertTrue(!cache.exists() || cache.delete());
        new FileOutputStream(cache).close();
        click(edit.getView(), R.id.changeAvatarTXT);
        ImagePickerDialog picker = (ImagePickerDialog) settings.getSupportFragmentManager().findFragmentByTag(ImagePickerDialog.TAG);
        click(picker.getView(), R.id.galleryBTN);
        answerPicture(settings, 30, 60);
        click(picker.getView(), R.id.pickerBTN);
        // A failed write keeps the picker open and sets no avatar.
        assertTrue(picker.isAdded());
        assertNull(edit.avatarFile);
        // once the folder can be written, the same crop goes through
        assertTrue(cache.delete());
        // The same button, pressed again with the blocking file gone, now stores the avatar and
        // closes the picker.
        click(picker.getView(), R.id.pickerBTN);
        waitUntil("avatar", () -> edit.avatarFile != null && !picker.isAdded());
    }

    @Test
    public void webViewOpensAPdfLinkWholeAndKeepsItsPageWhenRecreated() {
        SettingsActivity settings = (SettingsActivity) openRow(R.id.aboutEHLV, 1, AboutFragment.class).getActivity();
        // A second SettingsActivity is built from the same intent through a controller, so the
        // test can recreate it.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup();
        // The whole PDF address, query string included, is percent-encoded into the viewer's url
        // parameter, so its own ':' '/' '?' '&' and '=' become %3A %2F %3F %26 and %3D and are not
        // read as the viewer's parameters.
        String viewer = "http://docs.google.com/gview?embedded=true&url=https%3A%2F%2Ffiles.example%2Fbills%2F2026-12.pdf%3Fsig%3Da1b2%26exp%3D9";
        WebViewDialog.newInstance("https://files.example/bills/2026-12.pdf?sig=a1b2&exp=9").show(c.get().getSupportFragmentManager(), WebViewDialog.TAG);
        WebView page = dialog(c.get(), WebViewDialog.TAG).findViewById(R.id.webView);
        assertEquals(viewer, shadowOf(page).getLastLoadedUrl());
        // the device turns: the system builds the screen and the dialog anew
        c.recreate();
        WebView again = dialog(c.get(), WebViewDialog.TAG).findViewById(R.id.webView);
        assertEquals(viewer, shadowOf(again).getLastLoadedUrl());
        c.pause().stop();
    }

    @Test
    public void theKeyValueSettingsListShowsItsSettingsAndReportsTheEditedOne() {
        List<KeyValue> settings = new ArrayList<>();
        for (String[] s : new String[][]{{"Name", "Maria Santos"}, {"Email", "maria@example.com"}}) {
            KeyValue kv = new KeyValue();
            kv.title = s[0];
            kv.value = s[1];
            settings.add(kv);
        }
        SettingsAdapter a = new SettingsAdapter(RuntimeEnvironment.getApplication(), settings);
        List<Integer> edited = new ArrayList<>();
        // The listener receives row positions, collected here in order.
        a.setListener(edited::add);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(a);
        // texts joins each row's title and content with a space and the rows with ' | '.
        assertEquals("Name Maria Santos | Email maria@example.com", texts(list, R.id.titleTV, R.id.contentTV));
        row(list, 1).findViewById(R.id.editBTN).performClick();
        // The edit button of the second row reports position 1.
        assertEquals("[1]", edited.toString());
    }

    @Test
    public void shareCarriesTheAppsStoreLink() {
        awaitAllRows(awaitTop(main, SettingsFragment.class).getView().findViewById(R.id.aboutEHLV));
        tapRow(R.id.aboutEHLV, 0);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store page address built from the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
