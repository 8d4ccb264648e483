/*
 * Shows the request-account screen. Whatever tag or event arrives, onFragmentEvent adds a new
 * RequestAccountFragment, inside the default layout with the back button enabled.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.requestaccount.RequestAccountFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

public class RequestAccountActivity extends BaseActivity {

    public static final String TAG = RequestAccountActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String tag, String event) {
        // Both tag and event are ignored, so every call adds another fragment instance.
        showRequestAccount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    public void onActivityReady() {
        setBackButtonEnabled(true);
    }

    public void showRequestAccount() {
        addFragment(RequestAccountFragment.newInstance());
    }
}
