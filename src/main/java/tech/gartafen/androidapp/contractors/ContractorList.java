package tech.gartafen.androidapp.contractors;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import f.l;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * The response type is Object, so the body reaches subscribers without a model class and they must
 * inspect it themselves.
 */
public class ContractorList extends ApiRequest<Object> {

    @Override
    public Call<Object> createCall() {
        final ContractorListApi api = getRetrofit().create(ContractorListApi.class);
        // The token goes in the Authorization header and the parameters go in the POST body.
        return api.fetchContractors(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final l<Object> callback) {
        super.handleSuccess(callback);
        // This is posted on the default EventBus after the base handler has finished with the
        // response.
        EventBus.getDefault().post(new ContractorListCallback(callback));
    }

    public ContractorList(final Context context) { super(context); }

    public interface ContractorListApi {
        @POST("\\api\\contractors\\all.json")
        Call<Object> fetchContractors(@Header("Authorization") final String authToken,
                                           @Body final Map<String,String> query);
    }

    public class ContractorListCallback extends ResponseWrapper {

        public ContractorListCallback(final l<Object> response) {
            super(response);
        }
    }
}
