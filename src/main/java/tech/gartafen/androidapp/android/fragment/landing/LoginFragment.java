/*
 * Sends the typed username and password to the login API and, on success, stores the session and
 * leaves the landing flow. initViews wires four clickable views to onClick and adds a show/hide
 * toggle to the password field. Three of the clicks only ask LandingActivity to switch screens;
 * the login click builds and sends the request. The reply arrives on the default EventBus, which
 * the fragment joins in onStart and leaves in onStop. On success the account, token, first-login
 * flag and owned units go into UserSession before any navigation; on failure the server message is
 * shown as a toast.
 */
package tech.gartafen.androidapp.android.fragment.landing;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.api.auth.LoginApi;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.PasswordToggle;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = LoginFragment.class.getName().toString();

    /**
     * Public and assigned in initViews; it is null before that, and both the click and response
     * handlers depend on it.
     */
    public LandingActivity activity;

    @BindView(R.id.emailACTV)
    AutoCompleteTextView emailACTV;
    @BindView(R.id.loginTV)
    TextView loginTV;
    @BindView(R.id.forgotPasswordTV)
    TextView forgotPasswordTV;
    @BindView(R.id.requestAccountBTN)
    TextView requestAccountBTN;
    @BindView(R.id.signUpTV)
    TextView signUpTV;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.showPasswordBTN)
    ImageView showPasswordBTN;

    public static LoginFragment newInstance(){
        return new LoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException if the fragment is hosted by anything other than
        // LandingActivity.
        activity = (LandingActivity) getContext();

        forgotPasswordTV.setOnClickListener(this);
        signUpTV.setOnClickListener(this);
        loginTV.setOnClickListener(this);
        requestAccountBTN.setOnClickListener(this);

        // Pairs showPasswordBTN with passwordET, so tapping the icon changes how that one field
        // shows its text.
        PasswordToggle.setup(getContext(), passwordET, showPasswordBTN);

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
            case R.id.forgotPasswordTV:
                activity.showForgotPassword();
                break;
            case R.id.signUpTV:
                activity.showSignUp();
                break;
            case R.id.loginTV:
                login();
                break;
            case R.id.requestAccountBTN:
                activity.openRequestAccount();
                break;
        }
    }

    private void login() {
        // Username and password go to the server as typed, with no empty check on this screen. The
        // include list is one comma-separated value, and the success path reads account.ownedUnits from
        // this same response.
        ApiRequest<AccountResponse> loginApi = new LoginApi(getContext())
                    .setDeviceRegId(activity.getFcmToken())
                    .putQuery("include", "info,owned_units.community,residents")
                    .putQuery("username", emailACTV.getText().toString())
                    .putQuery("password", passwordET.getText().toString());

        // Created after the request is fully built and before reload, with both flags false so the
        // user cannot dismiss it.
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Logging in...",
                false, false);

        loginApi.setProgressDialog(progressDialog).reload();
    }

    @Subscribe
    public void onResponse(LoginApi.Result result){
        AccountResponse accountResponse = result.parseAs(AccountResponse.class);

        if(accountResponse.status){
            // All session writes happen before either open call, so they are in place before the
            // next screen is started.
            UserSession.saveUserItem(accountResponse.account);
            UserSession.putString("authorization", accountResponse.token);
            UserSession.putBoolean("first_login", accountResponse.firstLogin);

            // The owned units are present because the request's include list asks for
            // owned_units.community.
            UserSession.saveUnitItems(accountResponse.account.ownedUnits);

            // A push payload that started the app is handed on to the main screen
            if (activity.hasReferenceData()) activity.openMain("home", activity.getReferenceData());
            else activity.openMainClearTask("main");

            // Built from account.name and shown after the navigation call has been made.
            ToastHelper.show(getActivity(),
                    "Hi "+accountResponse.account.name+", Welcome to Stratus!",
                    ToastHelper.ToastType.SUCCESS);
        }else{
            // The text comes straight from the server response.
            ToastHelper.show(getActivity(), accountResponse.message, ToastHelper.ToastType.FAILED);

            if(accountResponse.isValid()){
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
