package tech.gartafen.androidapp.api.auth;

import android.content.Context;

import f.b.a_2;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.AppVersionResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Fetches app settings. No auth token is sent, so this request does not depend on a stored
 * session.
 */
public class AppSettingsApi extends ApiRequest<AppVersionResponse> {

    public AppSettingsApi(Context context) {
        super(context);
        // Error display is turned off in the constructor, so it holds for every call this instance
        // makes.
        setShowErrors(false);
    }

    @Override
    public b_2<AppVersionResponse> createCall() {
        return getRetrofit().a(Service.class).fetch(
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<AppVersionResponse> response) {
        super.handleSuccess(response);
        // The qualified name makes it clear this posts AppSettingsApi.Result and no other class's
        // Result.
        EventBus.getDefault().post(new AppSettingsApi.Result(response));
    }

    public class Result extends ResponseWrapper {

        public Result(l<AppVersionResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\app-settings.json")
        b_2<AppVersionResponse> fetch(@a_2 Map<String, String> params);
    }

}
