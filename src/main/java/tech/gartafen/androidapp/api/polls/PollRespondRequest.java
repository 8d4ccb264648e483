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

/**
 * Submits a poll answer. The parameter map is sent as the request body, and the reply arrives as a
 * PollResponse through PollRespondCallback.
 */
public class PollRespondRequest extends ApiRequest<PollResponse> {

    /**
     * A separate type lets subscribers tell a respond result from a show result, since both carry
     * PollResponse.
     */
    public class PollRespondCallback extends ApiRequest<PollResponse>.ResponseWrapper {

        public PollRespondCallback(Response<PollResponse> r) {
            super(r);
        }
    }

    public PollRespondRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<PollResponse> createCall() {

        return getRetrofit().create(PollRespondService.class).respondPoll(getAuthToken(), getQueryParams());

    }

    @Override
    public void handleSuccess(Response<PollResponse> r) {

        super.handleSuccess(r);

        // Base handling runs first.
        EventBus.getDefault().post(new PollRespondCallback(r));

    }

    public interface PollRespondService {

        @POST("\\api\\polls\\respond.json")
        Call<PollResponse> respondPoll(@Header("Authorization") String authorization,
                                          @Body Map<String, String> options);
    }
}
