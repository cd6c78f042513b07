/*
 * Gson-mapped request body carrying a user's profile fields, with each JSON key identical to its
 * property name.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a caller can fill only some fields; Gson's default serializer
 * omits null properties.
 */
data class ProfileRequest(
    @SerializedName("birthdate")
    val birthdate: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("familyName")
    val familyName: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("gender")
    val gender: Int?,
    @SerializedName("id")
    val id: Long?,
    @SerializedName("nationalityIso")
    val nationalityIso: String?,
    @SerializedName("profilePictureUrl")
    val profilePictureUrl: String?,
    @SerializedName("secondName")
    val secondName: String?
)
