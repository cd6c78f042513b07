/*
 * Groups the trip, tenant and user objects that Gson reads from one JSON reply.
 */
package b12.b12.models.trip

import b12.b12.models.user.Profile
import com.google.gson.annotations.SerializedName

data class ActiveTrip(
    @SerializedName("activeTrip")
    val activeTripInfo: ActiveTripInfo,

    @SerializedName("tenant")
    val tenant: TenantInfo,

    @SerializedName("user")
    val user: Profile
)
