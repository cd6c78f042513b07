/*
 * Gson-mapped tenant profile with name, logo and thumbnail URLs, phone number and preferred
 * identity provider, identified by a string id.
 */
package b12.b12.models.tenant

import com.google.gson.annotations.SerializedName

data class Tenant(
    @SerializedName("id")
    val id: String,

    @SerializedName("tenantName")
    val tenantName: String,

    @SerializedName("tenantLogoUrl")
    val tenantLogoUrl: String,

    @SerializedName("tenantLogoUrlThumbnail")
    val tenantLogoUrlThumbnail: String,

    @SerializedName("phoneNumber")
    val phoneNumber: String,

    @SerializedName("preferredIdp")
    val preferredIdp: String
) {
    /**
     * Returns only tenantName, so string templates and other toString callers show just the name
     * instead of every field.
     */
    override fun toString(): String {
        return tenantName
    }
}
