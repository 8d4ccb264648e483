/*
 * Builds a form for adding a family member to the current unit and sends the new member's name and
 * chosen relationship to the server. A click on the create button runs submitAccount, which reads
 * the spinner and name field and fires a FamilyCreateRequest. The request carries the session auth
 * token, the host activity's device token and unit id, and the session user id. The reply comes
 * back as an EventBus event to onResponse, which is delivered only while the fragment is started.
 * On success the host activity closes; on failure a toast appears, and a server name error can be
 * shown on the name field.
 */
package tech.gartafen.androidapp.android.fragment.account;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.family.FamilyCreateRequest;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.android.activity.AccountManagementActivity;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class CreateAccountFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Holds the fully qualified class name, such as
     * tech.gartafen.androidapp.android.fragment.account.CreateAccountFragment, for use as a
     * fragment tag.
     */
    public static final String TAG = CreateAccountFragment.class.getName().toString();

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
    @BindView(R.id.addressET)
    EditText addressET;
    @BindView(R.id.contactET)
    EditText contactET;
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.confirmPasswordET)
    EditText confirmPasswordET;
    @BindView(R.id.createBTN)
    TextView createBTN;

    /**
     * Set in initViews by casting the host, so this fragment only works inside
     * AccountManagementActivity; any other host throws ClassCastException there.
     */
    private AccountManagementActivity activity;

    /**
     * Filled from the spinner's current item at submit time, not when the spinner selection
     * changes.
     */
    String relationship;
    @BindView(R.id.ownerTypeSPR)
    Spinner ownerTypeSPR;

    public static CreateAccountFragment newInstance() {

        return new CreateAccountFragment();

    }

    /**
     * Fills the relationship spinner with eleven fixed labels in this order, so position 0,
     * "Brother", is what the spinner selects until the user picks another.
     */
    private void populateOwnerTypes() {

        List<String> types = new ArrayList<>();

        types.add("Brother");
        types.add("Spouse");
        types.add("Husband");
        types.add("Auntie");
        types.add("Uncle");
        types.add("Nephew");
        types.add("Niece");
        types.add("Cousin");
        types.add("Sister");
        types.add("Wife");
        types.add("Daughter");

        // The label list is handed to the adapter at construction, unlike the edit screen, which
        // creates the adapter empty and calls setItems later.
        CreateAccountSpinnerAdapter adapter = new CreateAccountSpinnerAdapter(getContext(), types);
        ownerTypeSPR.setAdapter(adapter);

    }

    private void submitAccount() {

        // The selected item is one of the String labels, so toString returns it as is, for example
        // "Spouse" at position 1.
        relationship = ownerTypeSPR.getSelectedItem().toString();

        FamilyCreateRequest request = new FamilyCreateRequest(getContext());

        // The last two arguments to ProgressDialog.show make it a determinate, non-cancelable
        // dialog, so the user cannot dismiss it while the request runs. Only the name field and
        // the relationship label come from the form.
        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Loading...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, owned_units")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("user_id", UserSession.getUserId())
                .putQuery("relationship", relationship)
                .putQuery("name", nameET.getText().toString())
                .reload();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_account;
    }

    @Override
    public void initViews() {
        // The cast must happen before any request is built, because submitAccount reads the FCM
        // token and unit id from this field.
        activity = (AccountManagementActivity) getActivity();
        activity.setTitleText(getString(R.string.account_create_title));

        createBTN.setOnClickListener(this);

        // Runs after the click listener is set, but the spinner is filled before any click can
        // reach submitAccount.
        populateOwnerTypes();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means request callbacks reach
        // onResponse only while the fragment is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Only the create button is registered with this listener, so any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.createBTN:
                submitAccount();
                break;
        }
    }

    /**
     *
     * Responses
     *
     **/
    @Subscribe
    public void onResponse(FamilyCreateRequest.FamilyCreateCallback callback) {
        // The raw callback is parsed into AccountResponse here; status, message, isValid and
        // errors below all come from that parsed object.
        AccountResponse response = callback.parseAs(AccountResponse.class);

        // A successful create closes the whole host activity, not just this fragment.
        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.finish();
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            // Field errors are read only when isValid passes, and only the name error is shown, on
            // nameET.
            if (response.isValid()) {
                ErrorUtils.showFirstError(nameET, response.errors.name);
            }
        }
    }
    /**
     *
     * Responses
     *
     **/

}
