/*
 * Carries the two identifiers Gson sends to withdraw a lost-item request, either of which may be
 * null.
 */
package b12.b12.models.lostAndFound

import com.google.gson.annotations.SerializedName

data class WithdrawLostItemRequest(
    @SerializedName("originTenantId")
    val originTenantId: String? = null,
    @SerializedName("requestId")
    val requestId: Long? = null
)
