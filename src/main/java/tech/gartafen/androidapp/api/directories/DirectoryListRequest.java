/*
 * Fetches all directories. createCall sends the auth token in the Authorization header and the
 * query params as the body, and handleSuccess posts the wrapped response on the default EventBus
 * as a DirectoryListResult.
 */
package tech.gartafen.androidapp.api.directories;

import android.content.Context;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.directories.DirectoryListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class DirectoryListRequest extends ApiRequest<DirectoryListResponse> {

    public DirectoryListRequest(Context context) {
        super(context);
    }

    @Override
    public Call<DirectoryListResponse> createCall() {
        return getRetrofit().create(Service.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<DirectoryListResponse> response) {
        // Base handling runs before the post, so it has finished when subscribers receive the
        // result.
        super.handleSuccess(response);
        EventBus.getDefault().post(new DirectoryListResult(response));
    }

    /**
     * Subscribers tell this reply apart from others of the same response type by this class.
     */
    public class DirectoryListResult extends ResponseWrapper {
        public DirectoryListResult(Response<DirectoryListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\directories\\all.json")
        Call<DirectoryListResponse> fetchAll(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
