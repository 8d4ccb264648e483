/*
 * Logs out by sending only the auth token in the Authorization header, with no body params, and
 * posts the generic ApiResponse reply as LogoutApi.Result.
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

public class LogoutApi extends ApiRequest<ApiResponse> {

    public LogoutApi(Context context) {
        super(context);
    }

    @Override
    public Call<ApiResponse> createCall() {
        // getQueryParams is not read here, so any params set on this request are not sent. If
        // getAuthToken returns null, Retrofit omits the header.
        return getRetrofit().create(Service.class).logout(
                getAuthToken()
        );
    }

    @Override
    public void handleSuccess(Response<ApiResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<ApiResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\auth\\logout.json")
        Call<ApiResponse> logout(@Header("Authorization") String authToken);
    }

}
