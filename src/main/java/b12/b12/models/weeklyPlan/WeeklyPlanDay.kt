/*
 * Describes one day of a weekly plan: its date as a raw string, a numeric day of week and its
 * subjects, all nullable.
 */
package b12.b12.models.weeklyPlan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WeeklyPlanDay(

    @field:SerializedName("date")
    val date: String? = null,

    @field:SerializedName("dayOfWeek")
    val dayOfWeek: Int? = null,

    @field:SerializedName("subjects")
    val subjects: List<WeeklyPlanSubject>? = null
) : Serializable
