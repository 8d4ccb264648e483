/*
 * Gson target for a facility record with its code, name, status and schedule as strings, plus a
 * numeric total nested under info.data.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Facility {

    @SerializedName("id")
    public int id;

    @SerializedName("code")
    public String code;

    @SerializedName("facility_name")
    public String facilityName;

    @SerializedName("status")
    public String status;

    @SerializedName("schedule")
    public String schedule;

    @SerializedName("info")
    public FacilityInfo info;

    public static class FacilityInfo {

        @SerializedName("data")
        public FacilityTotal data;

        public static class FacilityTotal {

            /**
             * Read as info.data.total; if "total" is absent inside that object the value stays
             * 0.0, which cannot be told apart from a real zero.
             */
            @SerializedName("total")
            public double total;
        }
    }
}
