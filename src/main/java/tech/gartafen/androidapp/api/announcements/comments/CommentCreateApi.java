package tech.gartafen.androidapp.api.announcements.comments;

import android.content.Context;

import f.b.a_2;
import f.b.i;
import f.b.o;
import f.b_2;
import f.l;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.gartafen.androidapp.model.response.invoices.InvoiceResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Creates a comment from the query params. The auth token goes in the Authorization header, and
 * the reply is read as InvoiceResponse.
 */
public class CommentCreateApi extends ApiRequest<InvoiceResponse> {

    public CommentCreateApi(Context context) {
        super(context);
    }

    @Override
    public b_2<InvoiceResponse> createCall() {
        return getRetrofit().a(Service.class).create(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<InvoiceResponse> response) {
        // Base handling completes before subscribers see the new comment.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * Create, edit and delete share a reply type but not a Result type, so each subscriber knows
     * which action answered.
     */
    public class Result extends ResponseWrapper {

        public Result(l<InvoiceResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\announcements\\comments\\create.json")
        b_2<InvoiceResponse> create(@i(a = "Authorization") String authToken, @a_2 Map<String, String> params);
    }

}
