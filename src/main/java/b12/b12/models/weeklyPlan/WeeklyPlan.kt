/*
 * Models a weekly plan as Gson reads it: plan details, the Week it covers and a list of
 * WeeklyPlanDay entries, each carrying its own subjects. Every field is nullable, so readers must
 * handle missing keys.
 */
package b12.b12.models.weeklyPlan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WeeklyPlan(

    @field:SerializedName("academicYear")
    val academicYear: String? = null,

    @field:SerializedName("classDisplayName")
    val classDisplayName: String? = null,

    @field:SerializedName("completionStatus")
    val completionStatus: Int? = null,

    @field:SerializedName("days")
    val days: List<WeeklyPlanDay>? = null,

    @field:SerializedName("id")
    val id: Long? = null,

    @field:SerializedName("tenantLogoUrl")
    val tenantLogoUrl: String? = null,

    @field:SerializedName("tenantLogoUrlThumbnail")
    val tenantLogoUrlThumbnail: String? = null,

    @field:SerializedName("week")
    val week: Week? = null
) : Serializable
