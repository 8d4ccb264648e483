/*
 * Gson target for a service group: id, name, code and the provider names read from the
 * "service_providers" string array.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceGroup {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("service_providers")
    public List<String> serviceProviders;
}
