/*
 * Gson-mapped credential record pairing an account's ids with its email address, full name and
 * password.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

/**
 * Only password is a var, so it can be replaced in place; it still counts in the data class's
 * equals and hashCode.
 */
data class TeamsCredentials(
    @SerializedName("childTenantUserId")
    val childTenantUserId: Long,
    @SerializedName("emailAddress")
    val emailAddress: String,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("originTenantId")
    val originTenantId: String,
    @SerializedName("password")
    var password: String,
    @SerializedName("tenantUserId")
    val tenantUserId: Long
)
