/*
 * Gson binding for an API response whose data key holds a JSON array of Message objects, exposed
 * as messages.
 */
package tech.gartafen.androidapp.model.response.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tech.gartafen.androidapp.model.Message;
import tech.gartafen.androidapp.vendor.api.base.ApiResponse;

public class MessageListResponse extends ApiResponse{

    @SerializedName("data")
    public List<Message> messages;
}
