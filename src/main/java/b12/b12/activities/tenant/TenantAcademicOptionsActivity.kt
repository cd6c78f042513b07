/*
 * Builds the list of academic features the user can open for the selected tenant. setupViews reads
 * the saved profile and the selected tenant id from LocalPreferences and picks the subscription
 * for that tenant. It adds one TenantOption for each enabled flag (marks, assignments, educational
 * materials, weekly plans). Each option carries the Intent that its row starts when tapped.
 */
package b12.b12.activities.tenant

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.activities.assignments.AssignmentsActivity
import b12.b12.activities.educationalMaterials.EducationalMaterialsActivity
import b12.b12.activities.marks.MarksConfigActivity
import b12.b12.activities.weeklyPlans.WeeklyPlansConfigActivity
import b12.b12.adapters.home.TenantOptionsAdapter
import b12.b12.databinding.ActivityTenantAcademicOptionsBinding
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.tenant.TenantOption

/**
 * Shows the academic options available at the selected tenant.
 *
 */
class TenantAcademicOptionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTenantAcademicOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTenantAcademicOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        setupViews()
    }

    // SETUP

    /**
     * Setup the recyclerview with the options enabled in the subscription of the selected tenant.
     */
    private fun setupViews() {
        // A null profile or subscription list yields null. Otherwise the first subscription whose
        // tenantId matches the selected id is used.
        val selectedSubscription = LocalPreferences.getProfileInfo(this)?.subscriptions?.find {
            // The selected tenant id is read from preferences again for every subscription
            // compared.
            it.tenantId == LocalPreferences.getSelectedTenantId(this)
        }
        // With no matching subscription, no adapter is set, so the list stays empty.
        selectedSubscription.notNull {
            // The order of the checks below sets the order of the rows. For example, with only
            // marks and weekly plans enabled there are two rows, and marks comes first.
            val options = ArrayList<TenantOption>()
            if (it.isMarksEnabled) {
                options.add(
                    TenantOption(
                        getString(R.string.marks),
                        R.drawable.ic_checklist,
                        Intent(this, MarksConfigActivity::class.java)
                    )
                )
            }
            if (it.isAssignmentsEnabled) {
                options.add(
                    TenantOption(
                        getString(R.string.assignments),
                        R.drawable.ic_assignment,
                        Intent(this, AssignmentsActivity::class.java)
                    )
                )
            }
            if (it.isResourcesEnabled) {
                options.add(
                    TenantOption(
                        getString(R.string.educational_materials),
                        R.drawable.ic_material,
                        Intent(this, EducationalMaterialsActivity::class.java)
                    )
                )
            }
            if (it.isWeeklyPlansEnabled) {
                options.add(
                    TenantOption(
                        getString(R.string.weekly_plans),
                        R.drawable.ic_weekly_plan,
                        Intent(this, WeeklyPlansConfigActivity::class.java)
                    )
                )
            }
            // The adapter is set even when no flag is enabled, giving an empty list. A tap starts
            // the stored intent without finishing this activity, so Back returns here.
            binding.rvTenantOptions.adapter = TenantOptionsAdapter(options) { option ->
                startActivity(option.intent)
            }
        }
    }

}
