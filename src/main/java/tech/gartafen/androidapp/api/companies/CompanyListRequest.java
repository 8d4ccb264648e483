/*
 * Sends the company listing POST and reports the reply through the event bus. createCall asks
 * getRetrofit() for a proxy of the nested service and passes getAuthToken() as the Authorization
 * header and getQueryParams() as the request body. handleSuccess runs the base handling first and
 * only then posts a CompanyListCallback to the default EventBus.
 */
package tech.gartafen.androidapp.api.companies;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import tech.gartafen.androidapp.model.response.companies.CompanyListResponse;
import tech.gartafen.androidapp.vendor.api.base.ApiRequest;

/**
 * Lists companies. The response type is CompanyListResponse, and results reach listeners only
 * through the event posted on success.
 */
public class CompanyListRequest extends ApiRequest<CompanyListResponse> {

    /**
     * As a non-static inner class, each callback keeps a reference to the request that created it.
     */
    public class CompanyListCallback extends ApiRequest<CompanyListResponse>.ResponseWrapper {

        public CompanyListCallback(Response<CompanyListResponse> r ) {
            super(r);
        }
    }

    public CompanyListRequest ( Context ctx ) {

        super( ctx );

    }

    @Override
    public Call<CompanyListResponse> createCall() {
        return getRetrofit().create(CompanyListService.class).listCompanies( getAuthToken() , getQueryParams() );
    }

    @Override
    public void handleSuccess(Response<CompanyListResponse> r) {

        super.handleSuccess( r );

        // Reaches subscribers registered for this class on the default bus.
        EventBus.getDefault().post(new CompanyListCallback(r));

    }

    public interface CompanyListService {
        /**
         * Lee todas las compañías
         * @return CompanyListResponse
         */
        @POST("\\api\\companies\\all.json")
        Call<CompanyListResponse> listCompanies(@Header("Authorization") String authorization,
                                                 @Body Map<String, String> options);
    }
}
