/*
 * Loads one visitor by id, fills an editable form and a QR image from the result, and lets the
 * user change the arrival time, save the changes, delete the visitor after confirming, or share
 * the visitor's web URL. Every request is built in a fluent chain that carries the auth token, the
 * FCM token, the unit id and the visitor id. Replies arrive as EventBus events at the onResponse
 * overloads, and only while the fragment is started. A successful update or delete, a failed load,
 * or any retry event sends the activity back. The arrival time travels as display text on the date
 * button and is converted to the API format when saving.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.dialog.CalendarDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.api.visitors.VisitorDeleteRequest;
import tech.gartafen.androidapp.api.visitors.VisitorEditRequest;
import tech.gartafen.androidapp.api.visitors.VisitorShowRequest;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.VisitorPass;
import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.QrCodeUtils;
import tech.gartafen.androidapp.vendor.android.java.ShareUtils;
import tech.gartafen.androidapp.vendor.android.java.TextHelper;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class GuestEditFragment extends BaseFragment implements View.OnClickListener, CalendarDialog.DateSelectedListener {

    public static final String TAG = GuestEditFragment.class.getName().toString();
    private ClientRegistrationActivity activity;

    @BindView(R.id.updateBTN)
    TextView updateBTN;

    @BindView(R.id.deleteBTN)
    TextView deleteBTN;

    @BindView(R.id.dateTimeBTN)
    TextView dateTimeBTN;

    @BindView(R.id.nameET)
    EditText nameET;

    @BindView(R.id.idET)
    EditText idET;

    @BindView(R.id.plateET)
    EditText plateET;

    @BindView(R.id.qrCodeIV)
    ImageView qrCodeIV;

    @BindView(R.id.sendBTN)
    TextView sendBTN;

    /**
     * Icepick saves and restores this with the instance state, so the id set by newInstance
     * survives the fragment being recreated. The load, update and delete requests all send it as
     * visitor_id.
     */
    @State
    int visitorId;

    public static GuestEditFragment newInstance(int visitorId) {
        GuestEditFragment instance = new GuestEditFragment();
        instance.visitorId = visitorId;
        return instance;
    }

    @Override
    public void onDateSelected(String dateTime) {
        dateTimeBTN.setText(dateTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guest_edit;
    }

    @Override
    public void initViews() {
        // The context is the hosting activity, cast so its title, FCM token and unit id can be
        // used. loadGuest starts the fetch whose reply fills the form.
        activity = (ClientRegistrationActivity) getContext();
        activity.setTitleText(getString(R.string.guest_information_details));
        updateBTN.setOnClickListener(this);
        deleteBTN.setOnClickListener(this);
        dateTimeBTN.setOnClickListener(this);
        sendBTN.setOnClickListener(this);
        loadGuest();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replies are only delivered while the fragment is registered; a reply posted after onStop
        // is not handled here.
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
            case R.id.dateTimeBTN:
                // The dialog is given this fragment as its DateSelectedListener, so a picked date
                // comes back through onDateSelected.
                CalendarDialog.newInstance(this).show(getChildFragmentManager(), CalendarDialog.TAG);
                break;

            case R.id.updateBTN:
                updateGuest();
                break;

            case R.id.deleteBTN:
                showDeleteConfirmation();
                break;

            case R.id.sendBTN:
                // The URL was stored as the button's tag by populateFields, so what gets shared
                // depends on the last successful load.
                shareQrCode((String) sendBTN.getTag());
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog and passes it to the request. The reply arrives as
     * VisitorShowResult.
     */
    private void loadGuest() {
        VisitorShowRequest request = new VisitorShowRequest(getContext());

        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Please wait...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("visitor_id", visitorId)
                .reload();
    }

    private void deleteGuest() {
        // Reached only from the Delete button of the confirmation dialog. The reply arrives as
        // VisitorDeleteResult.
        VisitorDeleteRequest request = new VisitorDeleteRequest(getContext());

        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Deleting...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((BaseActivity) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("visitor_id", visitorId)
                .reload();
    }

    private void updateGuest() {
        // Sends every form field plus the arrival time converted to the API format. For example, a
        // button ending in "03:30 PM" is sent with the time 15:30:00. The reply arrives as
        // VisitorEditResult.
        String arrivalTime = formatArrivalTime(dateTimeBTN.getText().toString());
        VisitorEditRequest request = new VisitorEditRequest(getContext());

        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Updating...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((BaseActivity) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("visitor_id", visitorId)
                .putQuery("name", nameET.getText().toString())
                .putQuery("arrival_time", arrivalTime)
                .putQuery("vehicle_plate_no", plateET.getText().toString())
                .putQuery("id_no", idET.getText().toString())
                .reload();
    }

    private void showDeleteConfirmation() {
        // Cancel only closes the dialog, and Delete starts deleteGuest. The dialog is shown in the
        // child fragment manager.
        final ConfirmationDialog dialog = ConfirmationDialog.newInstance();
        dialog
                .setMessage("Are you sure you want to remove this guest?")
                .setIconRes(R.drawable.icon_information)
                .setNegativeText("Cancel")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveText("Delete")
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGuest();
                    }
                })
                .show(getChildFragmentManager());
    }

    private void populateFields(VisitorPass information) {
        nameET.setText(information.name);
        plateET.setText(information.vehiclePlateNo);
        idET.setText(information.idNo);
        // Keeps the visitor's web URL on the send button for shareQrCode to read later.
        sendBTN.setTag(information.webUrl);

        // The server value is read as "yyyy-MM-dd HH:mm" and shown in the display pattern that
        // formatArrivalTime expects back.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Starts at the current time, so a server value that fails to parse shows today's date and
        // time instead.
        Date date = new Date();
        try {
            date = formatter.parse(information.arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This display pattern must match the one formatArrivalTime parses, or saving reads back
        // the wrong time.
        formatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        String txtDate = formatter.format(date);
        dateTimeBTN.setText(txtDate);

        // The QR image is drawn only when the visitor has a code; otherwise GONE removes the view
        // from the layout.
        if (!TextHelper.isEmpty(information.code)) {
            qrCodeIV.setImageBitmap(QrCodeUtils.encodeSquareQrCode(512, information.code));
            qrCodeIV.setVisibility(View.VISIBLE);
        } else {
            qrCodeIV.setVisibility(View.GONE);
        }

    }

    // Converts the displayed date into "yyyy-MM-dd HH:mm:ss" for the API.
    private String formatArrivalTime(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        Date date = null;
        try {
            date = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatHours = new SimpleDateFormat("KK");
        SimpleDateFormat formatMinutes = new SimpleDateFormat("mm");
        SimpleDateFormat formatSeconds = new SimpleDateFormat("ss");
        SimpleDateFormat formatMeridian = new SimpleDateFormat("a", Locale.US);
        String txtDate = formatter.format(date);
        // KK yields the hour as 00 to 11. After the PM step below, 12:15 AM stays 00, 12:15 PM
        // becomes 0+12=12, and 03:30 PM becomes 15.
        String txtHour = formatHours.format(date);
        String txtMinutes = formatMinutes.format(date);
        // Always 00, because the display pattern carries no seconds.
        String txtSeconds = formatSeconds.format(date);
        String txtMeridian = formatMeridian.format(date);
        // The marker is read in English, so "PM" is found whatever the default locale.
        if (txtMeridian.equals("PM")) txtHour = String.valueOf(Integer.parseInt(txtHour) + 12);
        // The date part is joined with the 24-hour time. For example, "… - 03:30 PM" ends as "…
        // 15:30:00".
        txtDate += " " + txtHour + ":" + txtMinutes + ":" + txtSeconds;
        return txtDate;
    }

    private void shareQrCode(String webUrl) {
        // The URL is appended after a blank line under the instruction text.
        String body = "View the QR Code to your browser and present to the security officer.\n\n";
        body += webUrl;

        ShareUtils.shareText(getContext(), "Share QR Code", "Delivery QR Code", body);
    }

    @Subscribe
    public void onResponse(VisitorDeleteRequest.VisitorDeleteResult result) {
        VisitorResponse response = result.parseAs(VisitorResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.onBackPressed();
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    @Subscribe
    public void onResponse(VisitorEditRequest.VisitorEditResult result) {
        VisitorResponse response = result.parseAs(VisitorResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.onBackPressed();
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            if (response.isValid()) {
                ErrorUtils.showFirstError(nameET, response.errors.name);
                ErrorUtils.showFirstError(plateET, response.errors.plateNo);
                ErrorUtils.showFirstError(idET, response.errors.idNo);
                ErrorUtils.showFirstError(dateTimeBTN, response.errors.arrivalTime);
            }
        }
    }

    @Subscribe
    public void onResponse(VisitorShowRequest.VisitorShowResult result) {
        VisitorResponse response = result.parseAs(VisitorResponse.class);
        if (response.status) {
            populateFields(response.profile);
        } else {
            activity.onBackPressed();
        }
    }

    @Subscribe
    public void onResponse(ApiRequest.RetryEvent event) {
        activity.onBackPressed();
    }

}
