/*
 * Gson target pairing a title with its string value, both read straight from JSON.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class KeyValue {

    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public String value;
}
