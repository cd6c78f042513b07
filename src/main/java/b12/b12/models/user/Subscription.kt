/*
 * Holds one subscription record as Gson reads it from JSON: the tenant and industry it belongs to,
 * names in two language variants, image URLs, and a set of boolean feature flags. Each annotated
 * property maps to the JSON key of the same spelling. The class implements Serializable, so whole
 * instances can be passed through Java serialization, including the nested preference list.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson does not enforce Kotlin nullability, so a missing key can leave a non-null-typed property
 * null. isLocked is Boolean?, which gives three states: true, false, or absent. isSelected has no
 * annotation, so Gson reads and writes it under its own field name. Because isSelected and
 * categoriesPreferences are vars and the data class equals and hashCode cover them, changing
 * either one also changes equality. Java serialization succeeds only if the list and every
 * CategoriesPreference in it are serializable.
 */
data class Subscription(
                        @SerializedName("categoriesPreferences")
                        var categoriesPreferences: List<CategoriesPreference>,
                        @SerializedName("coverImageUrl")
                        val coverImageUrl: String?,
                        @SerializedName("industryIconUrl")
                        val industryIconUrl: String,
                        @SerializedName("industryIconUrlThumbnail")
                        val industryIconUrlThumbnail: String,
                        @SerializedName("industryId")
                        val industryId: Int,
                        @SerializedName("industryName")
                        val industryName: String,
                        @SerializedName("industryNameAr")
                        val industryNameAr: String,
                        @SerializedName("isAboutUsEnabled")
                        val isAboutUsEnabled: Boolean,
                        @SerializedName("isBusTripsEnabled")
                        val isBusTripsEnabled: Boolean,
                        @SerializedName("isChildPickupRequestsEnabled")
                        val isChildPickupRequestsEnabled: Boolean,
                        @SerializedName("isDeletedMessagesEnabled")
                        val isDeletedMessagesEnabled: Boolean,
                        @SerializedName("isFamilyInfoEnabled")
                        val isFamilyInfoEnabled: Boolean,
                        @SerializedName("isFeedbackEnabled")
                        val isFeedbackEnabled: Boolean,
                        @SerializedName("isMozonEnabled")
                        val isMozonEnabled: Boolean,
                        @SerializedName("isPaymentEnabled")
                        val isPaymentEnabled: Boolean,
                        @SerializedName("isTeamsCredentialsEnabled")
                        val isTeamsCredentialsEnabled: Boolean,
                        @SerializedName("isLostAndFoundEnabled")
                        val isLostAndFoundEnabled: Boolean,
                        @SerializedName("isMarksEnabled")
                        val isMarksEnabled: Boolean,
                        @SerializedName("isAcademicEnabled")
                        val isAcademicEnabled: Boolean,
                        @SerializedName("isResourcesEnabled")
                        val isResourcesEnabled: Boolean,
                        @SerializedName("isAssignmentsEnabled")
                        val isAssignmentsEnabled: Boolean,
                        @SerializedName("isWeeklyPlansEnabled")
                        val isWeeklyPlansEnabled: Boolean,
                        @SerializedName("isCredentialsEnabled")
                        val isCredentialsEnabled: Boolean,
                        @SerializedName("originTenantId")
                        val originTenantId: String,
                        @SerializedName("originalTenantId")
                        val originalTenantId: String,
                        @SerializedName("tenantSubscriptionUserId")
                        val tenantSubscriptionUserId: Long,
                        @SerializedName("tenantId")
                        val tenantId: Int,
                        @SerializedName("tenantLogoUrl")
                        val tenantLogoUrl: String?,
                        @SerializedName("tenantLogoUrlThumbnail")
                        val tenantLogoUrlThumbnail: String?,
                        @SerializedName("isLocked")
                        val isLocked: Boolean?,
                        @SerializedName("tenantName")
                        val tenantName: String,
                        @SerializedName("tenantNameAr")
                        val tenantNameAr: String,
                        var isSelected: Boolean = false
) : Serializable
