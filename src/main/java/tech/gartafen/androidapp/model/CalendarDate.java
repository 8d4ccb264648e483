/*
 * Gson target holding a calendar date as three separate integer parts plus an id; any missing key
 * leaves its part at 0.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class CalendarDate {

    @SerializedName("id")
    public int id;

    @SerializedName("day")
    public int day;

    @SerializedName("month")
    public int month;

    @SerializedName("year")
    public int year;
}
