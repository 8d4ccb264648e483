/*
 * Gson target for a feature entry with a numeric icon value and its name and description text.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Feature {

    @SerializedName("icon")
    public int icon;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;
}
