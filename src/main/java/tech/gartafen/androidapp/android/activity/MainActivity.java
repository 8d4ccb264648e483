/*
 * Hosts the main screen: a navigation drawer whose expandable menu is rebuilt for each role, a
 * unit spinner, a debounced search field, and screens opened as fragments through addFragment.
 * onActivityReady builds the drawer, then builds the spinner from the units stored in UserSession,
 * requests the profile and fills the header from the stored user. Choosing a unit applies that
 * unit's role, which swaps the drawer menu. It also notifies any UnitSelectionListener and
 * requests the profile again. Each successful profile response refreshes the spinner and the
 * stored units and user. Menu taps route by group id and child id to methods that add a fragment,
 * and a notification payload in the start bundle can open a detail screen directly.
 */
package tech.gartafen.androidapp.android.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.adapter.MenuExpandableListAdapter;
import tech.gartafen.androidapp.android.dialog.AppTutorialDialog;
import tech.gartafen.androidapp.android.adapter.UnitSpinnerAdapter;
import tech.gartafen.androidapp.android.fragment.main.AccountManagementFragment;
import tech.gartafen.androidapp.android.fragment.main.AnnouncementFragment;
import tech.gartafen.androidapp.android.fragment.main.ClientRegistrationFragment;
import tech.gartafen.androidapp.android.fragment.main.ComplaintsFragment;
import tech.gartafen.androidapp.android.fragment.main.DirectoryFragment;
import tech.gartafen.androidapp.android.fragment.main.NotificationFragment;
import tech.gartafen.androidapp.android.fragment.main.FacilityFragment;
import tech.gartafen.androidapp.android.fragment.main.FilteredInboxFragment;
import tech.gartafen.androidapp.android.fragment.main.HomeFragment;
import tech.gartafen.androidapp.android.fragment.main.InboxFragment;
import tech.gartafen.androidapp.android.fragment.main.MyBillsPaymentFragment;
import tech.gartafen.androidapp.android.fragment.main.MyBookingFragment;
import tech.gartafen.androidapp.android.fragment.main.SettingsFragment;
import tech.gartafen.androidapp.android.fragment.main.UnitFragment;
import tech.gartafen.androidapp.api.request.profile.ProfileRequest;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.model.TreeNode;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.firebase.FcmPayload;

public class MainActivity extends ActivityNavigator implements View.OnClickListener {

    /**
     * Receives the search text on the UI thread once the field has been idle for 600 ms.
     */
    public interface SearchListener {
        void onSearchQuery(String query);
    }

    /**
     * Receives the chosen Community each time the spinner selection changes; the unit passed may
     * be null.
     */
    public interface UnitSelectionListener {
        void onUnitSelected(Community unit);
    }

    /**
     * Holds the views of the drawer's first header view. ButterKnife fills the fields in the
     * constructor, and unbinding the unbinder clears them.
     */
    public static class NavigationHeader {
        @BindView(R.id.profileCIV)
        CircleImageView profileCIV;
        @BindView(R.id.nameTXT)
        TextView nameTXT;
        @BindView(R.id.positionTXT)
        TextView positionTXT;
        // Each header keeps its own unbinder, which its activity's onDestroy releases.
        Unbinder unbinder;

        /**
         * Binding happens here, so v must contain all three ids or ButterKnife's required-view
         * check fails.
         */
        public NavigationHeader (View v) {
            unbinder = ButterKnife.bind(this, v);
        }

        public static NavigationHeader create(View v) {
            return new NavigationHeader(v);
        }
    }

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;

    @BindView(R.id.mainIconIV)
    View mainIconIV;
    @BindView(R.id.searchBTN)
    ImageView searchBTN;

    @BindView(R.id.otherOptionIV)
    ImageView otherOptionIV;

    @BindView(R.id.unitSPR)
    Spinner unitSPR;
    @BindView(R.id.mainTitleCon)
    View mainTitleCON;
    @BindView(R.id.searchBackBTN)
    ImageView searchBackBTN;
    @BindView(R.id.searchCON)
    View searchCON;
    @BindView(R.id.searchET)
    EditText searchET;

