/*
 * Message record filled by Gson from JSON and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: id,
 * adminId, content, isRead as a byte, then timePassed. The nested admin object is not written, so
 * it is null on any copy rebuilt from a parcel.
 */
package tech.gartafen.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Message implements Parcelable {

    @SerializedName("id")
    public int id;
    
    @SerializedName("admin_id")
    public int adminId;

    @SerializedName("admin")
    public MessageAdmin admin;

    @SerializedName("content")
    public String content;

    @SerializedName("is_read")
    public boolean isRead;

    @SerializedName("time_passed")
    public String timePassed;

    public static class MessageAdmin {
        @SerializedName("data")
        public AdminInfo data;

        public static class AdminInfo {
            @SerializedName("id")
            public int id;

            @SerializedName("name")
            public String name;

            @SerializedName("image")
            public String image;
        }
    }

    //===========================================================================
    // Parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(adminId);
        dest.writeString(content);
        // The flag is stored as a single byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(timePassed);
    }

    /**
     * Reads back in exactly the write order; swapping two reads of the same type would silently
     * put values into the wrong fields.
     */
    protected Message(Parcel in) {
        id = in.readInt();
        adminId = in.readInt();
        content = in.readString();
        isRead = in.readByte() != 0;
        timePassed = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances; createFromParcel and newArray just delegate to
     * the two typed helpers below.
     */
    public static final Creator<Message> CREATOR = new Creator() {

        public Message parseMessage(Parcel in) {
            return new Message(in);
        }

        public Message[] newMessageArray(int size) {
            return new Message[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return parseMessage(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newMessageArray(size);
        }
    };
}
