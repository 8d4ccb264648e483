/*
 * Collects an account request through a company spinner, a development spinner that follows the
 * chosen company, an email field and a contact field. initViews fills the company spinner by
 * sending a company-list request with communities included. The submit button stays disabled until
 * that response is handled. The company-list handler puts a placeholder company with id 0 first,
 * and that company's single development also has id 0. Submitting checks the selections and
 * fields, then sends a register request whose result closes the activity or marks field errors.
 * Both results arrive as EventBus events, which reach the fragment only between onStart and
 * onStop.
 */
package tech.gartafen.androidapp.android.fragment.requestaccount;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.RequestAccountActivity;
import tech.gartafen.androidapp.android.adapter.CompanySpinnerAdapter;
import tech.gartafen.androidapp.android.adapter.DevelopmentSpinnerAdapter;
import tech.gartafen.androidapp.api.auth.RegisterApi;
import tech.gartafen.androidapp.api.companies.CompanyListRequest;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.model.response.companies.CompanyListResponse;
import tech.gartafen.androidapp.model.CommunityGroup;
import tech.gartafen.androidapp.model.Group;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;

public class RequestAccountFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = RequestAccountFragment.class.getName().toString();

    /**
     * Host activity, cast in initViews. It supplies the title text and the FCM token sent with
     * both requests.
     */
    private RequestAccountActivity activity;

    @BindView(R.id.companySPR) Spinner companySPR;
    @BindView(R.id.developmentSPR) Spinner developmentSPR;
    @BindView(R.id.emailAddressET) EditText emailAddressET;
    @BindView(R.id.contactET) EditText contactET;
    @BindView(R.id.submitBTN) TextView submitBTN;

    private CompanySpinnerAdapter companyAdapter;
    private DevelopmentSpinnerAdapter developmentAdapter;

    public static RequestAccountFragment newInstance() {
        return new RequestAccountFragment();
    }

    /**
     * A new adapter is built on every company change, so the development spinner starts again at
     * the first entry of the new list.
     */
    private void setDevelopments(List<Group> developments) {
        developmentAdapter = new DevelopmentSpinnerAdapter(getContext());
        developmentSPR.setAdapter(developmentAdapter);
        developmentAdapter.setDevelopments(developments);
    }

    private void setupCompanySpinner() {
        companyAdapter = new CompanySpinnerAdapter(getContext());
        companySPR.setAdapter(companyAdapter);

        companySPR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder company, whose development list holds only the
                // "Choose Development" entry with id 0.
                CommunityGroup group = companyAdapter.getCompany(position);
                setDevelopments(group.communities.data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void requestCompanies() {
        // The company-list handler turns this back on whatever the response status, so submitting
        // is only possible after that response.
        submitBTN.setEnabled(false);

        CompanyListRequest companyListRequest = new CompanyListRequest(getContext());
        // The dialog is shown with indeterminate and cancelable both false, so the user cannot
        // dismiss it.
        companyListRequest.setProgressDialog(ProgressDialog.show(getContext()
                , "", "Please wait...", false, false))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "communities").reload();
    }

    private void submitRequest() {
        // The casts rely on the spinner adapters returning CommunityGroup and Group items; either
        // may be null when nothing is selected.
        CommunityGroup communityGroup = (CommunityGroup) companySPR.getSelectedItem();
        Group development = (Group) developmentSPR.getSelectedItem();

        logDefault("Company" + (communityGroup == null ? 0 : communityGroup.id));
        logDefault("Community" + (development == null ? 0 : development.id));

        // Id 0 marks the placeholder rows, so leaving either spinner on its prompt counts as no
        // choice.
        if (communityGroup == null || communityGroup.id == 0) {
            ToastHelper.show(getActivity(), "Company is Required!", ToastHelper.ToastType.FAILED);
        } else if(development == null || development.id == 0) {
            ToastHelper.show(getActivity(), "Development is Required!", ToastHelper.ToastType.FAILED);
        } else if (emailAddressET.getText().toString().equalsIgnoreCase("")
                || contactET.getText().toString().equalsIgnoreCase("")){
            // Each field is checked on its own, so every empty field gets its own error in the
            // same pass; text made only of spaces does not count as empty.
            if (emailAddressET.getText().toString().equalsIgnoreCase(""))
                emailAddressET.setError("Field is required!");
            if (contactET.getText().toString().equalsIgnoreCase(""))
                contactET.setError("Field is required!");
        } else{
            // Once every check passes, this sends the company id, development id, email and
            // contact number as query values, along with the FCM token; the reply arrives in
            // onResponse(RegisterApi.Result).
            RegisterApi registerApi = new RegisterApi(getContext());
            registerApi.setProgressDialog(ProgressDialog.show(getContext()
                    , "", "Requesting Account...", false, false))
                    .setDeviceRegId(activity.getFcmToken())
                    .putQuery("company_id", communityGroup.id)
                    .putQuery("community_id", development.id)
                    .putQuery("email_address", emailAddressET.getText().toString())
                    .putQuery("contact_number", contactET.getText().toString()).reload();
        }
    }

    /**
     * Returns fragment layout id.
     *
     * @return fragments layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_request_account;
    }

    /**
     * Fragment view initialization.
     */
    @Override
    public void initViews() {
        // The host must be a RequestAccountActivity; any other host fails this cast.
        activity = (RequestAccountActivity) getActivity();
        activity.setTitleText(getString(R.string.request_account));
        submitBTN.setOnClickListener(this);

        // The spinner adapter must exist before the company request is sent, because the response
        // handler writes into companyAdapter.
        setupCompanySpinner();
        requestCompanies();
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

    /**
     * Delegates clicks by view id.
     *
     * @param v Clicked view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBTN:
                submitRequest();
                break;
        }
    }

    @Subscribe
    public void onResponse(RegisterApi.Result result) {
        AccountResponse accountResponse = result.parseAs(AccountResponse.class);
        // A true status shows the server message and closes the host activity. Otherwise the
        // message is shown, and when isValid() holds, the first email and contact errors are
        // attached to their fields.
        if (accountResponse.status) {
            ToastHelper.show(getActivity(), accountResponse.message, ToastHelper.ToastType.SUCCESS);
            getActivity().finish();
        } else {
            ToastHelper.show(getActivity(), accountResponse.message, ToastHelper.ToastType.FAILED);
            if (accountResponse.isValid()) {
                // The email list is checked for null and emptiness before its first message is
                // read; the contact errors go through ErrorUtils.showFirstError instead.
                if (accountResponse.errors.emailAddress != null
                        && accountResponse.errors.emailAddress.size() > 0)
                    emailAddressET.setError(accountResponse.errors.emailAddress.get(0));
                ErrorUtils.showFirstError(contactET, accountResponse.errors.contactNumber);
            }
        }
    }

    /**
     * The company list is parsed as CompanyListResponse, and its companies field holds them.
     */
    @Subscribe
    public void onResponse(CompanyListRequest.CompanyListCallback callback){
        CompanyListResponse favoriteListResponse = callback.
                parseAs(CompanyListResponse.class);

        // When status is false the adapter is left as it was, but the submit button is still
        // turned back on below.
        if (favoriteListResponse.status) {
            List<CommunityGroup> companyLists = favoriteListResponse.companies;
            // Placeholder entries shown until the user picks a company and development
            CommunityGroup defaultCompany = new CommunityGroup();
            defaultCompany.id = 0;
            defaultCompany.name = "Choose Company Name";
            defaultCompany.communities = new CommunityGroup.CommunityList();
            defaultCompany.communities.data = new ArrayList<>();

            Group group = new Group();
            group.id = 0;
            group.name = "Choose Development";
            defaultCompany.communities.data.add(group);
            // Inserted at index 0 so the placeholder is the spinner's first and default item; its
            // own development list gives the development spinner a matching prompt.
            companyLists.add(0, defaultCompany);
            companyAdapter.setCompanies(companyLists);
        }

        submitBTN.setEnabled(true);
    }
}
