/*
 * Shows a facility's details on the shared default layout when a "details" event arrives, reading
 * "facility_id" from the fragment bundle; other events do nothing.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.facility.FacilityDetailFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class FacilityActivity extends ActivityNavigator {

    public static final String TAG = FacilityActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        switch (eventStr) {
            case "details":
                // A missing "facility_id" gives 0, which is still passed to the detail fragment.
                showFacilityDetails(getFragmentBundle().getInt("facility_id"));
                break;
        }
    }

    public void showFacilityDetails(int facilityId) {
        addFragment(FacilityDetailFragment.newInstance(facilityId));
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
