package tech.gartafen.androidapp.model.response.invoices;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single invoice is read from "data"; null if the key is missing.
 */
public class InvoiceResponse extends ApiResponse {

    @SerializedName("data")
    public Comment invoice;
}
