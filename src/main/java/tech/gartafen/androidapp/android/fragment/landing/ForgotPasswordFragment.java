/*
 * Asks the server to send a password-reset code for the typed email, then moves on to the reset
 * screen. initViews casts the host context to LandingActivity and wires three clickable views to
 * onClick. A click either sends the request, opens the reset screen at once with whatever email is
 * typed, or goes back. The fragment is registered on the default EventBus only between onStart and
 * onStop, so onResponse receives a ForgotPasswordApi.Result only while the fragment is started. On
 * success the reset screen opens with the same email; on failure the server message is shown and,
 * when the response is valid, the first email error is set on the field.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.api.auth.ForgotPasswordApi;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = ForgotPasswordFragment.class.getName().toString();

    private LandingActivity activity;

    @BindView(R.id.requestEmailTV)
    TextView requestEmailTV;
    @BindView(R.id.verificationCodeTV)
    TextView verificationCodeTV;

    @BindView(R.id.emailET)
    EditText emailET;

    @BindView(R.id.backBTN)
    View backBTN;

    public static ForgotPasswordFragment newInstance(){
        return new ForgotPasswordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void initViews() {
        // The cast throws ClassCastException under any other host; the stored reference is used by
        // every click and response handler below.
        activity = (LandingActivity) getContext();
        activity.setKeyboardAdjust(true);

        requestEmailTV.setOnClickListener(this);
        verificationCodeTV.setOnClickListener(this);

        backBTN.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.requestEmailTV:
                requestPasswordReset();
                break;
            case R.id.verificationCodeTV:
                // Skips the request, so a user who already holds a code can go straight on; the
                // email passed here may be empty.
                activity.showResetPassword(emailET.getText().toString());
                break;
            case R.id.backBTN:
                activity.onBackPressed();
                break;
        }
    }

    private void requestPasswordReset(){
        // Only an exactly empty string is rejected; text made of spaces passes and goes to the
        // server as typed.
        if(emailET.getText().toString().equalsIgnoreCase(""))
        {
            emailET.setError("Field is required!");
        }
        else
        {
            ForgotPasswordApi forgotApi = new ForgotPasswordApi(getContext());
            // Both flags are false, so the dialog is not indeterminate-cancelable by the user; it
            // is handed to the request through setProgressDialog.
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Checking your email...", false, false);

            forgotApi.setProgressDialog(progressDialog)
                    .setDeviceRegId(activity.getFcmToken())
                    .putQuery("email", emailET.getText().toString())
                    .reload();
         }

    }

    @Subscribe
    public void onResponse(ForgotPasswordApi.Result result){
        AccountResponse accountResponse = result.parseAs(AccountResponse.class);

        if (accountResponse.status) {
            activity.showResetPassword(emailET.getText().toString());
        } else {
            ToastHelper.show(getActivity(), accountResponse.message, ToastHelper.ToastType.FAILED);
            // The field error is set only when isValid() holds, so accountResponse.errors is read
            // only in that case.
            if(accountResponse.isValid()){
                ErrorUtils.showFirstError(emailET,accountResponse.errors.email);
            }
        }
    }
}
