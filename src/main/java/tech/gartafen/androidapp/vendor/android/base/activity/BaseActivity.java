package tech.gartafen.androidapp.vendor.android.base.activity;

import icepick.Icepick;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.config.AppPreferences;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.application.BaseApplication;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.firebase.FcmPayload;
import tech.gartafen.androidapp.vendor.api.util.SessionExpiredEvent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base for all activities. onCreate restores state, sets getLayoutId as content, binds views,
 * stores this as activityContext, loads preferences, then calls onFragmentEvent with the intent's
 * tag and fragment name, and finally onActivityReady.
 */
public class BaseActivity extends AppCompatActivity {

    // Fragment container
    int containerId = R.id.content_frame;
    /**
     * Subclasses set this to true so the home menu item finishes the activity in
     * onOptionsItemSelected.
     */
    boolean homeEnabled = false;
    int extraFlags = 0;
    // Window context
    private Context activityContext;
    // Butterknife unbinder
    private Unbinder unbinder;

    /*
    ------------------------------------------------------------------------------------------------------------
            BINDING
    ------------------------------------------------------------------------------------------------------------
     */

    @BindView(R.id.activityBackBTN)
    ImageView activityBackBTN;
    @BindView(R.id.activitySearchBTN)
    ImageView activitySearchBTN;
    @BindView(R.id.activityTitleTXT)
    TextView activityTitleTXT;
    /**
     * Bound with a plain findViewById, so it is null whenever the layout lacks this id.
     */
    @BindView(R.id.activityMainCON)
    View activityMainCON;

    /**
     * Must run after setContentView, because it binds views of the content already set. The
     * returned unbinder is released in onDestroy.
     */
    private void bindViews() {
        // Bind views
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Needs bindViews to have run. A BaseActivity_ViewBinding throws IllegalStateException if
     * unbound twice.
     */
    private void unbindViews() {
        // Unbind views
        unbinder.unbind();
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            UTILITY
    ------------------------------------------------------------------------------------------------------------
     */

    // Get the FCM token
    public String getFcmToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Set to this in onCreate; null before.
     */
    public Context getActivityContext() {
        return activityContext;
    }

    // Get the activity tag to know the Activity context
    public String getActivityTag() {
        Bundle extras = getIntent().getExtras();
        // Never null: "" when there are no extras or no tag. The same holds for getFragmentName.
        return extras != null ? extras.getString("activity_tag", "") : "";
    }

    // Get the fragment name to direct the activity to a specific fragment
    public String getFragmentName() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getString("fragment_name", "") : "";
    }

    // Return the activity bundle passed in the activity intent
    public Bundle getActivityBundle() {
        Bundle extras = getIntent().getExtras();
        // An empty Bundle only when the intent has no extras. If extras exist without this key,
        // getBundle returns null. getFragmentBundle behaves the same way, so getUnitId and
        // getAnnouncementId need a fragment bundle whenever extras are present.
        return extras != null ? extras.getBundle("activity_bundle") : new Bundle();
    }

    // Return the fragment bundle passed in the activity intent
    public Bundle getFragmentBundle() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getBundle("fragment_bundle") : new Bundle();
    }

    /**
     * getReferenceData returns null when neither a "reference_id" extra nor an "fcm_data" payload
     * exists, so handleReference can receive null.
     */
    public void trackReference() {
        // Track reference
        getBaseApplication().handleReference(getReferenceData());
    }

    // Return the application instance
    public BaseApplication getBaseApplication() {
        // Requires the application class to extend BaseApplication, otherwise ClassCastException.
        return (BaseApplication) getApplicationContext();
    }

    // Get the reference data bundle
    public FcmPayload getReferenceData() {
        // Get intent extras
        Bundle extras = getIntent().getExtras();
        // Check if reference data exists
        if (extras != null && extras.containsKey("reference_id")) {
            return new FcmPayload(extras);
        }
        // A tap on the app's own notification carries the payload as "fcm_data"
        Bundle fragmentBundle = getFragmentBundle();
        if (fragmentBundle != null && fragmentBundle.containsKey("fcm_data")) {
            return fragmentBundle.getParcelable("fcm_data");
        }
        // On default return null
        return null;
    }

    // Check if FCM payload exists
    public boolean hasReferenceData() {
        // Return existence
        return getReferenceData() != null;
    }

