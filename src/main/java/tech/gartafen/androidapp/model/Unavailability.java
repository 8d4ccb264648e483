package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Unavailability {

    @SerializedName("id")
    public int id;

    /**
     * start is kept as the raw string the server sends.
     */
    @SerializedName("start")
    public String start;
}
