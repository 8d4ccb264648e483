/*
 * Issues a contractor-delete POST carrying the auth token and parameter map, and on success posts
 * the reply to the default EventBus as a ContractorDeleteCallback.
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

import tech.gartafen.androidapp.model.response.contractors.ContractorResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Deletes a contractor. The reply is parsed as ContractorResponse, so subscribers read the result
 * through that type.
 */
public class ContractorDelete extends ApiRequest<ContractorResponse> {

    /**
     * Builds the call only; the request goes out when the returned Call is executed or enqueued.
     */
    @Override
    public Call<ContractorResponse> createCall() {
        final ContractorDeleteApi api = getRetrofit().create(ContractorDeleteApi.class);
        return api.deleteContractor(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<ContractorResponse> callback) {
        // Order matters: base handling comes first, then the event, so listeners react to a
        // response the base class has already processed.
        super.handleSuccess(callback);
        EventBus.getDefault().post(new ContractorDeleteCallback(callback));
    }

    /**
     * The context goes straight to the base class, and this class keeps no state of its own.
     */
    public ContractorDelete(final Context context) {
        super(context);
    }

    public interface ContractorDeleteApi {
        @POST("\\api\\contractors\\delete.json")
        Call<ContractorResponse> deleteContractor(@Header("Authorization") final String authToken,
                                               @Body final Map<String,String> query);
    }

    public class ContractorDeleteCallback extends ResponseWrapper {

        public ContractorDeleteCallback(final Response<ContractorResponse> response) {
            super(response);
        }
    }
}
