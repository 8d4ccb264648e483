/*
 * Loads the profile through the profile show endpoint, with the auth token as the Authorization
 * header and the query params as the body. It posts a successful reply on the default EventBus as
 * a ResponseEvent.
 */
package tech.gartafen.androidapp.api.request.profile;

import android.content.Context;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class ProfileRequest extends ApiRequest<AccountResponse> {

    public ProfileRequest(Context context) {
        super(context);
    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(Service.class).show(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> response) {
        // Base handling completes before the post.
        super.handleSuccess(response);
        EventBus.getDefault().post(new ResponseEvent(response));
    }

    /**
     * Named ResponseEvent, unlike the other requests' results; subscribers must take
     * ProfileRequest.ResponseEvent to get this reply.
     */
    public class ResponseEvent extends ResponseWrapper {
        public ResponseEvent(Response<AccountResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @POST("\\api\\profile\\show.json")
        Call<AccountResponse> show(@Header("Authorization") String token, @Body Map<String, String> params);
    }
}
