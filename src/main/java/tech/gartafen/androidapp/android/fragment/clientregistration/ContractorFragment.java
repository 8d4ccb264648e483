/*
 * Shows the contractor entry form: a name field, a date-time button filled in with the current
 * time, a submit button and a button that opens the full contractor list. A single onClick handles
 * the button taps. The date button opens CalendarDialog with this fragment as its listener, and
 * the chosen string replaces the button's text.
 */
package tech.gartafen.androidapp.android.fragment.clientregistration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.dialog.CalendarDialog;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.KeyboardUtils;

public class ContractorFragment extends BaseFragment implements
        View.OnClickListener,
        CalendarDialog.DateSelectedListener {

    public static final String TAG = ContractorFragment.class.getName().toString();

    /**
     * Assigned in initViews, and used by onClick to switch to the full list.
     */
    public ClientRegistrationActivity activity;

    @BindView(R.id.nameET) EditText nameET;
    @BindView(R.id.submitBTN) TextView submitBTN;
    @BindView(R.id.dateTimeBTN) TextView dateTimeBTN;
    @BindView(R.id.viewBTN) TextView viewBTN;

    public static ContractorFragment newInstance() {
        return new ContractorFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contractor;
    }

    @Override
    public void initViews() {
        activity = (ClientRegistrationActivity) getActivity();
        activity.setTitleText(getString(R.string.contractor_information_details));
        activity.onKeyboardChanged(false);

        submitBTN.setOnClickListener(this);
        viewBTN.setOnClickListener(this);
        dateTimeBTN.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        // The pattern gives an abbreviated month, day and year, then a dash, then 12-hour time
        // with AM/PM. It uses the device's default locale.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("MMM dd, yyyy - hh:mm a");
        dateTimeBTN.setText(inputDateFormat.format(calendar.getTime()));
        // Hides any open soft keyboard once the form is set up.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBTN:
                // Hands navigation to the full list over to the host activity.
                activity.showContractorAll();
                break;
            case R.id.dateTimeBTN:
                // This fragment is the dialog's DateSelectedListener, so the result
                // comes back through onDateSelected.
                CalendarDialog.newInstance(this)
                        .show(getFragmentManager(), CalendarDialog.TAG);
                break;
        }
    }

    @Override
    public void onDateSelected(String dateTime) {
        // The dialog's string is shown exactly as received; it is not parsed again.
        dateTimeBTN.setText(dateTime);
    }
}
