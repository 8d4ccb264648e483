/*
 * Edit form for an existing complaint. When the views are set up, it loads the report with a
 * ShowReportRequest and fills in the type, description and urgency from the response. On submit it
 * sends the edited fields, plus any picked image, as a multipart EditReportRequest. The report id
 * comes from newInstance, while the unit id is read from the host activity on every request.
 * Responses arrive as EventBus events between onStart and onStop: a failed load backs out of the
 * screen, a successful edit finishes the activity, and a failed edit marks server errors on the
 * fields.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.android.dialog.ImagePickerDialog;
import tech.gartafen.androidapp.api.reports.EditReportRequest;
import tech.gartafen.androidapp.api.reports.ShowReportRequest;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.SpinnerUtil;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class ComplaintsEditFragment extends BaseFragment implements View.OnClickListener, ImagePickerDialog.ImageSelectListener {

    public static final String TAG = ComplaintsEditFragment.class.getName().toString();

    @BindView(R.id.complaintSubmitTV)
    TextView complaintSubmitTV;

    @BindView(R.id.urgencySPR)
    Spinner urgencySPR;

    @BindView(R.id.typeET)
    EditText typeET;

    @BindView(R.id.descriptionET)
    EditText descriptionET;

    @BindView(R.id.addImageBTN)
    View addImageBTN;

    private ComplaintsActivity activity;

    /**
     * Null until the picker returns a file. A later pick replaces an earlier one, and nothing is
     * uploaded until submit.
     */
    private File imageFile;
    /**
     * Set only by newInstance, and kept across recreation, otherwise 0. The unit id is not stored
     * here; it is read from the activity on each request.
     */
    @State int reportId;

    /**
     * Submit sends the spinner's selected item as the urgency, so these labels in this order
     * define what the user can pick.
     */
    private void setupUrgency(){
        List<String> elements = new ArrayList<>();

        elements.add("High Risk");
        elements.add("Normal");
        elements.add("Low Risk");

        urgencySPR.setAdapter(new CreateAccountSpinnerAdapter(getContext(), elements));
    }

    /**
     * Only type, content and urgency are loaded into the form. The server's urgency value is
     * passed to SpinnerUtil to select the matching entry.
     */
    private void showReport(Complaint complaint){
        typeET.setText(complaint.type);
        descriptionET.setText(complaint.content);
        SpinnerUtil.selectItem(urgencySPR, complaint.urgency);
    }

    private void loadReport(){
        ShowReportRequest request = new ShowReportRequest(getContext());

        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Loading...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("report_id", reportId)
                .putQuery("include", "info, user, image")
                .reload();
    }

    private void submitReport(){
        EditReportRequest request = new EditReportRequest(getContext());

        // The image part is added only when a file was picked, and it is named "file".
        if(imageFile != null)
            request.setImage("file", imageFile);

        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Updating report...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putMultipart("include", "info, user, image")
                .putMultipart("unit_id", activity.getUnitId())
                .putMultipart("report_id", reportId)
                .putMultipart("type", typeET.getText().toString())
                .putMultipart("content", descriptionET.getText().toString())
                .putMultipart("urgency", urgencySPR.getSelectedItem())
                .reload();
    }

    public ComplaintsEditFragment(){}

    public static ComplaintsEditFragment newInstance(int reportId) {
        ComplaintsEditFragment fragment = new ComplaintsEditFragment();
        fragment.reportId = reportId;
        return fragment;
    }

    @Override
    public void onImagePicked(File imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaints_edit;
    }

    @Override
    public void initViews() {

        // The host must be a ComplaintsActivity; loadReport and submitReport both read the unit id
        // and device token from it.
        activity = ((ComplaintsActivity) getActivity());
        activity.setTitleText(getString(R.string.title_complaint_add));

        complaintSubmitTV.setOnClickListener(this);

        addImageBTN.setOnClickListener(this);

        setupUrgency();

        // A load starts on every view setup, so the field values come from the server.
        loadReport();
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
    public void onClick(View view) {
        int id = view.getId();

        switch (id){

            case R.id.complaintSubmitTV:

                submitReport();

                break;

            case R.id.addImageBTN:

                // The picker reports back to this fragment through onImagePicked.
                ImagePickerDialog.newInstance(getString(R.string.complaints_picture), false, this)
                        .show(getFragmentManager(), ImagePickerDialog.TAG);

                break;
        }
    }


    @Subscribe
    public void onResponse(EditReportRequest.EditReportEvent event) {
        ReportResponse response = event.parseAs(ReportResponse.class);

        if(response.status){
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.finish();
        }
        else{
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);

            // Field errors are read only when isValid holds. The first message for type and for
            // content is shown on the matching input.
            if (response.isValid()){

                ErrorUtils.showFirstError(typeET, response.errors.type);
                ErrorUtils.showFirstError(descriptionET, response.errors.content);

                if(!ErrorUtils.firstItem(response.errors.urgency).equals("")) {
                }
            }
        }
    }

    @Subscribe
    public void onResponse(ShowReportRequest.ShowReportEvent event) {
        ReportResponse response = event.parseAs(ReportResponse.class);

        // A failed load leaves the screen through the activity's back handling.
        if(response.status)
            showReport(response.report);
        else
            activity.onBackPressed();
    }
}
