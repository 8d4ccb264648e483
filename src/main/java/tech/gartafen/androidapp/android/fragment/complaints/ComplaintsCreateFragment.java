/*
 * Builds and sends a new report for one service type, whose JSON arrives through newInstance and
 * is kept as saved state. initViews casts the host to ComplaintsActivity, then setupForm parses
 * the JSON into a ServiceType and fills the issue and location spinners, each with an added
 * "Others" entry that reveals a free-text field, plus a fixed urgency spinner. A picture chosen in
 * ImagePickerDialog returns to onImagePicked and is attached on submit. Submitting with a
 * non-empty description calls submitReport, which sends a multipart request. The reply reaches
 * onResponse over the EventBus between onStart and onStop and closes the activity on success.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.android.dialog.ImagePickerDialog;
import tech.gartafen.androidapp.api.reports.CreateReportRequest;
import tech.gartafen.androidapp.model.response.reports.ReportResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.ServiceType;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

/**
 * Complaints Create Fragment
 * Creates a complaint through the API
 */

public class ComplaintsCreateFragment extends BaseFragment implements View.OnClickListener, ImagePickerDialog.ImageSelectListener {

    public static final String TAG = ComplaintsCreateFragment.class.getName().toString();


    //Views
    @BindView(R.id.complaintSubmitTV)
    TextView complaintSubmitTV;
    @BindView(R.id.urgencySPR)
    Spinner urgencySPR;

    //Views
    @BindView(R.id.issueLBL)
    View issueLBL;
    @BindView(R.id.issueCON)
    View issueCON;
    @BindView(R.id.issueSPR)
    Spinner issueSPR;
    @BindView(R.id.otherIssueET)
    EditText otherIssueET;

    //Views
    @BindView(R.id.locationLBL)
    View locationLBL;
    @BindView(R.id.locationCON)
    View locationCON;
    @BindView(R.id.locationSPR)
    Spinner locationSPR;
    @BindView(R.id.otherLocationET)
    EditText otherLocationET;

    @BindView(R.id.descriptionET)
    EditText descriptionET;
    @BindView(R.id.addImageBTN)
    View addImageBTN;
    @BindView(R.id.imageRIV)
    ImageView imageRIV;

    //Activity
    private ComplaintsActivity activity;

    //Generic Adapters
    private CreateAccountSpinnerAdapter issueAdapter;
    private CreateAccountSpinnerAdapter locationAdapter;
    /**
     * Parsed in setupForm; the spinner listeners and submitReport read it, so it must be set
     * before either runs.
     */
    private ServiceType serviceType;

    //JSON
    @State String serviceJson;
    private File imageFile;

    /**
     * Get Spinner Value
     * Method to get the null safe value of a spinner
     * @param spinner Spinner to be used
     * @return String Returns the selected value or "Others" when nothing is selected
     */
    private String getSpinnerValue(Spinner spinner){
        // getSelectedItem returns null when a spinner has no adapter or no items, as happens when
        // a section was hidden for lack of entries. For example, a service type without locations
        // sends "Others" as its location.
        Object selected = spinner.getSelectedItem();
        return selected == null ? "Others" : selected.toString();
    }

