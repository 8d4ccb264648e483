/*
 * Poll record filled by Gson from JSON and passed between Android components as a Parcelable. Vote
 * results come two ways: as separate yes and no counts, and as a list of PollOption entries
 * unwrapped from statistics.data. Only eight scalar fields go through the parcel, written and read
 * in the same order; image, expiry and statistics are not written, so they are null on a rebuilt
 * copy.
 */
package tech.gartafen.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Poll implements Parcelable {

    @SerializedName("id")
    public int pollId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("image")
    public PollImage image;

    @SerializedName("is_voted")
    public boolean isVoted;

    @SerializedName("is_expired")
    public boolean isExpired;
    
    @SerializedName("time_passed")
    public String timePassed;
    
    @SerializedName("expiry")
    public PollExpiry expiry;

    @SerializedName("statistics")
    public PollStatistics statistics;

    /**
     * Read from the top-level "yes" and "no" keys, independent of the option list in statistics.
     */
    @SerializedName("yes")
    public int yesCount;

    @SerializedName("no")
    public int noCount;

    public static class PollImage {
        @SerializedName("data")
        public PollImageData data;

        public static class PollImageData {
            @SerializedName("full_path")
            public String fullPath;
        }
    }
    
    public static class PollExpiry {
        @SerializedName("time_passed")
        public String timePassed;
    }

    public static class PollStatistics {
        @SerializedName("data")
        public List<PollOption> options;
    }

    //===========================================================================
    // Parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pollId);
        dest.writeString(title);
        dest.writeString(content);
        // Each flag takes one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (isVoted ? 1 : 0));
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeString(timePassed);
        dest.writeInt(yesCount);
        dest.writeInt(noCount);
    }

    /**
     * Reads in exactly the order writeToParcel writes; title, content and timePassed are all
     * strings, so reordering them would swap values without any error.
     */
    protected Poll(Parcel in) {
        pollId = in.readInt();
        title = in.readString();
        content = in.readString();
        isVoted = in.readByte() != 0;
        isExpired = in.readByte() != 0;
        timePassed = in.readString();
        yesCount = in.readInt();
        noCount = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild instances; createFromParcel and newArray just delegate to
     * the two typed helpers below.
     */
    public static final Creator<Poll> CREATOR = new Creator() {

        public Poll parsePoll(Parcel in) {
            return new Poll(in);
        }

        public Poll[] newPollArray(int size) {
            return new Poll[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return parsePoll(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newPollArray(size);
        }
    };
}
