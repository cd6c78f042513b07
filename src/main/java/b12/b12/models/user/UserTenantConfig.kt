/*
 * Gson-mapped tenant settings for a user: ids, category preferences and sub-profiles.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

/**
 * The key here is originalTenantId, whereas the Teams classes use originTenantId; tenantId is an
 * Int, unlike the Long user id.
 */
data class UserTenantConfig(
    @SerializedName("feedbackAuthorTenantUserId")
    val feedbackAuthorTenantUserId: Long,
    @SerializedName("originalTenantId")
    val originalTenantId: String,
    @SerializedName("tenantCategories")
    val tenantCategories: List<CategoriesPreference>,
    @SerializedName("tenantId")
    val tenantId: Int,
    @SerializedName("tenantSubProfiles")
    val tenantSubProfiles: List<Profile>
)
