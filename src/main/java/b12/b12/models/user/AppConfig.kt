/*
 * Gson-mapped app configuration: mandatory and optional Android minimum version numbers, each
 * paired with a release description text, filled from the matching JSON keys.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @SerializedName("androidMandatoryMinVersion")
    val androidMandatoryMinVersion: Int,

    @SerializedName("androidMandatoryReleaseDescription")
    val androidMandatoryReleaseDescription: String,

    @SerializedName("androidOptionalMinVersion")
    val androidOptionalMinVersion: Int,

    @SerializedName("androidOptionalReleaseDescription")
    val androidOptionalReleaseDescription: String
)
