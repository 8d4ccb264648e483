/*
 * Gson target for a group with just an id and a name; CommunityGroup lists these entries.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Group {

	@SerializedName("id")
	public int id;

	@SerializedName("name")
	public String name;
}
