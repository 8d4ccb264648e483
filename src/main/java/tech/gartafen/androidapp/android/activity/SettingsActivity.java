/*
 * Hosts the settings screens in the default layout with the back button enabled. onFragmentEvent
 * maps the event names "edit", "password" and "about" to the edit-profile, change-password and
 * about fragments, and adds each through addFragment. The tag argument is not used.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.settings.AboutFragment;
import tech.gartafen.androidapp.android.fragment.settings.ChangePasswordFragment;
import tech.gartafen.androidapp.android.fragment.settings.EditProfileFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

public class SettingsActivity extends BaseActivity {

    public static final String TAG = SettingsActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String tag, String event) {
        // Any other event name adds nothing, and a null event throws NullPointerException in the
        // String switch.
        switch(event) {
            case "edit": {
                showEditProfile(); break;
            }
            case "password": {
                showChangePassword(); break;
            }
            case "about": {
                showAbout(); break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    public void onActivityReady() {
        setBackButtonEnabled(true);
    }

    public void showChangePassword() {
        addFragment(ChangePasswordFragment.newInstance());
    }

    public void showEditProfile() {
        addFragment(EditProfileFragment.newInstance());
    }

    public void showAbout() {
        addFragment(AboutFragment.newInstance());
    }
}
