/*
 * Holds one message as Gson reads it from JSON, with each property tied to its JSON key by
 * @SerializedName, so renaming a Kotlin property leaves parsing unchanged. The property isDeleted
 * is filled from the key isUserDeleted, not from a key of its own name. All time values stay as
 * raw strings, with no date parsing. Comments and attachments come as nested lists of their own
 * model types, and either list may be null.
 */
package b12.b12.models.message

import b12.b12.models.attachment.Attachment
import b12.b12.models.comment.Comment
import com.google.gson.annotations.SerializedName

/**
 * Only isFavorite and isRead are var, so they can be changed in place after parsing. Data class
 * equality and hashCode include both, so toggling one makes the object unequal to its earlier
 * copy. Gson does not enforce Kotlin nullability, so a missing key can still leave a non-null
 * String or List null, while a missing Int, Long or Boolean becomes 0 or false.
 */
data class Message(
    @SerializedName("bodyHtml")
    val bodyHtml: String?,
    @SerializedName("bodyText")
    val bodyText: String?,
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("categoryNameAr")
    val categoryNameAr: String?,
    @SerializedName("categoryNameFr")
    val categoryNameFr: String?,
    @SerializedName("categoryTypeId")
    val categoryTypeId: Int,
    @SerializedName("comments")
    val comments: List<Comment>?,
    @SerializedName("creationTime")
    val creationTime: String,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("hasDiscussion")
    val hasDiscussion: Boolean,
    @SerializedName("hasUnreadComments")
    val hasUnreadComments: Boolean,
    @SerializedName("id")
    val id: Long,
    @SerializedName("isCommentsEnabled")
    val isCommentsEnabled: Boolean,
    @SerializedName("isCommentsPrivate")
    val isCommentsPrivate: Boolean,
    @SerializedName("isUserDeleted")
    val isDeleted: Boolean,
    @SerializedName("isFavorite")
    var isFavorite: Boolean,
    @SerializedName("isRead")
    var isRead: Boolean,
    @SerializedName("isUrgent")
    val isUrgent: Boolean,
    @SerializedName("lastActivity")
    val lastActivity: String?,
    @SerializedName("lastDeliveryTime")
    val lastDeliveryTime: String,
    @SerializedName("lastReadCommentId")
    val lastReadCommentId: Int,
    @SerializedName("lastReadTime")
    val lastReadTime: String,
    @SerializedName("messageAttachments")
    val messageAttachments: List<Attachment>?,
    @SerializedName("messageOriginalRecipients")
    val messageOriginalRecipients: List<Long>,
    @SerializedName("messageOriginalRecipientsDisplayName")
    val messageOriginalRecipientsDisplayName: List<String>,
    @SerializedName("modifiedTime")
    val modifiedTime: String,
    @SerializedName("originTenantId")
    val originTenantId: String,
    @SerializedName("pushMessage")
    val pushMessage: String,
    @SerializedName("recipientId")
    val recipientId: Int,
    @SerializedName("senderName")
    val senderName: String,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("subjectId")
    val subjectId: Int,
    @SerializedName("subjectName")
    val subjectName: String?,
    @SerializedName("subjectNameAr")
    val subjectNameAr: String?,
    @SerializedName("tenantId")
    val tenantId: Int,
    @SerializedName("tenantLogoThumbnailUrl")
    val tenantLogoThumbnailUrl: String?,
    @SerializedName("tenantLogoUrl")
    val tenantLogoUrl: String?,
    @SerializedName("tenantMessageId")
    val tenantMessageId: Long,
    @SerializedName("title")
    val title: String
)
