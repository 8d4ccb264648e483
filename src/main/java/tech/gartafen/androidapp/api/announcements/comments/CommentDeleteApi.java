/*
 * Deletes a comment through the shared ApiRequest flow. The token goes in the Authorization
 * header, the params form the request body, and success is announced as CommentDeleteApi.Result.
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
 * Deletes a comment. The comment to remove comes only from the query params, and the reply is read
 * as CommentResponse.
 */
public class CommentDeleteApi extends ApiRequest<CommentResponse> {

    public CommentDeleteApi(Context context) {
        super(context);
    }

    @Override
    public Call<CommentResponse> createCall() {
        return getRetrofit().create(Service.class).delete(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<CommentResponse> response) {
        super.handleSuccess(response);
        // Each comment endpoint posts its own inner Result class, so a subscriber for
        // CommentDeleteApi.Result is not called after an edit or create, even though all three
        // read CommentResponse. A subscriber on ResponseWrapper would be called, under EventBus's
        // default event inheritance.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(Response<CommentResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\announcements\\comments\\delete.json")
        Call<CommentResponse> delete(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }

}
