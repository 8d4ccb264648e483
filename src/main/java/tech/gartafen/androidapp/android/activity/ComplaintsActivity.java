/*
 * Routes complaint events to screens on the shared default layout: all complaints, complaint
 * types, subtypes, a complaint's details and its edit screen. The create screen has no event case
 * and is opened by calling showComplaintCreate with a type string. Details and edit read
 * "report_id" from the fragment bundle, and details also pass the base class's unit id.
 */
package tech.gartafen.androidapp.android.activity;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsAllFragment;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsCreateFragment;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsDetailFragment;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsEditFragment;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsSubTypeFragment;
import tech.gartafen.androidapp.android.fragment.complaints.ComplaintsTypeFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;

public class ComplaintsActivity extends ActivityNavigator {

    public static final String TAG = ComplaintsActivity.class.getName().toString();

    @Override
    public void onFragmentEvent(String originTag, String eventStr) {
        // Unmatched strings do nothing.
        switch (eventStr) {
            case "all":
                showAllComplaints();
                break;
            case "type":
                showComplaintTypes();
                break;
            case "subtype":
                showComplaintSubTypes();
                break;
            case "details":
                // Details need both the unit and the report, while edit gets only the report id; a
                // missing "report_id" gives 0.
                showComplaintDetails(getUnitId(), getFragmentBundle().getInt("report_id"));
                break;
            case "edit":
                showComplaintEdit(getFragmentBundle().getInt("report_id"));
                break;

        }
    }

    public void showComplaintDetails(int unitId, int reportId) {
        addFragment(ComplaintsDetailFragment.newInstance(unitId, reportId));
    }

    /**
     * The complaint type reaches the create fragment as a string, not an id.
     */
    public void showComplaintCreate(String type) {
        addFragment(ComplaintsCreateFragment.newInstance(type));
    }

    public void showComplaintEdit(int reportId) {
        addFragment(ComplaintsEditFragment.newInstance(reportId));
    }

    public void showAllComplaints() {
        addFragment(ComplaintsAllFragment.newInstance());
    }

    public void showComplaintTypes() {
        addFragment(ComplaintsTypeFragment.newInstance());
    }

    public void showComplaintSubTypes() {
        addFragment(ComplaintsSubTypeFragment.newInstance());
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
