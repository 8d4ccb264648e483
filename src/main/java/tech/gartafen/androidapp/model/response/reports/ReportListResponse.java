/*
 * Gson binding for an API response whose data key holds an array of Complaint objects, exposed as
 * reports.
 */
package tech.gartafen.androidapp.model.response.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class ReportListResponse extends ApiResponse {

    @SerializedName("data")
    public List<Complaint> reports;
}
