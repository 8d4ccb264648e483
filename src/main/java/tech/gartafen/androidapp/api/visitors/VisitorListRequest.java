/*
 * Fetches the visitor list. createCall builds a Retrofit call that posts the request's query
 * parameters as the body and sends the auth token in the Authorization header. On success,
 * handleSuccess first runs the ApiRequest handling and then posts a VisitorListResult on the
 * default EventBus, so screens get the response by subscribing to that event type.
 */
package tech.gartafen.androidapp.api.visitors;

import android.content.Context;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.visitors.VisitorListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class VisitorListRequest extends ApiRequest<VisitorListResponse> {

    public VisitorListRequest(Context context) {
        super(context);
    }

    @Override
    public Call<VisitorListResponse> createCall() {
        return getRetrofit().create(Service.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VisitorListResponse> response) {
        super.handleSuccess(response);
        // The event is posted only after super.handleSuccess returns, so subscribers see the state
        // the base class left behind.
        EventBus.getDefault().post(new VisitorListResult(response));
    }

    public class VisitorListResult extends ResponseWrapper {
        public VisitorListResult(Response<VisitorListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\visitors\\all.json")
        Call<VisitorListResponse> fetchAll(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
