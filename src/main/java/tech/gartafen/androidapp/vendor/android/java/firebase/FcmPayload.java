/*
 * Carries the fields of a push message in a Parcelable so it can travel in an Intent's extras and
 * be rebuilt in an activity. The Map and Bundle constructors read the same keys. Both split
 * reference_id into referenceId and an optional unitId through parseId. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them.
 */
package tech.gartafen.androidapp.vendor.android.java.firebase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import tech.gartafen.androidapp.vendor.android.java.LogUtils;

public class FcmPayload implements Parcelable{

    public String title;
    public String body;
    public String type;
    public String thumbnail;
    /**
     * Every constructor overwrites this empty default, so event can still be null when the key is
     * absent.
     */
    public String event = "";
    /**
     * Other code uses this as the notification id and the PendingIntent request code.
     */
    public int referenceId;
    public int unitId;
    /**
     * Like event, this ends up null when display_type is missing from the map or bundle.
     */
    public String displayType = "";

    public FcmPayload(Map<String, String> data){
        this.title = data.get("title");
        this.body = data.get("body");
        this.type = data.get("type");
        this.thumbnail = data.get("thumbnail");
        this.event = data.get("event");
        this.displayType = data.get("display_type");

        // reference_id holds "referenceId" or "referenceId|unitId"
        String[] ids = data.get("reference_id").split("\\|");
        LogUtils.logError("FCMData Map", "ids>>>" +ids );

        if(ids.length == 1){
            this.referenceId = parseId(ids[0]);
            this.unitId = 0;
        }
        else{
            this.referenceId = parseId(ids[0]);
            this.unitId = parseId(ids[1]);
        }
        LogUtils.logError("FCMData Map", "referenceID>>>" +this.referenceId);
        LogUtils.logError("FCMData Map", "unit_id>>>" +this.unitId);
    }

    public FcmPayload(Bundle data){
        this.title = data.getString("title");
        this.body = data.getString("body");
        this.type = data.getString("type");
        this.thumbnail = data.getString("thumbnail");
        this.event = data.getString("event");
        this.displayType = data.getString("display_type");

        // Splits the Bundle value the same way as the Map constructor.
        String[] ids = data.getString("reference_id").split("\\|");
        LogUtils.logError("FCMData Map", "ids>>>" +ids );

        if(ids.length == 1){
            this.referenceId = parseId(ids[0]);
            this.unitId = 0;
        }
        else{
            this.referenceId = parseId(ids[0]);
            this.unitId = parseId(ids[1]);
        }
        LogUtils.logError("FCMData Map", "referenceID>>>" +this.referenceId);
        LogUtils.logError("FCMData Map", "unit_id>>>" +this.unitId);
    }

    /**
     * Returns 0 for null, empty or the literal text "null". Any other text goes to
     * Integer.parseInt, which throws NumberFormatException if it is not a number or does not fit
     * in an int.
     */
    private int parseId(String id){
        if(id == null || id.equals("") || id.equals("null")){
            return 0;
        }
        else{
            return Integer.parseInt(id);
        }
    }

    /**
     * Lets the platform rebuild instances from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<FcmPayload> CREATOR = new Creator<FcmPayload>() {
        @Override
        public FcmPayload createFromParcel(Parcel in) {
            return new FcmPayload(in);
        }

        @Override
        public FcmPayload[] newArray(int size) {
            return new FcmPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(type);
        dest.writeString(thumbnail);
        dest.writeString(event);
        dest.writeInt(referenceId);
        dest.writeInt(unitId);
        dest.writeString(displayType);
    }

    /**
     * Reads in the same order writeToParcel wrote; reordering either side would mix up the fields.
     */
    protected FcmPayload(Parcel in) {
        title = in.readString();
        body = in.readString();
        type = in.readString();
        thumbnail = in.readString();
        event = in.readString();
        referenceId = in.readInt();
        unitId = in.readInt();
        displayType = in.readString();
    }
}
