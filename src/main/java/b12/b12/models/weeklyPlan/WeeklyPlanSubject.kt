/*
 * Models one subject entry of a weekly plan, read from JSON by Gson through keys that match the
 * property names and marked Serializable so that it can be stored or passed as one object.
 */
package b12.b12.models.weeklyPlan

import b12.b12.models.attachment.Attachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor that Gson can use; any key missing from the JSON then stays null.
 */
data class WeeklyPlanSubject(
    @SerializedName("approvalStatus")
    val approvalStatus: Int? = null,
    @SerializedName("assignment")
    val assignment: String? = null,
    @SerializedName("attachment")
    val attachment: Attachment? = null,
    @SerializedName("classDisplayName")
    val classDisplayName: String? = null,
    @SerializedName("classId")
    val classId: Long? = null,
    @SerializedName("creatorUserId")
    val creatorUserId: Long? = null,
    @SerializedName("exam")
    val exam: String? = null,
    @SerializedName("hasTimeTable")
    val hasTimeTable: Boolean? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("orderIndex")
    val orderIndex: Int? = null,
    @SerializedName("subjectId")
    val subjectId: Long? = null,
    @SerializedName("subjectName")
    val subjectName: String? = null,
    @SerializedName("topic")
    val topic: String? = null
) : Serializable
