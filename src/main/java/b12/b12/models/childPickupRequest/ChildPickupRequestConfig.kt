/*
 * Carries one guardian's pickup settings: the available gates, the sub-profiles, whether GPS is
 * required and the allowed distance to the gates in meters, all mapped from JSON keys by Gson.
 */
package b12.b12.models.childPickupRequest

import com.google.gson.annotations.SerializedName

data class ChildPickupRequestConfig(
    @SerializedName("guardianTenantUserId")
    val guardianTenantUserId: Long,
    @SerializedName("gpsAllowedDistanceToGatesMeters")
    val gpsAllowedDistanceToGatesMeters: Int,
    @SerializedName("gpsRequired")
    val gpsRequired: Boolean,
    @SerializedName("tenantGates")
    val tenantGates: List<TenantGate>,
    @SerializedName("tenantSubProfiles")
    val tenantSubProfiles: List<TenantSubProfile>
)
