/*
 * Wraps one Retrofit call for a subclass. The subclass supplies the call through createCall,
 * execute enqueues it with this object as the callback, and onResponse or onFailure update the
 * attached progress dialog and refresh layout before passing the reply on. The constructor reads
 * the API token and base URL from the app's manifest meta-data and builds a Retrofit client with
 * 120-second timeouts. The query and multipart maps are created on first use, seeded with token
 * and device fields, and get page and per_page rewritten on every read. ResponseWrapper turns a
 * reply into a typed body, parsing 4xx/5xx error bodies and posting a session event for some
 * status codes.
 */
package tech.gartafen.androidapp.vendor.api.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.api.util.SessionExpiredEvent;
import tech.gartafen.androidapp.vendor.api.util.PlainTextConverterFactory;
import tech.gartafen.androidapp.vendor.api.util.ServerInfoDialog;

/**
 * Base request to API, extend it to make a new request and define {@link ApiRequest#createCall}.
 *
 * @see ApiResponse
 */
public class ApiRequest<T> implements Callback<T> {
    /**
     * Url to API, replaced by the manifest meta-data
     */
    private String baseUrl = "http://google.com";
    /**
     * The constructor replaces this with the manifest TOKEN meta-data value, and it is sent as
     * api_token when the query or multipart map is seeded.
     */
    private String apiToken = "123456789";
    /**
     * Sent as device_name in the seeded parameters.
     */
    private final String platform = "android";
    /**
     * Written into the page parameter each time getQueryParams or getMultipartParams is read, so a
     * change takes effect at the next read, not when it is set.
     */
    private int page = 1;
    private int perPage = 5;
    /**
     * Updated from hasMorePagesFlag each time parseBody reads a non-error body.
     */
    private boolean hasMorePages = true;
    /**
     * Read by the ResponseWrapper constructor to set its flags; reload sets DEFAULT and
     * loadFirstPage sets FIRST.
     */
    private ApiRequest.PageMode pageMode = ApiRequest.PageMode.DEFAULT;
    /**
     * setAuthToken stores this with a "Bearer " prefix.
     */
    private String authToken = "xxxxxx";
    /**
     * When false, parseBody parses error bodies but posts no SessionExpiredEvent.
     */
    private boolean showErrors = true;
    private boolean logEnabled = true;
    /**
     * Gates the connection toast in onFailure.
     */
    private boolean showToastOnError = true;
    /**
     * When true, a 500 reply opens the Reload dialog instead of calling handleSuccess.
     */
    private boolean retryOnServerError = false;
    private String deviceRegId = "";
    /**
     * Static, so it is shared by every instance and each constructor overwrites it; it is cast to
     * AppCompatActivity for the Reload dialog, so it must be an activity when retryOnServerError
     * is on.
     */
    private static Context appContext;
    private Retrofit retrofit;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Null until first use; putQuery, getQueryParams and clearQuery create and seed it.
     */
    private HashMap<String, String> queryParams;
    private HashMap<String, RequestBody> multipartParams;

