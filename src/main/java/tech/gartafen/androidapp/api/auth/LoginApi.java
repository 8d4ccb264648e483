/*
 * Logs in by sending the query params as the request body, without an Authorization header since
 * no token is passed. The reply is read as AccountResponse and posted as LoginApi.Result.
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

public class LoginApi extends ApiRequest<AccountResponse> {

    public LoginApi(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        // Returns a new Call each time, because a Retrofit Call runs once. The request is only
        // sent when the caller executes or enqueues it.
        return getRetrofit().create(Service.class).login(getQueryParams());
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
        @POST("\\api\\auth\\login.json")
        Call<AccountResponse> login(@Body Map<String, String> params);
    }

}
