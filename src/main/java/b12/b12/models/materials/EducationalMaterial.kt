/*
 * Holds one educational material entry that Gson fills from the annotated JSON keys; every field
 * is nullable with a null default, so a missing key leaves it null.
 */
package b12.b12.models.materials

import b12.b12.models.attachment.Attachment
import com.google.gson.annotations.SerializedName

/**
 * Dates and photo stay raw strings; nothing here parses them.
 */
data class EducationalMaterial(
    @SerializedName("attachment") val attachment: Attachment? = null,
    @SerializedName("lessonName") val lessonName: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("publishDate") val publishDate: String? = null,
    @SerializedName("subjectName") val subjectName: String? = null,
    @SerializedName("textBookId") val textBookId: String? = null,
    @SerializedName("textbookName") val textbookName: String? = null,
    @SerializedName("unitName") val unitName: String? = null
)
