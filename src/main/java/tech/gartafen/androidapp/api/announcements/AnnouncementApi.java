/*
 * Requests one announcement: the auth token goes in the Authorization header, the query params are
 * sent as the request body, and a successful reply is read as AnnouncementResponse and posted on
 * the default EventBus as AnnouncementApi.Result.
 */
package tech.gartafen.androidapp.api.announcements;

import android.content.Context;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.announcements.AnnouncementResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AnnouncementApi extends ApiRequest<AnnouncementResponse> {

    public AnnouncementApi(Context context) {
        super(context);
    }

    @Override
    public Call<AnnouncementResponse> createCall() {
        // Builds a new, unexecuted Call each time, and nothing is sent until the caller executes
        // or enqueues it. If getAuthToken returns null, Retrofit leaves the Authorization header
        // out.
        return getRetrofit().create(Service.class).show(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<AnnouncementResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<AnnouncementResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\announcements\\show.json")
        Call<AnnouncementResponse> show(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }

}
