/*
 * Deletes a visitor by posting the query params, with the auth token as the Authorization header,
 * to the visitor delete endpoint. A successful reply goes out on the default EventBus as a
 * VisitorDeleteResult.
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

public class VisitorDeleteRequest extends ApiRequest<VisitorResponse> {

    public VisitorDeleteRequest(Context context) {
        super(context);
    }

    @Override
    public Call<VisitorResponse> createCall() {
        // The params from getQueryParams are the whole body; nothing else is added here.
        return getRetrofit().create(Service.class).delete(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VisitorResponse> response) {
        super.handleSuccess(response);
        EventBus.getDefault().post(new VisitorDeleteResult(response));
    }

    /**
     * Inner class, so the posted event keeps a reference to this request.
     */
    public class VisitorDeleteResult extends ResponseWrapper {
        public VisitorDeleteResult(Response<VisitorResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\visitors\\delete.json")
        Call<VisitorResponse> delete(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
