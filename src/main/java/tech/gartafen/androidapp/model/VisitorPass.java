/*
 * Gson target for a visitor pass whose string fields all start empty rather than null.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class VisitorPass {

    @SerializedName("id")
    public int id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("vehicle_plate_no")
    public String vehiclePlateNo;

    @SerializedName("id_no")
    public String idNo;

    @SerializedName("arrival_time")
    public String arrivalTime;

    @SerializedName("status")
    public String status;

    @SerializedName("web_url")
    public String webUrl;

    {
        // Gson builds this class through its implicit no-argument constructor, so these defaults
        // run first and any key missing from the response leaves an empty string.
        name = "";
        vehiclePlateNo = "";
        idNo = "";
        arrivalTime = "";
        status = "";
        webUrl = "";
    }
}
