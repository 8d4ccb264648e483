/*
 * Edits or deletes one expected contractor arrival, held as a VehicleArrival with name, plate
 * number and arrival time. newInstance stores the contractor as JSON with the unit id and a
 * details text. onViewReady parses it, turns the stored arrival time from "yyyy-MM-dd HH:mm" into
 * the display form "MMM dd, yyyy - hh:mm a" and wires the buttons. The date button opens a
 * CalendarDialog whose chosen text replaces the display; update converts that text back to
 * "yyyy-MM-dd HH:mm:ss" and sends it with the edited fields. Results of both requests come through
 * EventBus while the dialog is started and go to ContractorEditListener.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import icepick.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.contractors.ContractorDelete;
import tech.gartafen.androidapp.contractors.ContractorEdit;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.VehicleArrival;
import tech.gartafen.androidapp.model.response.contractors.ContractorResponse;
import tech.gartafen.androidapp.model.response.register.RegisterResponse;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class ContractorEditDialog extends BaseDialogFragment implements View.OnClickListener, CalendarDialog.DateSelectedListener {

    public static final String TAG = ContractorEditDialog.class.getName().toString();

    /**
     * Sent as unit_id with both the delete and the update request.
     */
    @State int unitId;

    @BindView(R.id.detailsTXT)
    TextView detailsTXT;
    @BindView(R.id.dateTimeBTN)
    TextView dateTimeBTN;
    @BindView(R.id.nameET)
    EditText nameET;
    @BindView(R.id.plateET)
    EditText plateET;
    @BindView(R.id.updateBTN)
    TextView updateBTN;
    @BindView(R.id.deleteBTN)
    TextView deleteBTN;
    @BindView(R.id.backBTN)
    ImageView backBTN;

    /**
     * Shown unchanged above the edit fields.
     */
    @State String detailsText;
    /**
     * Rebuilt from contractorJson in onViewReady; delete and update read its id.
     */
    private VehicleArrival contractor;
    // The contractor as Gson JSON, which comes back when the system recreates the dialog.
    @State String contractorJson;
    private ContractorEditListener listener;

    public static ContractorEditDialog newInstance(String detailsText, int unitId, VehicleArrival contractor, ContractorEditListener listener) {
        ContractorEditDialog contractorEditDialog = new ContractorEditDialog();
        // Serialized like the comment dialogs, so the dialog works on its own copy.
        contractorEditDialog.contractorJson = new Gson().toJson(contractor);
        contractorEditDialog.unitId = unitId;
        contractorEditDialog.detailsText = detailsText;
        contractorEditDialog.listener = listener;
        // Not cancelable, so back press and outside taps do nothing; backBTN or the listener must
        // close it.
        contractorEditDialog.setCancelable(false);
        return contractorEditDialog;
    }

    private void displayContractor(VehicleArrival contractor) {
        detailsTXT.setText(detailsText);
        nameET.setText(contractor.name);
        plateET.setText(contractor.plateNo);
    }

    private void deleteContractor() {
        // Sends the delete at once, with no confirmation step; the result reaches the
        // ContractorDeleteCallback handler below.
        ContractorDelete api = new ContractorDelete(getContext());
        api.setProgressDialog(ProgressDialog.show(getContext(), "", "Deleting...", false, false))
            .setAuthToken(UserSession.getString("authorization"))
            .putQuery("include", "info, user")
            .putQuery("unit_id", unitId)
            .putQuery("contractor_id", contractor.id)
            .reload();
    }

    private void updateContractor() {
        // The time is read back from the button text, so it is either the initial display or the
        // last CalendarDialog choice.
        String formattedDateTime = formatArrivalTime(dateTimeBTN.getText().toString());
        ContractorEdit api = new ContractorEdit(getContext());
        api.setProgressDialog(ProgressDialog.show(getContext(), "", "Updating...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .putQuery("include", "info, user")
                .putQuery("unit_id", unitId)
                .putQuery("contractor_id", contractor.id)
                .putQuery("name", nameET.getText().toString())
                .putQuery("arrival_time", formattedDateTime)
                .putQuery("vehicle_plate_no", plateET.getText().toString())
                .reload();
    }

    // Turns the displayed date and time into "yyyy-MM-dd HH:mm:ss" for the request
    private String formatArrivalTime(String arrivalTime) {
        // hh runs 01 to 12 and a reads AM or PM, so "12:15 AM" parses as 00:15 and "03:30 PM" as
        // 15:30.
        SimpleDateFormat dateParser = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        Date dateValue = null;
        try {
            dateValue = dateParser.parse(arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The display text's month names and AM/PM marker were read in the device default locale.
        SimpleDateFormat fDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat fHour = new SimpleDateFormat("HH");
        SimpleDateFormat fMinute = new SimpleDateFormat("mm");
        SimpleDateFormat fSecond = new SimpleDateFormat("ss");

        String datePart = fDate.format(dateValue);
        String hour = fHour.format(dateValue);
        String minute = fMinute.format(dateValue);
        String second = fSecond.format(dateValue);

        // HH gives the hour of the day, 00 to 23: a day, 09 and 30 give "<day> 09:30:00", 3:30 PM gives 15.
        arrivalTime = datePart + " " + hour + ":" + minute + ":" + second;
        return arrivalTime;
    }

    /**
     * The text from CalendarDialog must match "MMM dd, yyyy - hh:mm a", because formatArrivalTime
     * parses it on update.
     */
    @Override
    public void onDateSelected(String date) {
        dateTimeBTN.setText(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_contractor_edit;
    }

    @Override
    public void onViewReady() {
        contractor = new Gson().fromJson(contractorJson, VehicleArrival.class);
        // Stored times use 24-hour HH, the inverse of the conversion in formatArrivalTime.
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateValue = null;
        try {
            dateValue = dateParser.parse(contractor.arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A stored "14:05" is shown as "02:05 PM" after the month, day and year.
        SimpleDateFormat fNewDate = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        String displayDate = fNewDate.format(dateValue);

        dateTimeBTN.setText(displayDate);
        dateTimeBTN.setOnClickListener(this);
        updateBTN.setOnClickListener(this);
        deleteBTN.setOnClickListener(this);
        backBTN.setOnClickListener(this);
        displayContractor(contractor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop(), which runs before super.onStop().
        EventBus.getDefault().register(this);
        setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBTN:
                dismiss();
                break;
            case R.id.dateTimeBTN:
                // The calendar is a child fragment with this dialog as listener, so the chosen
                // text comes back through onDateSelected.
                CalendarDialog.newInstance(this)
                        .show(getChildFragmentManager(), CalendarDialog.TAG);
                break;
            case R.id.updateBTN:
                updateContractor();
                break;
            case R.id.deleteBTN:
                deleteContractor();
                break;
        }
    }

    @Subscribe
    public void onResponse(ContractorDelete.ContractorDeleteCallback result) {
        ContractorResponse response = result.parseAs(ContractorResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            if (listener != null) {
                listener.onContractorDeleted(response.data, this);
            }
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    @Subscribe
    public void onResponse(ContractorEdit.ContractorEditCallback result) {
        // Same success path as delete, but through onContractorUpdated.
        ContractorResponse response = result.parseAs(ContractorResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            if (listener != null) {
                listener.onContractorUpdated(response.data, this);
            }
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            // Field errors are only shown when isValid() holds; each field gets its own entry from
            // response.errors: name to nameET, vehiclePlateNo to plateET and arrivalTime to the
            // date button.
            if (response.isValid()) {
                ErrorUtils.showFirstError(nameET, response.errors.name);
                ErrorUtils.showFirstError(plateET, response.errors.vehiclePlateNo);
                ErrorUtils.showFirstError(dateTimeBTN, response.errors.arrivalTime);
            }
        }
    }

    /**
     * Neither callback is followed by a dismiss here; the implementer gets the dialog and must
     * close it.
     */
    public interface ContractorEditListener {
        void onContractorDeleted(VehicleArrival contractor, ContractorEditDialog dialog);
        void onContractorUpdated(VehicleArrival contractor, ContractorEditDialog dialog);
    }

}
