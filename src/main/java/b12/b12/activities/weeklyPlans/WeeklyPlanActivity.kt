/*
 * Shows one weekly-plan day passed in the intent: its date becomes the toolbar title, its subjects
 * fill the list, and an empty-state view appears when it has none.
 */
package b12.b12.activities.weeklyPlans

import android.os.Build
import android.os.Bundle
import android.view.View
import b12.b12.R
import b12.b12.adapters.weeklyPlan.WeeklyPlanSubjectAdapter
import b12.b12.databinding.ActivityWeeklyPlanBinding
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.models.weeklyPlan.WeeklyPlanDay
import androidx.appcompat.app.AppCompatActivity

class WeeklyPlanActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWeeklyPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeeklyPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Android 13 and later use the typed overload; older versions use the untyped call and
        // cast the result.
        val weeklyPlan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("weekly_plan", WeeklyPlanDay::class.java)
        } else intent.getSerializableExtra("weekly_plan") as WeeklyPlanDay

        // Falls back to the generic weekly plan title when the plan, its date or the formatted
        // result is null.
        binding.toolbar.title = weeklyPlan?.date?.formattedDate(
            "yyyy-MM-dd'T'HH:mm:ss",
            "EEEE, MMMM dd yyyy"
        ) ?: getString(R.string.weekly_plan)

        binding.rvWeeklyPlan.run {
            // A missing subject list becomes an empty list, so the adapter never receives null.
            adapter = WeeklyPlanSubjectAdapter(context, weeklyPlan?.subjects ?: arrayListOf())
        }

        // Null and empty subject lists both count as nothing to show.
        binding.nothingToShowView.root.visibility = if (weeklyPlan?.subjects.isNullOrEmpty()) {
            View.VISIBLE
        } else View.GONE
    }
}
