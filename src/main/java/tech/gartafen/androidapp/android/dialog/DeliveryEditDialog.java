/*
 * Lets the user view, change or delete one delivery of a unit in a full-width dialog. The delivery
 * arrives as Gson JSON through newInstance and is parsed back in onViewReady, which fills the
 * views and requests the delivery type list. The update button stays disabled until that list's
 * response arrives. Choosing a type rebuilds the provider spinner, and choosing "Others" in either
 * spinner swaps in a free-text field. Update and delete requests carry the unit and delivery ids.
 * Their results come back as EventBus events, which the dialog receives only between onStart and
 * onStop and then hands to the listener.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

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
import tech.gartafen.androidapp.android.adapter.DeliveryTypeSpinnerAdapter;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.deliveries.DeliveryDelete;
import tech.gartafen.androidapp.deliveries.DeliveryEdit;
import tech.gartafen.androidapp.deliveries.DeliveryTypeList;
import tech.gartafen.androidapp.model.response.register.RegisterListAltResponse;
import tech.gartafen.androidapp.model.response.register.RegisterResponse;
import tech.gartafen.androidapp.model.ServiceGroup;
import tech.gartafen.androidapp.model.ServiceRequest;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;
import tech.gartafen.androidapp.vendor.android.java.QrCodeUtils;
import tech.gartafen.androidapp.vendor.android.java.TextHelper;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

public class DeliveryEditDialog extends BaseDialogFragment
    implements View.OnClickListener, CalendarDialog.DateSelectedListener {

  /**
   * The fully qualified class name, used as the fragment tag.
   */
  public static final String TAG = DeliveryEditDialog.class.getName().toString();

  /**
   * Header text shown above the form, kept across recreation by Icepick.
   */
  @State String details;
  /**
   * Stays null until onViewReady parses deliveryJson; every setup method reads it, so they all
   * must run after that parse.
   */
  private ServiceRequest delivery;
  // The delivery as Gson JSON, which comes back when the system recreates the dialog.
  @State String deliveryJson;
  private DeliveryTypeSpinnerAdapter deliveryTypeAdapter;
  /**
   * Replaced by a new adapter each time a delivery type other than "Others" is selected.
   */
  private CreateAccountSpinnerAdapter serviceProviderAdapter;
  private CreateAccountSpinnerAdapter categoryAdapter;

  @BindView(R.id.detailsTXT) TextView detailsTXT;
  @BindView(R.id.dateTimeBTN) TextView dateTimeBTN;
  @BindView(R.id.nameET) EditText nameET;
  @BindView(R.id.idET) EditText idET;
  @BindView(R.id.plateET) EditText plateET;
  @BindView(R.id.serviceProviderET) EditText serviceProviderET;
  @BindView(R.id.deliveryTypeET) EditText deliveryTypeET;
  @BindView(R.id.serviceProviderCON) View serviceProviderCON;
  @BindView(R.id.deliveryTypeSPR) Spinner deliveryTypeSPR;
  @BindView(R.id.serviceProviderSPR) Spinner serviceProviderSPR;
  @BindView(R.id.categorySPR) Spinner categorySPR;
  @BindView(R.id.updateBTN) TextView updateBTN;
  @BindView(R.id.deleteBTN) TextView deleteBTN;
  @BindView(R.id.backBTN) ImageView backBTN;
  @BindView(R.id.qrCodeIV) ImageView qrCodeIV;
  @BindView(R.id.qrCodeCON) View qrCodeCON;
  @BindView(R.id.deliveryPB) ProgressBar deliveryPB;

  private DeliveryEditListener listener;
  /**
   * Sent as unit_id with both the update and the delete request.
   */
  @State int unitId;

  /**
   * Keeps the delivery only as JSON; the delivery field itself is filled later, in onViewReady.
   */
  public static DeliveryEditDialog newInstance(String details, int unitId, ServiceRequest delivery, DeliveryEditListener listener) {
    DeliveryEditDialog dialog = new DeliveryEditDialog();
    dialog.details = details;
    dialog.unitId = unitId;
    dialog.deliveryJson = new Gson().toJson(delivery);
    dialog.listener = listener;
    return dialog;
  }

  /**
   * Receives the server's response data after a successful delete or update, together with this
   * dialog.
   */
  public interface DeliveryEditListener {
    void onDeleted(ServiceRequest serviceRequest, DeliveryEditDialog dialog);

    void onUpdated(ServiceRequest serviceRequest, DeliveryEditDialog dialog);
  }

  private void populateDelivery(ServiceRequest delivery) {
    detailsTXT.setText(details);
    nameET.setText(delivery.name);
    // Moves the cursor after the last character of the name.
    nameET.setSelection(nameET.length());
    plateET.setText(delivery.vehiclePlateNo);

    if (!TextHelper.isEmpty(delivery.code)) {
      // Renders the delivery code as a square QR image of size 150; with an empty code the whole
      // QR container is hidden instead.
      qrCodeIV.setImageBitmap(QrCodeUtils.encodeSquareQrCode(150, delivery.code));
      qrCodeCON.setVisibility(View.VISIBLE);
    } else {
      qrCodeCON.setVisibility(View.GONE);
    }
  }

  private void setupServiceProviders(ServiceGroup serviceGroup) {
    // A fresh adapter is built on every call, so each type selection starts with only that group's
    // providers.
    serviceProviderAdapter = new CreateAccountSpinnerAdapter(getActivity());
    serviceProviderSPR.setAdapter(serviceProviderAdapter);
    serviceProviderAdapter.setItems(serviceGroup.serviceProviders);
    // The delivery's own provider is shown, so an update does not send the list's first one.
    serviceProviderSPR.setSelection(serviceProviderAdapter.findPosition(delivery.serviceProvider));

    serviceProviderSPR.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
            // A provider named "others" in any letter case reveals the free-text field and opens
            // the keyboard; any other choice clears and hides that field, so typed text is not
            // sent with a listed provider.
            if (serviceProviderAdapter.getItem(position).toString().equalsIgnoreCase("others")) {
              serviceProviderET.setVisibility(View.VISIBLE);
              serviceProviderET.requestFocus();
              KeyboardUtils.showKeyboard(getContext(), serviceProviderET);

            } else {
              serviceProviderET.setText("");
              serviceProviderET.setVisibility(View.GONE);
              KeyboardUtils.hideKeyboard(getContext());
              serviceProviderSPR.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  /**
   * Shows the stored arrival time ("yyyy-MM-dd HH:mm") on the date button in display form ("MMM
   * dd, yyyy - hh:mm a"). toServerDateTime reads that text back, so both patterns must stay in
   * step.
   */
  private void showArrivalTime() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Date startDate = null;
    try {
      startDate = formatter.parse(delivery.arrivalTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    SimpleDateFormat displayFormatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
    String arrivalTime = displayFormatter.format(startDate);
    dateTimeBTN.setText(arrivalTime);
  }

  private void setupCategory() {
    // The selected label text itself, "Packages" or "Services", is what updateDelivery sends as
    // category.
    List<String> categories = new ArrayList<>();
    categories.add("Packages");
    categories.add("Services");
    categoryAdapter = new CreateAccountSpinnerAdapter(getActivity(), categories);
    categorySPR.setAdapter(categoryAdapter);

    // Matched in lower case against the capitalized labels; any other category value leaves the
    // spinner on its first item, Packages.
    switch (delivery.category) {
      case "packages":
        categorySPR.setSelection(0);
        break;
      case "services":
        categorySPR.setSelection(1);
        break;
    }
  }

  private void setupDeliveryType() {
    deliveryTypeAdapter = new DeliveryTypeSpinnerAdapter(getActivity());
    deliveryTypeSPR.setAdapter(deliveryTypeAdapter);
    deliveryTypeSPR.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
            // The "Others" type hides the provider spinner's container and shows both free-text
            // fields; a listed type rebuilds the provider list from that group and clears and
            // hides both text fields.
            ServiceGroup serviceGroup = deliveryTypeAdapter.getType(position);
            if (serviceGroup.name.equalsIgnoreCase("others")) {
              serviceProviderCON.setVisibility(View.GONE);
              serviceProviderET.setVisibility(View.VISIBLE);
              deliveryTypeET.setVisibility(View.VISIBLE);
              deliveryTypeET.requestFocus();
              KeyboardUtils.showKeyboard(getContext(), deliveryTypeET);

            } else {
              setupServiceProviders(serviceGroup);

              serviceProviderCON.setVisibility(View.VISIBLE);
              serviceProviderET.setText("");
              serviceProviderET.setVisibility(View.GONE);
              deliveryTypeET.setText("");
              deliveryTypeET.setVisibility(View.GONE);
              KeyboardUtils.hideKeyboard(getContext());
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  private void loadDeliveryTypes() {
    // Only sends the request; the list arrives in onResponse(DeliveryTypeListCallback), which
    // fills the adapter made by setupDeliveryType, so that setup has to happen first.
    new DeliveryTypeList(getActivity())
        .setDeviceRegId(((BaseActivity) getActivity()).getFcmToken())
        .reload();
  }

  private void deleteDelivery() {
    DeliveryDelete deliveryDelete = new DeliveryDelete(getActivity());

    // Modal and not cancelable by the user; it is handed to the request object.
    ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Deleting...", false, false);

    deliveryDelete
        .setProgressDialog(progressDialog)
        .setAuthToken(UserSession.getString("authorization"))
        .setDeviceRegId(((BaseActivity) getActivity()).getFcmToken())
        .putQuery("include", "info, user")
        .putQuery("unit_id", unitId)
        .putQuery("delivery_id", delivery.id)
        .reload();
  }

  private void updateDelivery() {
    // The button holds the display form, e.g. "... - 03:30 PM", which is turned into the server
    // form before sending.
    String dateTime = dateTimeBTN.getText().toString();
    dateTime = toServerDateTime(dateTime);

    String category = categorySPR.getSelectedItem().toString();

    DeliveryEdit deliveryEdit = new DeliveryEdit(getActivity());

    ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Updating...", false, false);

    deliveryEdit
        .setProgressDialog(progressDialog)
        .setAuthToken(UserSession.getString("authorization"))
        .setDeviceRegId(((BaseActivity) getActivity()).getFcmToken())
        .putQuery("include", "info, user")
        .putQuery("unit_id", unitId)
        .putQuery("delivery_id", delivery.id)
        .putQuery("type", getSelectedDeliveryType())
        .putQuery("service_provider", getSelectedServiceProvider())
        .putQuery("arrival_time", dateTime)
        .putQuery("category", category)
        .reload();
  }

  /**
   * isShown is true only when the spinner and all its ancestors are visible; a hidden spinner or
   * an "Others" choice sends the typed text, otherwise the selected group's name.
   */
  private String getSelectedDeliveryType() {
    String type = "";
    if (deliveryTypeSPR.isShown()) {
      ServiceGroup serviceGroup = (ServiceGroup) deliveryTypeSPR.getSelectedItem();
      type = serviceGroup.name.toLowerCase().equals("others") ? deliveryTypeET.getText().toString() : serviceGroup.name;
    } else {
      type = deliveryTypeET.getText().toString();
    }
    return type;
  }

  /**
   * Same rule as getSelectedDeliveryType: a hidden spinner or an "Others" choice sends the
   * free-text provider, otherwise the selected item's text.
   */
  private String getSelectedServiceProvider() {
    String provider = "";
    if (serviceProviderSPR.isShown()) {
      provider =
          serviceProviderSPR.getSelectedItem().toString().toLowerCase().equals("others")
              ? serviceProviderET.getText().toString()
              : serviceProviderSPR.getSelectedItem().toString();
    } else {
      provider = serviceProviderET.getText().toString();
    }

    return provider;
  }

  /**
   * Rebuilds "yyyy-MM-dd HH:mm:ss" from the 0–11 hour field plus the meridiem. For "03:30 PM" KK
   * gives "03" and the meridiem "PM", so hour becomes 3 + 12 = 15 and the result ends "15:30:00";
   * "12:10 PM" gives "00" + 12 = 12, and "12:10 AM" stays "00". Seconds always come out "00",
   * since the display pattern has no seconds.
   */
  private String toServerDateTime(String dateTime) {
    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");

    Date date = null;
    try {
      date = formatter.parse(dateTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatterHour = new SimpleDateFormat("KK");
    SimpleDateFormat formatterMin = new SimpleDateFormat("mm");
    SimpleDateFormat formatterSec = new SimpleDateFormat("ss");
    // Formatted in US English so the comparison with "PM" below matches whatever the device locale
    // is.
    SimpleDateFormat formatterMeri = new SimpleDateFormat("a", Locale.US);

    String datePart = formatterDate.format(date);
    String hour = formatterHour.format(date);
    String min = formatterMin.format(date);
    String sec = formatterSec.format(date);
    String meri = formatterMeri.format(date);

    if (meri.equals("PM")) {
      int hour24 = Integer.parseInt(hour) + 12;
      hour = String.valueOf(hour24);
    }

    return datePart + " " + hour + ":" + min + ":" + sec;
  }

  /**
   * Text set here is later parsed by toServerDateTime, so it must follow the "MMM dd, yyyy - hh:mm
   * a" pattern.
   */
  @Override
  public void onDateSelected(String dateTime) {
    dateTimeBTN.setText(dateTime);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_delivery_edit;
  }

  @Override
  public void onViewReady() {
    dateTimeBTN.setOnClickListener(this);
    updateBTN.setOnClickListener(this);
    deleteBTN.setOnClickListener(this);
    backBTN.setOnClickListener(this);

    // Enabled again only when the delivery type list loads, so no update can be sent before the
    // type and provider spinners are filled.
    updateBTN.setEnabled(false);

    // Must come before the setup calls below, which all read delivery.
    delivery = new Gson().fromJson(deliveryJson, ServiceRequest.class);
    showArrivalTime();
    setupCategory();
    populateDelivery(delivery);
    setupDeliveryType();
    loadDeliveryTypes();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Paired with the unregister in onStop, so request results reach this dialog only while it is
    // started.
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
      case R.id.dateTimeBTN:
        // The chosen date and time come back through onDateSelected.
        CalendarDialog.newInstance(this).show(getFragmentManager(), CalendarDialog.TAG);
        break;

      case R.id.updateBTN:
        updateDelivery();
        break;

      case R.id.deleteBTN:
        deleteDelivery();
        break;

      case R.id.backBTN:
        dismiss();
        break;
    }
  }

  @Subscribe
  public void onResponse(DeliveryDelete.DeliveryDeleteCallback callback) {
    // On success the response data goes to the listener, if one is set; on failure only the
    // server's message is shown.
    RegisterResponse response = callback.parseAs(RegisterResponse.class);

    if (response.status) {
      ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);

      if (listener != null) {
        listener.onDeleted(response.data, this);
      }
    } else {
      ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
    }
  }

  @Subscribe
  public void onResponse(DeliveryEdit.DeliveryEditCallback callback) {
    RegisterResponse response = callback.parseAs(RegisterResponse.class);

    if (response.status) {
      ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);

      if (listener != null) {
        listener.onUpdated(response.data, this);
      }
    } else {
      ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);

      // Field errors are shown only when the response carries them; name, provider, type and
      // arrival time each get their first message on the matching view.
      if (response.isValid()) {
        ErrorUtils.showFirstError(nameET, response.errors.name);
        ErrorUtils.showFirstError(serviceProviderET, response.errors.serviceProvider);
        ErrorUtils.showFirstError(deliveryTypeET, response.errors.type);
        ErrorUtils.showFirstError(dateTimeBTN, response.errors.arrivalTime);
      }
    }
  }

  @Subscribe
  public void onResponse(DeliveryTypeList.DeliveryTypeListCallback callback) {
    RegisterListAltResponse response = callback.parseAs(RegisterListAltResponse.class);
    // Hidden whether or not the load succeeded; on failure the update button stays disabled.
    deliveryPB.setVisibility(View.GONE);

    if (response.status) {
      List<ServiceGroup> types = response.data;

      // A local "Others" group with id -1 is appended after the server's types; selecting it takes
      // the free-text path in setupDeliveryType.
      ServiceGroup serviceGroup = new ServiceGroup();
      serviceGroup.id = -1;
      serviceGroup.name = "Others";
      serviceGroup.code = "others";
      types.add(serviceGroup);
      deliveryTypeAdapter.setTypes(types);

      // Selecting the delivery's current type fires onItemSelected, which for a listed type
      // rebuilds the providers and selects the delivery's own provider.
      int position = deliveryTypeAdapter.findPosition(delivery.type.toLowerCase());
      deliveryTypeSPR.setSelection(position);

      updateBTN.setEnabled(true);
    }
  }
}
