package tech.gartafen.androidapp.vendor.android.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import tech.gartafen.androidapp.model.BillItem;
import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.android.activity.AccountManagementActivity;
import tech.gartafen.androidapp.android.activity.ActivateAccountActivity;
import tech.gartafen.androidapp.android.activity.BookingActivity;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.activity.CommentActivity;
import tech.gartafen.androidapp.android.activity.CommunityThreadActivity;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.activity.ConversationActivity;
import tech.gartafen.androidapp.android.activity.FacilityActivity;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.activity.PaymentActivity;
import tech.gartafen.androidapp.android.activity.RequestAccountActivity;
import tech.gartafen.androidapp.android.activity.SearchActivity;
import tech.gartafen.androidapp.android.activity.SettingsActivity;
import tech.gartafen.androidapp.android.activity.VotingActivity;
import tech.gartafen.androidapp.vendor.android.java.firebase.FcmPayload;

/**
 * Navigation helpers built on IntentBuilderFactory. openMain and openMainClearTask combine
 * NEW_TASK, CLEAR_TOP and CLEAR_TASK, which empties the back stack. openMain also passes its
 * FcmPayload as "fcm_data" in the activity bundle. Both openClientRegistration methods use the
 * "complaints" tag.
 */
public class ActivityNavigator extends BaseActivity {

    /*
    ---------------------------------------------------------------------------------------------------
            LANDING / REGISTRATION / ACTIVATION
    ---------------------------------------------------------------------------------------------------
     */

    // Launch landing activity
    public void openLanding() {
        // Open activity
        IntentBuilderFactory.with(this)
                .target(LandingActivity.class)
                .activityTag("registration")
                .fragmentName("splash")
                .start();
    }

    // Launch request account activity
    public void openRequestAccount() {
        // Open activity
        IntentBuilderFactory.with(this)
                .target(RequestAccountActivity.class)
                .activityTag("request_account")
                .fragmentName("request_account")
                .start();
    }

    // Launch activate account activity
    public void openActivateAccount() {
        // Open activity
        IntentBuilderFactory.with(this)
                .target(ActivateAccountActivity.class)
                .activityTag("activate_account")
                .fragmentName("activate_account")
                .start();
    }

