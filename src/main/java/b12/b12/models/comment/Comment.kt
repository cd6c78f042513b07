/*
 * Holds one comment as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName. It carries the comment's attachments, its author and profile pictures, and its
 * read and deletion flags.
 */
package b12.b12.models.comment

import b12.b12.models.attachment.Attachment
import com.google.gson.annotations.SerializedName

/**
 * commentBody is the only nullable property, so code that reads the text must handle null, while
 * both times stay as raw strings.
 */
data class Comment(
    @SerializedName("attachments")
    val attachments: List<Attachment>,
    @SerializedName("commentAuthorId")
    val commentAuthorId: Long,
    @SerializedName("commentAuthorName")
    val commentAuthorName: String,
    @SerializedName("commentBody")
    val commentBody: String?,
    @SerializedName("commentId")
    val commentId: Long,
    @SerializedName("creationTime")
    val creationTime: String,
    @SerializedName("isRead")
    val isRead: Boolean,
    @SerializedName("isUserComment")
    val isUserComment: Boolean,
    @SerializedName("isUserDeleted")
    val isUserDeleted: Boolean,
    @SerializedName("profilePictureThumbnailUrl")
    val profilePictureThumbnailUrl: String,
    @SerializedName("profilePictureUrl")
    val profilePictureUrl: String,
    @SerializedName("userDeletionTime")
    val userDeletionTime: String
)
