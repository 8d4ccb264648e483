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

import tech.gartafen.androidapp.model.response.units.WaitlistResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches the notice board with the auth token and query params. The reply is read as
 * WaitlistResponse.
 */
public class NoticeBoardApi extends ApiRequest<WaitlistResponse> {

    public NoticeBoardApi(Context context) {
        super(context);
    }

    @Override
    public b_2<WaitlistResponse> createCall() {
        return getRetrofit().a(Service.class).fetch(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<WaitlistResponse> response) {
        // The base handling finishes before subscribers are notified.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is a separate Result type, so notice board replies do not reach listeners for other
     * announcement requests.
     */
    public class Result extends ResponseWrapper {
        public Result(l<WaitlistResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @e_2
        @o(a = "\\api\\announcements\\noticeboard.json")
        b_2<WaitlistResponse> fetch(@i(a = "Authorization") String authToken, @d_2 Map<String, String> params);
    }

}
