/*
 * Shows one user's details as a dialog fragment, built from a JSON string in accountJson. When the
 * view is ready, it sets the host title and parses the JSON into a User with Gson. It then writes
 * the name, email, gender, birth date, address and contact number into text views and loads the
 * avatar with Picasso. An empty accountJson skips binding and leaves the views as the layout
 * defines them.
 */
package tech.gartafen.androidapp.android.fragment.account;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.android.activity.AccountManagementActivity;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class UserDetailFragment extends BaseDialogFragment {

    public static final String TAG = UserDetailFragment.class.getName().toString();

    @BindView(R.id.userCIV)
    ImageView userCIV;
    @BindView(R.id.nameTXT)
    TextView nameTXT;
    @BindView(R.id.emailTXT)
    TextView emailTXT;
    @BindView(R.id.genderTXT)
    TextView genderTXT;
    @BindView(R.id.birthDateTXT)
    TextView birthDateTXT;
    @BindView(R.id.addressTXT)
    TextView addressTXT;
    @BindView(R.id.contactTXT)
    TextView contactTXT;

    /**
     * Set in onViewReady by casting the host, so this dialog only works inside
     * AccountManagementActivity.
     */
    private AccountManagementActivity activity;

    /**
     * Must be set before onViewReady runs; it is read there without a null check.
     */
    String accountJson;

    private void bindAccount(User user) {
        nameTXT.setText(user.name);
        emailTXT.setText(user.email);
        // user.info and user.info.profile are used without checks, so the JSON must contain both.
        genderTXT.setText(user.info.profile.gender);
        birthDateTXT.setText(user.info.profile.birthdate);
        addressTXT.setText(user.info.profile.address);
        contactTXT.setText(user.info.profile.contactNumber);

        // The placeholder avatar shows while the image loads and stays in place if loading fails.
        Picasso.with(getContext())
                .load(user.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(userCIV);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void onViewReady() {
        activity = (AccountManagementActivity) getActivity();
        // The title text is fixed here rather than read from a string resource as the other
        // account screens do.
        activity.setTitleText("Account Details");

        // Comparing against "" ignoring case only matches the empty string, so any other content,
        // even malformed JSON, is handed to Gson.
        if (!accountJson.equalsIgnoreCase("")) {
            bindAccount(new Gson().fromJson(accountJson, User.class));
        }
    }

    @Override
    public void onStart() {
        // Unlike the other account screens, this one does not register with EventBus, because it
        // makes no requests.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