    /**
     * Setup the different menus for a specific
     * service type is selected
     */
    private void setupForm(){
        // Both adapters start empty; they are filled only when the service type has entries.
        issueAdapter = new CreateAccountSpinnerAdapter(getContext(),new ArrayList<String>());
        locationAdapter = new CreateAccountSpinnerAdapter(getContext(),new ArrayList<String>());
        serviceType = ServiceType.fromJson(serviceJson);
        // Replaces the title that initViews set just before.
        activity.setTitleText("My Report - " + serviceType.name);
        if(serviceType.subtypes != null && serviceType.subtypes.size() != 0){
            // "Others" is appended last, so the listener below can map a position straight back
            // into this list. For example, [Leak, Noise] becomes [Leak, Noise, Others], and
            // choosing position 2 shows otherIssueET.
            serviceType.subtypes.add("Others");
            issueAdapter.setItems(serviceType.subtypes);
            issueSPR.setAdapter(issueAdapter);
            issueSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    otherIssueET.setVisibility(serviceType.subtypes.get(position).equals("Others") ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            issueLBL.setVisibility(View.VISIBLE);
            issueCON.setVisibility(View.VISIBLE);
        }else{
            // With no subtypes the whole issue section is hidden, including the free-text field.
            issueLBL.setVisibility(View.GONE);
            issueCON.setVisibility(View.GONE);
            otherIssueET.setVisibility(View.GONE);
        }

        if(serviceType.locations != null && serviceType.locations.size() != 0){
            // Same "Others" rule as for subtypes; position 2 of [Gate, Lobby, Others] shows
            // otherLocationET.
            serviceType.locations.add("Others");
            locationAdapter.setItems(serviceType.locations);
            locationSPR.setAdapter(locationAdapter);
            locationSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    otherLocationET.setVisibility(serviceType.locations.get(position).equals("Others") ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            locationLBL.setVisibility(View.VISIBLE);
            locationCON.setVisibility(View.VISIBLE);
        }else{
            // With no locations the whole location section is hidden.
            locationLBL.setVisibility(View.GONE);
            locationCON.setVisibility(View.GONE);
            otherLocationET.setVisibility(View.GONE);
        }


        // The four listed codes keep the layout set up by the spinners above. Any other code also
        // shows the free-text fields, which overrides the GONE set above. A null code would throw
        // NullPointerException in this switch.
        switch (serviceType.code){
            case "security":
            case "parking":
            case "common-area":
            case "unit":
                break;
            default:
                showOtherFields();
                break;
        }

        setupUrgency();
    }

    /**
     * Show Other Fields of the menus
     * Shows the free-text fields for service types without a known code
     */
    private void showOtherFields(){
        // Only the labels and free-text fields are shown; issueCON and locationCON keep the
        // visibility given above.
        issueLBL.setVisibility(View.VISIBLE);
        otherIssueET.setVisibility(View.VISIBLE);
        locationLBL.setVisibility(View.VISIBLE);
        otherLocationET.setVisibility(View.VISIBLE);
    }

    /**
     * Setup Urgency Adapter
     * Setup the Urgency Spinner
     */
    private void setupUrgency(){
        // Spinner selects position 0 by default, so "High Risk" is sent unless the user changes
        // it.
        List<String> items = new ArrayList<>();
        items.add("High Risk");
        items.add("Normal");
        items.add("Low Risk");
        CreateAccountSpinnerAdapter urgencyAdapter = new CreateAccountSpinnerAdapter(getContext(), items);
        urgencySPR.setAdapter(urgencyAdapter);
    }

    /**
     * Submit Report
     * Submit a report or a complaint to the backend
     */
    private void submitReport(){
        // A new request is built on every submit.
        CreateReportRequest request = new CreateReportRequest(getContext());
        // The picture is attached as the "file" part only when one was picked.
        if(imageFile != null){
            request.setImage("file",imageFile);
        }
        // The community found for the activity's unit supplies the unit_id sent below and, for
        // "unit" reports, the location.
        Community community = UserSession.findUnitItem(activity.getUnitId());
        // For "unit" reports the location spinner is ignored: the community name is sent, with "-"
        // as other_location.
        if(serviceType.code.equals("unit")){
            request.putMultipart("location",community.name)
                    .putMultipart("other_location","-");
            logWithTag("location",community.name);
            logWithTag("other_location","-");
        }else{
            request.putMultipart("location",getSpinnerValue(locationSPR))
                    .putMultipart("other_location",otherLocationET.getText().toString());
            logWithTag("location",getSpinnerValue(locationSPR));
            logWithTag("other_location",otherLocationET.getText().toString());
        }
        // The progress dialog is neither indeterminate nor cancelable. other_type carries the free
        // issue text only when the service name equals "others" ignoring case, for example
        // "Others"; for "Plumbing" it is empty. reload sends the request.
        request.setProgressDialog(ProgressDialog.show(getContext(),"","Sending report...",false,false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putMultipart("include","info, user, image")
                .putMultipart("unit_id",community.id)
                .putMultipart("urgency",urgencySPR.getSelectedItem())
                .putMultipart("content",descriptionET.getText().toString())
                .putMultipart("type",serviceType.name)
                .putMultipart("other_type",serviceType.name.equalsIgnoreCase("others") ? otherIssueET.getText().toString() : "")
                .putMultipart("subtype",getSpinnerValue(issueSPR))
                .putMultipart("other_subtype",otherIssueET.getText().toString())
                .reload();
    }

    /**
     * New Instance of the Complaints Create Fragment
     * @param serviceJson JSON of the selected service type
     * @return ComplaintsCreateFragment returns new instance
     */
    public static ComplaintsCreateFragment newInstance(final String serviceJson) {
        // Only a plain field is set here; the views are used later from initViews.
        ComplaintsCreateFragment fragment = new ComplaintsCreateFragment();
        // Kept in a field, saved with the fragment's state, that setupForm reads later.
        fragment.serviceJson = serviceJson;
        return fragment;
    }

    @Override
    public void onImagePicked(File file) {
        // Stored before loading the preview, so submit uses the file that is shown.
        imageFile = file;
        // The preview skips the memory cache and caches the source on disk.
        Glide.with(getContext()).load(file).crossFade().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageRIV);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaints_create;
    }

    @Override
    public void initViews() {
        activity = (ComplaintsActivity) getActivity();
        // setupForm, called below, replaces this title with "My Report - " and the service name.
        activity.setTitleText(getString(R.string.title_complaint_add));
        complaintSubmitTV.setOnClickListener(this);
        addImageBTN.setOnClickListener(this);
        setupForm();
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
        switch (v.getId()){
            case R.id.addImageBTN:
                // The dialog runs under the child fragment manager and reports the chosen file
                // back to onImagePicked.
                ImagePickerDialog.newInstance(getString(R.string.complaints_picture), false, this).show(getChildFragmentManager(), ImagePickerDialog.TAG);
                break;
            case R.id.complaintSubmitTV:
                // Only empty text is rejected; a description of only spaces is submitted.
                if(!descriptionET.getText().toString().equalsIgnoreCase("")){
                    submitReport();
                }else{
                    descriptionET.setError("Description is required!");
                }
                break;
        }
    }

    @Subscribe
    public void onResponse(CreateReportRequest.CreateReportEvent event){
        // On success a toast shows the server message and the activity is finished.
        ReportResponse response = event.parseAs(ReportResponse.class);
        if(response.status){
            ToastHelper.show(getActivity(),response.message,ToastHelper.ToastType.SUCCESS);
            activity.finish();
        }else{
            ToastHelper.show(getActivity(),response.message,ToastHelper.ToastType.FAILED);
            // When isValid holds, the first error for content is shown on the description field.
            if(response.isValid()){
                ErrorUtils.showFirstError(descriptionET,response.errors.content);
                if(!ErrorUtils.firstItem(response.errors.location).equals("")){

                }
            }
        }

    }
}
