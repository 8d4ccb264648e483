package tech.gartafen.androidapp.contractors;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import f.l;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tech.gartafen.androidapp.model.response.login.LoginResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Edits a contractor. The reply is parsed as LoginResponse, the same type that ContractorDelete
 * uses.
 */
public class ContractorEdit extends ApiRequest<LoginResponse> {

    @Override
    public Call<LoginResponse> createCall() {
        final ContractorEditApi api = getRetrofit().create(ContractorEditApi.class);
        return api.editContractor(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final l<LoginResponse> callback) {
        super.handleSuccess(callback);
        // EventBus matches subscribers to the event class, so this wrapper keeps edit results
        // separate from delete results.
        EventBus.getDefault().post(new ContractorEditCallback(callback));
    }

    /**
     * This constructor is reachable only from subclasses or this package, and it passes null to
     * the base constructor every time.
     */
    protected ContractorEdit() {
        // created without a context
        super(null);
    }

    public interface ContractorEditApi {
        @POST("\\api\\contractors\\edit.json")
        Call<LoginResponse> editContractor(@Header("Authorization") final String authToken,
                                             @Body final Map<String,String> query);
    }

    public class ContractorEditCallback extends ResponseWrapper {

        public ContractorEditCallback(final l<LoginResponse> response) {
            super(response);
        }
    }
}
