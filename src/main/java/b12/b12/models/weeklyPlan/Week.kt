/*
 * Holds one week's data as Gson reads it from JSON, with each field tied to its JSON key by
 * SerializedName and left null when that key is missing. Serializable lets a whole Week be handed
 * on as one object.
 */
package b12.b12.models.weeklyPlan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Week(

    @field:SerializedName("curentWeek")
    val curentWeek: Boolean? = null,

    @field:SerializedName("id")
    val id: Long? = null,

    @field:SerializedName("weekDisplayName")
    val weekDisplayName: String? = null,

    @field:SerializedName("weekEnd")
    val weekEnd: String? = null,

    @field:SerializedName("weekEndDisplayName")
    val weekEndDisplayName: String? = null,

    @field:SerializedName("weekNumber")
    val weekNumber: Int? = null,

    @field:SerializedName("weekStart")
    val weekStart: String? = null,

    @field:SerializedName("weekStartDisplayName")
    val weekStartDisplayName: String? = null
) : Serializable {

    /**
     * String conversion of a Week yields only its display label.
     */
    override fun toString(): String {
        return weekDisplayName ?: "" // If weekDisplayName is null, return an empty string
    }
}
