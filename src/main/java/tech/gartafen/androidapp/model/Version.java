/*
 * Gson target for a version number split into integer major and minor parts.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("major_version")
    public int majorVersion;

    @SerializedName("minor_version")
    public int minorVersion;
}
