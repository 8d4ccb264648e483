/*
 * Gson binding for a single-report response. It holds the Complaint under data and per-field
 * validation messages under errors. The base validity check is overridden to depend only on the
 * inherited isPresent test applied to errors.
 */
package tech.gartafen.androidapp.model.response.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Complaint;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class ReportResponse extends ApiResponse {

    @SerializedName("data")
    public Complaint report;

    @Expose
    @SerializedName("errors")
    public ReportErrors errors;

    @Override
    public boolean isValid() {

        return isPresent(errors);
    }

    /**
     * Error messages are grouped by type, location, content and urgency.
     */
    public class ReportErrors {

        /**
         * Unannotated, so each field binds to the JSON key equal to its name under Gson's default
         * naming.
         */
        public List<String> type;
        public List<String> location;
        public List<String> content;
        public List<String> urgency;
    }
}
