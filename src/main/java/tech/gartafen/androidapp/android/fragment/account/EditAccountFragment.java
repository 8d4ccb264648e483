/*
 * Edits or removes one family member, identified by familyId, in the current unit. On each resume,
 * loadAccount sends a FamilyShowRequest, and its reply fills the name field and picks the matching
 * relationship in the spinner. The update button sends a FamilyEditRequest. The delete button
 * first opens a confirmation dialog, and only its positive button sends a FamilyDeleteRequest. All
 * three replies arrive through EventBus on overloads of onResponse, chosen by callback type. The
 * adapter field must be set by populateOwnerTypes in initViews before a show reply is bound.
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

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.android.activity.AccountManagementActivity;
import tech.gartafen.androidapp.android.adapter.CreateAccountSpinnerAdapter;
import tech.gartafen.androidapp.android.dialog.defaultdialog.ConfirmationDialog;
import tech.gartafen.androidapp.api.family.FamilyDeleteRequest;
import tech.gartafen.androidapp.api.family.FamilyEditRequest;
import tech.gartafen.androidapp.api.family.FamilyShowRequest;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class EditAccountFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Holds the fully qualified class name, for use as a fragment tag.
     */
    public static final String TAG = EditAccountFragment.class.getName().toString();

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
    @BindView(R.id.updateBTN)
    TextView updateBTN;
    @BindView(R.id.deleteAccountBTN)
    TextView deleteAccountBTN;

    /**
     * Shows the relationship labels; the show reply sets its selection and updateAccount reads it.
     */
    @BindView(R.id.editAccountSPR)
    Spinner editAccountSPR;

    /**
     * Set only by newInstance, and kept across recreation through @State.
     */
    @State
    int familyId;
    /**
     * Filled from the spinner at update time only; the delete and show requests do not send it.
     */
    String relationship;

    /**
     * Cast from the host in initViews. Every request and response handler depends on it for the
     * token and unit id, or to finish the screen.
     */
    private AccountManagementActivity activity;

    /**
     * Kept as a field so that bindAccount can map a relationship string to a spinner position
     * after the show reply arrives.
     */
    private CreateAccountSpinnerAdapter adapter;

    /**
     * Uses the same eleven labels in the same order as the create screen. Here the adapter is
     * attached empty and then given its items through setItems.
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

        adapter = new CreateAccountSpinnerAdapter(getContext());
        editAccountSPR.setAdapter(adapter);
        adapter.setItems(types);

    }

    private void bindAccount(User user) {

        nameET.setText(user.name);
        // The server's relationship is lowercased before lookup, for example "Sister" becomes
        // "sister". The position that findPosition returns becomes the spinner selection. A null
        // relationship would throw here.
        editAccountSPR.setSelection(adapter.findPosition(user.relationship.toLowerCase()));

    }

    private void updateAccount() {

        // The selected label is sent exactly as displayed, for example "Niece", not in the
        // lowercased form used for lookup.
        relationship = editAccountSPR.getSelectedItem().toString();

        FamilyEditRequest request = new FamilyEditRequest(getContext());

        // familyId picks which member to change. It is the value from newInstance, or the one
        // restored by @State after recreation.
        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Loading...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, owned_units")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("family_id", familyId)
                .putQuery("name", nameET.getText().toString())
                .putQuery("relationship", relationship)
                .reload();

    }

    /**
     * The dialog is held in a local variable that both anonymous listeners capture, so each button
     * can dismiss it.
     */
    private void confirmDelete() {
        ConfirmationDialog dialog = ConfirmationDialog.newInstance();
        dialog.setMessage("Are you sure you want to remove this account?")
                .setIconRes(R.drawable.icon_information)
                .setNegativeText("Cancel")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog; no request is sent.
                        dialog.dismiss();
                    }
                }).setPositiveText("Delete")
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete request starts before the dialog is dismissed; its reply is
                        // handled by the FamilyDeleteCallback overload.
                        deleteAccount();
                        dialog.dismiss();
                    }
                }).show(getFragmentManager());
    }

    private void deleteAccount() {
        FamilyDeleteRequest request = new FamilyDeleteRequest(getContext());

        // Uses a "Removing..." message but the same non-cancelable dialog settings as the other
        // requests.
        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Removing...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, owned_units")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("family_id", familyId)
                .reload();
    }

    private void loadAccount() {

        // Fetches the member's current data; the reply is handled by the FamilyShowCallback
        // overload, which fills the form.
        FamilyShowRequest request = new FamilyShowRequest(getContext());

        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Loading...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, owned_units")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("family_id", familyId)
                .reload();

    }

    public static EditAccountFragment newInstance(int familyId) {

        EditAccountFragment fragment = new EditAccountFragment();
        fragment.familyId = familyId;
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_account;
    }

    @Override
    public void initViews() {
        // Must run before onResume calls loadAccount, which reads the FCM token and unit id
        // through this field.
        activity = (AccountManagementActivity) getActivity();
        activity.setTitleText(getString(R.string.account_edit_title));

        updateBTN.setOnClickListener(this);
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        deleteAccountBTN.setOnClickListener(this);

        // Creates the adapter that bindAccount later needs, so this must run before the first show
        // reply is delivered.
        populateOwnerTypes();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart comes before onResume, so the bus is already listening when
        // loadAccount fires there.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Update goes straight to the server, while delete goes through the confirmation dialog
        // first.
        switch (v.getId()) {
            case R.id.updateBTN:
                updateAccount();
                break;
            case R.id.deleteAccountBTN:
                confirmDelete();
                break;
        }
    }

    /**
     *
     * Responses
     *
     **/
    @Subscribe
    public void onResponse(FamilyDeleteRequest.FamilyDeleteCallback callback) {
        // A successful delete closes the host activity, and a failure only shows a toast; no field
        // errors are read here.
        AccountResponse response = callback.parseAs(AccountResponse.class);

        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.finish();
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
        }
    }

    @Subscribe
    public void onResponse(FamilyEditRequest.FamilyEditCallback callback) {
        AccountResponse response = callback.parseAs(AccountResponse.class);

        if (response.status) {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.SUCCESS);
            activity.finish();
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            // When the reply carries errors, the first name error goes to nameET and the first
            // street address error to addressET.
            if (response.isValid()) {
                ErrorUtils.showFirstError(nameET, response.errors.name);
                ErrorUtils.showFirstError(addressET, response.errors.streetAddress);
            }
        }
    }

    @Subscribe
    public void onResponse(FamilyShowRequest.FamilyShowCallback callback) {
        AccountResponse response = callback.parseAs(AccountResponse.class);

        // On success the form is filled from response.account. On failure the screen closes, since
        // there is no member to edit.
        if (response.status) {
            bindAccount(response.account);
        } else {
            ToastHelper.show(getActivity(), response.message, ToastHelper.ToastType.FAILED);
            activity.finish();
        }
    }
    /**
     *
     * Responses
     *
     **/

    @Override
    public void onResume() {
        // The account is reloaded on every resume, not just the first one. Each reply overwrites
        // the name field and the spinner selection with the server's values.
        super.onResume();
        loadAccount();
    }
}
