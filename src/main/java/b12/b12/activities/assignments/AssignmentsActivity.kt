package b12.b12.activities.assignments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.assignments.AssignmentsAdapter
import b12.b12.databinding.ActivityAssignmentsBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.assignments.Assignment
import b12.b12.models.marks.StudentSubject
import b12.b12.models.user.Subscription
import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

/**
 * A child's assignments: the first tab lists the active ones, the second the graded ones.
 */
class AssignmentsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAssignmentsBinding

    /**
     * Null when no subscription of the profile matches the selected tenant, and then nothing is
     * ever requested.
     */
    private var subscription: Subscription? = null
    /**
     * Children with their subjects for this tenant user. Set only by a successful getConfigs
     * reply.
     */
    private var configs: List<StudentSubject>? = null
    /**
     * The child whose assignments are shown. It stays null until the configs arrive, and while it
     * is null getAssignments does nothing.
     */
    private var selectedChild: StudentSubject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssignmentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        subscription = LocalPreferences.getProfileInfo(this)?.mainProfile?.tenantSubscriptions
            ?.find { it.tenantId == LocalPreferences.getSelectedTenantId(this) }

        binding.toolbar.setNavigationOnClickListener { finish() }
        // Any tab change reloads. getAssignments reads the tab position itself, so the Tab
        // argument is not used.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getAssignments()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        subscription.notNull {
            getConfigs(it.originalTenantId, it.tenantSubscriptionUserId)
        }
    }

    private fun setupChildPicker() {
        // Null or empty configs close the screen once the dialog is dismissed, and the spinner
        // stays hidden.
        if (configs.isNullOrEmpty()) {
            Utils.showDialog(
                this,
                getString(R.string.error),
                getString(R.string.dont_have_student_in_tenant),
                null,
                null,
                getString(R.string.ok)
            ) { _, _ -> finish() }
            return
        }
        binding.spChild.setAdapter(MaterialSpinnerAdapter(this, configs))
        // A new pick replaces the child and reloads the list for whichever tab is selected.
        binding.spChild.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<StudentSubject> { _, _, _, item ->
            selectedChild = item
            getAssignments()
        })
        binding.spChild.visibility = View.VISIBLE
        // The first child is shown at once, so the list is never empty for want of a pick.
        selectedChild = configs?.first()
        getAssignments()
    }

    private fun setupAdapter(list: List<Assignment>?, isGraded: Boolean) {
        // A null list is shown as empty, with the nothing-to-show view visible.
        binding.rvAssignments.adapter = AssignmentsAdapter(this, list.orEmpty(), isGraded)
        binding.nothingToShowView.root.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun getConfigs(originTenantId: String, tenantUserId: Long) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getStudentsAndSubjects(this, originTenantId, tenantUserId) { success, list ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                this.configs = list
                setupChildPicker()
            } else {
                showError()
            }
        }
    }

    private fun getAssignments() {
        // A tab change that comes before the configs arrive stops here.
        val child = selectedChild ?: return
        val originTenantId = subscription?.originalTenantId.orEmpty()
        // Tab 0 lists active assignments and tab 1 graded ones. The same flag sets the adapter
        // mode.
        val isGraded = binding.tabLayout.selectedTabPosition == 1
        // The tab and child are captured now so that the reply can be checked against the state
        // when it arrives.
        val callback = { success: Boolean, list: List<Assignment>? ->
            binding.loadingView.root.visibility = View.GONE
            // A reply for the other tab or child than the one now shown is dropped.
            if (isGraded == (binding.tabLayout.selectedTabPosition == 1) && child == selectedChild) {
                if (success) setupAdapter(list, isGraded) else showError()
            }
        }
        binding.loadingView.root.visibility = View.VISIBLE
        if (isGraded) {
            Api.getGradedAssignments(this, originTenantId, child.studentId ?: 0L, callback)
        } else {
            Api.getActiveAssignments(this, originTenantId, child.studentId ?: 0L, callback)
        }
    }

    /**
     * Every failure closes the screen once the dialog is dismissed, so this screen offers no
     * retry.
     */
    private fun showError() {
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
