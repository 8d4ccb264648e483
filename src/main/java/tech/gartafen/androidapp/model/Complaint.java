/*
 * Gson target for a complaint record: every scalar, including status and urgency, is kept as the
 * string sent, and the optional attached picture's path is unwrapped from a nested "data" object.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Complaint {

	@SerializedName("id")
	public int id;

	@SerializedName("code")
	public String code;

	@SerializedName("type")
	public String type;

	@SerializedName("other_type")
	public String otherType;

	@SerializedName("subtype")
	public String subtype;

	@SerializedName("other_subtype")
	public String otherSubtype;

	@SerializedName("location")
	public String location;

	@SerializedName("other_location")
	public String otherLocation;

	@SerializedName("content")
	public String content;

	@SerializedName("status")
	public String status;

	@SerializedName("remarks")
	public String remarks;

	@SerializedName("user_response")
	public String userResponse;

	@SerializedName("urgency")
	public String urgency;

	@SerializedName("time_passed")
	public String timePassed;

	/**
	 * Read the picture path as image.data.fullPath; image is null when the response has no "image"
	 * key, so guard each level.
	 */
	@SerializedName("image")
	public ComplaintImage image;

	public static class ComplaintImage {
		@SerializedName("data")
		public ComplaintImageData data;

		public static class ComplaintImageData {
			@SerializedName("full_path")
			public String fullPath;
		}
	}
}
