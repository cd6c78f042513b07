/*
 * Groups a guardian id with a list of ChildGate entries, one per child and gate, plus a tenant id
 * string and an integer request type, all keyed for Gson.
 */
package b12.b12.models.childPickupRequest

import com.google.gson.annotations.SerializedName

data class ChildPickupRequest(
    @SerializedName("childrenTenantUsers")
    val childrenTenantUsers: List<ChildGate>,
    @SerializedName("guardianTenantUserId")
    val guardianTenantUserId: Long,
    @SerializedName("originalTenantId")
    val originalTenantId: String,
    @SerializedName("requestType")
    val requestType: Int
)
