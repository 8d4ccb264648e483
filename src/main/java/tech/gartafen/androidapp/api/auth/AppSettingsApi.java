/*
 * Fetches app settings, read as AppVersionResponse, with only the query params as body and no
 * Authorization header, then posts the reply on EventBus as AppSettingsApi.Result.
 */
package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.AppVersionResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AppSettingsApi extends ApiRequest<AppVersionResponse> {

    public AppSettingsApi(Context context) {
        super(context);
        // Set in the constructor, so showErrors is already false before createCall or
        // handleSuccess can run on this request.
        setShowErrors(false);
    }

    @Override
    public Call<AppVersionResponse> createCall() {
        return getRetrofit().create(Service.class).fetch(
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<AppVersionResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new AppSettingsApi.Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<AppVersionResponse> response) {
            super(response);
        }
    }

    public interface Service {
        /**
         * The method takes no header parameter, so the request goes out without any auth token.
         */
        @POST("\\api\\app-settings.json")
        Call<AppVersionResponse> fetch(@Body Map<String, String> params);
    }

}
