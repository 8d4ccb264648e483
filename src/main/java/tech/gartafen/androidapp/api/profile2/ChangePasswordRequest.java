/*
 * Submits a password change to the server and announces the outcome on EventBus. The base request
 * supplies the Retrofit instance, the auth token and the parameter map, which createCall joins
 * into one POST. After a successful response, the base class handles it first, and then a
 * ChangePasswordEvent carrying the AccountResponse is posted for subscribers.
 */
package tech.gartafen.androidapp.api.profile2;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ChangePasswordRequest extends ApiRequest<AccountResponse> {

    public ChangePasswordRequest(Context context) {
        super(context);
    }

    @Override
    public retrofit2.Call<AccountResponse> createCall() {
        // A service proxy is created from the base Retrofit instance on every call. Because of
        // @Body, the map from getQueryParams is serialized as the request body, not appended to
        // the URL.
        return getRetrofit().create(ChangePasswordService.class).changePassword(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new ChangePasswordEvent(response));
    }

    public class ChangePasswordEvent extends ApiRequest<AccountResponse>.ResponseWrapper {
        public ChangePasswordEvent(Response<AccountResponse> response) {
            super(response);
        }
    }

    public interface ChangePasswordService {
        @POST("\\api\\profile\\change-password.json")
        retrofit2.Call<AccountResponse> changePassword(@Header("Authorization") String token, @retrofit2.http.Body Map<String, String> options);
    }

}
