/*
 * Carries a new comment for the tenant message with tenantMessageId; attachments and commentBody
 * are nullable, so either can be omitted.
 */
package b12.b12.models.comment

import b12.b12.models.attachment.Attachment
import com.google.gson.annotations.SerializedName

data class CommentRequest(
    @SerializedName("attachments")
    val attachments: List<Attachment>?,
    @SerializedName("commentBody")
    val commentBody: String?,
    @SerializedName("originTenantId")
    val originTenantId: String,
    @SerializedName("tenantMessageId")
    val tenantMessageId: Long
)
