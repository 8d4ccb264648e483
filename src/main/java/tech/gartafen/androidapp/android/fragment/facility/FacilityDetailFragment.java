/*
 * Displays one facility's name, opening and closing times, description and image. The request is
 * built in initViews from the activity's unit id and this fragment's facilityId. Each resume or
 * pull-to-refresh hides the details and reloads them. A successful EventBus reply reveals the
 * container and fills the views. A failed one shows the server message in a toast and leaves the
 * screen through the activity's back handling.
 */
package tech.gartafen.androidapp.android.fragment.facility;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.facilities.FacilityShowRequest;
import tech.gartafen.androidapp.android.activity.FacilityActivity;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Amenity;
import tech.gartafen.androidapp.model.response.facilities.FacilityResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.JustifiedTextView;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

/**
 * A simple {@link Fragment} subclass.
 */
public class FacilityDetailFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String TAG = FacilityDetailFragment.class.getName().toString();

    @BindView(R.id.imageIV)
    ImageView imageIV;
    @BindView(R.id.nameTXT)
    TextView nameTXT;
    @BindView(R.id.timeTXT)
    TextView timeTXT;
    @BindView(R.id.descriptionTXT)
    TextView descriptionTXT;
    @BindView(R.id.contentTXT)
    JustifiedTextView contentTXT;
    @BindView(R.id.facilityNameTXT)
    TextView facilityNameTXT;
    @BindView(R.id.facilitySRL)
    MultiSwipeRefreshLayout facilitySRL;
    @BindView(R.id.facilityCON)
    View facilityCON;

    /**
     * Host obtained by casting getContext(), so this fragment expects a FacilityActivity.
     */
    private FacilityActivity activity;
    private FacilityShowRequest request;

    /**
     * Set only through newInstance and not stored in arguments; @State keeps it when the
     * fragment is recreated through its no-arg constructor.
     */
    @State
    int facilityId;

    /**
     * Called only after a successful response, with the Amenity taken from the response's payment
     * field.
     */
    private void showFacility(Amenity facility) {
        activity.setTitleText("Facility Details");

        facilityNameTXT.setText(facility.name);
        nameTXT.setText(facility.name);
        // Opening and closing are joined with one space, so "08:00" and "20:00" display as "08:00
        // 20:00".
        timeTXT.setText(facility.opening+" "+facility.closing);
        contentTXT.setText(facility.description);

        // Skipping the memory cache makes each load read the image from the disk cache or the
        // network; the SOURCE strategy stores the downloaded original on disk.
        Glide.with(getContext())
                .load(facility.fullPath)
                .crossFade().dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageIV);

        // Writes the image path to the log, prefixed with "link".
        logDefault("link"+facility.fullPath);
    }

    /**
     * facilityCON is registered as the swipeable child of the refresh layout. facilityId and the
     * unit id are copied into the query once, so they must hold their final values when initViews
     * runs.
     */
    private void setupRequest() {
        facilitySRL.setColorSchemeResources(R.color.colorPrimary);
        facilitySRL.setSwipeableChildren(R.id.facilityCON);
        facilitySRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        facilitySRL.setOnRefreshListener(this);

        request = new FacilityShowRequest(getContext());
        request.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(facilitySRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("facility_id", facilityId)
                .putQuery("include", "availability,unavailability");
    }

    private void loadData() {
        // hide the details until the data is loaded
        facilityCON.setVisibility(View.GONE);
        // Uses reload rather than loadFirstPage, so each refresh fetches the record afresh.
        request.setRefreshing(true).reload();
    }

    public static FacilityDetailFragment newInstance(int facilityId) {
        FacilityDetailFragment fragment = new FacilityDetailFragment();
        fragment.facilityId = facilityId;
        return fragment;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_facility_details;
    }

    @Override
    public void initViews() {
        activity = (FacilityActivity) getContext();
        setupRequest();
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
        switch (v.getId()) {

        }
    }

    @Subscribe
    public void onResponse(FacilityShowRequest.FacilityShowResult event) {
        FacilityResponse response = event.parseAs(FacilityResponse.class);
        // The container becomes visible before its views are filled, in the same call, so no
        // partial state is drawn in between.
        if (response.status) {
            facilityCON.setVisibility(View.VISIBLE);
            showFacility(response.payment);
        } else {
            // notify user
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            // On failure the fragment leaves instead of keeping an empty, hidden detail view.
            activity.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the facility again.
        loadData();
    }


}
