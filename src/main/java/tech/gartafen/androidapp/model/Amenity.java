/*
 * Gson-mapped amenity record: scalar fields are read straight from their matching JSON keys, while
 * availability and unavailabilities arrive as objects whose "data" array is unwrapped by the two
 * nested holder classes into DaySchedule and Unavailability lists.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Amenity {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("icon")
    public String icon;

    @SerializedName("full_path")
    public String fullPath;

    /**
     * Kept as the raw string the server sends, not a boolean, so any check on it must compare
     * text.
     */
    @SerializedName("is_bookable")
    public String isBookable;

    @SerializedName("rate")
    public String rate;

    @SerializedName("currency")
    public String currency;

    @SerializedName("opening")
    public String opening;

    @SerializedName("closing")
    public String closing;

    /**
     * Reach the day list as availability.slots; when the key is absent the holder itself is null,
     * so check both levels before iterating.
     */
    @SerializedName("availability")
    public AvailabilityList availability;

    @SerializedName("unavailabilities")
    public UnavailabilityList unavailabilities;

    public static class UnavailabilityList {

        @SerializedName("data")
        public List<Unavailability> entries;
    }

    public static class AvailabilityList {

        @SerializedName("data")
        public List<DaySchedule> slots;
    }
}
