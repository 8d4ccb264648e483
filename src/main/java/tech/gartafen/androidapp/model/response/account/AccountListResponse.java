/*
 * Gson binding for an API response whose data key holds a JSON array of users, exposed as the
 * accounts list.
 */
package tech.gartafen.androidapp.model.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class AccountListResponse extends ApiResponse{

    @SerializedName("data")
    public List<User> accounts;
}
