/*
 * Sends the family delete POST and reports the reply through the event bus. createCall fills the
 * Authorization header from getAuthToken() and the body from getQueryParams(), so the body holds
 * whatever getQueryParams() returns at the moment createCall runs. handleSuccess posts a
 * FamilyDeleteCallback only after the base handling returns.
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

public class FamilyDeleteRequest extends ApiRequest<AccountResponse> {

    public class FamilyDeleteCallback extends ApiRequest<AccountResponse>.ResponseWrapper {

        public FamilyDeleteCallback(Response<AccountResponse> r) {
            super(r);
        }
    }

    public FamilyDeleteRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(FamilyDeleteService.class).deleteFamilyMember(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> r) {

        super.handleSuccess(r);

        // EventBus uses event inheritance by default, so subscribers to ResponseWrapper receive
        // this too, not only those of FamilyDeleteCallback.
        EventBus.getDefault().post(new FamilyDeleteCallback(r));

    }

    public interface FamilyDeleteService {
        /**
         * Elimina un cliente
         *
         * @return AccountResponse
         */
        @POST("\\api\\family\\delete.json")
        Call<AccountResponse> deleteFamilyMember(@Header("Authorization") String authorization,
                                                 @Body Map<String, String> options);
    }
}
