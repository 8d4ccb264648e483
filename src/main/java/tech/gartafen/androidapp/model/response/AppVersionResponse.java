/*
 * Maps an API response whose data object carries the latest app version, read from its
 * latest_version key, onto Gson-bound fields.
 */
package tech.gartafen.androidapp.model.response;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Version;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class AppVersionResponse extends ApiResponse {

    @SerializedName("data")
    public VersionData data;



    public static class VersionData {

        @SerializedName("latest_version")
        public Version latestVersion;
    }
}
