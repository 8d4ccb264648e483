/*
 * Gson target for one poll option's text and its count, listed under Poll.statistics.options.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class PollOption {

    @SerializedName("text")
    public String text;

    @SerializedName("count")
    public int count;
}
