/*
 * Describes a message filter category with names in three languages and its nested subjects, read
 * through Gson; toString picks the display name from the device language.
 */
package b12.b12.models.message

import b12.b12.main.helpers.Utils
import com.google.gson.annotations.SerializedName

data class MessageFilterCategory(
    @SerializedName("categoryId") val categoryId: Int? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("categoryNameAr") val categoryNameAr: String? = null,
    @SerializedName("categoryNameFr") val categoryNameFr: String? = null,
    @SerializedName("subjects") val subjects: List<MessageFilterSubject>? = null,
    @SerializedName("tenantId") val tenantId: Int? = null
) {
    /**
     * Arabic is checked before French, and each falls back to categoryName and then to an empty
     * string; e.g. a French device with null categoryNameFr shows categoryName.
     */
    override fun toString(): String {
        return if (Utils.isDeviceArabic())
            categoryNameAr ?: categoryName ?: ""
        else if (Utils.isDeviceFrench())
            categoryNameFr ?: categoryName ?: ""
        else
            categoryName ?: ""
    }
}
