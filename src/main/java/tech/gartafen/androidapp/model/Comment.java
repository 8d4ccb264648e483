/*
 * Gson target for one comment, with the author's User wrapped under "data" and read as user.data.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("id")
    public int id;

    @SerializedName("content")
    public String content;

    /**
     * Kept as the string the server sends; nothing here parses it into a time.
     */
    @SerializedName("time_passed")
    public String timePassed;

    @SerializedName("user")
    public CommentUser user;

    public static class CommentUser {
        @SerializedName("data")
        public User data;
    }
}
