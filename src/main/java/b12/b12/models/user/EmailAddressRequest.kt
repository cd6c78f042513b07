/*
 * Request body wrapping one email address, sent under JSON key emailAddress.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class EmailAddressRequest(
    @SerializedName("emailAddress")
    val emailAddress: String
)
