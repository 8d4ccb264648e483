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
 * Edits a comment. The target comment and its new content come from the query params, and the
 * reply is read as InvoiceResponse.
 */
public class CommentEditApi extends ApiRequest<InvoiceResponse> {

    public CommentEditApi(Context context) {
        super(context);
    }

    @Override
    public b_2<InvoiceResponse> createCall() {
        return getRetrofit().a(Service.class).edit(
                getAuthToken(),
                getQueryParams()
        );
    }

    @Override
    public void handleSuccess(l<InvoiceResponse> response) {
        // Base handling finishes before subscribers are told of the edit.
        super.handleSuccess(response);
        EventBus.getDefault().post(new Result(response));
    }

    /**
     * This is its own type, so edit replies are not mixed with create or delete replies on the
     * bus.
     */
    public class Result extends ResponseWrapper {

        public Result(l<InvoiceResponse> response) {
            super(response);
        }
    }

    public interface Service {
        @o(a = "\\api\\announcements\\comments\\edit.json")
        b_2<InvoiceResponse> edit(@i(a = "Authorization") String authToken, @a_2 Map<String, String> params);
    }

}
