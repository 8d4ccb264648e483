/*
 * Sends the SOS POST and reports the reply through the event bus. createCall passes getAuthToken()
 * as the Authorization header and getQueryParams() as the body of a SosSendService call. On
 * success the base handling runs and then a SosSendCallback is posted to the default EventBus.
 */
package tech.gartafen.androidapp.api.sos;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class SosSendRequest extends ApiRequest<AccountResponse> {

    /**
     * The reply is an AccountResponse, as in the family requests, so subscribers must listen for
     * this class to catch SOS results.
     */
    public class SosSendCallback extends ApiRequest<AccountResponse>.ResponseWrapper {

        public SosSendCallback(Response<AccountResponse> r) {
            super(r);
        }
    }

    public SosSendRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(SosSendService.class).sendSos(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> r) {

        super.handleSuccess(r);

        EventBus.getDefault().post(new SosSendCallback(r));

    }

    public interface SosSendService {

        @POST("\\api\\sos\\send.json")
        Call<AccountResponse> sendSos(@Header("Authorization") String authorization,
                                      @Body Map<String, String> options);
    }
}
