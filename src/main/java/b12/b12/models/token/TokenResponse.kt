/*
 * Holds the access and refresh tokens and their expiry that Gson reads from JSON.
 */
package b12.b12.models.token

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token")
    val access_token: String,

    @SerializedName("refresh_token")
    val refresh_token: String,

    @SerializedName("expires_in")
    val expiresIn: Long,

    )
