/*
 * Loads one delivery by its id, shows it for editing, and sends update or delete requests for it.
 * Each request is built with a chained builder and started with reload(). Each result comes back
 * as an EventBus event, handled by one of the @Subscribe onResponse overloads, and these only
 * reach the fragment between onStart and onStop. The flow is initViews, then loadDelivery, then
 * the show callback, which stores delivery, fills the views, prepares the spinners and fetches the
 * delivery types. The type list callback then selects a type, and that selection drives the
 * service provider spinner and the free-text fields that updateDelivery later reads back.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import icepick.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.deliveries.DeliveryDelete;
import tech.gartafen.androidapp.deliveries.DeliveryEdit;
import tech.gartafen.androidapp.deliveries.DeliveryShow;
import tech.gartafen.androidapp.deliveries.DeliveryTypeList;
import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.model.response.register.RegisterListAltResponse;
import tech.gartafen.androidapp.model.response.register.RegisterResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.ServiceGroup;
import tech.gartafen.androidapp.model.ServiceRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.LogUtils;
import tech.gartafen.androidapp.vendor.android.java.QrCodeUtils;
import tech.gartafen.androidapp.vendor.android.java.ShareUtils;
import tech.gartafen.androidapp.vendor.android.java.TextHelper;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

/**
 * Implements OnClickListener for the four buttons wired in initViews, and DateSelectedListener so
 * that CalendarDialog can write the chosen date text back into dateTimeBTN.
 */
public class DeliveryEditFragment extends BaseFragment implements View.OnClickListener, CalendarDialog.DateSelectedListener {

    @BindView(R.id.nameET)
    TextView nameET;
    @BindView(R.id.deliveryTypeSPR)
    Spinner deliveryTypeSPR;
    @BindView(R.id.deliveryPB)
    ProgressBar deliveryPB;
    @BindView(R.id.deliveryTypeET)
    EditText deliveryTypeET;
    @BindView(R.id.serviceProviderCON)
    View serviceProviderCON;
    @BindView(R.id.serviceProviderSPR)
    Spinner serviceProviderSPR;
    @BindView(R.id.categorySPR)
    Spinner categorySPR;
    @BindView(R.id.serviceProviderET)
    EditText serviceProviderET;
    @BindView(R.id.deleteBTN)
    TextView deleteBTN;
    @BindView(R.id.updateBTN)
    TextView updateBTN;
    @BindView(R.id.qrCodeIV)
    ImageView qrCodeIV;
    @BindView(R.id.dateTimeBTN)
    TextView dateTimeBTN;
    @BindView(R.id.sendBTN)
    TextView sendBTN;

    @State
    int deliveryId;

    private CreateAccountSpinnerAdapter serviceProviderAdapter;
    private DeliveryTypeSpinnerAdapter deliveryTypeAdapter;

    private CreateAccountSpinnerAdapter categoryAdapter;

    /**
     * Stays null until a successful DeliveryShow response. setupCategorySpinner and both spinner
     * listeners read its fields, so they must not run before it is stored.
     */
    private ServiceRequest delivery;

    /**
     * Cast from the context in initViews. It supplies the FCM token and unit id for requests, and
     * its onBackPressed is used to leave the screen.
     */
    private ClientRegistrationActivity activity;

    public static final String TAG = DeliveryEditFragment.class.getName().toString();

