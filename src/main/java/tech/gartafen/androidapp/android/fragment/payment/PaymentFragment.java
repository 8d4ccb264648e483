/*
 * Shows one bill's details inside PaymentActivity and hands off to the payment-method screen.
 * newInstance stores the bill in a field carrying Icepick's @State annotation, which that library
 * uses to save and restore fields with instance state. initViews caches the host, wires the pay
 * button and calls showBill, which fills the text views and hides the pay button for a paid or
 * closed bill. Tapping pay passes the same bill to the activity's showBillsPaymentMethod.
 */
package tech.gartafen.androidapp.android.fragment.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import icepick.State;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.PaymentActivity;
import tech.gartafen.androidapp.model.BillItem;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class PaymentFragment extends BaseFragment implements View.OnClickListener{

    public static final String tag = PaymentFragment.class.getName().toString();
    private PaymentActivity activity;
    @State
    BillItem bill;

    @BindView(R.id.transactionIDTXT)
    TextView transactionIDTXT;
    @BindView(R.id.statusTXT)
    TextView statusTXT;
    @BindView(R.id.dueDateTXT)
    TextView dueDateTXT;
    @BindView(R.id.billingDateTXT)
    TextView billingDateTXT;
    @BindView(R.id.priceTXT)
    TextView priceTXT;
    @BindView(R.id.previousReadingTXT)
    TextView previousReadingTXT;
    @BindView(R.id.curReadingTXT)
    TextView curReadingTXT;
    @BindView(R.id.usageTXT)
    TextView usageTXT;
    @BindView(R.id.rateTXT)
    TextView rateTXT;
    @BindView(R.id.totalTXT)
    TextView totalTXT;
    @BindView(R.id.prevBalanceTXT)
    TextView prevBalanceTXT;
    @BindView(R.id.payBTN)
    TextView payBTN;

    public static PaymentFragment newInstance(BillItem bill){
        PaymentFragment fragment = new PaymentFragment();
        fragment.bill = bill;
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment;
    }

    /**
     * Uses activity, so it may run only after initViews has set it; a null bill leaves every view
     * as it was.
     */
    public void showBill(BillItem bill){
        if(bill != null){
            activity.setTitleText(bill.statusText);
            // String concatenation turns a null amount into the text "PHP null" rather than
            // throwing.
            priceTXT.setText("PHP " +  bill.amount);
            transactionIDTXT.setText(bill.transactionId);
            statusTXT.setText(bill.statusText);
            dueDateTXT.setText(bill.dueDate);
            billingDateTXT.setText(bill.date);
            // Unlike the concatenations above, toString requires amount to be non-null.
            previousReadingTXT.setText(bill.amount.toString());
            curReadingTXT.setText(bill.amount.toString());
            usageTXT.setText(bill.amount.toString());
            rateTXT.setText("PHP " +  bill.amount);
            totalTXT.setText("PHP " +  bill.total);
            prevBalanceTXT.setText("PHP " +  bill.amount);

            // statusCode is the receiver here, so it must be non-null, and the match is exact:
            // "Paid" or "PAID" still leave the button visible.
            if(bill.statusCode.equals("paid") || bill.statusCode.equals("closed")){
                payBTN.setVisibility(View.GONE);
            }else{
                payBTN.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void initViews() {

        // Assigned before showBill is called below, since showBill reads it.
        activity = (PaymentActivity) getActivity();

        payBTN.setOnClickListener(this);

        showBill(bill);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case(R.id.payBTN):{
                // Passes the bill held in this fragment, the one shown by showBill.
                activity.showBillsPaymentMethod(bill);
                break;
            }
        }
    }
}
