/*
 * Registers a guest visit for the current unit. The name, ID number and vehicle plate, plus an
 * arrival time picked through CalendarDialog, are sent as one VisitorCreateRequest. The arrival
 * time stays in the date button as display text and is converted to a 24-hour string only at
 * submit. The response arrives as an EventBus event, received only between onStart and onStop.
 * Success opens the guest list, and failure marks the first server error on each field.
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
import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

/**
 * Handles clicks on its own buttons and receives the date chosen in CalendarDialog.
 */
public class GuestDetailFragment extends BaseFragment implements View.OnClickListener, CalendarDialog.DateSelectedListener {

	public static final String CLASS_NAME = GuestDetailFragment.class.getName().toString();
	@BindView(R.id.nameET) EditText nameET;
	@BindView(R.id.idET) EditText idET;
	@BindView(R.id.plateET) EditText plateET;
	@BindView(R.id.submitBTN) TextView submitBTN;
	@BindView(R.id.dateTimeBTN) TextView dateTimeBTN;
	@BindView(R.id.viewBTN) TextView viewBTN;
	/**
	 * Cast from getActivity in initViews; submit, navigation and the response handler all call
	 * into it.
	 */
	public ClientRegistrationActivity activity;

	/**
	 * Shows the current time in the same pattern that formatArrivalTime parses, and also hides the
	 * keyboard.
	 */
	private void setCurrentDate() {
		//set date
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
		dateTimeBTN.setText(simpleDateFormat.format(calendar.getTime()));
		KeyboardUtils.hideKeyboard(getActivity());
	}

	private void submitGuest() {
		// Converted before the request is built, so the server receives 24-hour text rather than
		// the displayed 12-hour form.
		String arrivalTime = formatArrivalTime(dateTimeBTN.getText().toString());
		VisitorCreateRequest request = new VisitorCreateRequest(getContext());
		// Sends the typed name, ID number and plate as entered, together with the stored auth
		// token and the host's device token and unit id.
		request.setProgressDialog(ProgressDialog.show(getContext(), "", "Creating...", false, false))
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

	// Converts the displayed date into "yyyy-MM-dd HH:mm:ss"
	private String formatArrivalTime(String dateTime) {
		// Same conversion as in DeliveryFragment: parsing uses the display pattern and the default
		// locale, and a Locale.US marker decides the hour shift.
		SimpleDateFormat formatterParser = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
		Date parsed = null;
		try {
			parsed = formatterParser.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatterHH = new SimpleDateFormat("hh");
		SimpleDateFormat formatterMM = new SimpleDateFormat("mm");
		SimpleDateFormat formatterSS = new SimpleDateFormat("ss");
		SimpleDateFormat formatterAP = new SimpleDateFormat("a", Locale.US);
		String date = formatterDate.format(parsed);
		String hh = formatterHH.format(parsed);
		String mm = formatterMM.format(parsed);
		String ss = formatterSS.format(parsed);
		String ap = formatterAP.format(parsed);
		// For example, 09:05 PM gives 9 % 12 + 12 = 21 and 12:40 AM gives "00". The seconds are
		// "00" because the parsed pattern has no seconds field.
		if (ap.equals("PM")) {
			hh = String.valueOf(Integer.parseInt(hh) % 12 + 12);
		} else if (hh.equals("12")) {
			hh = "00";
		}
		return date + " " + hh + ":" + mm + ":" + ss;
	}

	@Override
	public void onDateSelected(String result) {
		dateTimeBTN.setText(result);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_guest_detail;
	}

	@Override
	public void initViews() {
		activity = (ClientRegistrationActivity) getActivity();
		activity.setTitleText(getString(R.string.title_guest));
		activity.onKeyboardChanged(false);
		submitBTN.setOnClickListener(this);
		viewBTN.setOnClickListener(this);
		dateTimeBTN.setOnClickListener(this);
		setCurrentDate();
	}


	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so the response handler runs only while the fragment
		// is started.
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
				CalendarDialog.newInstance(this).show(getFragmentManager(), CalendarDialog.TAG);
				break;
			case R.id.submitBTN:
				submitGuest();
				break;
			case R.id.viewBTN:
				activity.showGuestAll();
				break;
		}
	}

	@Subscribe
	public void onResponse(VisitorCreateRequest.VisitorCreateResult callback) {
		VisitorResponse response = callback.parseAs(VisitorResponse.class);
		if (response.status) {
			ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
			activity.showGuestAll();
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
}
