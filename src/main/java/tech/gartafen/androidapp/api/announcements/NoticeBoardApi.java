/*
 * Wraps the notice board endpoint as an ApiRequest. It is built the same way as the announcement
 * list, with the token in a header and the params as form fields, and its result reaches
 * subscribers as NoticeBoardApi.Result.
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

import tech.gartafen.androidapp.model.response.announcements.NoticeBoardResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches the notice board with the auth token and query params. The reply is read as
 * NoticeBoardResponse.
 */
public class NoticeBoardApi extends ApiRequest<NoticeBoardResponse> {

    public NoticeBoardApi(Context context) {
        super(context);
    }

    @Override
    public Call<NoticeBoardResponse> createCall() {
        return getRetrofit().create(Service.class).fetch(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<NoticeBoardResponse> response) {
        // The base handling runs first, so it has already finished by the time subscribers receive
        // the event. With the default EventBus posting mode, subscribers run on the thread that
        // called handleSuccess.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {
        public Result(Response<NoticeBoardResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @FormUrlEncoded
        @POST("\\api\\announcements\\noticeboard.json")
        Call<NoticeBoardResponse> fetch(@Header("Authorization") String authToken, @FieldMap Map<String, String> params);
    }

}
