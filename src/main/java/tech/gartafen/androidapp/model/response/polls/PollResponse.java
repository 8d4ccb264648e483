/*
 * Response model for one poll, parsed into poll, with the common response parts inherited from
 * ApiResponse.
 */
package tech.gartafen.androidapp.model.response.polls;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Poll;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single poll is read from "data"; null if the key is missing.
 */
public class PollResponse extends ApiResponse {

    @SerializedName("data")
    public Poll poll;
}
