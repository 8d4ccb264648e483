/*
 * Gson binding for a single-account API response. It holds the account under data, a first_login
 * flag and per-field validation messages under errors. Validity is decided by overriding the base
 * check with the inherited isPresent test applied to the errors object, so the verdict depends
 * only on that object and not on data.
 */
package tech.gartafen.androidapp.model.response.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class AccountResponse extends ApiResponse {

    /**
     * Initialized to false, so it stays false when the JSON omits first_login, since Gson builds
     * the object through its no-argument constructor.
     */
    @SerializedName("first_login")
    public boolean firstLogin = false;

    @Expose
    @SerializedName("errors")
    public AccountErrors errors;

    @SerializedName("data")
    public User account;

    @Override
    public boolean isValid() {
        return isPresent(errors);
    }

    /**
     * Each field holds the server's list of messages for one input, bound to its snake_case JSON
     * key; a field stays null when the key is absent.
     */
    public class AccountErrors {

        @SerializedName("name")
        public List<String> name;

        @SerializedName("email")
        public List<String> email;

        @SerializedName("address")
        public List<String> address;

        @SerializedName("email_address")
        public List<String> emailAddress;

        @SerializedName("password")
        public List<String> password;

        @SerializedName("street_address")
        public List<String> streetAddress;

        @SerializedName("city")
        public List<String> city;

        @SerializedName("state")
        public List<String> state;

        @SerializedName("country")
        public List<String> country;

        @SerializedName("contact_number")
        public List<String> contactNumber;

        @SerializedName("current_password")
        public List<String> currentPassword;

        @SerializedName("new_password")
        public List<String> newPassword;

        @SerializedName("new_password_confirmation")
        public List<String> newPasswordConfirmation;

    }
}
