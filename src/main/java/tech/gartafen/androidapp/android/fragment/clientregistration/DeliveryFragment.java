/*
 * Collects a delivery registration for the current unit (a delivery type, a service provider, a
 * category and an arrival time) and sends it as one DeliveryCreate request. Delivery types come
 * from a DeliveryTypeList request. Its handler adds an "Others" choice to each type's providers
 * and one extra "Others" type, fills the type spinner, and only then enables submit. Choosing a
 * type rebinds the provider spinner. Choosing "Others" at either level shows free-text fields,
 * which the two getters read back in place of the spinner value. Server responses arrive as
 * EventBus events, which reach the fragment only between onStart and onStop.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.adapter.DeliveryTypeSpinnerAdapter;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.android.dialog.CalendarDialog;
import tech.gartafen.androidapp.deliveries.DeliveryCreate;
import tech.gartafen.androidapp.deliveries.DeliveryTypeList;
import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.model.response.register.RegisterListAltResponse;
import tech.gartafen.androidapp.model.response.register.RegisterResponse;
import tech.gartafen.androidapp.model.ServiceGroup;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.activity.ActivityNavigator;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

/**
 * Serves as the click listener for its three buttons and as the date listener handed to
 * CalendarDialog.
 */
public class DeliveryFragment extends BaseFragment
		implements View.OnClickListener, CalendarDialog.DateSelectedListener {
	public static final String CLASS_NAME = DeliveryFragment.class.getName().toString();
	/**
	 * Host activity, cast in initViews; the submit path, the list navigation and both response
	 * handlers call into it, so the host must be a ClientRegistrationActivity.
	 */
	public ClientRegistrationActivity activity;
	private CreateAccountSpinnerAdapter categoryAdapter;
	private DeliveryTypeSpinnerAdapter deliveryTypeAdapter;
	/**
	 * Replaced by a fresh adapter each time a type other than "Others" is picked, so it holds only
	 * the current type's providers.
	 */
	private CreateAccountSpinnerAdapter serviceProviderAdapter;
	@BindView(R.id.nameET) EditText nameET;
	@BindView(R.id.idET) EditText idET;
	@BindView(R.id.plateET) EditText plateET;
	@BindView(R.id.serviceProviderET) EditText serviceProviderET;
	@BindView(R.id.deliveryTypeET) EditText deliveryTypeET;
	@BindView(R.id.submitBTN) TextView submitBTN;
	@BindView(R.id.dateTimeBTN) TextView dateTimeBTN;
	@BindView(R.id.viewBTN) TextView viewBTN;
	@BindView(R.id.serviceProviderLBL) View serviceProviderLBL;
	@BindView(R.id.serviceProviderCON) View serviceProviderCON;
	@BindView(R.id.serviceProviderSPR) Spinner serviceProviderSPR;
	@BindView(R.id.deliveryTypeSPR) Spinner deliveryTypeSPR;
	@BindView(R.id.categorySPR) Spinner categorySPR;

	public static DeliveryFragment newInstance() {
		return new DeliveryFragment();
	}

	@Override public void onDateSelected(String result) {
		dateTimeBTN.setText(result);
	}

	@Override public int getLayoutId() {
		return R.layout.fragment_delivery;
	}

	/**
	 * Gives the provider spinner a new adapter filled with the chosen type's providers. The
	 * type-list handler added "Others" to each list, so this listener can reveal serviceProviderET
	 * when that entry is picked; the comparison ignores case.
	 */
	private void bindServiceProviders(ServiceGroup deliveryType) {
		serviceProviderAdapter = new CreateAccountSpinnerAdapter(getContext());
		serviceProviderSPR.setAdapter(serviceProviderAdapter);
		serviceProviderAdapter.setItems(deliveryType.serviceProviders);
		serviceProviderSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				if (serviceProviderAdapter.getItem(position).toString().equalsIgnoreCase("others")) {
					serviceProviderET.setVisibility(View.VISIBLE);
				} else {
					serviceProviderET.setVisibility(View.GONE);
					// Clears the text so a value typed for "Others" does not stay in the field
					// once a listed provider is chosen.
					serviceProviderET.setText("");
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Setup order: the host title and keyboard state, the button listeners, the current time on
	 * the date button, the spinners and a first type fetch. Submit is then disabled and every text
	 * field cleared until types arrive.
	 */
	@Override public void initViews() {
		activity = (ClientRegistrationActivity) getActivity();
		activity.setTitleText(getString(R.string.delivery_information_details));
		activity.onKeyboardChanged(false);
		//bind listeners
		submitBTN.setOnClickListener(this);
		viewBTN.setOnClickListener(this);
		dateTimeBTN.setOnClickListener(this);

		//set date
		Calendar calendar = Calendar.getInstance();
		// formatArrivalTime parses the button text with this same pattern and the default locale,
		// so the two patterns must change together.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
		dateTimeBTN.setText(simpleDateFormat.format(calendar.getTime()));

		KeyboardUtils.hideKeyboard(getActivity());
		setupDeliveryTypeSpinner();
		refreshDeliveryTypes();
		setupCategorySpinner();
		// Only the type-list handler enables submit again, so no submission can start before types
		// are loaded.
		submitBTN.setEnabled(false);
		nameET.setText("");
		idET.setText("");
		plateET.setText("");
		serviceProviderET.setText("");
		deliveryTypeET.setText("");
	}

	@Override public void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means the @Subscribe handlers run only
		// while the fragment is started; non-sticky events posted outside that window are not
		// delivered to it.
		EventBus.getDefault().register(this);
	}

	@Override public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dateTimeBTN:
				// Passing this fragment as the listener routes the chosen value back to
				// onDateSelected.
				CalendarDialog.newInstance(this).show(getFragmentManager(), CalendarDialog.TAG);
				break;
			case R.id.submitBTN:
				submitDelivery();
				break;
			case R.id.viewBTN:
				activity.showDeliveryAll();
				break;
		}
	}

	/**
	 * Creates an empty type adapter; its items arrive later through setTypes in the type-list
	 * handler. The listener lowercases the type name and compares it with "others". That type
	 * hides the provider container and shows both free-text fields. Any other type rebinds the
	 * providers and hides and clears those fields, so the synthetic "Others" type never reaches
	 * bindServiceProviders.
	 */
	private void setupDeliveryTypeSpinner() {
		deliveryTypeAdapter = new DeliveryTypeSpinnerAdapter(getContext());
		deliveryTypeSPR.setAdapter(deliveryTypeAdapter);
		deliveryTypeSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				ServiceGroup deliveryType = deliveryTypeAdapter.getType(position);
				if (deliveryType.name.toLowerCase().equals("others")) {
					serviceProviderCON.setVisibility(View.GONE);
					deliveryTypeET.setVisibility(View.VISIBLE);
					serviceProviderET.setVisibility(View.VISIBLE);
				} else {
					bindServiceProviders(deliveryType);
					serviceProviderCON.setVisibility(View.VISIBLE);
					deliveryTypeET.setVisibility(View.GONE);
					serviceProviderET.setVisibility(View.GONE);
					serviceProviderET.setText("");
					deliveryTypeET.setText("");
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Fixed category choices; submitDelivery sends the selected string unchanged.
	 */
	private void setupCategorySpinner() {
		List<String> categories = new ArrayList<>();
		categories.add("Packages");
		categories.add("Services");
		categoryAdapter = new CreateAccountSpinnerAdapter(getContext(), categories);
		categorySPR.setAdapter(categoryAdapter);
	}

	/**
	 * Sends the arrival time converted by formatArrivalTime, the type and provider resolved by the
	 * two getters, and the selected category. These go with the stored auth token and the host's
	 * device token and unit id. The progress dialog is handed to the request.
	 */
	private void submitDelivery() {
		String arrivalTime = dateTimeBTN.getText().toString();
		DeliveryCreate api = new DeliveryCreate(getContext());
		api.setProgressDialog(ProgressDialog.show(getContext(), "", "Creating...", false, false))
				.setAuthToken(UserSession.getString("authorization"))
				.setDeviceRegId(activity.getFcmToken())
				.putQuery("include", "info, user")
				.putQuery("unit_id", activity.getUnitId())
				.putQuery("arrival_time", formatArrivalTime(arrivalTime))
				.putQuery("type", getDeliveryType())
				.putQuery("service_provider", getServiceProvider())
				.putQuery("category", categorySPR.getSelectedItem().toString())
				.reload();
	}

	/**
	 * First type fetch, made without a progress dialog; onResume issues another DeliveryTypeList
	 * request that shows one.
	 */
	private void refreshDeliveryTypes() {
		new DeliveryTypeList(getContext()).setDeviceRegId(((ActivityNavigator) getContext()).getFcmToken())
				.reload();
	}

	/**
	 * Uses the selected type's name unless it is "others" in any case, in which case the typed
	 * text is sent. The typed text is also used when the spinner is not shown, since isShown is
	 * false if the spinner or any ancestor is hidden.
	 */
	private String getDeliveryType() {
		String result;
		if (deliveryTypeSPR.isShown()) {
			ServiceGroup selectedType = (ServiceGroup) deliveryTypeSPR.getSelectedItem();
			result = selectedType.name.toLowerCase().equals("others") ?
					deliveryTypeET.getText().toString() : selectedType.name;
		} else {
			result = deliveryTypeET.getText().toString();
		}
		return result;
	}

	/**
	 * Same rule as getDeliveryType, applied to providers. A shown spinner whose selection is not
	 * "others" supplies that item's text. Otherwise the text of serviceProviderET is sent, which
	 * may be empty.
	 */
	private String getServiceProvider() {
		return serviceProviderSPR.isShown() ?
				!serviceProviderSPR.getSelectedItem().toString().toLowerCase().equals("others") ?
						serviceProviderSPR.getSelectedItem().toString() :
						serviceProviderET.getText().toString() : serviceProviderET.getText().toString();
	}

	// Converts the displayed date into "yyyy-MM-dd HH:mm:ss"
	private String formatArrivalTime(String dateTime) {
		// Parses with the display pattern and the default locale, matching how initViews writes
		// the button text.
		SimpleDateFormat formatterParser = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
		Date parsed = null;
		try {
			parsed = formatterParser.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
		// "hh" yields the 12-hour clock (01 to 12), so the am/pm marker is needed to rebuild
		// 24-hour time.
		SimpleDateFormat formatterHH = new SimpleDateFormat("hh");
		SimpleDateFormat formatterMM = new SimpleDateFormat("mm");
		SimpleDateFormat formatterSS = new SimpleDateFormat("ss");
		// Locale.US fixes the marker to "AM" or "PM", so the comparison below works under any
		// default locale.
		SimpleDateFormat formatterAP = new SimpleDateFormat("a", Locale.US);
		String date = formatterDate.format(parsed);
		String hh = formatterHH.format(parsed);
		String mm = formatterMM.format(parsed);
		// The parse pattern has no seconds field, so ss comes out as "00".
		String ss = formatterSS.format(parsed);
		String ap = formatterAP.format(parsed);
		// Worked cases: 02:30 PM gives 2 % 12 + 12 = 14, so "14:30:00". 12:15 PM gives 12 % 12 +
		// 12 = 12. 12:15 AM becomes "00:15:00". Other AM hours keep their two digits.
		if (ap.equals("PM")) {
			hh = String.valueOf(Integer.parseInt(hh) % 12 + 12);
		} else if (hh.equals("12")) {
			hh = "00";
		}
		return date + " " + hh + ":" + mm + ":" + ss;
	}

	/**
	 * On success, shows the message, switches the host to the delivery list and hides the
	 * keyboard. On failure, shows the message and, when isValid holds, puts the first server error
	 * for each field on the matching view: type errors on deliveryTypeET and arrival errors on the
	 * date button.
	 */
	@Subscribe public void onResponse(DeliveryCreate.DeliveryCreateCallback callback) {
		RegisterResponse response = callback.parseAs(RegisterResponse.class);
		if (response.status) {
			ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
			activity.showDeliveryAll();
			KeyboardUtils.hideKeyboard(getActivity());
		} else {
			ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
			if (response.isValid()) {
				ErrorUtils.showFirstError(nameET, response.errors.name);
				ErrorUtils.showFirstError(serviceProviderET, response.errors.serviceProvider);
				ErrorUtils.showFirstError(deliveryTypeET, response.errors.type);
				ErrorUtils.showFirstError(dateTimeBTN, response.errors.arrivalTime);
			}
		}
	}

	/**
	 * Adds "Others" to each returned type's providers and appends one "Others" type with id -1, so
	 * both spinners offer a free-text choice. Only this branch enables submit. A failed status
	 * leaves the screen through onBackPressed.
	 */
	@Subscribe public void onResponse(DeliveryTypeList.DeliveryTypeListCallback callback) {
		RegisterListAltResponse response = callback.parseAs(RegisterListAltResponse.class);
		if (response.status) {
			List<ServiceGroup> types = response.data;
			for (ServiceGroup type : types) {
				type.serviceProviders.add("Others");
			}
			ServiceGroup othersType = new ServiceGroup();
			othersType.id = -1;
			othersType.name = "Others";
			types.add(othersType);
			deliveryTypeAdapter.setTypes(types);
			submitBTN.setEnabled(true);
		} else {
			activity.onBackPressed();
		}
	}

	/**
	 * The same type fetch as refreshDeliveryTypes, but with a progress dialog that cannot be
	 * cancelled and no device token.
	 */
	private void loadDeliveryTypesWithProgress() {
		DeliveryTypeList api = new DeliveryTypeList(getContext());
		api.setProgressDialog(ProgressDialog.show(getContext(), "", "Please wait...", false, false))
				.reload();
	}

	@Override public void onResume() {
		super.onResume();
		// Submit is disabled again on every resume until the fresh type list has been handled.
		submitBTN.setEnabled(false);
		loadDeliveryTypesWithProgress();
	}
}
