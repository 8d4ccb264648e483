/*
 * Sends the poll show POST and reports the reply through the event bus. createCall passes
 * getAuthToken() as the Authorization header and getQueryParams() as the body of a PollShowService
 * call. handleSuccess forwards a successful response to subscribers after the base handling.
 */
package tech.gartafen.androidapp.api.polls;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import tech.gartafen.androidapp.model.response.polls.PollResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class PollShowRequest extends ApiRequest<PollResponse> {

    /**
     * Shares PollResponse with PollRespondRequest, so only this wrapper class lets subscribers
     * pick out show results.
     */
    public class PollShowCallback extends ApiRequest<PollResponse>.ResponseWrapper {

        public PollShowCallback(Response<PollResponse> r) {
            super(r);
        }
    }

    public PollShowRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<PollResponse> createCall() {

        return getRetrofit().create(PollShowService.class).showPoll(getAuthToken(), getQueryParams());

    }

    @Override
    public void handleSuccess(Response<PollResponse> r) {

        super.handleSuccess(r);

        // Neither callback class extends the other, so subscribers to PollRespondCallback never
        // get this event.
        EventBus.getDefault().post(new PollShowCallback(r));

    }

    public interface PollShowService {

        @POST("\\api\\polls\\show.json")
        Call<PollResponse> showPoll(@Header("Authorization") String authorization,
                                       @Body Map<String, String> options);
    }
}
