/*
 * Sends a forgot-password request. The query params become the request body with no auth token,
 * the reply is read as AccountResponse, and success is posted on EventBus as
 * ForgotPasswordApi.Result.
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

public class ForgotPasswordApi extends ApiRequest<AccountResponse> {

    public ForgotPasswordApi(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(Service.class).forgotPassword(getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        super.handleSuccess(response);
        // Posted only after super.handleSuccess returns, and under ForgotPasswordApi.Result.
        // Subscribers for login, register or reset results, which also carry AccountResponse, are
        // therefore not called.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\auth\\forgot-password.json")
        Call<AccountResponse> forgotPassword(@Body Map<String, String> params);
    }

}