    private void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
    }

    private PageMode getPageMode() {
        return this.pageMode;
    }

    /**
     * Define what call to execute
     */
    public Call<T> createCall() {
        // Subclasses override this with the call to run. execute enqueues whatever it returns, so
        // it must be non-null and, because a Retrofit call can be enqueued only once, it must be a
        // new call each time, which the Reload path relies on.
        return null;
    }

    /**
     * Add progress dialog to show when request executed
     */
    public ApiRequest<T> setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        // Setters return this so calls chain, e.g.
        // setProgressDialog(d).setPerPage(10).loadFirstPage().
        return this;
    }

    /**
     * Add Refresh Layout to indicate when request executed and not ready
     *
     * @param refreshLayout usally SwipeRefreshLayout wrapper for your content
     */
    public ApiRequest<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public ApiRequest<T> setAuthToken(String token) {
        // Pass the raw token only: setAuthToken("abc") makes getAuthToken return "Bearer abc".
        this.authToken = "Bearer " + token;
        return this;
    }

    public ApiRequest<T> putQuery(String key, Object value) {
        // The first call creates and seeds the map, so a key put afterwards with the same name as
        // a seeded key overrides it.
        if (this.queryParams == null) {
            this.queryParams = new HashMap();
            this.initQuery();
        }

        // String.valueOf turns null into the text "null" and numbers into their decimal form.
        this.queryParams.put(key, String.valueOf(value));
        return this;
    }

    public ApiRequest<T> setRefreshing(boolean isRefreshing) {
        if (this.getRefreshLayout() != null) {
            this.getRefreshLayout().setRefreshing(isRefreshing);
        }

        return this;
    }

    public void setPage(int page) {
        // Does not run the request; the new page is sent at the next execute.
        this.page = page;
    }

    public ApiRequest(Context context) {
        appContext = context;
        Bundle bundle = null;

        try {
            // Meta-data is read from this app's own package entry.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Keys are the package name plus ".TOKEN" or ".BASEURL"; a missing key gives "", and
        // Retrofit needs an absolute base URL ending in '/'.
        this.apiToken = bundle.getString(context.getPackageName() + ".TOKEN", "");
        this.baseUrl = bundle.getString(context.getPackageName() + ".BASEURL", "");
        // The interceptor sets Content-Type to application/json on every outgoing request,
        // replacing any value already there.
        OkHttpClient httpClient = (new OkHttpClient.Builder()).addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").build());
            }
        }).readTimeout(120L, TimeUnit.SECONDS).connectTimeout(120L,TimeUnit.SECONDS).build();
        // This client and its converters are shared by every call a subclass creates from
        // getRetrofit and by error-body parsing in ResponseWrapper.
        this.retrofit = (new Retrofit.Builder()).baseUrl(this.baseUrl).addConverterFactory(GsonConverterFactory.create()).addConverterFactory(new PlainTextConverterFactory()).client(httpClient).build();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.e("TAG", ">>>" + response.code());
        Log.e("TAG", ">>> URL: " + response.raw().request().url());
        Log.e("TAG", ">>> BODY: " + response.raw().toString());
        // Only status 500 can take the retry path; every other code, including 4xx and other 5xx,
        // goes straight to handleSuccess.
        if (response.code() == 500) {

            //ServerInfoDialog
            if (this.retryOnServerError) {
                // The Reload button runs the request again through execute, which asks createCall
                // for a new call, and then closes the dialog.
                ServerInfoDialog.newInstance().setIconRes(R.drawable.icon_error_500).setTitle("").setDescription("Internal Server Error").setButtonText("Reload").setActionListener(new ServerInfoDialog.ActionListener() {
                    @Override
                    public void onAction(DialogFragment dialog) {
                        // The indicators are hidden further down once this reply is handled, so
                        // Reload shows them again before the new attempt.
                        if (ApiRequest.this.getProgressDialog() != null) {
                            ApiRequest.this.getProgressDialog().show();
                        }

                        if (ApiRequest.this.getRefreshLayout() != null) {
                            ApiRequest.this.refreshLayout.setRefreshing(true);
                        }

                        ApiRequest.this.execute();
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                }).show(((AppCompatActivity) appContext).getSupportFragmentManager());
            } else {
                // Without the Reload dialog the caller gets the reply, parsed as an error body.
                this.handleSuccess(response);
            }
        } else {
            this.handleSuccess(response);
        }

        // This runs after both branches, including when the Reload dialog has just been shown.
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().dismiss();
        }

        if (this.getRefreshLayout() != null) {
            this.refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Indicators are hidden on transport failures too, so they never stay on after a request
        // ends.
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().dismiss();
        }

        if (this.getRefreshLayout() != null) {
            this.refreshLayout.setRefreshing(false);
        }

        Log.e("TAG", ">>>FAILED");
        Log.e("TAG", ">>>" + throwable.getMessage());
        if (this.showToastOnError) {
            Toast.makeText(appContext, "Check your internet connection.", Toast.LENGTH_LONG).show();
        }

        // The event carries the failed call and this request, so a subscriber on the default
        // EventBus can retry it.
        EventBus.getDefault().post(new RetryEvent(call, this));
    }

    /**
     * Empty hook for subclasses; it gets every reply except a 500 when retryOnServerError is on,
     * and usually wraps it in a ResponseWrapper to parse it.
     */
    public void handleSuccess(Response<T> response) {
    }

    public RequestBody toTextBody(String string) {
        // A null string becomes the text "null" through String.valueOf.
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(string));
    }

    public Retrofit getRetrofit() {
        return this.retrofit;
    }

    public ApiRequest<T> setPerPage(int perPage) {
        this.perPage = perPage;
        return this;
    }

    public ApiRequest<T> putMultipart(String key, Object value) {
        if (this.multipartParams == null) {
            this.multipartParams = new HashMap();
            this.initMultipart();
        }

        // Each value is sent as its own part with type multipart/form-data, unlike the text/plain
        // parts added by getMultipartParams.
        this.multipartParams.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(value)));
        return this;
    }

    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    public String getToken() {
        return this.apiToken;
    }

    public ApiRequest<T> setDeviceRegId(String deviceRegId) {
        this.deviceRegId = deviceRegId;
        return this;
    }

    public String getDeviceId() {
        // "android_id" is the key behind Settings.Secure.ANDROID_ID.
        return Settings.Secure.getString(appContext.getContentResolver(), "android_id");
    }

    public String getPlatform() {
        return this.platform;
    }

    public void reload() {
        // Keeps the current page; only the mode seen by ResponseWrapper changes.
        this.setPageMode(PageMode.DEFAULT);
        this.execute();
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public void execute() {
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread.
        this.createCall().enqueue(this);
    }

    public int getPage() {
        return this.page;
    }

    public int getPerPage() {
        return this.perPage;
    }

    public ApiRequest<T> loadFirstPage() {
        // The page is reset to 1 before execute, so getQueryParams sends page=1 and
        // ResponseWrapper reports the reply as the first page.
        this.setPageMode(PageMode.FIRST);
        this.setPage(1);
        this.execute();
        return this;
    }

    public HashMap<String, String> getQueryParams() {
        if (this.queryParams == null) {
            this.queryParams = new HashMap();
            this.initQuery();
        }

        // Example: after setPage(3) and setPerPage(10), the map holds page=3 and per_page=10,
        // overwriting any values the caller put under those keys.
        this.queryParams.put("page", "" + this.getPage());
        this.queryParams.put("per_page", "" + this.getPerPage());
        return this.queryParams;
    }

    public ApiRequest<T> clearQuery() {
        // Does nothing if the map was never created. Clearing the old map also empties any
        // reference a caller kept from getQueryParams, and the new map is seeded again, so the
        // token and device keys survive a clear.
        if (this.queryParams != null) {
            this.queryParams.clear();
            this.queryParams = new HashMap();
            this.initQuery();
        }

        return this;
    }

    public void initQuery() {
        // Must only run once queryParams exists; every caller creates the map first.
        this.queryParams.put("api_token", this.getToken());
        this.queryParams.put("device_id", this.getDeviceId());
        this.queryParams.put("device_name", this.getPlatform());
        this.queryParams.put("device_reg_id", this.getDeviceRegId());
        // Runs after seeding, so a subclass can add or override default query keys here.
        this.onQueryReady();
    }

    public void onQueryReady() {
    }

    public HashMap<String, RequestBody> getMultipartParams() {
        if (this.multipartParams == null) {
            this.multipartParams = new HashMap();
            this.initMultipart();
        }

        // Page values are sent as text/plain parts and rewritten on each read, like the query map.
        this.multipartParams.put("page", this.toTextBody(String.valueOf(this.getPage())));
        this.multipartParams.put("per_page", this.toTextBody(String.valueOf(this.getPerPage())));
        return this.multipartParams;
    }

    public void initMultipart() {
        // String.valueOf turns a null token or device id into the text "null".
        this.multipartParams.put("api_token", this.toTextBody(String.valueOf(this.getToken())));
        this.multipartParams.put("device_id", this.toTextBody(String.valueOf(this.getDeviceId())));
        this.multipartParams.put("device_name", this.toTextBody(String.valueOf(this.getPlatform())));
        this.multipartParams.put("device_reg_id", this.toTextBody(String.valueOf(this.getDeviceRegId())));
        this.onMultipartReady();
    }

    public void onMultipartReady() {
    }

    public ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    public String getDeviceRegId() {
        return this.deviceRegId;
    }

    /**
     * Inner class: it reads the request's pageMode when it is built, so its flags show the mode at
     * wrap time and later mode changes do not affect it.
     */
    public class ResponseWrapper {
        private Response<T> response;
        private boolean isNext = false;
        private boolean isPrev = false;
        private boolean isFirst = false;

        public ResponseWrapper(Response<T> response) {
            // DEFAULT has no case and leaves all three flags false.
            switch (ApiRequest.this.getPageMode()) {
                case NEXT:
                    this.isNext = true;
                    Log.e("ResponseData", "next");
                    break;
                case PREV:
                    this.isPrev = true;
                    Log.e("ResponseData", "prev");
                    break;
                case FIRST:
                    this.isFirst = true;
                    Log.e("ResponseData", "first");
            }

            this.response = response;
        }

        public T parseAs(Class clazz) {
            return this.parseBody(clazz);
        }

        public boolean hasNext() {
            return this.isNext;
        }

        public T parseDefault() {
            // Parses with ApiResponse, so the result is a plain ApiResponse whatever T is.
            return this.parseBody(ApiResponse.class);
        }

        public T parseBody(Class clazz) {
            Object body;
            // Codes 400 to 598 are treated as errors; every other code reads body(). clazz must be
            // ApiResponse or a subclass because of the casts below.
            if (this.response.code() >= 400 && this.response.code() < 599) {
                // Retrofit picks the first registered converter that accepts clazz.
                Converter converter = ApiRequest.this.getRetrofit().responseBodyConverter(clazz, new Annotation[0]);

                try {
                    // A copy of the buffered error body is read, so each subscriber can parse the reply.
                    ResponseBody error = this.response.errorBody();
                    body = converter.convert(ResponseBody.create(error.contentType(), error.contentLength(), error.source().buffer().clone()));
                    // These session codes post a SessionExpiredEvent, but only when showErrors
                    // is on.
                    if (ApiRequest.this.showErrors) {
                        //Check error codes

                        switch (((ApiResponse)body).statusCode) {
                            case "TOKEN_EXPIRED":
                            case "TOKEN_INVALID":
                            case "USER_NOT_FOUND":
                                // A new event is posted for each matching reply.
                                EventBus.getDefault().post(SessionExpiredEvent.create());
                                break;
                            default:

                        }
                    }

                    if (ApiRequest.this.logEnabled) {
                        Log.e("showStringResponse", ">>>" + (new Gson()).toJson(body));
                    }
                } catch (IOException e) {
                    Log.e("ResponseData Error", ">>> " + e.getMessage());
                    // If reading or converting fails, an object parsed from "{}" is returned, so
                    // callers get an empty instance rather than null.
                    body = new Gson().fromJson("{}", clazz);
                }
            } else {
                if (ApiRequest.this.logEnabled) {
                    Log.e("showStringResponse", ">>>" + (new Gson()).toJson(this.response.body()));
                }

                body = this.response.body();
                // The success path requires the body to be an ApiResponse so the page flag can be
                // read.
                ApiRequest.this.hasMorePages = ((ApiResponse) body).hasMorePagesFlag;
            }

            // Unchecked cast: the type given to parseAs must match T.
            return (T) body;
        }
    }

    /**
     * Posted by onFailure with the failed call and its request.
     */
    public class RetryEvent {
        private Call<T> call;
        private ApiRequest<T> request;

        public RetryEvent(Call<T> call, ApiRequest<T> request) {
            this.call = call;
            this.request = request;
        }
    }

    /**
     * Only the ResponseWrapper flags depend on this mode.
     */
    private enum PageMode {
        DEFAULT,
        NEXT,
        PREV,
        FIRST
    }
}
