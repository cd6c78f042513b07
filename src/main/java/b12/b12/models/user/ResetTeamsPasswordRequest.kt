/*
 * Gson-mapped request body naming an account by two numeric user ids and a string origin tenant
 * id.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class ResetTeamsPasswordRequest(
    @SerializedName("childTenantUserId")
    val childTenantUserId: Long,
    @SerializedName("originTenantId")
    val originTenantId: String,
    @SerializedName("tenantUserId")
    val tenantUserId: Long
)
