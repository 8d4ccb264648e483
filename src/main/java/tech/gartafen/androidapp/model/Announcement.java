/*
 * Gson target for an announcement, whose author and image each come wrapped in their own "data"
 * object.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Announcement {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("time_passed")
    public String timePassed;

    @SerializedName("image")
    public AnnouncementImage image;

    @SerializedName("author")
    public AnnouncementAuthor author;

    @SerializedName("type")
    public String type;

    {
        // Gson builds this class through its implicit no-argument constructor, so this initializer
        // runs first and type stays an empty string rather than null when the response has no
        // "type" key.
        type = "";
    }

    /**
     * The author's User is read as author.user, and the picture path as image.data.fullPath.
     */
    public static class AnnouncementAuthor {
        @SerializedName("data")
        public User user;
    }

    public static class AnnouncementImage {
        @SerializedName("data")
        public AnnouncementImageData data;

        public static class AnnouncementImageData {
            @SerializedName("full_path")
            public String fullPath;
        }
    }
}
