package b12.b12.models.childPickupRequest

import com.google.gson.annotations.SerializedName

/**
 * This data class represents the sub profile of a tenant.
 */
data class TenantSubProfile(
    @SerializedName("childTenantUserId")
    val childTenantUserId: Int,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("profilePictureThumbnailUrl")
    val profilePictureThumbnailUrl: String,
    @SerializedName("profilePictureUrl")
    val profilePictureUrl: String,
    @SerializedName("isRequestAllowed")
    val isRequestAllowed: Boolean,
    var isSelected: Boolean = false,
    var selectedGate: TenantGate
)
