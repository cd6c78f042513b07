/*
 * Single-field Gson body that sends a new password under the key newPassword.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class TeamsNewPassword(
    @SerializedName("newPassword")
    val newPassword: String
)
