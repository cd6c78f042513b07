/*
 * Carries a user's profile, with each field read from the JSON key named in its annotation. It is
 * Serializable, so the nested Subscription and GeoPoint values must also be Serializable for Java
 * serialization to succeed. Only profilePictureUrl and isSelected can be changed after
 * construction.
 */
package b12.b12.models.user

import b12.b12.models.trip.GeoPoint

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected has no annotation, so Gson uses its field name. As a constructor property, it takes
 * part in equals and hashCode, so toggling it changes equality.
 */
data class Profile(
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("canEditEmail") val canEditEmail: Boolean,
    @SerializedName("email") val email: String?,
    @SerializedName("familyName") val familyName: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("gender") val gender: Int?,
    @SerializedName("id") val id: Long,
    @SerializedName("tenantUserId") val tenantUserId: Long,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("isBusTripsEnabled") val isBusTripsEnabled: Boolean,
    @SerializedName("isNew") val isNew: Boolean,
    @SerializedName("nationalityIso") val nationalityIso: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("profilePictureThumbnailUrl") val profilePictureThumbnailUrl: String?,
    @SerializedName("profilePictureUrl") var profilePictureUrl: String?,
    @SerializedName("secondName") val secondName: String?,
    @SerializedName("tenantSubscriptions") val tenantSubscriptions: List<Subscription>,
    @SerializedName("thirdName") val thirdName: String?,
    @SerializedName("userAddress") val userAddress: GeoPoint,
    var isSelected: Boolean = false
) : Serializable {
    /**
     * Renders just the first name, giving an empty string instead of null.
     */
    override fun toString(): String {
        return firstName ?: ""
    }
}
