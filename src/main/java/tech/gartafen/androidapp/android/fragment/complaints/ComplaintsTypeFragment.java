/*
 * Presents a screen of complaint categories and opens the complaint-creation step for the one the
 * user taps. The request is built once in initViews. Each onResume or pull-to-refresh then hides
 * the category container and asks for the first page of complaint types. The EventBus reply stores
 * those types and shows the container again. A tap on a category looks up the stored type by code
 * and gives it the activity's unit id. Its string form is then passed to the host activity. The
 * fragment is subscribed only between onStart and onStop, so replies posted outside that window do
 * not reach it.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.reports.ComplaintTypesRequest;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.ServiceType;
import tech.gartafen.androidapp.model.response.reports.ComplaintTypeListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class ComplaintsTypeFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Fully qualified class name, used as the tag for this fragment.
     */
    public static final String TAG = ComplaintsTypeFragment.class.getName().toString();

    @BindView(R.id.viewReportBTN)
    TextView viewReportBTN;
    @BindView(R.id.complaintSRL)
    SwipeRefreshLayout complaintSRL;
    @BindView(R.id.unitBTN)
    View unitBTN;
    @BindView(R.id.securityBTN)
    View securityBTN;
    @BindView(R.id.commonAreaBTN)
    View commonAreaBTN;
    @BindView(R.id.parkingBTN)
    View parkingBTN;
    @BindView(R.id.otherBTN)
    View otherBTN;
    @BindView(R.id.complaintsCON)
    View complaintsCON;

    /**
     * Host activity, cast in initViews; hosting this fragment in any other activity makes that
     * cast throw ClassCastException.
     */
    private ComplaintsActivity activity;
    /**
     * Built once by initRefresh and reused for every later load, so initViews must run before the
     * first onResume load.
     */
    private ComplaintTypesRequest request;

    /**
     * Null until the first successful response, then replaced by each later successful one.
     */
    private List<ServiceType> complaintTypes;

    public static ComplaintsTypeFragment newInstance() {
        return new ComplaintsTypeFragment();
    }

    /**
     * Reads activity.getFcmToken(), so it depends on activity having been set first in initViews;
     * the refresh layout is handed to the request along with the auth token and the include query.
     */
    private void initRefresh() {
        complaintSRL.setColorSchemeResources(R.color.colorPrimary);
        complaintSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        complaintSRL.setOnRefreshListener(this);

        request = new ComplaintTypesRequest(getContext());
        request.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(complaintSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info,image");
    }

    /**
     * The container is hidden before each load and made visible only by a successful onResponse,
     * so after a failed reply the categories stay hidden until the next refresh.
     */
    private void loadData() {
        complaintsCON.setVisibility(View.GONE);
        request.setRefreshing(true)
                .loadFirstPage();
    }


    /**
     * Linear search by exact code match. A match gets the current unit id written into that list
     * entry before it is returned. If no code matches, a new "Others" type is built instead; for
     * example, if "parking" is missing from the list, tapping parking yields name "Others" and
     * code "others".
     */
    private ServiceType findComplaintType(String code) {
        for (ServiceType type : complaintTypes) {
            if (type.code.equals(code)) {
                type.unit = activity.getUnitId();
                return type;
            }
        }

        ServiceType result = new ServiceType();
        result.name = "Others";
        result.code = "others";
        result.unit = activity.getUnitId();
        return result;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaint_type;
    }

    @Override
    public void initViews() {
        // Also used later by findComplaintType and onClick, so it must be set before any tap or
        // load.
        activity = (ComplaintsActivity) getActivity();
        activity.setTitleText("Report a Complaint");

        // set listeners
        viewReportBTN.setOnClickListener(this);
        // All six buttons share this fragment as listener; onClick tells them apart by view id.
        unitBTN.setOnClickListener(this);
        securityBTN.setOnClickListener(this);
        commonAreaBTN.setOnClickListener(this);
        parkingBTN.setOnClickListener(this);
        otherBTN.setOnClickListener(this);

        // hide view before load
        complaintsCON.setVisibility(View.GONE);

        // setup complaints refresh
        initRefresh();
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

    @Override
    public void onClick(View v) {
        // Each category button maps to a fixed code, and ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.viewReportBTN:
                activity.showAllComplaints();
                break;
            case R.id.unitBTN:
                activity.showComplaintCreate(findComplaintType("unit").toString());
                break;
            case R.id.securityBTN:
                activity.showComplaintCreate(findComplaintType("security").toString());
                break;
            case R.id.commonAreaBTN:
                activity.showComplaintCreate(findComplaintType("common-area").toString());
                break;
            case R.id.parkingBTN:
                activity.showComplaintCreate(findComplaintType("parking").toString());
                break;
            case R.id.otherBTN:
                activity.showComplaintCreate(findComplaintType("others").toString());
                break;
        }
    }

    /**
     * When status is false nothing changes: the old types stay and the container stays hidden.
     */
    @Subscribe
    public void onResponse(ComplaintTypesRequest.ComplaintTypesEvent event) {
        ComplaintTypeListResponse response = event
                .parseAs(ComplaintTypeListResponse.class);
        if (response.status) {
            complaintTypes = response.types;
            complaintsCON.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the creation screen reloads the types.
        loadData();
    }


}
