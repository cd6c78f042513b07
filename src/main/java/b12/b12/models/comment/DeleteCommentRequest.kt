/*
 * Names the comment to delete by its own id and its message's id.
 */
package b12.b12.models.comment

import com.google.gson.annotations.SerializedName

data class DeleteCommentRequest(
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("commentId")
    val commentId: Long,
)
