/*
 * Gson binding for an API response whose data key holds a JSON array of ServiceGroup objects.
 */
package tech.gartafen.androidapp.model.response.register;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.ServiceGroup;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class RegisterListAltResponse extends ApiResponse {

    @SerializedName("data")
    public List<ServiceGroup> data;
}
