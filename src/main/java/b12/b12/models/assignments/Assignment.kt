/*
 * Holds one assignment as Gson reads it from JSON, one key per property; every field is nullable
 * and defaults to null, so absent keys stay null.
 */
package b12.b12.models.assignments

import b12.b12.models.attachment.Attachment
import com.google.gson.annotations.SerializedName

/**
 * Dates and times stay as the raw JSON strings, and the attachments list may hold null entries.
 */
data class Assignment(
    @SerializedName("attachments")
    val attachments: List<Attachment?>? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("gradingTime")
    val gradingTime: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("mark")
    val mark: Double? = null,
    @SerializedName("maxMark")
    val maxMark: Double? = null,
    @SerializedName("subjectId")
    val subjectId: Long? = null,
    @SerializedName("subjectName")
    val subjectName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("closeDateTime")
    val closeDateTime: String? = null,
    @SerializedName("endDateTime")
    val endDateTime: String? = null
)
