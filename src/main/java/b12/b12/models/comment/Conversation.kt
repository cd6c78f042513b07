/*
 * Wraps a list of Comment objects with a flag marking the conversation disabled.
 */
package b12.b12.models.comment

import com.google.gson.annotations.SerializedName

data class Conversation(
    @SerializedName("comments")
    val comments: List<Comment>,
    @SerializedName("isConversationDisabled")
    val isConversationDisabled: Boolean
)
