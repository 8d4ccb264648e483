/*
 * Sends the family listing POST and reports the reply through the event bus. The call carries
 * getAuthToken() in the Authorization header and getQueryParams() as the body. After the base
 * handling, a successful reply is posted to the default EventBus inside a FamilyListCallback.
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
import tech.gartafen.androidapp.model.response.account.AccountListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class FamilyListRequest extends ApiRequest<AccountListResponse> {

    /**
     * Among these requests, only this one is typed to AccountListResponse, so subscribers get the
     * whole list through this wrapper.
     */
    public class FamilyListCallback extends ApiRequest<AccountListResponse>.ResponseWrapper {

        public FamilyListCallback(Response<AccountListResponse> r) {
            super(r);
        }
    }

    public FamilyListRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<AccountListResponse> createCall() {
        // A fresh service proxy is created on every call to this method.
        return getRetrofit().create(FamilyListService.class).listFamily(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountListResponse> r) {

        super.handleSuccess(r);

        EventBus.getDefault().post(new FamilyListCallback(r));

    }

    public interface FamilyListService {
        /**
         * Lee todos los familiares
         *
         * @return AccountListResponse
         */
        @POST("\\api\\family\\all.json")
        Call<AccountListResponse> listFamily(@Header("Authorization") String authorization,
                                             @Body Map<String, String> options);

    }
}
