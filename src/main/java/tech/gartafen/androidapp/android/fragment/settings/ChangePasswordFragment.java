/*
 * Lets the signed-in user change their password from the settings screen. initViews fills the
 * header from the cached session user and adds show/hide toggles to the three password fields. The
 * confirm button checks locally that the new and confirmation entries match, and only then does
 * updatePassword send a ChangePasswordRequest. The reply comes back as a ChangePasswordEvent on
 * the default EventBus, which this fragment receives only between onStart and onStop, so a reply
 * posted while it is stopped does not reach onResponse.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.SettingsActivity;
import tech.gartafen.androidapp.api.profile2.ChangePasswordRequest;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.PasswordToggle;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = ChangePasswordFragment.class.getName().toString();

    private SettingsActivity settingsActivity;

    @BindView (R.id.oldPasswordET)
    EditText oldPasswordET;
    @BindView (R.id.showOldPasswordBTN)
    ImageView showOldPasswordBTN;
    @BindView (R.id.newPasswordET)
    EditText newPasswordET;
    @BindView (R.id.newConfirmPasswordET)
    EditText newConfirmPasswordET;
    @BindView (R.id.showConfirmNewPasswordBTN)
    ImageView showConfirmNewPasswordBTN;
    @BindView (R.id.showNewPasswordBTN)
    ImageView showNewPasswordBTN;
    @BindView (R.id.confirmBTN)
    View confirmBTN;
    @BindView(R.id.avatarCIV)
    ImageView avatarCIV;
    @BindView(R.id.userNameTXT)
    TextView userNameTXT;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    /**
     * Builds the request with a progress dialog the user cannot cancel, the stored authorization
     * token and the host activity's FCM token. It adds the typed passwords and the session user's
     * email as query parameters, and reload sends it. No field is checked for emptiness here, so
     * blank entries reach the server, and its validation errors come back through onResponse.
     */
    private void updatePassword(){

        ChangePasswordRequest request = new ChangePasswordRequest(getContext());

        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Updating Password...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(settingsActivity.getFcmToken())
                .putQuery("include", "info,owned_units")
                .putQuery("current_password", oldPasswordET.getText().toString())
                .putQuery("email", UserSession.getUserItem().email)
                .putQuery("new_password",newPasswordET.getText().toString())
                .putQuery("current_password",oldPasswordET.getText().toString())
                .putQuery("new_password_confirmation",newConfirmPasswordET.getText().toString())
                .reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void initViews() {
        // The cast assumes a SettingsActivity host; updatePassword later reads the FCM token from
        // it.
        settingsActivity = (SettingsActivity) getActivity();
        settingsActivity.setTitleText(getString(R.string.title_change_password));
        confirmBTN.setOnClickListener(this);
        userNameTXT.setText(UserSession.getUserItem().name);
        // The placeholder avatar is shown both while loading and if loading fails.
        Picasso.with(getContext()).load(UserSession.getUserItem().image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(avatarCIV);
        PasswordToggle.setup(getContext(),oldPasswordET,showOldPasswordBTN);
        PasswordToggle.setup(getContext(),newPasswordET,showNewPasswordBTN);
        PasswordToggle.setup(getContext(),newConfirmPasswordET,showConfirmNewPasswordBTN);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so the subscription lasts only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirmBTN:
                // The comparison is exact and case-sensitive: "abc" against "abc " counts as a
                // mismatch, so only the toast appears and no request is sent.
                if (!newConfirmPasswordET.getText().toString()
                        .equals(newPasswordET.getText().toString())){
                    ToastHelper.show(getActivity(),"New and confirm password doesn't match!", ToastHelper.ToastType.FAILED);
                } else {
                    updatePassword();
                }
                break;
        }
    }

    /**
     * On success, all three password fields are cleared and the server message is shown. On
     * failure, the message is shown, and when isValid reports the response usable, the first error
     * for the current and new password is placed on those two fields.
     */
    @Subscribe
    public void onResponse(ChangePasswordRequest.ChangePasswordEvent event) {
        AccountResponse response = event.parseAs(AccountResponse.class);
        if (response.status){
            oldPasswordET.setText("");
            newPasswordET.setText("");
            newConfirmPasswordET.setText("");
            ToastHelper.show(getActivity(),response.message, ToastHelper.ToastType.SUCCESS);
        } else {
            ToastHelper.show(getActivity(),response.message, ToastHelper.ToastType.FAILED);
            if (response.isValid()){
                ErrorUtils.showFirstError(oldPasswordET, response.errors.currentPassword);
                ErrorUtils.showFirstError(newPasswordET, response.errors.newPassword);
            }
        }
    }
}
