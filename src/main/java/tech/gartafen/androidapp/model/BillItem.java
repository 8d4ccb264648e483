/*
 * Bill record that Gson fills from the JSON keys in the annotations and that is Parcelable, so it
 * can travel in an Intent or Bundle. Every field is a String, so amounts and dates arrive
 * unparsed.
 */
package tech.gartafen.androidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a bill, passed to the payment screen in a Parcel.
 */
public class BillItem implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("total")
    public String total;

    @SerializedName("status")
    public String status;

    @SerializedName("status_text")
    public String statusText;

    @SerializedName("status_code")
    public String statusCode;

    @SerializedName("date")
    public String date;

    @SerializedName("due_date")
    public String dueDate;

    @SerializedName("amount")
    public String amount;

    @SerializedName("transaction_id")
    public String transactionId;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected BillItem(Parcel in) {
        name = in.readString();
        total = in.readString();
        status = in.readString();
        statusText = in.readString();
        statusCode = in.readString();
        date = in.readString();
        dueDate = in.readString();
        amount = in.readString();
        transactionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(total);
        dest.writeString(status);
        dest.writeString(statusText);
        dest.writeString(statusCode);
        dest.writeString(date);
        dest.writeString(dueDate);
        dest.writeString(amount);
        dest.writeString(transactionId);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild BillItem objects and arrays from a
     * Parcel.
     */
    public static final Creator<BillItem> CREATOR = new Creator<BillItem>() {
        @Override
        public BillItem createFromParcel(Parcel in) {
            return new BillItem(in);
        }

        @Override
        public BillItem[] newArray(int size) {
            return new BillItem[size];
        }
    };
}
