/*
 * Shows a user's account details for one unit in an editable form and fetches them again each time
 * the dialog resumes. onResume calls loadUser, which sends a FamilyShowRequest. The reply arrives
 * on the default EventBus, and the dialog listens there only between onStart and onStop.
 * onResponse then either fills the form through populateUser or shows the error and closes the
 * dialog. unitId, set by newInstance, is the only value passed in.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.api.family.FamilyShowRequest;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class UserDetailDialog extends BaseDialogFragment {

    public static final String TAG = UserDetailDialog.class.getName().toString();

    @BindView(R.id.uploadCON)
    View uploadCON;

    @BindView(R.id.imageCIV)
    ImageView imageCIV;

    @BindView(R.id.nameET)
    EditText nameET;

    @BindView(R.id.emailET)
    EditText emailET;

    @BindView(R.id.maleRDBTN)
    RadioButton maleRDBTN;

    @BindView(R.id.femaleRDBTN)
    RadioButton femaleRDBTN;

    @BindView(R.id.birthDateET)
    EditText birthDateET;

    @BindView(R.id.addressET)
    EditText addressET;

    @BindView(R.id.contactET)
    EditText contactET;

    @BindView(R.id.userNameET)
    EditText userNameET;

    @BindView(R.id.currentPasswordET)
    EditText currentPasswordET;

    @BindView(R.id.newPasswordET)
    EditText newPasswordET;

    @BindView(R.id.newPasswordConfirmationET)
    EditText newPasswordConfirmationET;

    @BindView(R.id.editAccountBTN)
    TextView editAccountBTN;

    @BindView(R.id.deleteAccountBTN)
    TextView deleteAccountBTN;

    /**
     * Set by newInstance and sent as the unit_id query.
     */
    int unitId;

    public static UserDetailDialog newInstance(int unitId) {
        UserDetailDialog dialog = new UserDetailDialog();
        dialog.unitId = unitId;
        return dialog;
    }

    /**
     * Needs user.info.profile to be non-null. The avatar placeholder shows while the image loads
     * and replaces it if loading fails.
     */
    private void populateUser(User user) {

        nameET.setText(user.name);
        emailET.setText(user.email);
        birthDateET.setText(user.info.profile.birthdate);
        addressET.setText(user.info.profile.address);
        contactET.setText(user.info.profile.contactNumber);

        Picasso.with(getContext())
                .load(user.image)
                .error(R.drawable.placeholder_avatar)
                .placeholder(R.drawable.placeholder_avatar)
                .into(imageCIV);

        // A switch on a String throws NullPointerException when gender is null. Any value other
        // than "male" or "female" leaves both radio buttons unchanged.
        switch (user.info.profile.gender) {
            case "male":
                maleRDBTN.setChecked(true);
                break;
            case "female":
                femaleRDBTN.setChecked(true);
                break;
        }
    }

    /**
     * The host context must be a BaseActivity for the FCM token cast. The query pairs unitId with
     * the session's user id.
     */
    private void loadUser() {

        FamilyShowRequest request = new FamilyShowRequest(getContext());

        // The last two false arguments make the progress dialog determinate and non-cancelable, so
        // the user cannot close it while the request runs.
        request
                .setProgressDialog(ProgressDialog.show(getContext(), "", "Loading...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(((BaseActivity) getContext()).getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", unitId)
                .putQuery("resident_id", UserSession.getUserId())
                .reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_detail;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onStart() {
        super.onStart();

        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This registration pairs with the unregister call in onStop, so replies that arrive while
        // the dialog is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Subscribe
    public void onResponse(FamilyShowRequest.FamilyShowCallback callback) {

        // The status flag in the response decides the branch. On false, the server's message is
        // shown as a failure toast and the dialog closes.
        AccountResponse accountResponse = callback.parseAs(AccountResponse.class);

        if (accountResponse.status) {
            populateUser(accountResponse.account);
        } else {
            ToastHelper.show(getActivity(), accountResponse.message, ToastHelper.ToastType.FAILED);
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so returning from another screen fetches the user again and
        // shows a new progress dialog.
        loadUser();
    }
}
