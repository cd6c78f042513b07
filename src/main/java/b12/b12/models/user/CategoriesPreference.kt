/*
 * Describes a category type with names in English, Arabic and French plus several flags, mapped
 * from JSON by Gson and Serializable so it can be passed whole; only isEnabled is mutable.
 */
package b12.b12.models.user

import b12.b12.main.helpers.Utils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoriesPreference(

    @SerializedName("categoryTypeId")
    val categoryTypeId: Int,

    @SerializedName("categoryTypeName")
    val categoryTypeName: String,

    @SerializedName("categoryTypeNameAr")
    val categoryTypeNameAr: String,

    @SerializedName("categoryTypeNameFr")
    val categoryTypeNameFr: String,

    @SerializedName("isAcademic")
    val isAcademic: Boolean,

    @SerializedName("isEnabled")
    var isEnabled: Boolean,

    @SerializedName("isFeedbackEnabled")
    val isFeedbackEnabled: Boolean,

    @SerializedName("isMandatory")
    val isMandatory: Boolean
): Serializable {
    /**
     * Returns the name for the device language: French is checked first and wins if both checks
     * pass, and any other language falls back to categoryTypeName.
     */
    override fun toString(): String {
        return when {
            Utils.isDeviceFrench() -> {
                categoryTypeNameFr
            }
            Utils.isDeviceArabic() -> {
                categoryTypeNameAr
            }
            else -> {
                categoryTypeName
            }
        }
    }
}
