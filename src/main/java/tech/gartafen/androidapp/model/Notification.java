/*
 * Gson target for one notification that may carry a message, announcement or poll; type defaults
 * to an empty string when its key is absent.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Notification {

	@SerializedName("message")
	public Message message;

	@SerializedName("announcement")
	public Announcement announcement;

	@SerializedName("type")
	public String type;

	@SerializedName("poll")
	public Poll poll;

	{
		type = "";
	}
}
