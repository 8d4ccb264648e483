/*
 * Hosts the account screens in the shared default layout: the fragment events "detail", "create"
 * and "edit" become a user-detail dialog or a create or edit fragment added through the
 * ActivityNavigator base. The edit case reads "user_id" from the fragment bundle, so the sender
 * must put it there before raising the event.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.dialog.UserDetailDialog;
import tech.gartafen.androidapp.android.fragment.account.CreateAccountFragment;
import tech.gartafen.androidapp.android.fragment.account.EditAccountFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class AccountManagementActivity extends ActivityNavigator {

    public static final String TAG = AccountManagementActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // Unknown event strings are ignored.
        switch (eventStr) {
            case "detail":
                // The detail screen is shown as a dialog rather than an added fragment, and it
                // gets its unit id from the base class, not from the bundle.
                UserDetailDialog.newInstance(getUnitId()).show(getSupportFragmentManager(), UserDetailDialog.TAG);
                break;
            case "create":
                showCreateAccount();
                break;
            case "edit":
                // A missing "user_id" gives 0, which is still passed to the edit fragment.
                showEditAccount(getFragmentBundle().getInt("user_id"));
                break;
        }
    }

    public void showCreateAccount() {
        addFragment(CreateAccountFragment.newInstance());
    }

    public void showEditAccount(int userId) {
        addFragment(EditAccountFragment.newInstance(userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    public void onActivityReady() {
        setBackButtonEnabled(true);
    }
}
