/*
 * Lets the user activate an account by changing the password. Each of the three password fields
 * gets a show/hide toggle, and tapping the update button sends the current, new and confirmation
 * passwords in one request. The reply arrives as a result event on the EventBus, and the fragment
 * listens for it only between onStart and onStop, so a reply that lands while it is stopped
 * reaches no handler here. On success the returned account is stored in the session, the host
 * activity is told and then finished; on failure the per-field errors are shown under the inputs.
 */
package tech.gartafen.androidapp.android.fragment.activateaccount;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ActivateAccountActivity;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.api.profile.PasswordUpdateApi;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.PasswordToggle;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

public class ActivateAccountFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ActivateAccountFragment.class.getName().toString();

    public static ActivateAccountFragment newInstance() {
        return new ActivateAccountFragment();
    }

    @BindView(R.id.currentPasswordET)
    EditText currentPasswordET;

    @BindView(R.id.showCurrentPasswordBTN)
    ImageView showCurrentPasswordBTN;

    @BindView(R.id.newPasswordET)
    EditText newPasswordET;

    @BindView(R.id.showNewPasswordBTN)
    ImageView showNewPasswordBTN;

    @BindView(R.id.confirmPasswordET)
    EditText confirmPasswordET;

    @BindView(R.id.showConfirmNewPasswordBTN)
    ImageView showConfirmNewPasswordBTN;

    @BindView(R.id.updateBTN)
    TextView updateBTN;

    private ActivateAccountActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activate_account;
    }

    @Override
    public void initViews() {

        // The cast assumes this fragment is hosted by ActivateAccountActivity; the stored
        // reference later supplies the FCM token and the success callback.
        activity = (ActivateAccountActivity) getActivity();

        activity.setTitleText(getString(R.string.activate_account_title));

        // Each call pairs a field with its own eye icon, so the three field and button pairs must
        // stay matched.
        PasswordToggle.setup(getContext(), currentPasswordET, showCurrentPasswordBTN);
        PasswordToggle.setup(getContext(), newPasswordET, showNewPasswordBTN);
        PasswordToggle.setup(getContext(), confirmPasswordET, showConfirmNewPasswordBTN);

        updateBTN.setOnClickListener(this);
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

    private PasswordUpdateApi request;

    private void submitPasswordChange() {

        // A new request is built on every tap and replaces the previous reference. The progress
        // dialog is created with cancelable set to false, so the user cannot dismiss it by hand.
        // The three passwords travel as query entries under the server's snake_case names.
        request = new PasswordUpdateApi(getContext());
        request.setDeviceRegId(activity.getFcmToken())
                .setProgressDialog(ProgressDialog.show(getContext(),"", "Activating Account...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .putQuery("current_password", currentPasswordET.getText().toString())
                .putQuery("new_password", newPasswordET.getText().toString())
                .putQuery("new_password_confirmation", confirmPasswordET.getText().toString())
                .reload();

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.updateBTN:
                submitPasswordChange();
                break;
        }
    }

    @Subscribe
    public void onResponse(PasswordUpdateApi.Result result) {

        AccountResponse response = result.parseAs(AccountResponse.class);

        if(response.status) {

            // Order on success: show the server message, save the returned account to the session,
            // notify the host, then finish it.
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);

            UserSession.saveUserItem(response.account);

            activity.onAccountActivated();

            getActivity().finish();
        }
        else
        {

            // The failure message is shown even when the response carries no field errors.
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);

            // Field errors are read only when isValid holds. Each call puts the first message from
            // that field's error list on the matching input.
            if(response.isValid()) {

                ErrorUtils.showFirstError(currentPasswordET, response.errors.currentPassword);
                ErrorUtils.showFirstError(newPasswordET, response.errors.newPassword);
                ErrorUtils.showFirstError(confirmPasswordET, response.errors.newPasswordConfirmation);
            }

        }

    }

}
