/*
 * Gson target for a place with name, address and contact strings, plus coordinates nested under
 * location.data.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Place {

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("contact")
    public String contact;

    @SerializedName("location")
    public PlaceLocation location;

    public static class PlaceLocation {
        @SerializedName("data")
        public Coordinates coordinates;

        public static class Coordinates {
            /**
             * Read as location.coordinates.latitude and longitude; keys missing there leave 0.0, a
             * valid point, so check that location is non-null before trusting them.
             */
            @SerializedName("geo_lat")
            public double latitude;

            @SerializedName("geo_long")
            public double longitude;
        }
    }
}
