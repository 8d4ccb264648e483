/*
 * Sends the family create POST and reports the reply through the event bus. createCall builds a
 * FamilyCreateService proxy from getRetrofit() and passes getAuthToken() as the Authorization
 * header and getQueryParams() as the body. handleSuccess lets the base class process the response
 * before posting it in a FamilyCreateCallback.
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

public class FamilyCreateRequest extends ApiRequest<AccountResponse> {

    /**
     * The delete, edit, show and SOS requests also carry AccountResponse, so subscribers tell
     * create results apart by this class.
     */
    public class FamilyCreateCallback extends ApiRequest<AccountResponse>.ResponseWrapper {

        public FamilyCreateCallback(Response<AccountResponse> r) {
            super(r);
        }
    }

    public FamilyCreateRequest(Context ctx) {

        super(ctx);

    }

    @Override
    public Call<AccountResponse> createCall() {
        return getRetrofit().create(FamilyCreateService.class).createFamilyMember(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(Response<AccountResponse> r) {

        super.handleSuccess(r);

        EventBus.getDefault().post(new FamilyCreateCallback(r));

    }

    public interface FamilyCreateService {

        @POST("\\api\\family\\create.json")
        Call<AccountResponse> createFamilyMember(@Header("Authorization") String authorization,
                                                 @Body Map<String, String> options);
    }
}
