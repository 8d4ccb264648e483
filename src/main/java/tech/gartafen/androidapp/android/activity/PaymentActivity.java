/*
 * Hosts the payment screens. onFragmentEvent reads an item from getFragmentBundle and, by event
 * name, hands a bill or a booking to the matching fragment factory through addFragment. A bill
 * arrives as a Parcelable under "bills_item". A booking arrives as a JSON string under
 * "booking_item" and is turned into a Facility with Gson. The header icon goes back, and
 * setTitleText writes the header title; both use the view fields that PaymentActivity_ViewBinding
 * fills.
 */
package tech.gartafen.androidapp.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.BillItem;
import tech.gartafen.androidapp.model.Facility;
import tech.gartafen.androidapp.android.fragment.payment.BillsPaymentMethodFragment;
import tech.gartafen.androidapp.android.fragment.payment.BookingPaymentMethodFragment;
import tech.gartafen.androidapp.android.fragment.payment.PaymentFragment;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = PaymentActivity.class.getName().toString();

    @BindView(R.id.mainIconIV) View mainIconIV;
    @BindView(R.id.mainTitleTXT) TextView mainTitleTXT;

    @Override
    public void setTitleText(String title) {
        mainTitleTXT.setText(title);
    }

    @Override
    public void onFragmentEvent(String tag, String event ) {
        // Event names other than these three add no fragment, and the tag argument is ignored. A
        // null event throws NullPointerException, because a switch on a String does.
        switch(event) {
            case "details": {
                // The cast assumes that the Parcelable stored under "bills_item" is a BillItem;
                // any other type throws ClassCastException.
                showPaymentForBill((BillItem) getFragmentBundle().getParcelable("bills_item")); break;
            }
            // Both booking events read the same "booking_item" key and open the same screen; if
            // the key is absent, fromJson yields null and newInstance receives null.
            case "booking_payment": {
                showPaymentForBooking(new Gson().fromJson(getFragmentBundle().getString("booking_item"), Facility.class)); break;
            }
            case "scheduled_booking_item": {
                showPaymentForBooking(new Gson().fromJson(getFragmentBundle().getString("booking_item"), Facility.class)); break;
            }
        }
    }

    public void showPaymentForBill(BillItem bill) {
        addFragment(PaymentFragment.newInstance(bill));
    }

    public void showPaymentForBooking(Facility booking) {
        addFragment(BookingPaymentMethodFragment.newInstance(booking));
    }

    /**
     * No event in onFragmentEvent leads here. This adds the bill payment-method fragment, whereas
     * showPaymentForBill goes straight to PaymentFragment.
     */
    public void showBillsPaymentMethod(BillItem bill) {
        addFragment(BillsPaymentMethodFragment.newInstance(bill));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onActivityReady() {
        mainIconIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.mainIconIV: {
                // The header icon acts as a back button and uses the activity's own back handling.
                onBackPressed(); break;
            }
        }
    }
}
