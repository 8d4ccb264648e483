/*
 * Registers an account. The query params are sent as the request body with no Authorization
 * header, the reply is read as AccountResponse, and success is posted as RegisterApi.Result.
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

public class RegisterApi extends ApiRequest<AccountResponse> {

    public RegisterApi(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(Service.class).register(getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        super.handleSuccess(response);
        // super.handleSuccess runs before the post, so any work the base class does on a
        // successful response is done before subscribers see it.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\auth\\register.json")
        Call<AccountResponse> register(@Body Map<String, String> params);
    }

}
