/*
 * Sends the family show POST and reports the reply through the event bus. createCall hands
 * getAuthToken() to the Authorization header and getQueryParams() to the body of a
 * FamilyShowService call. handleSuccess runs the base handling and then posts the response in a
 * FamilyShowCallback.
 */
package tech.gartafen.androidapp.api.family;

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

public class FamilyShowRequest extends ApiRequest<AccountResponse> {

    public class FamilyShowCallback extends ApiRequest<AccountResponse>.ResponseWrapper {

        public FamilyShowCallback(Response<AccountResponse> r) {
            super(r);
        }
    }

    public FamilyShowRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(FamilyShowService.class).showFamilyMember(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> r) {

        super.handleSuccess(r);

        // EventBus delivers on the posting thread unless a subscriber asks for another thread
        // mode, so a slow subscriber here can hold up handleSuccess.
        EventBus.getDefault().post(new FamilyShowCallback(r));

    }

    public interface FamilyShowService {
        /**
         * Lee un cliente
         *
         * @return AccountResponse
         */
        @POST("\\api\\family\\show.json")
        Call<AccountResponse> showFamilyMember(@Header("Authorization") String authorization,
                                               @Body Map<String, String> options);
    }
}
