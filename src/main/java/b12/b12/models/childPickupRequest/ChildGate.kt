/*
 * Pairs one child's tenant user id with a tenant gate id, keyed for Gson.
 */
package b12.b12.models.childPickupRequest

import com.google.gson.annotations.SerializedName

data class ChildGate(
    @SerializedName("childTenantUserId")
    val childTenantUserId: Int,
    @SerializedName("tenantGateId")
    val tenantGateId: Int
)
