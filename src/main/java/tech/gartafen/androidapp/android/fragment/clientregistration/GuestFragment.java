/*
 * A form for registering a new guest for the activity's unit. It opens with the arrival time set
 * to now and empty text fields. A date picker can change the arrival time, and the button text is
 * converted to the API format when the guest is submitted. The create reply arrives through
 * EventBus while the fragment is started. Success moves to the activity's guest list, and failure
 * marks the offending fields.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.dialog.CalendarDialog;
import tech.gartafen.androidapp.api.visitors.VisitorCreateRequest;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

public class GuestFragment extends BaseFragment implements View.OnClickListener, CalendarDialog.DateSelectedListener {

    /**
     * Set in initViews; createGuest and the click handlers read the unit id and FCM token from it.
     */
    public ClientRegistrationActivity activity;

    @BindView(R.id.submitBTN)
    TextView submitBTN;

    @BindView(R.id.viewBTN)
    TextView viewBTN;

    @BindView(R.id.dateTimeBTN)
    TextView dateTimeBTN;

    @BindView(R.id.nameET)
    EditText nameET;

    @BindView(R.id.idET)
    EditText idET;

    @BindView(R.id.plateET)
    EditText plateET;

    public static final String TAG = GuestFragment.class.getName().toString();

    public static GuestFragment newInstance() {
        return new GuestFragment();
    }

    @Override
    public void onDateSelected(String dateTime) {
        // The calendar dialog must supply text in the pattern "MMM dd, yyyy - hh:mm a", because
        // createGuest parses the button text with that pattern.
        dateTimeBTN.setText(dateTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guest;
    }

    @Override
    public void initViews() {
        activity = (ClientRegistrationActivity) getActivity();
        activity.setTitleText(getString(R.string.title_guest));
        activity.setBackButtonEnabled(false);
        submitBTN.setOnClickListener(this);
        viewBTN.setOnClickListener(this);
        dateTimeBTN.setOnClickListener(this);

        // Prefills the arrival time with the current local time in the same display pattern that
        // formatArrivalTime parses.
        Calendar calendar = Calendar.getInstance();
        Date currentLocalTime = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        String currentDate = formatter.format(currentLocalTime);
        dateTimeBTN.setText(currentDate);

        // Hides the keyboard and empties the text fields, so each time the views are set up the
        // form starts blank.
        KeyboardUtils.hideKeyboard(getActivity());
        nameET.setText("");
        idET.setText("");
        plateET.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for the create reply; onStop unregisters before the superclass stops.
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
                // This fragment is the dialog's listener, so the chosen time returns through
                // onDateSelected.
                CalendarDialog.newInstance(this).show(getChildFragmentManager(), CalendarDialog.TAG);
                break;

            case R.id.submitBTN:
                createGuest();
                break;

            case R.id.viewBTN:
                activity.showGuestAll();
                break;
        }
    }

    private void createGuest() {
        // Sends the form fields with the arrival time converted to the API format. The reply
        // arrives as VisitorCreateResult.
        String arrivalTime = formatArrivalTime(dateTimeBTN.getText().toString());
        VisitorCreateRequest request = new VisitorCreateRequest(getContext());

        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Creating...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("name", nameET.getText().toString())
                .putQuery("arrival_time", arrivalTime)
                .putQuery("id_no", idET.getText().toString())
                .putQuery("vehicle_plate_no", plateET.getText().toString())
                .reload();
    }

    // Converts the displayed date into "yyyy-MM-dd HH:mm:ss" for the API.
    private String formatArrivalTime(String dateTime) {
        // Works the same way as GuestEditFragment.formatArrivalTime. It must accept the pattern
        // that initViews and the calendar dialog write.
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
        // KK yields 00 to 11, so 03:30 PM becomes 15 and 12:15 PM becomes 12 after the PM step.
        // Seconds are always 00, because the display pattern carries none.
        String txtHour = formatHours.format(date);
        String txtMinutes = formatMinutes.format(date);
        String txtSeconds = formatSeconds.format(date);
        String txtMeridian = formatMeridian.format(date);
        // The marker is read in English, so "PM" is found whatever the default locale.
        if (txtMeridian.equals("PM")) txtHour = String.valueOf(Integer.parseInt(txtHour) + 12);
        txtDate += " " + txtHour + ":" + txtMinutes + ":" + txtSeconds;
        return txtDate;
    }

    @Subscribe
    public void onResponse(VisitorCreateRequest.VisitorCreateResult result) {
        // On success, it shows a toast, opens the guest list and hides the keyboard. On failure,
        // it shows a toast and, when response.isValid() holds, puts the first message for each
        // field on that field.
        VisitorResponse response = result.parseAs(VisitorResponse.class);
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.showGuestAll();
            KeyboardUtils.hideKeyboard(getActivity());
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            if (response.isValid()) {
                ErrorUtils.showFirstError(nameET, response.errors.name);
                ErrorUtils.showFirstError(idET, response.errors.idNo);
                ErrorUtils.showFirstError(plateET, response.errors.plateNo);
                ErrorUtils.showFirstError(dateTimeBTN, response.errors.arrivalTime);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nameET != null) nameET.setText("");
        if (idET != null) idET.setText("");
        if (plateET != null) plateET.setText("");
    }
}
