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
 * Deletes a contractor. The reply is parsed as LoginResponse, so subscribers read the result
 * through that type.
 */
public class ContractorDelete extends ApiRequest<LoginResponse> {

    @Override
    public Call<LoginResponse> createCall() {
        final ContractorDeleteApi api = getRetrofit().create(ContractorDeleteApi.class);
        return api.deleteContractor(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(final l<LoginResponse> callback) {
        super.handleSuccess(callback);
        // ContractorEditCallback carries the same response type but is a separate event class, so
        // delete subscribers never see edit results.
        EventBus.getDefault().post(new ContractorDeleteCallback(callback));
    }

    /**
     * Because the constructor is protected, only subclasses or classes in this package can build
     * one. The base constructor always receives a null Context here.
     */
    protected ContractorDelete() {
        // created without a context
        super(null);
    }

    public interface ContractorDeleteApi {
        @POST("\\api\\contractors\\delete.json")
        Call<LoginResponse> deleteContractor(@Header("Authorization") final String authToken,
                                               @Body final Map<String,String> query);
    }

    public class ContractorDeleteCallback extends ResponseWrapper {

        public ContractorDeleteCallback(final l<LoginResponse> response) {
            super(response);
        }
    }
}
