/*
 * Gson target for one day's slots: the day label plus the "time" array, each entry carrying a
 * schedule string and two flags.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DaySchedule {

    @SerializedName("day")
    public String day;

    @SerializedName("time")
    public List<TimeSlot> slots;

    public static class TimeSlot {
        @SerializedName("schedule")
        public String schedule;

        @SerializedName("is_available")
        public boolean isAvailable;

        /**
         * Both flags default to false when their key is missing, because Gson leaves primitives at
         * their Java default.
         */
        @SerializedName("selected")
        public boolean selected;
    }
}
