/*
 * Holds a family balance integer for Gson mapping; mozonFamilyId is nullable and defaults to null.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class FamilyBalance(

    @SerializedName("familyBalance") val familyBalance: Int,
    @SerializedName("mozonFamilyId") val mozonFamilyId: Int? = null
)
