/*
 * Carries a trip instance's status, ids and creation time, which stays an unparsed String.
 */
package b12.b12.models.trip

import com.google.gson.annotations.SerializedName

data class ActiveTripInfo(
    @SerializedName("status")
    val status: Int,

    @SerializedName("tenantUserId")
    val tenantUserId: Long,

    @SerializedName("tripInstanceCreationTime")
    val tripInstanceCreationTime: String,

    @SerializedName("tripInstanceId")
    val tripInstanceId: Long

)
