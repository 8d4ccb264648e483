package tech.gartafen.androidapp.api.billings;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.vehicles.VehicleListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

public class AllBillingsRequest extends ApiRequest<VehicleListResponse> {

    public AllBillingsRequest(Context context) {
        super(context);
    }

    @Override
    public f.b_2<VehicleListResponse> createCall() {
        return getRetrofit().a(AllBillingsService.class).fetchAll(getAuthToken(), getQueryParams());
    }

    @Override
    public void handleSuccess(l<VehicleListResponse> response) {
        super.handleSuccess(response);
        // Posted only after the base success handling returns, so subscribers to AllBillingsEvent
        // see whatever that handling has already done.
        EventBus.getDefault().post(new AllBillingsEvent(response));
    }

    /**
     * Not static: each event keeps a reference to the request that posted it.
     */
    public class AllBillingsEvent extends ApiRequest<VehicleListResponse>.ResponseWrapper {
        public AllBillingsEvent(l<VehicleListResponse> response) {
            super(response);
        }
    }

    public interface AllBillingsService {
        @o(a = "\\api\\billings\\all.json")
        f.b_2<VehicleListResponse> fetchAll(@i(a = "Authorization") String token, @f.b.a_2 Map<String, String> options);
    }

}
