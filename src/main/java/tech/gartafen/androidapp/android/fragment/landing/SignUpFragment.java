/*
 * Collects the sign-up form, sends it to SignUpApi and, on success, stores the new session and
 * opens the main screen. initViews wires only the sign-up and back views, and onClick either sends
 * the form or goes back. The reply reaches onResponse through the default EventBus while the
 * fragment is between onStart and onStop. Compared with login, success saves only the user item
 * and the token, and always opens the main screen with the task cleared.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.api.auth.SignUpApi;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;

public class SignUpFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignUpFragment.class.getName().toString();

    /**
     * Public and assigned in initViews from the host context; the back click and the response
     * handler both use it.
     */
    public LandingActivity activity;

    @BindView(R.id.firstNameET)
    EditText firstNameET;
    @BindView(R.id.lastNameET)
    EditText lastNameET;
    @BindView(R.id.contactET)
    EditText contactET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.confirmPasswordET)
    EditText confirmPasswordET;
    @BindView(R.id.signUpTV)
    TextView signUpTV;
    @BindView(R.id.companySPR)
    Spinner companySPR;
    @BindView(R.id.buildingSPR)
    Spinner buildingSPR;
    @BindView(R.id.unitFloorSPR)
    Spinner unitFloorSPR;
    @BindView(R.id.unitNumberET)
    EditText unitNumber;
    @BindView(R.id.backBTN)
    View backBTN;

    public static SignUpFragment newInstance(){
        return new SignUpFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signup;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException if the host is not LandingActivity.
        activity = (LandingActivity) getContext();

        signUpTV.setOnClickListener(this);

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
            case R.id.signUpTV:
                signUp();
                break;
            case R.id.backBTN:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * No field is checked before sending; empty entries reach the server as empty strings.
     */
    private void signUp() {
        SignUpApi registerApi = new SignUpApi(getContext());
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Signing up...",
                false, false);

        registerApi.setProgressDialog(progressDialog)
                .putQuery("street_address", "Bulacan")
                .putQuery("name", firstNameET.getText().toString() + " " + lastNameET.getText().toString())
                .putQuery("contact_number", contactET.getText().toString())
                .putQuery("email", emailET.getText().toString())
                .putQuery("password", passwordET.getText().toString())
                .putQuery("password_confirmation", confirmPasswordET.getText().toString())
                .reload();

    }

    @Subscribe
    public void onResponse(SignUpApi.Result result){
        // On failure nothing is shown. On success the user item and the token are saved.
        AccountResponse accountResponse = result.parseAs(AccountResponse.class);

        if (accountResponse.status) {
            UserSession.saveUserItem(accountResponse.account);
            UserSession.putString("authorization", accountResponse.token);
            // No first_login flag or unit list is stored here, and no push reference data is
            // checked before opening the main screen.
            activity.openMainClearTask("main");
        }
    }
}
