/*
 * Finishes a password reset with the emailed code and a new password, and can ask for the code
 * again. newInstance stores the email handed over from the forgot-password screen. initViews
 * copies that email into the field, wires three clickable views and adds show/hide toggles to both
 * password fields. Two kinds of request share one default EventBus registration, held from onStart
 * to onStop. ResetPasswordApi replies go to one onResponse and ForgotPasswordApi replies, from the
 * resend, go to the other, chosen by the event type. A successful reset returns to login; a failed
 * one shows the server message.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.api.auth.ForgotPasswordApi;
import tech.gartafen.androidapp.api.auth.ResetPasswordApi;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.PasswordToggle;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ResetPasswordFragment.class.getName().toString();

    private LandingActivity activity;
    /**
     * Set by newInstance directly on the instance rather than through a Bundle, and read once in
     * initViews.
     */
    String email;

    @BindView(R.id.confirmNewPasswordTV)
    TextView confirmNewPasswordTV;
    @BindView(R.id.resendVerificationCodeTV)
    TextView resendVerificationCodeTV;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.verificationCodeET)
    EditText verificationCodeET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.confirmPasswordET)
    EditText confirmPasswordET;

    @BindView(R.id.backBTN)
    View backBTN;

    @BindView(R.id.showPasswordBTN)
    ImageView showPasswordBTN;

    @BindView(R.id.confirmShowPasswordBTN)
    ImageView confirmShowPasswordBTN;


    public static ResetPasswordFragment newInstance(String email){
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.email = email;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public void initViews() {
        activity = (LandingActivity) getContext();
        activity.setKeyboardAdjust(true);

        // This is the email that was in the forgot-password field, which may be empty; the user
        // can still edit it here.
        emailET.setText(email);

        confirmNewPasswordTV.setOnClickListener(this);
        resendVerificationCodeTV.setOnClickListener(this);

        // The back click calls the activity's onBackPressed, the same as in the other landing
        // screens.
        backBTN.setOnClickListener(this);

        PasswordToggle.setup(getContext(), passwordET, showPasswordBTN);
        PasswordToggle.setup(getContext(), confirmPasswordET, confirmShowPasswordBTN);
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
            case R.id.confirmNewPasswordTV:
                resetPassword();
                break;
            case R.id.resendVerificationCodeTV:
                resendVerificationCode();
                break;
            case R.id.backBTN:
                activity.onBackPressed();
                break;
        }
    }


    private void resetPassword(){
        // The checks run in order and stop at the first empty field, so only one error shows at a
        // time. For example, with email and code filled but both passwords empty, only passwordET
        // gets the error. Whether the two passwords match is left to the server, which receives
        // both values.
        if(emailET.getText().toString().equalsIgnoreCase("")){
            emailET.setError("Field is required!");
        }else if(verificationCodeET.getText().toString().equalsIgnoreCase("")){
            verificationCodeET.setError("Field is required!");
        }else if(passwordET.getText().toString().equalsIgnoreCase("")){
            passwordET.setError("Field is required!");
        }else if(confirmPasswordET.getText().toString().equalsIgnoreCase("")){
            confirmPasswordET.setError("Field is required!");
        }else{
            ResetPasswordApi resetApi = new ResetPasswordApi(getContext());
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Resetting password...",
                    false, false);

            resetApi.setProgressDialog(progressDialog)
                    .setDeviceRegId(activity.getFcmToken())
                    .putQuery("email", emailET.getText().toString())
                    .putQuery("token", verificationCodeET.getText().toString())
                    .putQuery("password", passwordET.getText().toString())
                    .putQuery("password_confirmation", confirmPasswordET.getText().toString())
                    .reload();
        }

    }

    private void resendVerificationCode(){
        // Unlike ForgotPasswordFragment, this request sets no device registration id and sends the
        // email field as it stands, even when empty.
        ForgotPasswordApi forgotApi = new ForgotPasswordApi(getContext());
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Resending verification code...",
                false, false);

        forgotApi.setProgressDialog(progressDialog)
                .putQuery("email", emailET.getText().toString())
                .reload();
    }


    @Subscribe
    public void onResponse(ResetPasswordApi.Result result){
        AccountResponse accountResponse = result.parseAs(AccountResponse.class);

        if (accountResponse.status) {
           // Success shows no message here; the only action is activity.showLogin().
           activity.showLogin();
        } else {
            // The text comes from the server; no field error is set on this screen.
            ToastHelper.show(getActivity(), accountResponse.message, ToastHelper.ToastType.FAILED);

            if(accountResponse.isValid()){

            }
        }
    }

    @Subscribe
    public void onResponse(ForgotPasswordApi.Result result){

        AccountResponse accountResponse = result.parseAs(AccountResponse.class);
        if(accountResponse.status){
            ToastHelper.show(getActivity(), result.parseDefault().message,
                    ToastHelper.ToastType.SUCCESS);

        }
    }
}
