/*
 * Describes a tenant: two name fields, two logo URLs and a flag for whether the map is enabled.
 */
package b12.b12.models.trip

import com.google.gson.annotations.SerializedName

/**
 * tenantAddress is a GeoPoint, so the address arrives as coordinates with accuracy, not text.
 */
data class TenantInfo(
    @SerializedName("isMapEnabled")
    val isMapEnabled: Boolean,

    @SerializedName("tenantAddress")
    val tenantAddress: GeoPoint,

    @SerializedName("tenantLogoUrl")
    val tenantLogoUrl: String,

    @SerializedName("tenantLogoUrlThumbnail")
    val tenantLogoUrlThumbnail: String,

    @SerializedName("tenantName")
    val tenantName: String,

    @SerializedName("tenantNameAr")
    val tenantNameAr: String
)
