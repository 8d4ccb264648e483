package tech.gartafen.androidapp.api.announcements;

import android.content.Context;

import f.b.a_2;
import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.units.UnitResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches a single announcement. The item to show has to be identified through the query params,
 * because the token carries no item.
 */
public class AnnouncementApi extends ApiRequest<UnitResponse> {

    public AnnouncementApi(Context context) {
        super(context);
    }

    @Override
    public b_2<UnitResponse> createCall() {
        return getRetrofit().a(Service.class).show(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<UnitResponse> response) {
        // Runs the base success handling before the event is posted.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is its own type, so subscribers to the list request's Result never receive single-item
     * replies.
     */
    public class Result extends ResponseWrapper {

        public Result(l<UnitResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\announcements\\show.json")
        b_2<UnitResponse> show(@i(a = "Authorization") String authToken, @a_2 Map<String, String> params);
    }

}
