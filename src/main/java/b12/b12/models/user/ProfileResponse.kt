/*
 * Gson-mapped reply holding one main profile plus lists of sub-profiles and subscriptions.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("mainProfile")
    val mainProfile: Profile,
    @SerializedName("subProfiles")
    val subProfiles: List<Profile>,
    @SerializedName("subscriptions")
    val subscriptions: List<Subscription>
)