    /**
     * Shows a non-cancelable progress dialog and asks for the delivery with its info and user
     * included. The answer arrives later in onResponse(DeliveryShowCallback), not as a return
     * value.
     */
    private void loadDelivery() {

        DeliveryShow deliveryShow = new DeliveryShow(getContext());

        deliveryShow.setProgressDialog(ProgressDialog.show(getContext(), "", "Please wait...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info,user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("delivery_id", deliveryId)
                .reload();
    }

    /**
     * arrivalTime is read as "yyyy-MM-dd HH:mm" and shown as "MMM dd, yyyy - hh:mm a". For
     * example, "15:30" is shown as "03:30 PM" with the month name first.
     */
    private void showDelivery(ServiceRequest delivery) {

        // The web URL is kept as the button's tag so that a later sendBTN click can share it
        // without reading delivery again.
        sendBTN.setTag(delivery.webUrl);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date newDate = null;

        // A parse failure is only logged here, and newDate stays null.
        try {
            newDate = df.parse(delivery.arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        String date = format.format(newDate);

        // The QR image is encoded from delivery.code at size 150 and shown only when the code is
        // non-empty. Otherwise the image view is removed from the layout.
        if(!TextHelper.isEmpty(delivery.code)){
            qrCodeIV.setImageBitmap(QrCodeUtils.encodeSquareQrCode(150,delivery.code));
            qrCodeIV.setVisibility(View.VISIBLE);
        } else {
            qrCodeIV.setVisibility(View.GONE);
        }


        dateTimeBTN.setText(date);
        nameET.setText(delivery.name);
        // onClick reads this tag back with an int cast to choose the delivery to delete.
        deleteBTN.setTag(delivery.id);

    }

    /**
     * Runs on every non-"Others" type selection and builds a fresh adapter from that type's
     * providers. That list already ends with the "Others" entry added in the type list callback.
     * It then preselects the saved provider, looked up in lowercase, before attaching the
     * listener.
     */
    private void setupServiceProviderSpinner(ServiceGroup deliveryType) {

        serviceProviderAdapter = new CreateAccountSpinnerAdapter(getContext());
        serviceProviderSPR.setAdapter(serviceProviderAdapter);
        serviceProviderAdapter.setItems(deliveryType.serviceProviders);

        int servProviderPosition = serviceProviderAdapter.findPosition(delivery.serviceProvider.toLowerCase());

        serviceProviderSPR.setSelection(servProviderPosition);
        LogUtils.logError("Service Provider: ", ">>>"+delivery.serviceProvider);

        serviceProviderSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing "Others" shows the free-text field, prefilled with the saved provider.
                // Any other choice clears and hides that field, so getServiceProvider reads the
                // spinner instead.
                if (serviceProviderAdapter.getItem(position).toString().equalsIgnoreCase("others")) {

                    serviceProviderET.setVisibility(View.VISIBLE);
                    serviceProviderET.setText(delivery.serviceProvider);
                    serviceProviderET.requestFocus();
                    KeyboardUtils.showKeyboard(getActivity(), serviceProviderET);
                } else {
                    serviceProviderET.setText("");
                    serviceProviderET.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(getActivity());
                    serviceProviderSPR.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The progress bar stays visible until onResponse(DeliveryTypeListCallback) hides it. Unlike
     * the other requests, this one sets no auth token.
     */
    private void loadDeliveryTypes() {

        deliveryPB.setVisibility(View.VISIBLE);

        new DeliveryTypeList(getContext())
                .setDeviceRegId(activity.getFcmToken())
                .reload();
    }

    /**
     * The adapter starts empty and is filled only when the type list response calls setTypes.
     * Selections made there fire this listener.
     */
    private void setupDeliveryTypeSpinner() {
        deliveryTypeAdapter = new DeliveryTypeSpinnerAdapter(getContext());
        deliveryTypeSPR.setAdapter(deliveryTypeAdapter);

        deliveryTypeSPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ServiceGroup deliveryType = deliveryTypeAdapter.getType(position);

                // The "Others" type hides the whole provider container and shows free-text fields
                // for both type and provider, prefilled from the saved delivery. Any other type
                // rebuilds the provider spinner for that type and clears and hides both text
                // fields.
                if (deliveryType.name.equalsIgnoreCase("others")) {

                    serviceProviderCON.setVisibility(View.GONE);
                    serviceProviderET.setVisibility(View.VISIBLE);
                    serviceProviderET.setText(delivery.serviceProvider);
                    deliveryTypeET.setVisibility(View.VISIBLE);
                    deliveryTypeET.requestFocus();
                    deliveryTypeET.setText(delivery.type);
                    KeyboardUtils.showKeyboard(getActivity(), deliveryTypeET);
                } else {

                    setupServiceProviderSpinner(deliveryType);
                    serviceProviderCON.setVisibility(View.VISIBLE);
                    serviceProviderET.setText("");
                    serviceProviderET.setVisibility(View.GONE);
                    deliveryTypeET.setText("");
                    deliveryTypeET.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(getActivity());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * There are two fixed entries, where index 0 is Packages and index 1 is Services. The saved
     * category is matched in lowercase, so "Services" gives "services" and selects 1. Any other
     * value leaves the spinner's default selection in place.
     */
    private void setupCategorySpinner(){
        List<String> categories = new ArrayList<>();

        categories.add("Packages");
        categories.add("Services");

        categoryAdapter = new CreateAccountSpinnerAdapter(getContext(), categories);

        categorySPR.setAdapter(categoryAdapter);

        switch (delivery.category.toLowerCase()){
            case "packages":
                categorySPR.setSelection(0);
                break;

            case "services":
                categorySPR.setSelection(1);
                break;
        }
    }

    /**
     * isShown is true only when the spinner and all its ancestors are visible. With the spinner
     * shown and "Others" picked, the typed text is used, for example "Bike courier"; otherwise the
     * group name is used. With the spinner not shown, the text field is read.
     */
    private String getDeliveryType() {

        String type = "";

        if (deliveryTypeSPR.isShown()) {

            ServiceGroup serviceGroup = (ServiceGroup) deliveryTypeSPR.getSelectedItem();
            if (serviceGroup.name.toLowerCase().equals("others")) {
                type = deliveryTypeET.getText().toString();
            } else {
                type = serviceGroup.name;
            }

        } else {
            type = deliveryTypeET.getText().toString();
        }

        return type;

    }

    /**
     * When the "Others" type is picked, serviceProviderCON is GONE, so isShown is false and the
     * free-text field is read. With the spinner shown, its item text is used, unless that text is
     * "others" in any case, and then the text field is used.
     */
    private String getServiceProvider() {

        String serviceProvider = "";

        if (serviceProviderSPR.isShown()) {

            if (serviceProviderSPR.getSelectedItem().toString().toLowerCase().equals("others")) {
                serviceProvider = serviceProviderET.getText().toString();
            } else {
                serviceProvider = serviceProviderSPR.getSelectedItem().toString();

            }

        } else {
            serviceProvider = serviceProviderET.getText().toString();
        }

        return serviceProvider;
    }

    /**
     * Every value is read from the widgets at click time, so unsaved edits are what is sent. The
     * displayed date is converted back to the server's format first.
     */
    private void updateDelivery() {

        String arrivalTime = dateTimeBTN.getText().toString();
        arrivalTime = formatArrivalTime(arrivalTime);

        DeliveryEdit deliveryEdit = new DeliveryEdit(getContext());

        deliveryEdit.setProgressDialog(ProgressDialog.show(getContext(), "", "Updating...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("delivery_id", deliveryId)
                .putQuery("type", getDeliveryType())
                .putQuery("service_provider", getServiceProvider())
                .putQuery("arrival_time", arrivalTime)
                .putQuery("category", categorySPR.getSelectedItem().toString())
                .reload();
    }

    /**
     * Reads "MMM dd, yyyy - hh:mm a" from the text and returns "yyyy-MM-dd HH:mm:ss".
     * The pattern has no seconds, so second is always "00". For example, 03:30 PM gives "15:30:00".
     */
    private String formatArrivalTime(String arrivalTime) {

        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        Date newDate = null;

        try {
            newDate = df.parse(arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        // "KK" gives the hour 00 to 11. So 12:15 AM yields "00", and 12:15 PM yields "00", which
        // the PM step turns into 12.
        SimpleDateFormat formatHour = new SimpleDateFormat("KK");
        SimpleDateFormat formatMinute = new SimpleDateFormat("mm");
        SimpleDateFormat formatSecond = new SimpleDateFormat("ss");
        // Locale.US makes the marker "AM" or "PM" whatever the device locale is, so the
        // equals("PM") test below can match.
        SimpleDateFormat formatAMPM = new SimpleDateFormat("a", Locale.US);


        String date = formatDate.format(newDate);
        String hour = formatHour.format(newDate);
        String minute = formatMinute.format(newDate);
        String second = formatSecond.format(newDate);
        String amPM = formatAMPM.format(newDate);

        // In the PM case 12 is added to the 0-11 hour value. For example, 03 becomes 15.
        if (amPM.equals("PM")) {
            int intHour = Integer.parseInt(hour);
            intHour+=12;
            hour = String.valueOf(intHour);
        }

        // Only the AM branch keeps the zero padding from "KK", as in "09". PM hours are 12 to 23,
        // so they already have two digits.
        arrivalTime = date + " " + hour + ":" + minute + ":" + second;

        return arrivalTime;

    }

    /**
     * Builds a message with the delivery's web URL and hands it to ShareUtils.shareText with the
     * given chooser title and subject texts.
     */
    private void showQrCode(String webUrl) {

        String message = "View the QR Code to your browser and present to the security officer." + "\n\n" + webUrl;

        ShareUtils.shareText(getContext(), "Share QR Code", "Delivery QR Code", message);


    }

    /**
     * The id is written straight into the field, not into an arguments bundle.
     */
    public static DeliveryEditFragment newInstance(int deliveryId) {
        DeliveryEditFragment deliveryEditFragment = new DeliveryEditFragment();
        deliveryEditFragment.deliveryId = deliveryId;
        return deliveryEditFragment;
    }

    /**
     * Takes the FCM token from the context cast to BaseActivity, the same context that initViews
     * stores in activity. The result arrives in onResponse(DeliveryDeleteCallback).
     */
    private void deleteDelivery(int deliveryId) {
        DeliveryDelete deliveryDelete = new DeliveryDelete(getContext());

        deliveryDelete.setProgressDialog(ProgressDialog.show(getContext(), "", "Deleting...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((BaseActivity) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("delivery_id", deliveryId)
                .reload();
    }

    /**
     * Cancel only dismisses the dialog. Delete starts the delete request for the given id.
     */
    private void confirmDelete(int deliveryId) {
        final ConfirmationDialog dialog = ConfirmationDialog.newInstance();
        dialog.setMessage("Are you sure you want to remove this delivery?")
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
                        deleteDelivery(deliveryId);
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * The text is stored exactly as the dialog gives it. formatArrivalTime later parses it with
     * "MMM dd, yyyy - hh:mm a", so the dialog must produce that pattern.
     */
    @Override
    public void onDateSelected(String date) {
        dateTimeBTN.setText(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delivery_edit;
    }

    /**
     * The hosting activity must be a ClientRegistrationActivity, or the cast throws. The click
     * listeners are wired before the first request starts.
     */
    @Override
    public void initViews() {
        activity = (ClientRegistrationActivity) getContext();
        activity.setTitleText("Delivery Info");

        deleteBTN.setOnClickListener(this);
        updateBTN.setOnClickListener(this);
        sendBTN.setOnClickListener(this);
        dateTimeBTN.setOnClickListener(this);

        loadDelivery();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with unregistration in onStop. Responses posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Dispatches on the id of the clicked view, one case for each button wired in initViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteBTN:
                confirmDelete((int) view.getTag());
                break;

            case R.id.sendBTN:
                showQrCode((String) sendBTN.getTag());
                break;

            case R.id.updateBTN:
                updateDelivery();
                break;

            case R.id.dateTimeBTN:

                CalendarDialog calendarDialog = CalendarDialog.newInstance(this);
                calendarDialog.show(getFragmentManager(), CalendarDialog.TAG);

                break;

        }
    }

    /**
     * On success, shows the server message and leaves the screen. On failure, it shows the message
     * and stays.
     */
    @Subscribe
    public void onResponse(DeliveryDelete.DeliveryDeleteCallback deliveryDeleteCallback) {
        RegisterResponse deleteResponse = deliveryDeleteCallback.parseAs(RegisterResponse.class);


        if (deleteResponse.status) {
            ToastHelper.show(getActivity(), deleteResponse.message, ToastHelper.ToastType.SUCCESS);
            activity.onBackPressed();
        } else {
            ToastHelper.show(getActivity(), deleteResponse.message, ToastHelper.ToastType.FAILED);
        }
    }

    /**
     * On failure, each field error is shown only when isValid() holds. The name, provider, type
     * and arrival time errors each go to their own view.
     */
    @Subscribe
    public void onResponse(DeliveryEdit.DeliveryEditCallback deliveryEditCallback) {

        RegisterResponse updatedResponse = deliveryEditCallback.parseAs(RegisterResponse.class);

        if (updatedResponse.status) {
            ToastHelper.show(getActivity(), updatedResponse.message, ToastHelper.ToastType.SUCCESS);
            activity.onBackPressed();
        } else {
            ToastHelper.show(getActivity(), updatedResponse.message, ToastHelper.ToastType.FAILED);

            if (updatedResponse.isValid()) {
                ErrorUtils.showFirstError(nameET, updatedResponse.errors.name);
                ErrorUtils.showFirstError(serviceProviderET, updatedResponse.errors.serviceProvider);
                ErrorUtils.showFirstError(deliveryTypeET, updatedResponse.errors.type);
                ErrorUtils.showFirstError(dateTimeBTN, updatedResponse.errors.arrivalTime);
            }

        }

    }

    /**
     * The order matters here. delivery is stored before the spinner setup, because
     * setupCategorySpinner and the listeners read it. The types are requested last, so the type
     * adapter already exists when the list arrives.
     */
    @Subscribe
    public void onResponse(DeliveryShow.DeliveryShowCallback deliveryShowCallback) {
        RegisterResponse showResponse = deliveryShowCallback.parseAs(RegisterResponse.class);

        if (showResponse.status) {
            showDelivery(showResponse.data);
            delivery = showResponse.data;
            setupDeliveryTypeSpinner();
            setupCategorySpinner();
            loadDeliveryTypes();
        } else {
            ToastHelper.show(getActivity(), showResponse.message, ToastHelper.ToastType.FAILED);
            activity.onBackPressed();
        }
    }

    /**
     * Appends "Others" to every group's providers and adds an "Others" group with id -1, so each
     * level offers a free-text choice. The update button is enabled only after this point.
     */
    @Subscribe
    public void onResponse(DeliveryTypeList.DeliveryTypeListCallback deliveryTypeListCallback) {

        RegisterListAltResponse response = deliveryTypeListCallback.parseAs(RegisterListAltResponse.class);

        deliveryPB.setVisibility(View.GONE);

        if (response.status) {

            List<ServiceGroup> serviceGroups = response.data;

            for (ServiceGroup group : serviceGroups) {
                group.serviceProviders.add("Others");
            }

            ServiceGroup serviceGroup = new ServiceGroup();
            serviceGroup.id = -1;
            serviceGroup.name = "Others";
            serviceGroup.code = "others";
            serviceGroups.add(serviceGroup);

            deliveryTypeAdapter.setTypes(serviceGroups);
            updateBTN.setEnabled(true);

            LogUtils.logError("DeliveryType", ">>>" + delivery.type);
            LogUtils.logError("DeliveryOtherType", ">>>" + delivery.otherType);

            // Types not in the list are selected as "Others"
            boolean isOthers = true;

            for (ServiceGroup group : deliveryTypeAdapter.getTypes()) {

                if (group.name.equalsIgnoreCase(delivery.type)) {
                    isOthers = false;
                    break;
                }

            }

            // Setting the selection fires the type spinner listener. For example, a saved type
            // "Bike courier" that is not in the list selects "Others", and the listener prefills
            // deliveryTypeET with that text.
            if (isOthers) {
                deliveryTypeSPR.setSelection(deliveryTypeAdapter.findPosition("others"));
                KeyboardUtils.hideKeyboard(getActivity());
            } else {
                deliveryTypeSPR.setSelection(deliveryTypeAdapter.findPosition(delivery.type));
                KeyboardUtils.hideKeyboard(getActivity());
            }

        }

    }

    /**
     * Every RetryEvent received while registered closes the screen, whichever request failed.
     */
    @Subscribe
    public void onResponse(ApiRequest.RetryEvent apiFailure) {
        activity.onBackPressed();
    }

}
