/*
 * Gson target for a document: id, name, a date kept as its raw string, and the file's full path.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Document {

	@SerializedName("id")
	public int id;

	@SerializedName("name")
	public String name;

	@SerializedName("date")
	public String date;

	@SerializedName("full_path")
	public String fullPath;
}
