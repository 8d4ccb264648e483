/*
 * Submits a comment edit. createCall joins the auth header and body params into one POST, and
 * handleSuccess, after the base handling, posts the reply as CommentEditApi.Result.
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
 * Edits a comment. The target comment and its new content come from the query params, and the
 * reply is read as CommentResponse.
 */
public class CommentEditApi extends ApiRequest<CommentResponse> {

    public CommentEditApi(Context context) {
        super(context);
    }

    @Override
    public Call<CommentResponse> createCall() {
        // A fresh Call is returned on each createCall, since a Retrofit Call can be executed only
        // once.
        return getRetrofit().create(Service.class).edit(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<CommentResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * Result is an inner, non-static class, so each instance keeps a reference to the
     * CommentEditApi that posted it. It can only be built from an instance, as handleSuccess does.
     */
    public class Result extends ResponseWrapper {

        public Result(Response<CommentResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\announcements\\comments\\edit.json")
        Call<CommentResponse> edit(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }

}
