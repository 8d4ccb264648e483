/*
 * Gson target for a vehicle arrival; "vehicle_plate_no" lands in plateNo, and arrival_time is kept
 * as its raw string.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class VehicleArrival {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("vehicle_plate_no")
    public String plateNo;

    @SerializedName("arrival_time")
    public String arrivalTime;
}
