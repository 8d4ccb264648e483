/*
 * Posts the current auth token, alone in the Authorization header, to the refresh-token endpoint.
 * The generic ApiResponse reply goes out on EventBus as RefreshTokenApi.Result.
 */
package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class RefreshTokenApi extends ApiRequest<ApiResponse> {

    public RefreshTokenApi(Context context) {
        super(context);
        // Called in the constructor, as in AppSettingsApi, so showErrors is false for this request
        // from the start, before any call is built.
        setShowErrors(false);
    }

    @Override
    public Call<ApiResponse> createCall() {
        return getRetrofit().create(Service.class).refresh(
                getAuthToken()
        );
    }

    @Override
    public void handleSuccess(Response<ApiResponse> response) {
        super.handleSuccess(response);
        // Subscribers tell this result apart from LogoutApi.Result by class, although both wrap
        // ApiResponse.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<ApiResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\auth\\refresh-token.json")
        Call<ApiResponse> refresh(@Header("Authorization") String authToken);
    }

}
