/*
 * Gson-mapped record holding a tenant's about-section HTML body and its integer id.
 */
package b12.b12.models.tenant

import com.google.gson.annotations.SerializedName

data class TenantAbout(
    @SerializedName("aboutTenantBodyHtml")
    val aboutTenantBodyHtml: String,
    @SerializedName("id") val id: Int
)
