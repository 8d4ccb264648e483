/*
 * Builds the comment list request. createCall sends the token in the Authorization header and the
 * params as the request body, and handleSuccess forwards the parsed list after the base class has
 * handled it.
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

import tech.gartafen.androidapp.model.response.comments.CommentListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches the comments of an announcement. The reply is read as CommentListResponse, and
 * subscribers receive it as CommentListApi.Result.
 */
public class CommentListApi extends ApiRequest<CommentListResponse> {

    public CommentListApi(Context context) {
        super(context);
    }

    @Override
    public Call<CommentListResponse> createCall() {
        return getRetrofit().create(Service.class).fetchAll(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(Response<CommentListResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {
        public Result(Response<CommentListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\announcements\\comments\\all.json")
        Call<CommentListResponse> fetchAll(@Header("Authorization") String authToken, @Body Map<String, String> params);
    }

}
