/*
 * Shows the About settings screen. When the base fragment calls initViews, it sets the hosting
 * SettingsActivity's title, routes taps on the terms and privacy labels to this fragment's
 * onClick, and fills the version label from the installed package info. Each label opens a
 * WebViewDialog on its own fixed address, so the layout must supply all three bound ids.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.SettingsActivity;
import tech.gartafen.androidapp.android.dialog.WebViewDialog;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class AboutFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = AboutFragment.class.getName().toString();

    private SettingsActivity settingsActivity;
    @BindView (R.id.privacyPolicyTXT)
    TextView privacyPolicyTXT;
    @BindView (R.id.termsTXT)
    TextView termsTXT;
    @BindView (R.id.versionTXT)
    TextView versionTXT;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    /**
     * Looks up this app's own package with no extra flags and reads its versionName. If the
     * package manager cannot find the package, it prints the stack trace and returns a dash
     * placeholder instead.
     */
    private String buildVersionText() {
        String message;

        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            message = "App Build Version " + pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            message = "App Build version --";
        }

        return message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initViews() {
        // The cast assumes the only host is SettingsActivity; any other host throws
        // ClassCastException here.
        settingsActivity = (SettingsActivity) getActivity();
        settingsActivity.setTitleText(getString(R.string.about_header));

        // Both labels share one listener, and onClick tells them apart by view id.
        privacyPolicyTXT.setOnClickListener(this);
        termsTXT.setOnClickListener(this);

        versionTXT.setText(buildVersionText());
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two labels falls through with no action.
        switch (v.getId()){
            case R.id.termsTXT:
                WebViewDialog.newInstance("http://www.app-maker.example/about")
                        .show(getFragmentManager(), WebViewDialog.TAG);
            break;
            case R.id.privacyPolicyTXT:
                WebViewDialog.newInstance("http://privacy-policy.example/app.php").show(getFragmentManager(),
                        WebViewDialog.TAG);
            break;
        }
    }
}
