/*
 * Holds a feedback submission for JSON, each property mapped to its key by SerializedName.
 */
package b12.b12.models.feedback

import b12.b12.models.attachment.Attachment

import com.google.gson.annotations.SerializedName

/**
 * Only attachments and subjectId are optional, defaulting to null; Gson's default settings omit
 * null fields from output.
 */
data class FeedbackRequest(

    @SerializedName("attachments")
    val attachments: List<Attachment>? = null,
    @SerializedName("categoryTypeId")
    val categoryTypeId: Int,
    @SerializedName("feedback")
    val feedback: String,
    @SerializedName("feedbackAuthorTenantUserId")
    val feedbackAuthorTenantUserId: Long,
    @SerializedName("feedbackOnBehalfTenantUserId")
    val feedbackOnBehalfTenantUserId: Long,
    @SerializedName("originalTenantId")
    val originalTenantId: String,
    @SerializedName("subjectId")
    val subjectId: Int? = null
)
