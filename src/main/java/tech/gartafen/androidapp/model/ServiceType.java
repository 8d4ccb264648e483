/*
 * Gson target for a service type with a name, code, integer unit and string lists of subtypes and
 * locations. fromJson and toString convert it to and from JSON with the same key names.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceType {

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("unit")
    public int unit;

    @SerializedName("subtypes")
    public List<String> subtypes;

    @SerializedName("locations")
    public List<String> locations;

    public static ServiceType fromJson(String json) {
        // A new Gson instance is made on each call; a JSON string without a key leaves that field
        // null, or 0 for unit.
        return new Gson().fromJson(json, ServiceType.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
