/*
 * Sends a new comment through the shared ApiRequest flow. createCall builds the POST, and on
 * success handleSuccess posts a CommentCreateApi.Result, which subscribers take by its own class,
 * apart from the other comment endpoints that share CommentResponse.
 */
package tech.gartafen.androidapp.api.announcements.comments;

import android.content.Context;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.comments.CommentResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Creates a comment from the query params. The auth token goes in the Authorization header, and
 * the reply is read as CommentResponse.
 */
public class CommentCreateApi extends ApiRequest<CommentResponse> {

    public CommentCreateApi(Context context) {
        super(context);
    }

    @Override
    public Call<CommentResponse> createCall() {
        // The params map is serialized as the whole request body by the converter on the Retrofit
        // instance from getRetrofit, unlike the form-encoded announcement list and notice board
        // calls.
        return getRetrofit().create(Service.class).create(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<CommentResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<CommentResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\announcements\\comments\\create.json")
        Call<CommentResponse> create(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }

}
