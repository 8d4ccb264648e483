/*
 * Shows the account activation fragment under a custom header: the icon acts as a back button, and
 * the title is set through setTitleText. onAccountActivated hands off to openMainClearTask with
 * "main".
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.activateaccount.ActivateAccountFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class ActivateAccountActivity extends ActivityNavigator implements View.OnClickListener {

    public static final String TAG = ActivateAccountActivity.class.getName().toString();

    @BindView(R.id.mainIconIV)
    View mainIconIV;
    @BindView(R.id.mainTitleTXT)
    TextView mainTitleTXT;

    @Override
    public void setTitleText(String text) { mainTitleTXT.setText(text); }

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // originTag and eventStr are both ignored, so every event adds another activation
        // fragment.
        showActivateAccount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activate_account;
    }

    @Override
    public void onActivityReady() {
        mainIconIV.setOnClickListener(this);
    }

    public void showActivateAccount() {

        addFragment(ActivateAccountFragment.newInstance());

    }

    // Called once the new password is saved: go on to the main screen.
    public void onAccountActivated() {
        openMainClearTask("main");
    }

    @Override
    public void onClick(View view) {
        // Only the header icon is registered as a click source, so any other id does nothing.
        switch (view.getId()) {

            case R.id.mainIconIV: onBackPressed(); break;

        }
    }

}
