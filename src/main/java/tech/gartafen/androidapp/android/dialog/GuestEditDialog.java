/*
 * Shows one visitor pass in an edit form and sends either an update or a delete request for it,
 * reporting the outcome to a listener. newInstance stores the details text, unit id, listener and
 * the visitor as JSON, and onViewReady decodes that JSON into visitor before filling the form. The
 * date button opens a CalendarDialog whose chosen text replaces the button label, and updateGuest
 * later parses that label back. Results arrive as EventBus events, which reach this dialog only
 * between onStart and onStop. On success the returned profile goes to the listener; on a failed
 * edit, field errors are shown on the matching views.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import icepick.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.VisitorPass;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.api.visitors.VisitorDeleteRequest;
import tech.gartafen.androidapp.api.visitors.VisitorEditRequest;
import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

public class GuestEditDialog extends BaseDialogFragment implements View.OnClickListener, CalendarDialog.DateSelectedListener{
    /**
     * The full class name, used as a fragment tag in the way CalendarDialog.TAG is used in
     * onClick.
     */
    public static final String TAG = GuestEditDialog.class.getName().toString();
    @BindView(R.id.detailsTXT) TextView detailsTXT;
    @BindView(R.id.dateTimeBTN) TextView dateTimeBTN;
    @BindView(R.id.nameET) EditText nameET;
    @BindView(R.id.idET) EditText idET;
    @BindView(R.id.plateET) EditText plateET;
    @BindView(R.id.updateBTN) TextView updateBTN;
    @BindView(R.id.deleteBTN) TextView deleteBTN;
    @BindView(R.id.backBTN) ImageView backBTN;

    /**
     * Sent as unit_id in both the update and the delete request.
     */
    @State int unitId;
    /**
     * Not kept as state itself; onViewReady rebuilds it from visitorJson, and its id is sent by
     * both requests.
     */
    private VisitorPass visitor;
    // The visitor as Gson JSON, which comes back when the system recreates the dialog.
    @State String visitorJson;
    /**
     * Shown as-is in detailsTXT by showGuest.
     */
    @State String details;
    /**
     * A plain field set only by newInstance, so a recreated dialog has it null and the null checks
     * in both onResponse methods skip the callbacks.
     */
    private GuestEditListener listener;

    public static GuestEditDialog newInstance(String details, int unitId, VisitorPass visitor, GuestEditListener listener) {
        GuestEditDialog dialog = new GuestEditDialog();
        dialog.details = details;
        dialog.unitId = unitId;
        // Gson turns the visitor into a String so it can sit in a @State field, which a
        // VisitorPass field is not.
        dialog.visitorJson = new Gson().toJson(visitor);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Copies the name, plate and id number into their edit fields; the arrival time is handled
     * separately by showArrivalTime.
     */
    private void showGuest(VisitorPass guest) {
        detailsTXT.setText(details);
        nameET.setText(guest.name);
        plateET.setText(guest.vehiclePlateNo);
        idET.setText(guest.idNo);
    }

    /**
     * The shown text has the form "MMM dd, yyyy - hh:mm a", which updateGuest later parses back
     * out of the button.
     */
    private void showArrivalTime() {
        // The stored time has a 24-hour clock, so a stored time part of 14:05 is shown as 02:05
        // PM.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = inputFormat.parse(visitor.arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        String arrivalTime = outputFormat.format(date);
        dateTimeBTN.setText(arrivalTime);
    }

    private void deleteGuest() {
        VisitorDeleteRequest visitorDelete = new VisitorDeleteRequest(getContext());
        // The progress dialog passes false twice, making it indeterminate-off and not cancelable;
        // the cast requires the host context to be an ActivityNavigator; the outcome comes back as
        // a VisitorDeleteResult to the matching onResponse.
        visitorDelete.setProgressDialog(ProgressDialog.show(getContext(), "", "Deleting...",false,false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((ActivityNavigator) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", unitId)
                .putQuery("visitor_id", visitor.id)
                .reload();
    }

    private void updateGuest() {
        // The label holds either showArrivalTime's text or whatever CalendarDialog passed to
        // onDateSelected, and formatArrivalTime parses it as "MMM dd, yyyy - hh:mm a".
        String arrivalTimeStr = formatArrivalTime(dateTimeBTN.getText().toString());
        VisitorEditRequest visitorSave = new VisitorEditRequest(getContext());
        // All four form values are sent as typed, next to the same include list, unit id and
        // visitor id that deleteGuest uses.
        visitorSave.setProgressDialog(ProgressDialog.show(getContext(), "", "Updating...",false,false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((ActivityNavigator) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", unitId)
                .putQuery("visitor_id", visitor.id)
                .putQuery("name", nameET.getText().toString())
                .putQuery("arrival_time", arrivalTimeStr)
                .putQuery("vehicle_plate_no", plateET.getText().toString())
                .putQuery("id_no", idET.getText().toString())
                .reload();
    }

    // Turns the shown date text into "yyyy-MM-dd HH:mm:ss", adding 12 hours for PM
    private String formatArrivalTime(String arrivalTime) {
        SimpleDateFormat parser = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        Date date = null;
        try {
            date = parser.parse(arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        // KK is the hour within AM or PM, from 0 to 11, so 12 noon and 12 midnight both give "00".
        SimpleDateFormat hourFormat = new SimpleDateFormat("KK");
        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
        // The shown text carries no seconds, so the parsed date always has zero seconds and this
        // always gives "00".
        SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
        // Locale.US makes the marker read "AM" or "PM" whatever the device language, which the
        // equals check below relies on.
        SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.US);
        String datePart = dayFormat.format(date);
        String hour = hourFormat.format(date);
        String minute = minuteFormat.format(date);
        String second = secondFormat.format(date);
        String amPm = amPmFormat.format(date);
        String time;
        // Examples: 01:30 PM gives KK "01", which becomes 13; 12:15 PM gives "00", which becomes
        // 12; 12:15 AM keeps "00".
        if(amPm.equals("PM")) {
            time = String.valueOf(Integer.parseInt(hour)+12);
        } else
            time = hour;
        return datePart + " " + time + ":" + minute +":"+second;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guest_edit;
    }

    @Override
    public void onViewReady() {
        updateBTN.setOnClickListener(this);
        deleteBTN.setOnClickListener(this);
        dateTimeBTN.setOnClickListener(this);
        backBTN.setOnClickListener(this);
        // visitor is rebuilt before both calls read it.
        visitor = new Gson().fromJson(visitorJson, VisitorPass.class);
        showArrivalTime();
        showGuest(visitor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means a request result posted while the
        // dialog is stopped is not delivered to it.
        EventBus.getDefault().register(this);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // An id not listed in the switch does nothing.
        switch (view.getId()){
            case R.id.dateTimeBTN:
                // The dialog passes itself as the DateSelectedListener, so the chosen text returns
                // through onDateSelected.
                CalendarDialog dialog = CalendarDialog.newInstance(this);
                dialog.show(getFragmentManager(),CalendarDialog.TAG);
                break;
            case R.id.updateBTN:
                updateGuest();
                break;
            case R.id.deleteBTN:
                deleteGuest();
                break;
            case R.id.backBTN:
                dismiss();
                break;
        }
    }

    @Override
    public void onDateSelected(String dateTime) {
        // The text is stored without reformatting, so CalendarDialog must produce the format that
        // formatArrivalTime parses.
        dateTimeBTN.setText(dateTime);
    }

    @Subscribe
    public void onResponse(VisitorEditRequest.VisitorEditResult result){
        VisitorResponse response = result.parseAs(VisitorResponse.class);
        if(response.status){
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            // The dialog does not dismiss itself on success; it hands itself to the listener along
            // with the updated profile.
            if(listener!=null)
                listener.onGuestUpdated(response.profile, this);
        }else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            // When the response is not valid, only the failure toast is shown, with no field
            // errors.
            if(!response.isValid())
                return;
            // Each field's error entry is passed to ErrorUtils.showFirstError on the view that
            // edits that field.
            ErrorUtils.showFirstError(nameET , response.errors.name);
            ErrorUtils.showFirstError(plateET , response.errors.plateNo);
            ErrorUtils.showFirstError(idET , response.errors.idNo);
            ErrorUtils.showFirstError(dateTimeBTN , response.errors.arrivalTime);
        }
    }

    @Subscribe
    public void onResponse(VisitorDeleteRequest.VisitorDeleteResult result){
        VisitorResponse response = result.parseAs(VisitorResponse.class);
        // As in the edit handler, success passes the profile and this dialog to the listener,
        // which decides whether to dismiss it.
        if(response.status){
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            if(listener!=null)
                listener.onGuestDeleted(response.profile, this);
        }else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    /**
     * Implemented by the caller of newInstance; each method receives the profile from the server
     * response together with the dialog that produced it.
     */
    public interface GuestEditListener{
        void onGuestUpdated(VisitorPass visitor, GuestEditDialog dialog);
        void onGuestDeleted(VisitorPass visitor, GuestEditDialog dialog);
    }
}
