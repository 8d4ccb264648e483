/*
 * Shows one complaint report and lets the user rate its resolution, edit it or delete it. During
 * view setup it builds one ShowReportRequest keyed by unitId and reportId; onResume and
 * pull-to-refresh reload that request, and the ShowReportEvent it produces is rendered through
 * showReport. The yes and no buttons go through a confirmation dialog that sends a
 * RespondReportRequest, and its event renders the returned report again. The delete button sends a
 * DeleteReportRequest, and a successful delete finishes the activity. The fragment is registered
 * with EventBus only between onStart and onStop, so the three onResponse handlers run only in that
 * window.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.api.reports.DeleteReportRequest;
import tech.gartafen.androidapp.api.reports.RespondReportRequest;
import tech.gartafen.androidapp.api.reports.ShowReportRequest;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class ComplaintsDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = ComplaintsDetailFragment.class.getName().toString();

    @BindView(R.id.codeTXT)
    TextView codeTXT;

    @BindView(R.id.dateTXT)
    TextView dateTXT;

    @BindView(R.id.statusTXT)
    TextView statusTXT;

    @BindView(R.id.typeTXT)
    TextView typeTXT;

    @BindView(R.id.locationTXT)
    TextView locationTXT;

    @BindView(R.id.contentTXT)
    TextView contentTXT;



    @BindView(R.id.remarksCON)
    View remarksCON;

    @BindView(R.id.responseCON)
    View responseCON;

    @BindView(R.id.optionCON)
    View optionCON;

    @BindView(R.id.yesBTN)
    View yesBTN;

    @BindView(R.id.noBTN)
    View noBTN;

    @BindView(R.id.answerCON)
    View answerCON;

    @BindView(R.id.complaintsIV)
    ImageView complaintsIV;



    @BindView(R.id.remarksET)
    TextView remarksET;

    @BindView(R.id.reportSRL)
    SwipeRefreshLayout reportSRL;

    @BindView(R.id.editBTN)
    View editBTN;

    @BindView(R.id.deleteBTN)
    View deleteBTN;

    /**
     * The host activity, cast in initViews; every request built here reads the device token from
     * it.
     */
    private ComplaintsActivity activity;
    /**
     * Built once in setupRequest and reused by every refresh, so its query values are fixed at
     * that point.
     */
    private ShowReportRequest request;

    /**
     * Set only by newInstance, and kept across recreation. A fragment built through the empty
     * constructor keeps both at 0, and that 0 is what gets sent as unit_id and report_id.
     */
    @State int unitId;
    @State int reportId;

    /**
     * Returns other only when text equals "others", ignoring case. For example, ("Others",
     * "Lobby") gives "Lobby" and ("Lobby", "x") gives "Lobby". The text must not be null.
     */
    private String textOrOther(String text, String other){
        return text.equalsIgnoreCase("others") ? other : text;
    }

    private void showReport(Complaint complaint){
        codeTXT.setText(complaint.code);
        dateTXT.setText(complaint.timePassed);

        // A top-level type of "others" shows the free-text type directly. Any other type shows the
        // subtype, resolved the same way.
        if(complaint.type.equalsIgnoreCase("others")) typeTXT.setText(complaint.otherType);
        else typeTXT.setText(textOrOther(complaint.subtype, complaint.otherSubtype));
        locationTXT.setText(textOrOther(complaint.location, complaint.otherLocation));
        contentTXT.setText(complaint.content);

        // Only a null remarks value hides the container, so an empty string still shows an empty
        // remarks box.
        remarksCON.setVisibility(complaint.remarks == null ? View.GONE : View.VISIBLE);
        remarksET.setText(complaint.remarks);
        statusTXT.setText(complaint.status);

		// The status must not be null, because a Java string switch on null throws. Only
		// "resolved" and "closed" change the response views here.
		switch (complaint.status) {
			case "resolved": case "closed":

                responseCON.setVisibility(View.VISIBLE);

                // No answer is recorded yet, so both buttons are shown and made clickable for the
                // user to choose.
                if (complaint.userResponse == null){
                    answerCON.setVisibility(View.GONE);
                    yesBTN.setVisibility(View.VISIBLE);
                    noBTN.setVisibility(View.VISIBLE);

                    yesBTN.setOnClickListener(this);
                    noBTN.setOnClickListener(this);
                }
                else{
                    // An answer is already recorded, so the listeners are removed and the buttons
                    // only display the choice.
                    yesBTN.setOnClickListener(null);
                    noBTN.setOnClickListener(null);

                    noBTN.setVisibility(View.VISIBLE);
                    optionCON.setVisibility(View.VISIBLE);
                    yesBTN.setVisibility(View.VISIBLE);

                    // "satisfied" leaves only yesBTN and "unsatisfied" leaves only noBTN. Any
                    // other value keeps both buttons visible.
                    switch (complaint.userResponse){
                        case "satisfied":
                            noBTN.setVisibility(View.GONE);
                            break;

                        case "unsatisfied":
                            yesBTN.setVisibility(View.GONE);
                            break;
                    }
                }

                break;

			// These statuses leave the response views as initViews or an earlier render set them.
			case "pending":
            default:

                break;
		}

        if (complaint.image == null || complaint.image.data == null)
            complaintsIV.setVisibility(View.GONE);
        else{
            // Glide skips its memory cache and keeps the original source on disk, so each render
            // loads from the disk cache or the network.
            Glide.with(getContext())
                    .load(complaint.image.data.fullPath)
                    .crossFade()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(complaintsIV);
            complaintsIV.setVisibility(View.VISIBLE);
        }
    }

    private void setupRequest(){
        reportSRL.setColorSchemeResources(R.color.colorPrimary);
        reportSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        reportSRL.setOnRefreshListener(this);

        // unitId and reportId are read now. A later change to them does not reach this request.
        request = new ShowReportRequest(getContext());

        request.setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(reportSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", unitId)
                .putQuery("report_id", reportId)
                .putQuery("include", "info, user, image");
    }

    /**
     * Relies on request built in setupRequest; calling it earlier throws NullPointerException.
     */
    private void refreshReport() {
        request.setRefreshing(true).reload();
    }



    public ComplaintsDetailFragment(){}

    public static ComplaintsDetailFragment newInstance(int unitId, int reportId) {
        ComplaintsDetailFragment fragment = new ComplaintsDetailFragment();

        fragment.unitId = unitId;
        fragment.reportId = reportId;

        return fragment;
    }



    /**
     * The answer is shown uppercased in the message, so "satisfied" produces "...resolution?
     * SATISFIED".
     */
    private void confirmSubmit(final String userResponse){
        final ConfirmationDialog dialog = ConfirmationDialog.newInstance();

        dialog.setMessage("Are you satisfied with the resolution? " + userResponse.toUpperCase())
                .setIconRes(R.drawable.icon_information)
                .setPositiveText(getString(R.string.account_confirm))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // This local request hides the field of the same name, so the refresh
                        // request is left unchanged. The progress dialog is shown non-cancelable.
                        RespondReportRequest request = new RespondReportRequest(getContext());

                        request
                                .setProgressDialog(ProgressDialog.show(getContext(),"", "Submitting respond...", false, false))
                                .setAuthToken(UserSession.getString("authorization"))
                                .setDeviceRegId(activity.getFcmToken())
                                .putQuery("unit_id", unitId)
                                .putQuery("report_id", reportId)
                                .putQuery("include", "info, user, image")
                                .putQuery("user_response", userResponse)
                                .reload();
                    }
                })
                .setNegativeText("CANCEL")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show(getFragmentManager());
    }



    private void confirmDelete(){
        final ConfirmationDialog dialog = ConfirmationDialog.newInstance();
        dialog.setMessage("Are you sure you want to remove this complaint?")
                .setIconRes(R.drawable.icon_information)
                .setPositiveText("Delete")
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The delete call sends only the two ids, with no include query. Its
                        // result arrives as a DeleteReportEvent.
                        new DeleteReportRequest(getContext())
                                .setProgressDialog(ProgressDialog.show(getContext(), "", "Deleting...", false, false))
                                .setAuthToken(UserSession.getString("authorization"))
                                .setDeviceRegId(activity.getFcmToken())
                                .putQuery("unit_id", unitId)
                                .putQuery("report_id", reportId)
                                .reload();
                    }
                })
                .setNegativeText("CANCEL")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show(getFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaint_details;
    }

    @Override
    public void initViews() {

        // The host must be a ComplaintsActivity; any other host throws ClassCastException here.
        activity = ((ComplaintsActivity) getActivity());
        activity.setTitleText(getString(R.string.complaints_information));

        // The optional sections stay hidden until a loaded report shows they apply.
        remarksCON.setVisibility(View.GONE);
        responseCON.setVisibility(View.GONE);
        editBTN.setOnClickListener(this);
        deleteBTN.setOnClickListener(this);

        // This runs last because setupRequest needs activity for the device token.
        setupRequest();
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        // Unregistering before super.onStop means no response is handled after this point.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){

            case R.id.yesBTN:

                confirmSubmit("satisfied");

                break;

            case R.id.noBTN:

                confirmSubmit("unsatisfied");

                break;

            case R.id.editBTN:
                // Editing is delegated to the activity, which gets both ids and the "edit" mode.
                activity.openComplaints(unitId, reportId, "edit");
                break;

            case R.id.deleteBTN:
                confirmDelete();
                break;

        }
    }

    /**
     * EventBus picks among the onResponse overloads by event type. A successful delete closes the
     * whole activity, not just this fragment.
     */
    @Subscribe
    public void onResponse(DeleteReportRequest.DeleteReportEvent event) {
        ReportResponse response = event.parseAs(ReportResponse.class);

        if(response.status){
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.finish();
        }
        else{
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    /**
     * On success the report returned by the server is rendered again, so the rating buttons switch
     * to their answered state.
     */
    @Subscribe
    public void onResponse(RespondReportRequest.RespondReportEvent event) {
        ReportResponse response = event.parseAs(ReportResponse.class);

        if(response.status){
            showReport(response.report);

            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
        }
        else{
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    /**
     * Only a true status renders the report; a false status leaves the views unchanged and shows
     * no message.
     */
    @Subscribe
    public void onResponse(ShowReportRequest.ShowReportEvent event) {

        ReportResponse response = event.parseAs(ReportResponse.class);

        if(response.status){
            showReport(response.report);
        }
    }


    /**
     * The report reloads on every resume, including the return from the edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshReport();
    }

    /**
     * Pull-to-refresh reuses the same request as onResume.
     */
    @Override
    public void onRefresh() {
        refreshReport();
    }

}
