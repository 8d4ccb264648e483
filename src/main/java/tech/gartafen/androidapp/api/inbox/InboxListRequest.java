/*
 * Fetches the inbox messages by posting the auth token and query params, and broadcasts a
 * successful reply on the default EventBus as an InboxListResult.
 */
package tech.gartafen.androidapp.api.inbox;

import android.content.Context;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.messages.MessageListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class InboxListRequest extends ApiRequest<MessageListResponse> {

    public InboxListRequest(Context context) {
        super(context);
    }

    @Override
    public Call<MessageListResponse> createCall() {
        // getAuthToken fills the Authorization header; getQueryParams is sent as the body.
        return getRetrofit().create(Service.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<MessageListResponse> response) {
        // Base handling runs first, so it is done before the event reaches subscribers.
        super.handleSuccess(response);
        EventBus.getDefault().post(new InboxListResult(response));
    }

    /**
     * Distinct from InboxShowResult though both wrap a MessageListResponse, so list and show
     * replies go to different subscribers.
     */
    public class InboxListResult extends ResponseWrapper {
        public InboxListResult(Response<MessageListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\inbox\\all.json")
        Call<MessageListResponse> fetchAll(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
