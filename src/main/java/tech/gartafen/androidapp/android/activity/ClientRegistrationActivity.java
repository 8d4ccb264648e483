/*
 * Routes client registration events to guest, delivery and contractor screens added on the shared
 * default layout. Guests and deliveries each have a form, a list and an edit screen, and the edit
 * screens take "reference_id" from the fragment bundle. The contractor list has no event case and
 * is opened by calling showContractorAll.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.clientregistration.ContractorAllFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.ContractorFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.DeliveryEditFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.DeliveryFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.DeliveryListFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.GuestEditFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.GuestFragment;
import tech.gartafen.androidapp.android.fragment.clientregistration.GuestListFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class ClientRegistrationActivity extends ActivityNavigator {

    public static final String TAG = ClientRegistrationActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // Only these seven strings act; any other string is ignored.
        switch (eventStr) {
            case "guest":
                showGuest();
                break;
            case "guest_all":
                showGuestAll();
                break;
            case "guest_edit":
                // The "reference_id" value is passed on as the request id, and a missing key gives
                // 0.
                showGuestEdit(getFragmentBundle().getInt("reference_id"));
                break;
            case "delivery":
                showDelivery();
                break;
            case "delivery_all":
                showDeliveryAll();
                break;
            case "delivery_edit":
                // Delivery edits read the same "reference_id" key as guest edits, so both senders
                // fill the bundle the same way.
                showDeliveryEdit(getFragmentBundle().getInt("reference_id"));
                break;
            case "contractor":
                showContractor();
                break;
        }
    }

    /**
     * Opens the guest form for "guest". showGuestAll below opens the guest list for "guest_all".
     */
    public void showGuest() {
        addFragment(GuestFragment.newInstance());
    }

    public void showGuestAll() {
        addFragment(GuestListFragment.newInstance());
    }

    /**
     * requestId is handed to the edit fragment unchanged.
     */
    public void showGuestEdit(int requestId) {
        addFragment(GuestEditFragment.newInstance(requestId));
    }

    public void showDelivery() {
        addFragment(DeliveryFragment.newInstance());
    }

    public void showDeliveryAll() {
        addFragment(DeliveryListFragment.newInstance());
    }

    public void showDeliveryEdit(int requestId) {
        addFragment(DeliveryEditFragment.newInstance(requestId));
    }

    public void showContractor() {
        addFragment(ContractorFragment.newInstance());
    }

    // The contractor list, opened from the contractor form's "view all".
    public void showContractorAll() {
        // Unlike the other screens, this fragment is built with its constructor rather than a
        // newInstance factory.
        addFragment(new ContractorAllFragment());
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
