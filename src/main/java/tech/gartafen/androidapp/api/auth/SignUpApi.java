/*
 * Sends the register request built from the query params and, once it succeeds, posts the wrapped
 * response on the default EventBus for subscribers to pick up.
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

/**
 * This uses the same register path as RegisterApi, but posts SignUpApi.Result, so
 * subscribers of one never receive the other's replies.
 */
public class SignUpApi extends ApiRequest<AccountResponse> {

    public SignUpApi(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        // No auth token is sent, only the query params.
        return getRetrofit().create(Service.class).register(getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        // Base success handling runs first, so it is complete before the event is posted.
        super.handleSuccess(response);
        // The qualified name makes it explicit that this class's Result is posted.
        EventBus.getDefault().post(new SignUpApi.Result(response));
    }

    /**
     * An inner class, so each posted Result also keeps a reference to the SignUpApi that created
     * it.
     */
    public class Result extends ResponseWrapper {

        public Result(Response<AccountResponse> response) {
            super(response);
        }
    }

    /**
     * Retrofit builds this interface; the params map is sent as the request body.
     */
    public interface Service {
        @POST("\\api\\auth\\register.json")
        Call<AccountResponse> register(@Body Map<String, String> params);
    }

}
