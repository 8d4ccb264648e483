/*
 * Gson binding for a single service-request response. It holds the request under data and
 * per-field validation messages under errors. Validity comes from the inherited isPresent check on
 * errors.
 */
package tech.gartafen.androidapp.model.response.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.ServiceRequest;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class RegisterResponse extends ApiResponse {

    /**
     * With no SerializedName, Gson's default naming matches the JSON key firstLogin; the false
     * initializer holds when that key is absent.
     */
    public boolean firstLogin = false;

    @Expose
    @SerializedName("errors")
    public RegisterErrors errors;

    @SerializedName("data")
    public ServiceRequest data;

    @Override
    public boolean isValid() {

        return isPresent(errors);
    }

    /**
     * name and type bind to JSON keys equal to their field names; the other two fields use
     * snake_case keys.
     */
    public class RegisterErrors {

        public List<String> name;
        @SerializedName("service_provider")
        public List<String> serviceProvider;
        public List<String> type;
        @SerializedName("arrival_time")
        public List<String> arrivalTime;
    }
}