    public void shareApp() {
        // Create intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Set type as plain text
        shareIntent.setType("text/plain");
        // Set subject
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Harborview");
        // The text carries the app's store link, which most targets share alone
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // createChooser shows the app picker every time instead of a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share Harborview"));
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            BINDING
    ------------------------------------------------------------------------------------------------------------
     */

    // Return the global back button view in the main activity
    public ImageView getBackButton() {
        return activityBackBTN;
    }

    // Return the global title view in the main activity
    public TextView getTitleView() {
        return activityTitleTXT;
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            FRAGMENT ATTACHMENT
    ------------------------------------------------------------------------------------------------------------
     */

    /*
    Replace fragment from current container
     */

    // Replace the fragment and add it to the back stack
    public void pushFragment(Fragment fragment, int state) {
        // Any nonzero state slides; 0 means no animation.
        replaceFragment(fragment, true, state);
    }

    /**
     * Every transaction replaces whatever sits in containerId, so the current layout must contain
     * content_frame.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, int state) {
        // Create new transaction
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // Check state
        if (state == 0) {

            // Make transaction with no animation
            transaction.setTransition(0);

        } else {

            // Make transaction with sliding animation
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

        //          TRANSACTION

        transaction.replace(containerId, fragment);

        if (addToBackStack) {
            // Adds an unnamed entry. onBackPressed counts entries, so a fragment placed without
            // one does not keep the activity open on back.
            transaction.addToBackStack(null);
        }

        // Commit the transition
        transaction.commit();
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            UTILITY
    ------------------------------------------------------------------------------------------------------------
     */

    public void setTitleText(String title) {
        // Check the existence of the title view in the current activity
        if (getTitleView() != null) {
            // Set title view
            getTitleView().setText(title);
        }
    }

    // Callback to be used in children activities
    public void onFragmentEvent(String activityTag, String fragmentName) {

    }

    // Check if all permissions were granted
    public boolean allPermissionsGranted(int[] grantResults) {
        // Check each permission
        for (int grantResult : grantResults) {
            // Return on the first instance of permission denial
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                // An empty results array falls through and returns true.
                return false;
            }
        }
        // Return based on the aggregate of grants
        return true;
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            LIFECYCLE
    ------------------------------------------------------------------------------------------------------------
     */

    /* Base configuration attachment callback */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context here so its font handling applies to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Add a fragment with transition
    public void addFragment(Fragment fragment) {
        // The animation id is passed as the state. Only zero versus nonzero matters, and resource
        // ids are never 0, so this always slides.
        replaceFragment(fragment, true, R.anim.right_in);
    }

    /* Keyboard changed callback */
    public void onKeyboardChanged(boolean open) {
        // For overrides in child activities
    }

    /**
     * true selects ADJUST_PAN and false selects STATE_HIDDEN. Each call replaces the whole
     * soft-input mode rather than combining the two.
     */
    public void setKeyboardAdjust(boolean resize) {
        // Check resize state
        if (resize) {
            // Pan the window when the keyboard shows
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            // Keep the keyboard hidden
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * false does nothing; a listener set by an earlier true call stays.
     */
    public void setBackButtonEnabled(boolean enabled) {
        // Check state
        if (enabled) {
            // Check if back button exists
            if (getBackButton() != null) {
                // Set listener
                getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Call to on back pressed
                        onBackPressed();
                    }
                });
            }
        }
    }

    /* (1) Set main layout */
    public int getLayoutId() {
        // Subclasses overriding this must still provide content_frame for fragment transactions.
        return R.layout.activity_template;
    }

    /**
     * Runs last in onCreate, after onFragmentEvent.
     */
    public void onActivityReady() {
    }

    /*
    ------------------------------------------------------------------------------------------------------------
        BUNDLE EXTRAS
    ------------------------------------------------------------------------------------------------------------
     */

    // Return the unit ID in the bundle object
    public int getUnitId() {
        // getInt returns 0 when "unit_id" is absent from the bundle. getAnnouncementId does the
        // same for its key.
        return getFragmentBundle().getInt("unit_id");
    }

    // Return the announcement ID in the bundle object
    public int getAnnouncementId() {
        return getFragmentBundle().getInt("announcement_id");
    }

    /*
    ------------------------------------------------------------------------------------------------------------
            LIFECYCLE
    ------------------------------------------------------------------------------------------------------------
     */

    // Override hardware button press
    @Override
    public void onBackPressed() {
        // Check number of entries currently in the fragment back stack
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            // Finish the activity
            finish();
        } else {
            // Pop back the entries
            super.onBackPressed();
        }
        // Ensure keyboard is hidden
        KeyboardUtils.hideKeyboard(this);
        // Animation on back press
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
    /* Activity created callback */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Super call
        super.onCreate(savedInstanceState);
        // Restore saved states
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Set main layout
        setContentView(getLayoutId());
        // Bind views
        bindViews();
        // Set context
        activityContext = this;
        // Init the preferences to keep a copy of it in memory
        AppPreferences.initPrefs(activityContext);
        // Check fragment redirect; a recreated activity gets its screens back from the saved state
        if (savedInstanceState == null)
            onFragmentEvent(getActivityTag(), getFragmentName());
        // Universal callback on activity ready
        onActivityReady();
    }

    /* Activity destroyed callback */
    @Override
    protected void onDestroy() {
        // Unbind views in the view holder
        unbindViews();
        // Callback on activity destroy
        super.onDestroy();
    }

    // Overriding the item selection callback to allow home button for children
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if home is enabled
        if (homeEnabled) {
            // Only checked when homeEnabled; otherwise every item goes to super.
            switch (item.getItemId()) {
                // On home click
                case android.R.id.home:
                    // Kill activity
                    finish();
                    // true consumes the event, so super never sees the home click.
                    return true;
                default:
                    break;
            }
        }
        // Super call
        return super.onOptionsItemSelected(item);
    }

    // Track permission requests
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Super call
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Send to all children fragments
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Same fan-out as in BaseDialogFragment: the list may be null, and each child gets the
        // arrays unchanged.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Icepick saves before super, while onCreate calls super before restoring.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Handle saving states
        Icepick.saveInstanceState(this, outState);
        // Super call
        super.onSaveInstanceState(outState);
    }

    // Registered while started, so subclasses' @Subscribe methods (e.g. MainActivity's) get events too.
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

    // ApiRequest posts this when the server refuses the session: leave as after a logout.
    @Subscribe
    public void onSessionExpired(SessionExpiredEvent event) {
        // Several refused requests can arrive together; only the first one leaves.
        if (isFinishing()) return;
        boolean firstTime = UserSession.getBooleanOr("first_open", true);
        UserSession.clearAll();
        UserSession.putBoolean("first_open", firstTime);
        // The landing screen takes the whole task, so no signed-in screen stays below it.
        IntentBuilderFactory.with(this)
                .target(LandingActivity.class)
                .activityTag("registration")
                .fragmentName("splash")
                .startWithFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }
}
