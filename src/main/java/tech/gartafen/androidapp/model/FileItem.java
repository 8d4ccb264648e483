/*
 * Gson target for a file row: "id" lands in itemId, and the camel-case keys progressBar,
 * progressBarMax and progress carry a current amount, its maximum and a text label.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class FileItem {
	
	@SerializedName("id")
	public int itemId;
	
    @SerializedName("title")
    public String title;
    
	@SerializedName("description")
	public String description;
	
	@SerializedName("progressBar")
	public int barProgress;
	@SerializedName("progressBarMax")
	public int barMax;
	@SerializedName("progress")
	public String progressText;

	@SerializedName("full_path")
	public String fullPath;

}
