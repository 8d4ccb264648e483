/*
 * Updates a password with the auth token in the Authorization header and the query params as the
 * body. The AccountResponse reply is posted on EventBus as PasswordUpdateApi.Result after the base
 * handling.
 */
package tech.gartafen.androidapp.api.profile;

import android.content.Context;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class PasswordUpdateApi extends ApiRequest<AccountResponse> {

    public PasswordUpdateApi(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        // Unlike ResetPasswordApi, this call also passes getAuthToken, so the request carries the
        // Authorization header whenever the token is non-null. Retrofit drops the header for a
        // null token.
        return getRetrofit().create(Service.class).updatePassword(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\profile\\update-password.json")
        Call<AccountResponse> updatePassword(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }

}
