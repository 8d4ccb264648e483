/*
 * Gson target for a service request whose fields are all strings apart from the id. toString
 * serializes the object back to JSON through Gson, so printing it shows the JSON keys rather than
 * the Java field names.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ServiceRequest {

    @SerializedName("id")
    public int id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("other_type")
    public String otherType;

    @SerializedName("service_provider")
    public String serviceProvider;

    @SerializedName("other_service_provider")
    public String otherServiceProvider;
    
    @SerializedName("vehicle_plate_no")
    public String vehiclePlateNo;

    @SerializedName("arrival_time")
    public String arrivalTime;

    @SerializedName("status")
    public String status;

    @SerializedName("category")
    public String category;

    @SerializedName("web_url")
    public String webUrl;

    {
        // Gson builds this class through its implicit no-argument constructor, so these three
        // fields stay empty strings instead of null when their keys are absent.
        type = "";
        serviceProvider = "";
        category = "";
    }

    @Override
    public String toString() {
        // Gson skips null fields by default, so a fresh instance prints only id, type,
        // service_provider and category.
        return new Gson().toJson(this);
    }
}
