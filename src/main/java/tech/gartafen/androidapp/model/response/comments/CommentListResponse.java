/*
 * Response model for the comment list: each array element becomes a Comment in the field named
 * invoices, with the shared parts from ApiResponse.
 */
package tech.gartafen.androidapp.model.response.comments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

/**
 * The comment list is read from the "data" key; null if missing.
 */
public class CommentListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Comment> invoices;
}
