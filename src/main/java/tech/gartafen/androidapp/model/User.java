/*
 * Gson target for a user account, with basic identity strings at the top level and the profile
 * details nested under info.data. Owned units are parsed into their own response type, and
 * isDefaultPassword holds a flag read from JSON.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.response.owners.OwnerListResponse;

public class User {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("username")
    public String username;

    @SerializedName("email")
    public String email;

    @SerializedName("image")
    public String image;

    @SerializedName("info")
    public UserInfo info;

    @SerializedName("relationship")
    public String relationship;

    @SerializedName("owned_units")
    public OwnerListResponse ownedUnits;

    /**
     * Stays false when the response has no "is_default_password" key, because Gson keeps the
     * field's initial value.
     */
    @SerializedName("is_default_password")
    public boolean isDefaultPassword = false;

    /**
     * Profile fields are read as info.profile.gender and so on; info is null when the key is
     * absent, so guard it before reading any profile field.
     */
    public static class UserInfo {
        @SerializedName("data")
        public UserProfile profile;

        public static class UserProfile {
            @SerializedName("gender")
            public String gender;

            @SerializedName("birthdate")
            public String birthdate;

            @SerializedName("address")
            public String address;

            @SerializedName("street_address")
            public String streetAddress;

            @SerializedName("city")
            public String city;

            @SerializedName("state")
            public String state;

            @SerializedName("contact_number")
            public String contactNumber;
        }
    }
}
