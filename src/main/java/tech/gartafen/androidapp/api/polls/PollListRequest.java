/*
 * Sends the poll listing POST and reports the reply through the event bus. Unlike its sibling
 * requests, it sends getQueryParams() as form-encoded fields rather than as a request body, with
 * getAuthToken() in the Authorization header. handleSuccess runs the base handling and then posts
 * a PollListCallback to the default EventBus.
 */
package tech.gartafen.androidapp.api.polls;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import tech.gartafen.androidapp.model.response.polls.PollListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class PollListRequest extends ApiRequest<PollListResponse> {

    public class PollListCallback extends ApiRequest<PollListResponse>.ResponseWrapper {

        public PollListCallback(Response<PollListResponse> r) {
            super(r);
        }
    }

    public PollListRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<PollListResponse> createCall() {

        return getRetrofit().create(PollListService.class).listPolls(getAuthToken(),
                getQueryParams());

    }

    @Override
    public void handleSuccess(Response<PollListResponse> r) {

        super.handleSuccess(r);

        EventBus.getDefault().post(new PollListCallback(r));

    }

    public interface PollListService {

        /**
         * FormUrlEncoded with FieldMap turns each map entry into a form field. Retrofit rejects a
         * null map, key or value when the request is built.
         */
        @POST("\\api\\polls\\all.json")
        @FormUrlEncoded
        Call<PollListResponse> listPolls(@Header("Authorization") String authorization,
                                            @FieldMap Map<String, String> options);
    }
}
