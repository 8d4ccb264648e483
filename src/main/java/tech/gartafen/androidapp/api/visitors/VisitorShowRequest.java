/*
 * Fetches one visitor record in the same way as the list request. The call goes to the show
 * endpoint and parses into VisitorResponse, and success posts a VisitorShowResult on the default
 * EventBus.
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

import tech.gartafen.androidapp.model.response.visitors.VisitorResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class VisitorShowRequest extends ApiRequest<VisitorResponse> {

    public VisitorShowRequest(Context context) {
        super(context);
    }

    @Override
    public Call<VisitorResponse> createCall() {
        return getRetrofit().create(Service.class).show(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VisitorResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new VisitorShowResult(response));
    }

    /**
     * Subscribers tell this event apart from the list event by its type. Because it is an inner
     * class, each instance also holds the request that created it.
     */
    public class VisitorShowResult extends ResponseWrapper {
        public VisitorShowResult(Response<VisitorResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\visitors\\show.json")
        Call<VisitorResponse> show(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
