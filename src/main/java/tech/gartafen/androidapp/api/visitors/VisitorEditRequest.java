/*
 * Edits a visitor. createCall sends the query params as the body and the auth token as the
 * Authorization header, and handleSuccess posts a successful reply on the default EventBus as a
 * VisitorEditResult.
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

public class VisitorEditRequest extends ApiRequest<VisitorResponse> {

    public VisitorEditRequest(Context context) {
        super(context);
    }

    @Override
    public Call<VisitorResponse> createCall() {
        return getRetrofit().create(Service.class).edit(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<VisitorResponse> response) {
        // The base class's handling finishes before subscribers hear of the edit.
        super.handleSuccess(response);
        EventBus.getDefault().post(new VisitorEditResult(response));
    }

    /**
     * Shares VisitorResponse with create and delete; this class is what keeps edit replies apart.
     */
    public class VisitorEditResult extends ResponseWrapper {
        public VisitorEditResult(Response<VisitorResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\visitors\\edit.json")
        Call<VisitorResponse> edit(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
