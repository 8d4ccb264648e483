/*
 * Sends a contractor-edit POST and, on success, republishes the ContractorResponse as a
 * ContractorEditCallback on the default EventBus.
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
 * Edits a contractor. The reply is parsed as ContractorResponse, the same type that ContractorDelete
 * uses.
 */
public class ContractorEdit extends ApiRequest<ContractorResponse> {

    @Override
    public Call<ContractorResponse> createCall() {
        final ContractorEditApi api = getRetrofit().create(ContractorEditApi.class);
        return api.editContractor(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final Response<ContractorResponse> callback) {
        super.handleSuccess(callback);
        // A separate event class keeps edit replies apart from delete replies, because EventBus
        // picks subscribers by event type and both carry ContractorResponse.
        EventBus.getDefault().post(new ContractorEditCallback(callback));
    }

    public ContractorEdit(final Context context) {
        super(context);
    }

    public interface ContractorEditApi {
        /**
         * The auth token travels in the Authorization header; every other input goes in the body
         * map, and none goes in the URL.
         */
        @POST("\\api\\contractors\\edit.json")
        Call<ContractorResponse> editContractor(@Header("Authorization") final String authToken,
                                             @Body final Map<String,String> query);
    }

    /**
     * As an inner class, each event holds a reference to the ContractorEdit that created it.
     */
    public class ContractorEditCallback extends ResponseWrapper {

        public ContractorEditCallback(final Response<ContractorResponse> response) {
            super(response);
        }
    }
}
