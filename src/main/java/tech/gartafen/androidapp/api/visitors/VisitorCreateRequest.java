/*
 * Creates a visitor. The query params go as the body with the auth token as the Authorization
 * header, and a successful reply is posted on the default EventBus as a VisitorCreateResult.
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

public class VisitorCreateRequest extends ApiRequest<VisitorResponse> {

    public VisitorCreateRequest(Context context) {
        super(context);
    }

    @Override
    public Call<VisitorResponse> createCall() {
        return getRetrofit().create(Service.class).create(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VisitorResponse> response) {
        // Base handling runs before the post, so it is done when subscribers see the result.
        super.handleSuccess(response);
        EventBus.getDefault().post(new VisitorCreateResult(response));
    }

    /**
     * Create, edit and delete all wrap a VisitorResponse, so subscribers tell the operations apart
     * only by event class.
     */
    public class VisitorCreateResult extends ResponseWrapper {
        public VisitorCreateResult(Response<VisitorResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\visitors\\create.json")
        Call<VisitorResponse> create(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