    // Launch landing activity
    public void openLandingFromSearch() {
        // Open activity
        IntentBuilderFactory.with(this)
                .target(LandingActivity.class)
                .activityTag("search")
                .fragmentName("landing")
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        BOOKING
    ---------------------------------------------------------------------------------------------------
     */

    public void openBooking(int unitId, int bookItemId, int facilityId,
                            String facilityName, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add booking ID in the intent
        bundle.putInt("booking_id", bookItemId);
        // Add facility ID in the intent
        bundle.putInt("facility_id", facilityId);
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Add facility name in the intent
        bundle.putString("facility_name", facilityName);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(BookingActivity.class)
                .activityTag("booking")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        COMPLAINTS
    ---------------------------------------------------------------------------------------------------
     */

    public void openComplaints(int unitId, int reportId, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Add report ID in the intent
        bundle.putInt("report_id", reportId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(ComplaintsActivity.class)
                .activityTag("complaints")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
            SEARCH / MAIN
    ---------------------------------------------------------------------------------------------------
     */
    // Launch search from the main intent
    public void openSearch(String tag, int unitId) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Add fragment name in the intent
        bundle.putString("fragmentTAG", tag);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(SearchActivity.class)
                .activityTag("search")
                .fragmentName(tag)
                .fragmentBundle(bundle)
                .start();
    }

    // Launch main activity
    public void openMain(String tag, FcmPayload payload) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add referencing data in the intent
        bundle.putParcelable("fcm_data", payload);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(MainActivity.class)
                .activityTag("main")
                .fragmentName(tag)
                .activityBundle(bundle)
                .startWithFlags(
                        // Clear the stack as the user is navigating to home
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /*
    ---------------------------------------------------------------------------------------------------
        PAYMENT
    ---------------------------------------------------------------------------------------------------
     */

    // Open the payment activity for a bill item
    public void openPayment(BillItem billItem, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add the bill item in the Intent
        bundle.putParcelable("bills_item", billItem);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(PaymentActivity.class)
                .activityTag("payment")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    // Open the payment activity for a booking (Facility is not Parcelable, so it goes as JSON)
    public void openBookingPayment(Facility facility, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        bundle.putString("booking_item", new Gson().toJson(facility));
        // Open activity
        IntentBuilderFactory.with(this)
                .target(PaymentActivity.class)
                .activityTag("payment")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        CONVERSATION
    ---------------------------------------------------------------------------------------------------
     */

    public void openConversation(int referenceId, int unitId) {
        // Create bundle to pass to the activity
        Bundle bundle = new Bundle();
        // Bundle keys must match what the destination reads. The unit id goes under "unit_id", the
        // key getUnitId expects.
        bundle.putInt("reference_id", referenceId);
        bundle.putInt("unit_id", unitId);
        // Open the activity
        IntentBuilderFactory.with(this)
                .target(ConversationActivity.class)
                .activityTag("conversation")
                .fragmentName("conversation")
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        CLIENT REGISTRATION
    ---------------------------------------------------------------------------------------------------
     */

    public void openClientRegistration(int unitId, int referenceId, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Add reference ID in the intent
        bundle.putInt("reference_id", referenceId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(ClientRegistrationActivity.class)
                .activityTag("complaints")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /**
     * reportId is stored as "announcement_id", which getAnnouncementId reads; there is no
     * "report_id" key here.
     */
    public void openCommunityThread(int unitId, int reportId) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Add announcement ID in the intent
        bundle.putInt("announcement_id", reportId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(CommunityThreadActivity.class)
                .activityTag("community")
                .fragmentName("community")
                .fragmentBundle(bundle)
                .start();
    }

    /**
     * facility_id plus unit_id; the facility name is not passed, unlike openBooking.
     */
    public void openFacility(int unitId, int facilityId, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add facility ID in the intent
        bundle.putInt("facility_id", facilityId);
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(FacilityActivity.class)
                .activityTag("facility")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /**
     * The unit id is stored as "unit_id", and no "reference_id" key is set, unlike
     * openClientRegistration.
     */
    public void openClientRegistrationForUnit(int unitId, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(ClientRegistrationActivity.class)
                .activityTag("complaints")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        COMMENT
    ---------------------------------------------------------------------------------------------------
     */

    public void openComment(int unitId, int postId) {
        // Create bundle to pass to the activity
        Bundle bundle = new Bundle();
        bundle.putInt("unit_id", unitId);
        // postId travels as "announcement_id", so getAnnouncementId returns it on the other side.
        bundle.putInt("announcement_id", postId);
        // Open the activity
        IntentBuilderFactory.with(this)
                .target(CommentActivity.class)
                .activityTag("comment")
                .fragmentName("comment")
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        VOTING
    ---------------------------------------------------------------------------------------------------
     */

    public void openVoting(int unitId, int surveyId, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add survey ID in the intent
        bundle.putInt("survey_id", surveyId);
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(VotingActivity.class)
                .activityTag("voting")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        MAIN
    ---------------------------------------------------------------------------------------------------
     */

    // Launch main activity clearing all other activities
    public void openMainClearTask(String tag) {
        // Open activity
        IntentBuilderFactory.with(this)
                .target(MainActivity.class)
                .activityTag("main")
                .fragmentName(tag)
                .startWithFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
    }

    /*
    ---------------------------------------------------------------------------------------------------
        ACCOUNT
    ---------------------------------------------------------------------------------------------------
     */
    // Launch account activity
    public void openAccountManagement(int unitId, int userId, String fragmentTag) {
        // Create bundle to put in intent
        Bundle bundle = new Bundle();
        // Add unit ID in the intent
        bundle.putInt("unit_id", unitId);
        // Add user ID in the intent
        bundle.putInt("user_id", userId);
        // Open activity
        IntentBuilderFactory.with(this)
                .target(AccountManagementActivity.class)
                .activityTag("account")
                .fragmentName(fragmentTag)
                .fragmentBundle(bundle)
                .start();
    }

    /*
    ---------------------------------------------------------------------------------------------------
        SETTINGS
    ---------------------------------------------------------------------------------------------------
     */
    // Launch settings activity
    public void openSettings(String tag) {
        // Open activity
        IntentBuilderFactory.with(this)
                .target(SettingsActivity.class)
                .activityTag("settings")
                .fragmentName(tag)
                .start();
    }

}
