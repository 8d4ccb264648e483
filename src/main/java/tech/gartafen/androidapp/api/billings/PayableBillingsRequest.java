package tech.gartafen.androidapp.api.billings;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.vehicles.VehicleResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class PayableBillingsRequest extends ApiRequest<VehicleResponse> {

    public PayableBillingsRequest(Context context) {
        super(context);
    }

    @Override
    public f.b_2<VehicleResponse> createCall() {
        return getRetrofit().a(PayableBillingsService.class).fetchPayable(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<VehicleResponse> response) {
        super.handleSuccess(response);
        // Runs after the base success handling. Subscribers pick this result out by the
        // PayableBillingsEvent type, not by its payload.
        EventBus.getDefault().post(new PayableBillingsEvent(response));
    }

    /**
     * A non-static inner class, so every event holds on to its originating request.
     */
    public class PayableBillingsEvent extends ApiRequest<VehicleResponse>.ResponseWrapper {
        public PayableBillingsEvent(l<VehicleResponse> response) {
            super(response);
        }
    }

    public interface PayableBillingsService {
        @o(a = "\\api\\billings\\payable.json")
        f.b_2<VehicleResponse> fetchPayable(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
