/*
 * Gson target for a payment summary holding a currency and a total, both as raw strings.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("currency")
    public String currency;

    @SerializedName("total")
    public String total;
}
