/*
 * Gson target for a community membership entry, holding an id, a name and a role string.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Community {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("role")
    public String role;

    /**
     * The community's own name and code sit one level deeper, at community.details, because the
     * response wraps them in a "data" object; community is null when the key is absent.
     */
    @SerializedName("community")
    public CommunityResponse community;

    public static class CommunityResponse {
        @SerializedName("data")
        public CommunityDetails details;

        public static class CommunityDetails {
            @SerializedName("name")
            public String name;

            @SerializedName("code")
            public String code;
        }
    }
}
