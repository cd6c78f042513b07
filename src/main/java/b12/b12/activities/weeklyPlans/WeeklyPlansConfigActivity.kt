/*
 * Lets the user pick a student and a week for the currently selected tenant, then lists that
 * week's daily plans, each row opening a detail screen. onCreate finds the subscription for the
 * stored tenant id and starts two independent loads, students and weeks, and each one fills its
 * spinner when it returns. Spinner picks are stored, and once both a child and a week are set, the
 * plan is fetched and turned into day rows. Every failed load, and every empty student or week
 * list, shows an error dialog whose button closes the screen.
 */
package b12.b12.activities.weeklyPlans

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.home.TenantOptionsAdapter
import b12.b12.databinding.ActivityWeeklyPlansConfigBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.marks.StudentSubject
import b12.b12.models.tenant.TenantOption
import b12.b12.models.user.Subscription
import b12.b12.models.weeklyPlan.Week
import b12.b12.models.weeklyPlan.WeeklyPlan
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

class WeeklyPlansConfigActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWeeklyPlansConfigBinding

    /**
     * Set once in onCreate; configs and weeks are filled by API callbacks, and the two selections
     * only by spinner listeners or the week preselection.
     */
    private var subscription: Subscription? = null
    private var configs: List<StudentSubject>? = null
    private var selectedChild: StudentSubject? = null
    private var weeks: List<Week>? = null
    private var selectedWeek: Week? = null
    private var weeklyPlan: WeeklyPlan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeeklyPlansConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when there is no stored profile or no subscription matches the selected tenant id;
        // then no request is made and the screen stays empty.
        subscription = LocalPreferences.getProfileInfo(this)?.mainProfile?.tenantSubscriptions?.firstOrNull {
            it.tenantId == LocalPreferences.getSelectedTenantId(this)
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Both requests run at once and share one loading view, so whichever returns first hides
        // it while the other may still be pending.
        subscription.notNull {
            getConfigs(it.originalTenantId, it.tenantSubscriptionUserId)
            getWeeks(it.originalTenantId)
        }
    }

    private fun setupChildView() {
        // A null list and an empty list are treated alike, as the user having no student in this
        // tenant.
        if (configs == null || configs!!.isEmpty()) {
            Utils.showDialog(
                this,
                getString(R.string.error),
                getString(R.string.dont_have_student_in_tenant),
                null,
                null,
                getString(R.string.ok)
            ) { _, _ -> finish() }
        } else {
            binding.spChild.setAdapter(MaterialSpinnerAdapter(this, configs))
            // No child is preselected, so the plan is only fetched after the user picks a child.
            binding.spChild.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<StudentSubject> { _, _, _, item ->
                selectedChild = item
                validateAndGetData()
            })
            binding.spChild.visibility = View.VISIBLE
        }
    }

    private fun setupWeeksView() {
        if (weeks == null || weeks!!.isEmpty()) {
            Utils.showDialog(
                this,
                getString(R.string.error),
                getString(R.string.something_went_wrong),
                null,
                null,
                getString(R.string.ok)
            ) { _, _ -> finish() }
        } else {
            binding.spWeek.setAdapter(MaterialSpinnerAdapter(this, weeks))
            binding.spWeek.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Week> { _, _, _, item ->
                selectedWeek = item
                validateAndGetData()
            })
            binding.spWeek.visibility = View.VISIBLE

            // Preselect the current week, if the list marks one
            selectedWeek = weeks?.firstOrNull { it.curentWeek == true }
            val selectedIndex = weeks?.indexOfFirst { it.curentWeek == true } ?: -1
            if (selectedIndex >= 0) binding.spWeek.selectedIndex = selectedIndex
        }
    }

    private fun setupWeeklyPlanView() {
        val items: MutableList<TenantOption> = mutableListOf()
        weeklyPlan.notNull {
            // Each day becomes one row; a missing or unformattable date yields an empty title, and
            // the day itself travels as the "weekly_plan" extra.
            it.days?.forEach { day ->
                val title = day.date?.formattedDate("yyyy-MM-dd'T'HH:mm:ss", "EEEE, MMMM dd yyyy") ?: ""
                items.add(TenantOption(title, R.drawable.ic_calendar, Intent(this, WeeklyPlanActivity::class.java).apply {
                    putExtra("weekly_plan", day)
                }))
            }
        }

        // A click just launches the intent built for that row.
        val adapter = TenantOptionsAdapter(items) {
            startActivity(it.intent)
        }

        // A new adapter replaces the old one on every fetch, so rows from a previous week never
        // linger.
        binding.rvDays.adapter = adapter

        // The empty view shows when the plan, its days or the day list is missing or empty.
        if (weeklyPlan?.days.isNullOrEmpty()) {
            binding.nothingToShowView.root.visibility = View.VISIBLE
        } else binding.nothingToShowView.root.visibility = View.GONE
    }

    private fun validateAndGetData() {
        // Called from both spinner listeners, so changing either selection refetches the plan.
        if (selectedChild != null && selectedWeek != null) getWeeklyPlan()
    }

    private fun getConfigs(originTenantId: String, tenantUserId: Long) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getStudentsAndSubjects(this, originTenantId, tenantUserId) { success, list ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                configs = list
                setupChildView()
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok)
                ) { _, _ -> finish() }
            }
        }
    }

    private fun getWeeks(originTenantId: String) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getWeeks(this, originTenantId) { success, list ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                weeks = list
                setupWeeksView()
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok)
                ) { _, _ -> finish() }
            }
        }
    }

    private fun getWeeklyPlan() {
        binding.loadingView.root.visibility = View.VISIBLE
        // Reached only through validateAndGetData after the loads that need a subscription, so the
        // fallbacks for week and child are not used on that path.
        val tenantId = subscription?.originalTenantId.orEmpty()
        val weekId = selectedWeek?.id ?: 0L
        val studentId = selectedChild?.studentId ?: 0L
        Api.getStudentWeeklyPlan(this, tenantId, weekId, studentId) { success, plan ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                weeklyPlan = plan
                setupWeeklyPlanView()
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok)
                ) { _, _ -> finish() }
            }
        }
    }
}
