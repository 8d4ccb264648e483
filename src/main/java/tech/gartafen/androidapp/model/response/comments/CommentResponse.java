/*
 * Response model for one comment, held as a Comment in the field named invoice; the common
 * response handling lives in ApiResponse.
 */
package tech.gartafen.androidapp.model.response.comments;

import com.google.gson.annotations.SerializedName;

import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * A single comment is read from "data"; null if the key is missing.
 */
public class CommentResponse extends ApiResponse {

    @SerializedName("data")
    public Comment invoice;
}
