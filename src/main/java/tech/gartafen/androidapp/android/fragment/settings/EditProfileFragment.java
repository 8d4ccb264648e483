/*
 * Edits the signed-in user's profile in the settings screen. initViews fills the form from the
 * session user, locks name, username and email, and attaches a phone mask, country focus handling
 * and a password toggle. The avatar can be replaced through ImagePickerDialog, which hands back a
 * File kept in avatarFile. saveProfile sends every field as multipart data in an
 * EditProfileRequest. The EditProfileEvent reply, received only between onStart and onStop, either
 * refreshes the form and the session copy of the user or marks the first server error on each
 * field.
 */
package tech.gartafen.androidapp.android.fragment.settings;

import android.app.ProgressDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.android.activity.SettingsActivity;
import tech.gartafen.androidapp.android.dialog.ImagePickerDialog;
import tech.gartafen.androidapp.api.profile2.EditProfileRequest;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.util.ErrorUtils;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.PasswordToggle;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class EditProfileFragment extends BaseFragment implements View.OnClickListener,
        ImagePickerDialog.ImageSelectListener{
    public static final String TAG = EditProfileFragment.class.getName().toString();

    private SettingsActivity settingsActivity;

    @BindView (R.id.nameET)
    EditText nameET;
    @BindView (R.id.street_addressET)
    EditText street_addressET;
    @BindView (R.id.cityET)
    EditText cityET;
    @BindView (R.id.stateET)
    EditText stateET;
    @BindView (R.id.countryTXT)
    TextView countryTXT;
    @BindView (R.id.usernameET)
    EditText usernameET;
    @BindView (R.id.emailET)
    EditText emailET;
    @BindView (R.id.contactET)
    EditText contactET;
    @BindView (R.id.passwordET)
    EditText passwordET;
    @BindView (R.id.showPasswordBTN)
    ImageView showPasswordBTN;
    @BindView (R.id.maleRBTN)
    RadioButton maleRBTN;
    @BindView (R.id.femaleRBTN)
    RadioButton femaleRBTN;
    @BindView (R.id.saveBTN)
    View saveBTN;
    @BindView(R.id.avatarCIV)
    ImageView avatarCIV;
    @BindView(R.id.changeAvatarTXT)
    View changeAvatarTXT;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Null until an image is picked; once set, saveProfile attaches it as the "file" part. Nothing
     * here resets it after a successful save, so later saves send the same file again.
     */
    File avatarFile;
    /**
     * Holds the raw contact text captured by the most recent saveProfile call.
     */
    String contactNumber;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    /**
     * Name, email and username are always filled; gender, contact and address are touched only
     * when user.info exists. A null gender is written back into the passed User as "male" before
     * the radio buttons are set, so the object is changed. A value other than "male" or "female"
     * leaves both buttons unchecked.
     */
    private void showUser(User user) {
        nameET.setText(user.name);
        emailET.setText(user.email);
        usernameET.setText(user.username);
        if (user.info != null) {
        if (user.info.profile.gender==null){
            user.info.profile.gender = "male";
        }

        maleRBTN.setChecked(user.info.profile.gender.equals("male"));
        femaleRBTN.setChecked(user.info.profile.gender.equals("female"));

            contactET.setText(user.info.profile.contactNumber);
            street_addressET.setText(user.info.profile.streetAddress);
            cityET.setText(user.info.profile.city);
            stateET.setText(user.info.profile.state);
        }
        // The avatar bypasses Glide's memory cache and keeps only the original source data on
        // disk; the placeholder covers both loading and failure.
        Glide.with(getContext())
                .load(user.image)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .dontAnimate()
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatarCIV);
    }



    /**
     * TYPE_NULL keeps the soft keyboard from opening. Gaining focus calls showCountryPicker, which
     * is the same call a click makes through onClick.
     */
    private void setupCountryPicker(){
        countryTXT.setInputType(InputType.TYPE_NULL);
        countryTXT.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCountryPicker();
                }
            }
        });
    }

    private void showCountryPicker() {
        // Does nothing; no country picker is shown.
    }

    /**
     * The contact field already shows the masked form, so passing its text through the same mask
     * with autocomplete extracts only the bracketed digits. For example, "(+63) 123 456 7890"
     * gives "1234567890", which is then sent as "+631234567890".
     */
    private void saveProfile(){
        contactNumber = contactET.getText().toString();
        Mask.Result formattedPhone = new Mask("(+63) [000] [000] [0000]")
                .apply(new CaretString(contactNumber, contactNumber.length()), true);

        EditProfileRequest request = new EditProfileRequest(getContext());

        if (avatarFile != null) {
            request.setAvatar("file", avatarFile);
        }

        // Every field is sent as a multipart part, including an empty password. Gender is sent as
        // "male" whenever the female button is unchecked. The progress dialog cannot be cancelled
        // by the user.
        request.setProgressDialog(ProgressDialog.show(getContext(), "", "Updating Profile...", false, false))
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(settingsActivity.getFcmToken())
                .putMultipart("include", "info,social,statistics")
                .putMultipart("name", nameET.getText().toString())
                .putMultipart("contact_number", "+63" + formattedPhone.getExtractedValue())
                .putMultipart("username",usernameET.getText().toString())
                .putMultipart("email",emailET.getText().toString())
                .putMultipart("gender",femaleRBTN.isChecked()?"female":"male")
                .putMultipart("street_address",street_addressET.getText().toString())
                .putMultipart("city",cityET.getText().toString())
                .putMultipart("state",stateET.getText().toString())
                .putMultipart("password",passwordET.getText().toString())
                .reload();
    }

    /**
     * A single listener acts as both the text watcher and the focus listener, so typing and focus
     * changes are both formatted against the mask. Setting the focus listener replaces any
     * listener the field had before.
     */
    public void attachPhoneFormatter(EditText editText){
        MaskedTextChangedListener phoneListener = new MaskedTextChangedListener(
                "(+63) [000] [000] [0000]",
                true,
                editText,
                null,
                null);
        editText.addTextChangedListener(phoneListener);
        editText.setOnFocusChangeListener(phoneListener);
    }

    @Override
    public void onImagePicked(File imageFile) {
        avatarFile = imageFile;
        Glide.with(getContext())
                .load(imageFile)
                .dontAnimate()
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatarCIV);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void initViews() {
        // showUser runs before attachPhoneFormatter, so the stored contact number is set before
        // the mask listener exists.
        settingsActivity = (SettingsActivity) getActivity();
        showUser(UserSession.getUserItem());
        settingsActivity.setTitleText(getString(R.string.title_edit_profile));
        saveBTN.setOnClickListener(this);
        changeAvatarTXT.setOnClickListener(this);
        avatarCIV.setOnClickListener(this);
        countryTXT.setOnClickListener(this);

        // These fields cannot be edited here, but saveProfile still sends their contents, and
        // onResponse can still mark errors on name and email.
        nameET.setEnabled(false);
        usernameET.setEnabled(false);
        emailET.setEnabled(false);

        attachPhoneFormatter(contactET);
        setupCountryPicker();
        PasswordToggle.setup(getContext(), passwordET, showPasswordBTN);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onResponse runs only while the fragment is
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
            // Both avatar views lead to the same dialog; this fragment is passed as the listener
            // that receives onImagePicked.
            case R.id.changeAvatarTXT:
            case R.id.avatarCIV:
                ImagePickerDialog.newInstance("Change Avatar", true, this)
                .show(getFragmentManager(), ImagePickerDialog.TAG);
                break;
            case R.id.saveBTN:
                saveProfile();
                break;
            case R.id.countryTXT:
                // Clears any server error left on the country field before the picker call.
                countryTXT.setError(null);
                showCountryPicker();
                break;
        }
    }

    /**
     * On success, the password field is cleared, the form and the session are refreshed from
     * response.account, and the scroll view returns to the top. Because showUser runs before
     * saveUserItem, a null gender in the reply is stored as "male". On failure, when isValid is
     * true, each listed field shows the first message from its own error list.
     */
    @Subscribe
    public void onResponse(EditProfileRequest.EditProfileEvent event) {
        AccountResponse response = event.parseAs(AccountResponse.class);

        if (response.status){
            passwordET.setText("");
            showUser(response.account);
            UserSession.saveUserItem(response.account);
            scrollView.smoothScrollTo(0,0);
            ToastHelper.show(getActivity(),response.message,ToastHelper.ToastType.SUCCESS);
        } else {
            ToastHelper.show(getActivity(),response.message,ToastHelper.ToastType.FAILED);
            if (response.isValid()){
                ErrorUtils.showFirstError(nameET, response.errors.name);
                ErrorUtils.showFirstError(street_addressET, response.errors.streetAddress);
                ErrorUtils.showFirstError(cityET, response.errors.city);
                ErrorUtils.showFirstError(stateET, response.errors.state);
                ErrorUtils.showFirstError(countryTXT, response.errors.country);
                ErrorUtils.showFirstError(emailET, response.errors.email);
                ErrorUtils.showFirstError(passwordET, response.errors.password);
            }
        }
    }
}
