/*
 * Fetches the contractor list by POST and posts a successful reply to the default EventBus as a
 * ContractorListCallback.
 */
package tech.gartafen.androidapp.contractors;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.contractors.ContractorListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * The body is read as a ContractorListResponse.
 */
public class ContractorList extends ApiRequest<ContractorListResponse> {

    @Override
    public Call<ContractorListResponse> createCall() {
        final ContractorListApi api = getRetrofit().create(ContractorListApi.class);
        // The generated proxy binds the token to the header and the map to the body, as declared
        // on fetchContractors below.
        return api.fetchContractors(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<ContractorListResponse> callback) {
        // Subscribers that want contractor lists register for ContractorListCallback on
        // EventBus.getDefault(); nothing is returned to the caller of this method.
        super.handleSuccess(callback);
        EventBus.getDefault().post(new ContractorListCallback(callback));
    }

    public ContractorList(final Context context) { super(context); }

    public interface ContractorListApi {
        /**
         * Listing uses POST, so all parameters go in the body map rather than a query string.
         */
        @POST("\\api\\contractors\\all.json")
        Call<ContractorListResponse> fetchContractors(@Header("Authorization") final String authToken,
                                           @Body final Map<String,String> query);
    }

    public class ContractorListCallback extends ResponseWrapper {

        public ContractorListCallback(final Response<ContractorListResponse> response) {
            super(response);
        }
    }
}
