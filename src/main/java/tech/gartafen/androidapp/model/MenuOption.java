/*
 * Gson model of one menu entry, with a numeric id and icon and a string name and type, each mapped
 * from its JSON key.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class MenuOption {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * icon is an int, and type is the string the JSON sends.
     */
    @SerializedName("icon")
    public int icon;

    @SerializedName("type")
    public String type;
}
