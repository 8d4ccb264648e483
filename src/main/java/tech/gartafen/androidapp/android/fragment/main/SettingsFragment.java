/*
 * Builds a settings screen from three height-expanding lists: profile, notification and about.
 * Each list has its own SettingAdapter, and every adapter reports clicks to onSettingClicked by
 * item id. The shared items field is replaced by each setup method, and the following load method
 * adds to whichever list is current. The setup/load pairs in initViews must therefore keep their
 * order. onSettingClicked turns ids into calls on the hosting MainActivity or opens a logout
 * dialog.
 */
package tech.gartafen.androidapp.android.fragment.main;

import android.content.pm.PackageManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.SettingAdapter;
import tech.gartafen.androidapp.android.dialog.LogoutDialog;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class SettingsFragment extends BaseFragment implements MainActivity.UnitSelectionListener, SettingAdapter.SettingClickListener {

	public static final String TAG = SettingsFragment.class.getName().toString();

	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	@BindView(R.id.profileEHLV)
	ExpandableHeightListView profileEHLV;
	@BindView(R.id.notificationEHLV)
	ExpandableHeightListView notificationEHLV;
	@BindView(R.id.aboutEHLV)
	ExpandableHeightListView aboutEHLV;

	private MainActivity activity;

	private SettingAdapter profileAdapter;
	private SettingAdapter notificationAdapter;
	private SettingAdapter aboutAdapter;
	/**
	 * Points only at the list of the adapter set up most recently; each setup method replaces it.
	 */
	private List<SettingItem> items;

	private void setupProfile() {
		items = new ArrayList<>();
		profileAdapter = new SettingAdapter(getContext(), items);
		profileAdapter.setListener(this);
		profileEHLV.setAdapter(profileAdapter);
	}

	private void loadProfileItems() {
		// Only this load clears its list first. The other two loads append, so calling them twice
		// would duplicate rows.
		items.clear();

		SettingItem edit = new SettingItem();
		edit.id = 1;
		edit.title = "Edit Profile";
		edit.hasToggle = false;
		edit.subtitle = "Update your profile information";
		items.add(edit);

		SettingItem password = new SettingItem();
		password.id = 2;
		password.title = "Change Password";
		password.hasToggle = false;
		password.subtitle = "Update your password regularly";
		items.add(password);

	}

	private void setupNotification() {
		items = new ArrayList<>();
		notificationAdapter = new SettingAdapter(getContext(), items);
		notificationAdapter.setListener(this);
		notificationEHLV.setAdapter(notificationAdapter);
	}

	/**
	 * Adds to the list created by setupNotification, so it must run right after that method and
	 * before setupAbout replaces items.
	 */
	private void loadNotificationItems() {
		SettingItem notif = new SettingItem();
		notif.id = 3;
		notif.title = "Notification";
		notif.hasToggle = true;
		notif.subtitle = "Lorem Ipsum is simply dummy text";
		items.add(notif);

	}

	private void setupAbout() {
		items = new ArrayList<>();
		aboutAdapter = new SettingAdapter(getContext(), items);
		aboutAdapter.setListener(this);
		aboutEHLV.setAdapter(aboutAdapter);
	}

	/**
	 * Adds to the list created by setupAbout, so it must follow that call.
	 */
	private void loadAboutItems() {
		SettingItem share = new SettingItem();
		share.id = 4;
		share.title = "Share";
		share.hasToggle = false;
		share.subtitle = "Share Stratus App.";
		items.add(share);

		SettingItem about = new SettingItem();
		about.id = 5;
		about.title = "About Stratus App";
		about.hasToggle = false;
		about.subtitle = getAppVersion();
		items.add(about);

		SettingItem logout = new SettingItem();
		logout.id = 6;
		logout.title = "Log Out";
		logout.hasToggle = false;
		logout.subtitle = "We hate to see you leave.";
		items.add(logout);
	}

	/**
	 * Falls back to a fixed text when the package info cannot be found, so the about row always
	 * has a subtitle.
	 */
	private String getAppVersion() {
		String version;
		try {
			version = "App Build version " + getContext().getPackageManager()
					.getPackageInfo(getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "App Build version --";
		}

		return version;
	}

	@Override
	public void onUnitSelected(Community community) {

	}

	/**
	 * Ids match those set in the load methods. Id 3, the notification toggle row, has no case
	 * here, so a click on it does nothing in this method.
	 */
	@Override
	public void onSettingClicked(int settingId) {
		switch (settingId) {
			case 1:
				activity.openSettings("edit");
				break;
			case 2:
				activity.openSettings("password");
				break;
			case 4:
				activity.shareApp();
				break;
			case 5:
				activity.openSettings("about");
				break;
			case 6:
				LogoutDialog.newInstance().show(getFragmentManager(), LogoutDialog.TAG);
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_settings;
	}

	@Override
	public void initViews() {
		// The cast throws ClassCastException if the hosting context is not a MainActivity.
		activity = (MainActivity) getContext();
		activity.setTitleText(getString(R.string.title_main_settings));
		activity.setSearchButtonVisible(false);
		activity.enableUnitSelector();

		// Each setup must come directly before its load, because each setup replaces items.
		setupProfile();
		loadProfileItems();
		setupNotification();
		loadNotificationItems();
		setupAbout();
		loadAboutItems();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers on each resume; onUnitSelected is empty, so unit changes leave this screen as
		// it is.
		activity.setUnitSelectionListener(this);
	}

	/**
	 * One row of a settings list. onSettingClicked dispatches on id, hasToggle marks the
	 * notification row, and title and subtitle are the row's text.
	 */
	public static class SettingItem {
		public int id;
		public boolean hasToggle;
		public String title;
		public String subtitle;
	}
}
