/*
 * Decides where the app goes after launch. Each resume requests app settings, and the settings
 * reply compares the installed version code with two server thresholds. Below either threshold a
 * VersionControlDialog is shown, and its buttons either open the Play Store or go on to login;
 * otherwise login starts at once. Login sends the stored authorization token; its reply either
 * stores the new token and opens the main screen, or falls back to the login screen. Replies
 * arrive as EventBus events, so they are handled only between onStart and onStop.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.content.pm.PackageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.dialog.VersionControlDialog;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.api.auth.AppSettingsApi;
import tech.gartafen.androidapp.api.auth.RefreshTokenApi;
import tech.gartafen.androidapp.model.response.AppVersionResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class SplashFragment extends BaseFragment implements VersionControlDialog.OnActionListener {
    public static final String TAG = SplashFragment.class.getName().toString();

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    /**
     * Set in initViews from the hosting context. requestLogin and both reply handlers dereference
     * it, so they need initViews to have run first.
     */
    private LandingActivity activity;

    private void requestLogin() {
        // Log in again with the stored authorization token
        new RefreshTokenApi(getContext())
                .setDeviceRegId(activity.getFcmToken())
                .setAuthToken(UserSession.getString("authorization"))
                .reload();
    }

    private void requestVersionCheck() {
        // Do the automatic app version check
        new AppSettingsApi(getContext())
                .reload();
    }

    @Override
    public void onNegative(VersionControlDialog dialog) {
        // Declining the update goes straight to login and skips the remaining version checks.
        requestLogin();
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onPositive(VersionControlDialog dialog) {
        // After the Play Store opens, nothing here logs in; the check starts over on the next
        // onResume.
        dialog.openPlayStore();
        dialog.dismiss();
    }

    @Override
    public void initViews() {
        activity = (LandingActivity) getContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Compares the installed version code with the minimum and recommended versions.
     * Shows the version dialog when the app is outdated, otherwise logs in.
     *
     * @param result contains raw response data
     */
    @Subscribe
    public void onResponse(AppSettingsApi.Result result) {
        AppVersionResponse body = result.parseAs(AppVersionResponse.class);
        if (body.status) {
            // Stays 0 if the package lookup throws. That puts it below any positive threshold, so
            // the dialog is then shown.
            int versionCode = 0;
            try {
                versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Example: installed 12, majorVersion 10, minorVersion 14. 12 is not below 10 but is
            // below 14, so the dialog opens with false. At 15 neither test holds and login starts.
            if (versionCode < body.data.latestVersion.majorVersion) {
                VersionControlDialog.newInstance(true, this).show(getChildFragmentManager(), VersionControlDialog.TAG);
            } else {
                if (versionCode < body.data.latestVersion.minorVersion) {
                    VersionControlDialog.newInstance(false, this).show(getChildFragmentManager(), VersionControlDialog.TAG);
                } else {
                    requestLogin();
                }
            }
        } else {
            // A failed settings reply sends the user to the login screen without checking
            // versions.
            activity.showLogin();
        }
    }

    /**
     * Stores the new authorization token and opens the next page on success.
     *
     * @param response is object of http response
     */
    @Subscribe
    public void onResponse(RefreshTokenApi.Result response) {
        ApiResponse body = response.parseAs(ApiResponse.class);
        if (body.status) {
            // Put Authorization Token to Storage for the later use
            UserSession.putString("authorization", body.newToken);
            UserSession.putBoolean("first_login", false);

            // Reference data held by the activity takes precedence: the target page opens without
            // the greeting toast.
            if (activity.hasReferenceData()) {
                // Just open the target page
                activity.openMain("home", activity.getReferenceData());
            } else {
                // Open the main page
                activity.openMainClearTask("main");
                // Display greeting message
                ToastHelper.show(getActivity(), "Welcome Back " + UserSession.getUserItem().name, ToastHelper.ToastType.SUCCESS);
            }
        } else {
            // On failure the stored token is left unchanged and the login screen is shown.
            activity.showLogin();
        }
    }

    /**
     * A RetryEvent from any ApiRequest restarts the whole flow at the version check, not at login.
     */
    @Subscribe
    public void onResponse(ApiRequest.RetryEvent event) {
        requestVersionCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment repeats the version check and, if
        // it passes, the login.
        requestVersionCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
