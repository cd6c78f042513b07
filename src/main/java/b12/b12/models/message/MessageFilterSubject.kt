/*
 * Describes one subject within a filter category; toString chooses the name by device language.
 */
package b12.b12.models.message

import b12.b12.main.helpers.Utils
import com.google.gson.annotations.SerializedName

data class MessageFilterSubject (
    @SerializedName("subjectId") val subjectId: Int? = null,
    @SerializedName("subjectName") val subjectName: String? = null,
    @SerializedName("subjectNameAr") val subjectNameAr: String? = null
) {
    /**
     * Only Arabic is localized here, so French devices get subjectName; nulls end as an empty
     * string.
     */
    override fun toString(): String {
        return if (Utils.isDeviceArabic())
            subjectNameAr ?: subjectName ?: ""
        else
            subjectName ?: ""
    }
}
