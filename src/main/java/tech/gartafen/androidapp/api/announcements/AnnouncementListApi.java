package tech.gartafen.androidapp.api.announcements;

import android.content.Context;

import f.b.d_2;
import f.b.e_2;
import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.units.UnitListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches all announcements with the auth token and query params. The reply is read as
 * UnitListResponse.
 */
public class AnnouncementListApi extends ApiRequest<UnitListResponse> {

    public AnnouncementListApi(Context context) {
        super(context);
    }

    @Override
    public b_2<UnitListResponse> createCall() {
        // A fresh service call is built on each invocation from the current token and params.
        return getRetrofit().a(Service.class).fetchAll(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<UnitListResponse> response) {
        super.handleSuccess(response);
        // EventBus delivers by event class, so only subscribers to AnnouncementListApi.Result
        // receive this.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {
        public Result(l<UnitListResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @e_2
        @o(a = "\\api\\announcements\\all.json")
        b_2<UnitListResponse> fetchAll(@i(a = "Authorization") String authToken, @d_2 Map<String, String> params);
    }

}
