/*
 * Response model for the poll list: Gson turns each array element into a Poll in polls, and
 * ApiResponse supplies the shared parts.
 */
package tech.gartafen.androidapp.model.response.polls;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The poll list is read from the "data" key; null if missing.
 */
public class PollListResponse extends ApiResponse {

    @SerializedName("data")
    public List<Poll> polls;
}
