/*
 * Sends the family edit POST and reports the reply through the event bus. createCall builds a
 * FamilyEditService proxy from getRetrofit(), with getAuthToken() as the Authorization header and
 * getQueryParams() as the body. handleSuccess lets the base class handle the response and then
 * wraps it in a FamilyEditCallback for subscribers.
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

public class FamilyEditRequest extends ApiRequest<AccountResponse> {

    public class FamilyEditCallback extends ApiRequest<AccountResponse>.ResponseWrapper {

        public FamilyEditCallback(Response<AccountResponse> r) {
            super(r);
        }
    }

    public FamilyEditRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(FamilyEditService.class).editFamilyMember(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> r) {

        // This runs first, so the base handling is done before any subscriber sees the event. If
        // it throws, nothing is posted.
        super.handleSuccess(r);

        EventBus.getDefault().post(new FamilyEditCallback(r));

    }

    public interface FamilyEditService {
        /**
         * Edita un cliente
         *
         * @return AccountResponse
         */
        @POST("\\api\\family\\edit.json")
        Call<AccountResponse> editFamilyMember(@Header("Authorization") String authorization,
                                               @Body Map<String, String> options);
    }
}
