/*
 * Gson-mapped list of category preferences for a tenant id; both properties default to null, so a
 * no-argument constructor exists.
 */
package b12.b12.models.tenant

import com.google.gson.annotations.SerializedName

data class TenantPreferences(
    @SerializedName("preferences")
    var preferences: List<Preference>? = null,

    @SerializedName("tenantId")
    var tenantId: Int? = null
)
