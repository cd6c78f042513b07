/*
 * Gson-mapped logout payload with an integer initiator code, plus a device id and player id that
 * may both be null.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class LogoutRequest(

    @SerializedName("logoutInitiator") val logoutInitiator: Int,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("oneSignalPlayerId") val oneSignalPlayerId: String?
)
