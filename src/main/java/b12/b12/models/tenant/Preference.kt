/*
 * Gson-mapped toggle stating whether one category type id is enabled; both fields are mutable.
 */
package b12.b12.models.tenant

import com.google.gson.annotations.SerializedName

data class Preference(
    @SerializedName("categoryTypeId")
    var categoryTypeId: Int,

    @SerializedName("isEnabled")
    var isEnabled: Boolean
)
