/*
 * Sends a password reset with the query params as the body and no auth token. The reply is read as
 * AccountResponse and reaches EventBus subscribers as ResetPasswordApi.Result.
 */
package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ResetPasswordApi extends ApiRequest<AccountResponse> {

    public ResetPasswordApi(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(Service.class).resetPassword(getQueryParams());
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
        /**
         * The Map<String, String> body is written by the converter on the Retrofit instance from
         * getRetrofit, so its wire format follows that converter, not this interface.
         */
        @POST("\\api\\auth\\reset-password.json")
        Call<AccountResponse> resetPassword(@Body Map<String, String> params);
    }

}