    @BindView(R.id.navigationELV)
    ExpandableListView navigationELV;

    /**
     * Backs unitSPR. Its count decides whether the selector may be enabled and whether
     * getSelectedUnit has an item to return.
     */
    private UnitSpinnerAdapter unitAdapter;
    /**
     * Created in setupNavigation and null until then, so applyRole, bindUser and onDestroy depend
     * on setupNavigation having run.
     */
    private NavigationHeader navigationHeader;
    /**
     * Holds the pending debounced search. It is replaced on each text change and cancelled before
     * the next change and in onPause.
     */
    private Timer searchTimer = null;

    /**
     * setGroups replaces its whole group list with each show...Menu call, and click routing reads
     * ids from it rather than positions.
     */
    private MenuExpandableListAdapter navigationAdapter;

    /**
     * The query the search button passes to openSearch. Only setSearchQuery sets it, so it stays
     * null until that is called.
     */
    private String searchQuery;

    /**
     * Optional; while it is null, the spinner listener skips the notification.
     */
    private UnitSelectionListener unitSelectionListener;

    /**
     * Builds the spinner from the session store's unit list, so UserSession must already hold
     * unit data.
     */
    private void setupUnitSpinner() {
        // The adapter and the index lookup in onItemSelected both read the same owners list from
        // the session.
        unitAdapter = new UnitSpinnerAdapter(getActivityContext(), UserSession.getUnitItems().owners);
        unitSPR.setAdapter(unitAdapter);
        // Tints the spinner background white; SRC_ATOP keeps the drawable's shape and replaces
        // only its colour.
        unitSPR.getBackground().setColorFilter(ContextCompat.getColor(
                getActivityContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The spinner is only usable when there is more than one unit to choose from
        unitSPR.setEnabled(UserSession.getUnitItems().owners.size() != 1);
        // With 1 unit, enabled and clickable are both false; with 2 or more they are both true.
        // With 0 units they are also true, since 0 != 1.
        unitSPR.setClickable(UserSession.getUnitItems().owners.size() != 1);
        unitSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // This indexes the session list, not the adapter, so it relies on both holding the
                // same order; onResponse refreshes both from the same response.
                Community u = UserSession.getUnitItems().owners.get(position);
                // A null entry still gets a role pass with an empty string, which applyRole sends
                // to its default branch: child menu and "Child Access".
                if (u != null) {
                    applyRole(u.role);
                } else {
                    applyRole("");
                }

                if (unitSelectionListener != null) {
                    unitSelectionListener.onUnitSelected(u);
                }

                // Every selection triggers a profile reload, whose result lands in onResponse.
                loadProfile();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * In the owner menu, group 2 (Transaction) holds Noticeboard, Family and Owned Unit, which
     * setupNavigation routes to openNoticeboard, openAccountManagement and openUnits. Group 3
     * (Community) holds four children, routed to bookings, complaints, bills payment and client
     * registration.
     */
    private void showOwnerMenu() {
        List<TreeNode> noAccess = new ArrayList<>();
        List<TreeNode> contents = new ArrayList<>();
        contents.add(new TreeNode(1, "Noticeboard", R.drawable.icon_transaction));
        contents.add(new TreeNode(2, "Family", R.drawable.icon_transaction));
        contents.add(new TreeNode(3, "Owned Unit", R.drawable.icon_transaction));
        List<TreeNode> community = new ArrayList<>();
        community.add(new TreeNode(1, "Booking", R.drawable.icon_noticeboard));
        community.add(new TreeNode(2, "Complaints", R.drawable.icon_noticeboard));
        community.add(new TreeNode(3, "Payments", R.drawable.icon_noticeboard));
        community.add(new TreeNode(4, "Visitors registration", R.drawable.icon_noticeboard));
        noAccess.add(new TreeNode(1, "Home", R.drawable.icon_home));
        noAccess.add(new TreeNode(2, "Transaction", R.drawable.icon_transaction, contents));
        noAccess.add(new TreeNode(3, "Community", R.drawable.icon_noticeboard, community));
        noAccess.add(new TreeNode(4, "Directory", R.drawable.icon_directory));
        noAccess.add(new TreeNode(5, "Inbox", R.drawable.icon_message));
        noAccess.add(new TreeNode(6, "Settings", R.drawable.icon_settings));
        navigationAdapter.setGroups(noAccess);
    }

    /**
     * Same child lists as the owner menu under the other labels, so the group ids follow the
     * lists (Transaction is group 3, Community group 2). Routing follows group id and child id.
     */
    private void showTenantMenu() {
        List<TreeNode> noAccess = new ArrayList<>();
        List<TreeNode> contents = new ArrayList<>();
        contents.add(new TreeNode(1, "Booking", R.drawable.icon_home));
        contents.add(new TreeNode(2, "Complaints", R.drawable.icon_home));
        contents.add(new TreeNode(3, "Payments", R.drawable.icon_home));
        contents.add(new TreeNode(4, "Visitors registration", R.drawable.icon_home));
        List<TreeNode> community = new ArrayList<>();
        community.add(new TreeNode(1, "Noticeboard", R.drawable.icon_home));
        community.add(new TreeNode(2, "Family", R.drawable.icon_home));
        community.add(new TreeNode(3, "Owned Unit", R.drawable.icon_home));
        noAccess.add(new TreeNode(1, "Home", R.drawable.icon_home));
        noAccess.add(new TreeNode(3, "Transaction", R.drawable.icon_my_booking, contents));
        noAccess.add(new TreeNode(2, "Community", R.drawable.icon_noticeboard, community));
        noAccess.add(new TreeNode(4, "Directory", R.drawable.icon_directory));
        noAccess.add(new TreeNode(5, "Inbox", R.drawable.icon_message));
        noAccess.add(new TreeNode(6, "Settings", R.drawable.icon_settings));
        navigationAdapter.setGroups(noAccess);
    }

    /**
     * Identical to showTenantMenu, so a partner sees the tenant menu, with every entry routed the
     * same way.
     */
    private void showPartnerMenu() {
        List<TreeNode> noAccess = new ArrayList<>();
        List<TreeNode> contents = new ArrayList<>();
        contents.add(new TreeNode(1, "Booking", R.drawable.icon_home));
        contents.add(new TreeNode(2, "Complaints", R.drawable.icon_home));
        contents.add(new TreeNode(3, "Payments", R.drawable.icon_home));
        contents.add(new TreeNode(4, "Visitors registration", R.drawable.icon_home));
        List<TreeNode> community = new ArrayList<>();
        community.add(new TreeNode(1, "Noticeboard", R.drawable.icon_home));
        community.add(new TreeNode(2, "Family", R.drawable.icon_home));
        community.add(new TreeNode(3, "Owned Unit", R.drawable.icon_home));
        noAccess.add(new TreeNode(1, "Home", R.drawable.icon_home));
        noAccess.add(new TreeNode(3, "Transaction", R.drawable.icon_my_booking, contents));
        noAccess.add(new TreeNode(2, "Community", R.drawable.icon_noticeboard, community));
        noAccess.add(new TreeNode(4, "Directory", R.drawable.icon_directory));
        noAccess.add(new TreeNode(5, "Inbox", R.drawable.icon_message));
        noAccess.add(new TreeNode(6, "Settings", R.drawable.icon_settings));
        navigationAdapter.setGroups(noAccess);
    }

    /**
     * Reduced menu with only groups 1, 3 and 6. Group 3 keeps just child ids 1 and 4.
     */
    private void showChildMenu() {
        List<TreeNode> noAccess = new ArrayList<>();
        List<TreeNode> contents = new ArrayList<>();
        contents.add(new TreeNode(1, "Booking", R.drawable.icon_home));
        contents.add(new TreeNode(4, "Visitors registration", R.drawable.icon_home));
        noAccess.add(new TreeNode(1, "Home", R.drawable.icon_home));
        // With only child ids 1 and 4, routing from this group can open just openBookings or
        // openClientRegistration.
        noAccess.add(new TreeNode(3, "Transactions", R.drawable.icon_noticeboard, contents));
        noAccess.add(new TreeNode(6, "Settings", R.drawable.icon_settings));
        navigationAdapter.setGroups(noAccess);
    }

    /**
     * Must run before anything that touches navigationHeader or navigationAdapter. It ends with
     * the default menu so the drawer has content before any role is known.
     */
    private void setupNavigation() {
        // Binds the first header view declared on the NavigationView.
        navigationHeader = NavigationHeader.create(navigationView.getHeaderView(0));

        navigationAdapter = new MenuExpandableListAdapter(this);
        navigationELV.setAdapter(navigationAdapter);

        navigationELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long id) {
                // Routing uses ids, so the same position leads to different screens across menus.
                // For example, the second group's first child opens openNoticeboard in the owner
                // menu (group id 2) but openBookings in the tenant menu (group id 3).
                TreeNode group = (TreeNode) navigationAdapter.getGroup(groupPos);
                int groupId = group.getId();
                int childId = group.getChildren().get(childPos).getId();
                // Only groups 2 and 3 have children. Any other id, or an unmatched child id, just
                // closes the drawer.
                switch (groupId) {
                    case 2: {
                        switch (childId) {
                            case 1: {
                                openNoticeboard();
                                break;
                            }
                            case 2: {
                                openAccountManagement();
                                break;
                            }
                            case 3: {
                                openUnits();
                                break;
                            }
                        }
                        break;
                    }
                    case 3: {
                        switch (childId) {
                            case 1: {
                                openBookings();
                                break;
                            }
                            case 2: {
                                openComplaints();
                                break;
                            }
                            case 3: {
                                openBillsPayment();
                                break;
                            }
                            case 4: {
                                openClientRegistration();
                                break;
                            }
                        }
                        break;
                    }
                }
                drawerLayout.closeDrawer(Gravity.START);

                return false;
            }
        });

        navigationELV.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPos, long l) {
                // Groups 1, 4, 5 and 6 open a screen and close the drawer; groups 2 and 3 match no
                // case here.
                TreeNode group = (TreeNode) navigationAdapter.getGroup(groupPos);
                switch (group.getId()) {
                    case 1: {
                        openHome();
                        drawerLayout.closeDrawer(Gravity.START);
                        break;
                    }
                    case 4: {
                        openDirectory();
                        drawerLayout.closeDrawer(Gravity.START);
                        break;
                    }
                    case 5: {
                        openInbox();
                        drawerLayout.closeDrawer(Gravity.START);
                        break;
                    }
                    case 6: {
                        openSettings();
                        drawerLayout.closeDrawer(Gravity.START);
                        break;
                    }
                }
                // Returning false leaves expanding and collapsing groups 2 and 3 to
                // ExpandableListView itself.
                return false;
            }
        });

        showDefaultMenu();
    }

    /**
     * Shown before any role is applied. Its ids match showOwnerMenu, so the same routing applies
     * and only the icons differ.
     */
    private void showDefaultMenu() {
        List<TreeNode> guest = new ArrayList<>();
        List<TreeNode> contents = new ArrayList<>();
        contents.add(new TreeNode(1, "Noticeboard", R.drawable.icon_home));
        contents.add(new TreeNode(2, "Family", R.drawable.icon_home));
        contents.add(new TreeNode(3, "Owned Unit", R.drawable.icon_home));
        List<TreeNode> community = new ArrayList<>();
        community.add(new TreeNode(1, "Booking", R.drawable.icon_home));
        community.add(new TreeNode(2, "Complaints", R.drawable.icon_home));
        community.add(new TreeNode(3, "Payments", R.drawable.icon_home));
        community.add(new TreeNode(4, "Visitors registration", R.drawable.icon_home));
        guest.add(new TreeNode(1, "Home", R.drawable.icon_home));
        guest.add(new TreeNode(2, "Transaction", R.drawable.icon_my_booking, contents));
        guest.add(new TreeNode(3, "Community", R.drawable.icon_noticeboard, community));
        guest.add(new TreeNode(4, "Directory", R.drawable.icon_directory));
        guest.add(new TreeNode(5, "Inbox", R.drawable.icon_message));
        guest.add(new TreeNode(6, "Settings", R.drawable.icon_settings));
        navigationAdapter.setGroups(guest);
    }

    public void openFacility() {
        addFragment(FacilityFragment.newInstance());
    }

    public void openSettings() {
        addFragment(SettingsFragment.newInstance());
    }

    /**
     * With no units this returns a new Community instead of null, so bindUser's role lookup gets
     * an object. Otherwise it returns the spinner's selected item.
     */
    public Community getSelectedUnit() {
        return unitAdapter.getCount() > 0 ? (Community) unitSPR.getSelectedItem() : new Community();
    }

    /**
     * 0 means no unit when the adapter is empty; in that case the search button passes unit id 0
     * to openSearch.
     */
    public int getSelectedUnitId() {
        return unitAdapter.getCount() > 0 ? ((Community) unitSPR.getSelectedItem()).id : 0;
    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public void setOtherOptionListener(View.OnClickListener listener) {
        if (otherOptionIV != null) {
            otherOptionIV.setOnClickListener(listener);
        }
    }

    public void onFragmentAction(String action) {
    }

    /**
     * The tag is ignored. Any unrecognised event, e.g. "settings", falls back to the home screen.
     */
    @Override
    public void onFragmentEvent(String tag, String event) {
        switch (event) {
            case "report": {
                openComplaints();
                break;
            }
            case "main": {
                openHome();
                break;
            }
            case "booking": {
                openBookings();
                break;
            }
            case "announcement": {
                openAnnouncements();
                break;
            }
            case "facility": {
                openFacility();
                break;
            }
            default: openHome();
        }
    }

    /**
     * Fills the header name and photo from user, then reapplies the selected unit's role so the
     * menu matches that unit.
     */
    public void bindUser(User user) {
        navigationHeader.nameTXT.setText(user.name);
        // Skipping the memory cache makes each bind load the picture again. The avatar placeholder
        // shows while loading and when loading fails.
        Glide.with(getActivityContext())
                .load(user.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(navigationHeader.profileCIV);
        Community unit = getSelectedUnit();
        if (unit != null) {
            applyRole(unit.role);
        } else {
            applyRole("");
        }
    }

    /**
     * A null listener adds nothing. Each non-null listener adds its own watcher, and watchers
     * added earlier stay attached.
     */
    public void setSearchListener(SearchListener listener) {
        if (listener != null) {
            searchET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {
                    // Cancelling here, before the edit lands, drops the query scheduled by the
                    // previous keystroke.
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                }

                @Override
                public void onTextChanged(CharSequence c, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // Deliver the query once typing has paused for 600 ms
                    searchTimer = new Timer();
                    // For example, typing "ab" quickly schedules a search for "a", cancels it when
                    // "b" arrives, and delivers only "ab", 600 ms after the last key.
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's own thread, so the listener call
                            // is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // editable is read at delivery, so the text is whatever the
                                    // field holds at that moment.
                                    listener.onSearchQuery(editable.toString());
                                }
                            });
                        }
                    }, 600);
                }
            });
        }
    }

    public void setUnitSelectionListener(UnitSelectionListener listener) {
        this.unitSelectionListener = listener;
    }

    /**
     * A null role shows the child menu and leaves the header label as it was. Any other string
     * first sets "<ROLE> Access", and every branch below then replaces it. For example, "tenant"
     * ends as "Tenant Access" with the tenant menu, and an unknown "guest" falls to "Child Access"
     * with the child menu.
     */
    public void applyRole(String role) {
        if (role == null) {
            showChildMenu();
        } else {
            navigationHeader.positionTXT.setText(role.toUpperCase() + " Access");
            switch (role) {
                case "tenant":
                case "co_tenant": {
                    showTenantMenu();
                    navigationHeader.positionTXT.setText("Tenant Access");
                    break;
                }
                case "home_owner": {
                    showOwnerMenu();
                    navigationHeader.positionTXT.setText("Owner Access");
                    break;
                }
                case "home_owner_family_member": {
                    showChildMenu();
                    navigationHeader.positionTXT.setText("Child Access");
                    break;
                }
                case "partner": {
                    showPartnerMenu();
                    navigationHeader.positionTXT.setText("Partner Access");
                    break;
                }
                case "tenant_family_member": {
                    showChildMenu();
                    navigationHeader.positionTXT.setText("Child Access");
                    break;
                }
                case "co_home_owner": {
                    showOwnerMenu();
                    navigationHeader.positionTXT.setText("Owner Access");
                    break;
                }
                default: {
                    showChildMenu();
                    navigationHeader.positionTXT.setText("Child Access");
                }
            }
        }
    }

    @Override
    public void onKeyboardChanged(boolean visible) {
        // true swaps the title for the search bar, clears the field and raises the keyboard. false
        // does the reverse and leaves the typed text in place.
        if (visible) {
            mainTitleCON.setVisibility(View.GONE);
            searchCON.setVisibility(View.VISIBLE);
            // Clearing passes through searchET's watchers just as typing does, so a search
            // listener then receives an empty query 600 ms later.
            searchET.setText("");
            KeyboardUtils.showKeyboard(this, searchET);
        } else {
            mainTitleCON.setVisibility(View.VISIBLE);
            searchCON.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * Only stores the query; nothing is searched until the search button is pressed.
     */
    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    public void setSearchButtonVisible(boolean visible) {
        searchBTN.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOtherOptionVisible(boolean visible) {
        if (otherOptionIV != null) {
            otherOptionIV.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Called by each hosted screen as it sets up: the unit selector is usable again.
    public void enableUnitSelector() {
        setSelectorEnabled(true);
    }

    // Called by screens a family-member unit may not use: back to the home screen.
    public void returnHome() {
        openHome();
    }

    // Enabling keeps the rule of setupUnitSpinner: a single unit leaves nothing to choose.
    public void setSelectorEnabled(boolean enabled) {
        // For example, true with 3 units enables the spinner, true with 1 unit leaves it disabled,
        // and false disables it in every case. Clickable is not changed here.
        unitSPR.setEnabled(enabled && unitAdapter.getCount() != 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters. setupNavigation creates the header and adapter that setupUnitSpinner's
     * listener and bindUser use. The default-password check comes after binding, so the activity is still
     * fully set up before it finishes.
     */
    @Override
    public void onActivityReady() {
        // Lay out behind the status bar
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );

        setupNavigation();

        mainIconIV.setOnClickListener(this);
        searchBTN.setOnClickListener(this);
        searchBackBTN.setOnClickListener(this);

        setupUnitSpinner();
        // loadProfile refreshes the units asynchronously. Meanwhile bindUser uses the stored user
        // and the spinner's current unit.
        loadProfile();
        bindUser(UserSession.getUserItem());

        // A user still on the given password goes to account activation, and the activity
        // finishes without handling any notification payload.
        if (UserSession.getUserItem().isDefaultPassword) {
            openActivateAccount();
            finish();
        } else {
            // The tutorial shows until its "never show" stores first_open as false.
            if (UserSession.getBooleanOr("first_open", true)) {
                new AppTutorialDialog().show(getSupportFragmentManager(), AppTutorialDialog.TAG);
            }
            // check if started from FCM
            if (getActivityBundle() != null) {
                Bundle bundle = getActivityBundle();
                if (bundle.containsKey("fcm_data")) {
                    handleFcmPayload((FcmPayload) bundle.getParcelable("fcm_data"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Header bindings are released before super.onDestroy. Unbinding the same header twice
        // throws IllegalStateException.
        navigationHeader.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // searchBTN uses the stored query and the selected unit id; searchBackBTN closes the
        // search bar through onKeyboardChanged(false).
        switch (view.getId()) {
            case R.id.mainIconIV: {
                openDrawer();
                break;
            }
            case R.id.searchBTN: {
                openSearch(searchQuery, getSelectedUnitId());
                break;
            }
            case R.id.searchBackBTN: {
                onKeyboardChanged(false);
                break;
            }
        }
    }

    public void handleFcmPayload(FcmPayload p) {
        // The type is matched case-insensitively, so "Message" and "message" both open the
        // conversation, and unknown types open nothing. openConversation takes the reference id
        // first, while the other calls take the unit id first.
        switch (p.type.toLowerCase()) {
            case "message" : {
                openConversation(p.referenceId, p.unitId);
                break;
            }
            case "announcement": {
                openCommunityThread(p.unitId, p.referenceId);
                break;
            }
            case "delivery": {
                openClientRegistration(p.unitId, p.referenceId, "delivery_edit");
                break;
            }
            case "poll": {
                openVoting(p.unitId, p.referenceId, "vote");
                break;
            }
            case "visitor": {
                openClientRegistration(p.unitId, p.referenceId, "guest_edit");
                break;
            }
            case "report": {
                openComplaints(p.unitId, p.referenceId, "details");
                break;
            }
        }
    }

    /**
     * The request is sent with the stored authorization token and the FCM token, and its answer is
     * handled by onResponse.
     */
    public void loadProfile() {
        new ProfileRequest(getActivityContext())
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(getFcmToken())
                .putQuery("include", "info, residents, community")
                .reload();
    }

    public void openHome() {
        addFragment(HomeFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the search bar, and only after that falls to the
        // default handling.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else if (searchCON.isShown()) {
            onKeyboardChanged(false);
        } else super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending search from firing while paused; Timer.cancel discards any task still
        // scheduled.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
    }

    @Subscribe
    public void onResponse(ProfileRequest.ResponseEvent event) {
        // A false status changes nothing. On success the spinner gets the new units first, then
        // the session stores the units and the user, which the spinner listener and later binds
        // read.
        AccountResponse response = event.parseAs(AccountResponse.class);
        if (response.status) {
            unitAdapter.setItems(response.account.ownedUnits.owners);
            UserSession.saveUnitItems(response.account.ownedUnits);
            UserSession.saveUserItem(response.account);
        }
    }

    public void openAnnouncements() {
        addFragment(AnnouncementFragment.newInstance());
    }

    public void openClientRegistration() {
        addFragment(ClientRegistrationFragment.newInstance());
    }

    public void openUnits() {
        addFragment(UnitFragment.newInstance());
    }

    public void openBillsPayment() {
        addFragment(MyBillsPaymentFragment.newInstance());
    }

    public void openComplaints() {
        addFragment(ComplaintsFragment.newInstance());
    }

    public void openInbox() {
        addFragment(InboxFragment.newInstance());
    }

    public void openBookings() {
        addFragment(MyBookingFragment.newInstance());
    }

    /**
     * Opens the same fragment as openAnnouncements; this is the route taken by the Noticeboard
     * menu entry.
     */
    public void openNoticeboard() {
        addFragment(AnnouncementFragment.newInstance());
    }

    public void openDirectory() {
        addFragment(DirectoryFragment.newInstance());
    }

    public void openAccountManagement() {
        addFragment(AccountManagementFragment.newInstance());
    }

    public void openExtraPage() {
        addFragment(NotificationFragment.newInstance());
    }

    // The home screen's unread messages shortcut.
    public void showMessages() {
        addFragment(FilteredInboxFragment.newInstance());
    }
}
