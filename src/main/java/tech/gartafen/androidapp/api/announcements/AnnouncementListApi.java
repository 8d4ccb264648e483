/*
 * Wraps the announcement list endpoint as an ApiRequest. createCall binds the token and params
 * into a form-encoded POST, and handleSuccess hands the parsed list to EventBus subscribers after
 * the base class has handled the response.
 */
package tech.gartafen.androidapp.api.announcements;

import android.content.Context;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.announcements.AnnouncementListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches all announcements with the auth token and query params. The reply is read as
 * AnnouncementListResponse.
 */
public class AnnouncementListApi extends ApiRequest<AnnouncementListResponse> {

    public AnnouncementListApi(Context context) {
        super(context);
    }

    @Override
    public Call<AnnouncementListResponse> createCall() {
        return getRetrofit().create(Service.class).fetchAll(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<AnnouncementListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {
        public Result(Response<AnnouncementListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        /**
         * Form encoding turns each map entry into one key=value field. Retrofit rejects a null key
         * or value in the map with IllegalArgumentException, so every param needs a non-null
         * value.
         */
        @FormUrlEncoded
        @POST("\\api\\announcements\\all.json")
        Call<AnnouncementListResponse> fetchAll(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);
    }

}
