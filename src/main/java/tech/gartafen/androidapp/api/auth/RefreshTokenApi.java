package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.vendor.api.base.ApiRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * Refreshes the session. Only the current auth token is sent, and the reply is the base
 * ApiResponse.
 */
public class RefreshTokenApi extends ApiRequest<ApiResponse> {

    public RefreshTokenApi(Context context) {
        super(context);
        // Errors are not shown for this request, and setting it in the constructor covers every
        // call.
        setShowErrors(false);
    }

    @Override
    public b_2<ApiResponse> createCall() {
        return getRetrofit().a(Service.class).refresh(
                getAuthToken()
        );
    }

    @Override
    public void handleSuccess(l<ApiResponse> response) {
        super.handleSuccess(response);
        // Posted after the base handling, so subscribers see the result only once that step has
        // run.
        EventBus.getDefault().post(new Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(l<ApiResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\auth\\refresh-token.json")
        b_2<ApiResponse> refresh(@i(a = "Authorization") String authToken);
    }

}
