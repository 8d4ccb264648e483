/*
 * Named item with a selection flag; name starts as an empty string and isSelected as false, until
 * JSON overwrites them.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Selectable {
    @SerializedName("name")
    public String name;

    @SerializedName("is_selected")
    public boolean isSelected = false;

    {
        name = "";
    }
}
