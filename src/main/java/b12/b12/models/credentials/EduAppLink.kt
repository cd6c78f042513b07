/*
 * Describes one link entry of an educational app: download and open links with the operating
 * system and user type, each given as text and as a numeric id.
 */
package b12.b12.models.credentials

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that property null.
 */
data class EduAppLink (
    @SerializedName("downloadLink") val downloadLink : String?,
    @SerializedName("openLink") val openLink : String?,
    @SerializedName("operatingSystemType") val operatingSystemType : String?,
    @SerializedName("operatingSystemTypeId") val operatingSystemTypeId : Int?,
    @SerializedName("userType") val userType : String?,
    @SerializedName("userTypeId") val userTypeId : Int?
)
