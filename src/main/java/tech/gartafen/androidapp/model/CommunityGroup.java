/*
 * Gson target for a named group whose member list is unwrapped from a "data" array into Group
 * objects; that list is null if "communities" is absent.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityGroup {

	@SerializedName("id")
	public int id;

	@SerializedName("name")
	public String name;

	@SerializedName("communities")
	public CommunityList communities;

	public static class CommunityList {
	    @SerializedName("data")
	    public List<Group> data;
	}
}
