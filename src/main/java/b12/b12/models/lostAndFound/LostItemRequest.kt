/*
 * Builds a lost-item pickup request body whose var fields callers set one by one before Gson
 * serializes it.
 */
package b12.b12.models.lostAndFound

import com.google.gson.annotations.SerializedName

/**
 * The wire key for relateTenantUserId is the annotation's spelling, not the property name.
 */
data class LostItemRequest
    (

    @SerializedName("originTenantId")
    var originTenantId: String? = null,

    @SerializedName("pickupTenantUserId")
    var pickupTenantUserId: Long? = null,

    @SerializedName("relateTenantdUserId")
    var relateTenantUserId: Long? = null,

    @SerializedName("requestedDeliveryDate")
    var requestedDeliveryDate: String? = null,

    @SerializedName("selectedDeliveryOption")
    var selectedDeliveryOption: Int? = null,

    @SerializedName("serialNumber")
    var serialNumber: Long? = null
)
