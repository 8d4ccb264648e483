/*
 * Drives the sign-in flow: any fragment event shows the splash, and the login, sign-up,
 * forgot-password and reset-password screens are opened by direct calls. Once the activity is
 * ready, the window is laid out full screen in immersive mode and trackReference is called.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.landing.ForgotPasswordFragment;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.android.fragment.landing.ResetPasswordFragment;
import tech.gartafen.androidapp.android.fragment.landing.SignUpFragment;
import tech.gartafen.androidapp.android.fragment.landing.SplashFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class LandingActivity extends ActivityNavigator {

    public static final String TAG = LandingActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        showSplash();
    }

    /**
     * The splash is placed without a back-stack entry and every other screen is pushed on it. The
     * other activities use addFragment.
     */
    public void showSplash() {
        replaceFragment(SplashFragment.newInstance(), false, 0);
    }

    public void showLogin() {
        pushFragment(LoginFragment.newInstance(), 0);
    }

    public void showSignUp() {
        pushFragment(SignUpFragment.newInstance(), 0);
    }

    public void showForgotPassword() { pushFragment(ForgotPasswordFragment.newInstance(), 0); }

    /**
     * The email is handed to the reset fragment unchanged.
     */
    public void showResetPassword(String email) { pushFragment(ResetPasswordFragment.newInstance(email), 0); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landing;
    }

    @Override
    public void onActivityReady() {
        // The two flags are combined with a bitwise or so both apply at once; LAYOUT_FULLSCREEN
        // lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        trackReference();
    }

}
