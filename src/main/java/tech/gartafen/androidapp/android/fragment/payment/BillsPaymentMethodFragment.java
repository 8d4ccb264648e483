/*
 * Shows a payment-method choice for a bill inside PaymentActivity and, once proceed is tapped with
 * one of three radio buttons checked, walks the user through a confirmation dialog and then a
 * success dialog whose okay button finishes the host activity. The binding class fills the view
 * fields first, so initViews can cast the host, set its title and register this fragment as the
 * proceed button's click listener. onClick then reads only the buttons' checked state. With none
 * checked, the user gets a short toast instead.
 */
package tech.gartafen.androidapp.android.fragment.payment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.PaymentActivity;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.android.dialog.defaultdialog.InfoDialog;
import tech.gartafen.androidapp.model.BillItem;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class BillsPaymentMethodFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Holds the fully qualified class name; calling toString on a String returns that same string.
     */
    public static final String tag = BillsPaymentMethodFragment.class.getName().toString();
    /**
     * Set in initViews, so it is null until the views have been initialised.
     */
    private PaymentActivity activity;
    /**
     * Assigned only through newInstance; a fragment built with the plain constructor keeps it
     * null.
     */
    private BillItem bill;

    @BindView(R.id.creditRDBTN)
    RadioButton creditRDBTN;
    @BindView(R.id.bankDepoDBTN)
    RadioButton bankDepoDBTN;
    @BindView(R.id.payPalRDBTN)
    RadioButton payPalRDBTN;
    @BindView(R.id.proceedBTN)
    TextView proceedBTN;

    public static BillsPaymentMethodFragment newInstance(BillItem bill){
        BillsPaymentMethodFragment fragment = new BillsPaymentMethodFragment();
        fragment.bill = bill;
        return  fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bills_payment_method;
    }

    @Override
    public void initViews() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // PaymentActivity.
        activity = (PaymentActivity) getActivity();
        activity.setTitleText(getString(R.string.payment_form));

        proceedBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only proceedBTN registers this listener in initViews, so one case is enough.
        switch(view.getId()){
            case(R.id.proceedBTN):{
                // Any one checked button is enough, and which one was chosen is not passed on to
                // the dialogs.
                if(creditRDBTN.isChecked() || bankDepoDBTN.isChecked() || payPalRDBTN.isChecked()){
                    // Declared final so that the anonymous listeners below can dismiss this same
                    // dialog.
                    final ConfirmationDialog dialog = ConfirmationDialog.newInstance();
                    dialog.setMessage("You will redirect to online payment." +"\t" +"Do not close the application.")
                            .setIconRes(R.drawable.icon_information)
                            .setPositiveText(getString(R.string.account_confirm))
                            .setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismissing first keeps only the success dialog on screen.
                                    dialog.dismiss();
                                    InfoDialog.newInstance()
                                            .setMessage("Payment Successful!")
                                            .setIconRes(R.drawable.icon_successful)
                                            .setPositiveText(getString(R.string.okay))
                                            .setPositiveListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Finishing the host activity closes the whole
                                                    // payment screen, this fragment included.
                                                    getActivity().finish();
                                                }
                                            })
                                            .show(getFragmentManager());
                                }
                            })
                            .setNegativeText("CANCEL")
                            .setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancelling only closes the dialog, so the radio selection
                                    // stays as it was.
                                    dialog.dismiss();
                                }
                            })
                            .show(getFragmentManager());


                }else{
                    Toast.makeText(getContext(),"You must choose your payment method", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }
}
