/*
 * Carries status values for one message, named by messageId, that Gson writes under the annotated
 * JSON keys; times are plain strings and any field may stay null.
 */
package b12.b12.models.message

import com.google.gson.annotations.SerializedName

data class MessageStatusRequest (
    @SerializedName("isDeleted") val isDeleted: Boolean? = null,
    @SerializedName("isFavorite") val isFavorite: Boolean? = null,
    @SerializedName("lastReadCommentId") val lastReadCommentId: Long? = null,
    @SerializedName("lastReadTime") val lastReadTime: String? = null,
    @SerializedName("lastRefreshTime") val lastRefreshTime: String? = null,
    @SerializedName("messageId") val messageId: Long? = null,
    @SerializedName("userReminder") val userReminder: String? = null
)
