/*
 * Shows the educational apps of one child, chosen from a spinner, under the subscription of the
 * currently selected tenant. onCreate finds that subscription and calls getConfigs, which loads
 * the child list into configs and then hands it to setupChildPicker. Picking a child calls
 * getStudentEducationalApps, whose result goes to setupAdapter to fill the list. Each request
 * shows the loading view until its callback runs. Any failed request, or an empty child list, ends
 * in a dialog whose OK button closes the activity.
 */
package b12.b12.activities.educationalApps

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.educationalApps.EducationalAppsAdapter
import b12.b12.databinding.ActivityEducationalAppsBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.credentials.EducationalAppCredential
import b12.b12.models.marks.StudentSubject
import b12.b12.models.user.Subscription
import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

class EducationalAppsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEducationalAppsBinding

    /**
     * Stays null when no tenant subscription matches the selected tenant id, and then onCreate
     * starts no request.
     */
    private var subscription: Subscription? = null
    private var configs: List<StudentSubject>? = null
    private var selectedChild: StudentSubject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEducationalAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscription belonging to the currently selected tenant
        val profileData = LocalPreferences.getProfileInfo(this)
        subscription =
            profileData?.mainProfile?.tenantSubscriptions?.find { it.tenantId == LocalPreferences.getSelectedTenantId(this) }

        binding.toolbar.setNavigationOnClickListener { finish() }

        subscription.notNull {
            getConfigs(it.originalTenantId, it.tenantSubscriptionUserId)
        }
    }

    /**
     * Needs configs to be set first, which getConfigs does just before calling it.
     */
    private fun setupChildPicker() {
        // With a null or empty child list the spinner stays hidden and the dialog's OK closes the
        // screen.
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
        // On each pick, a missing tenant id becomes an empty string and a missing student id
        // becomes 0 before the request is sent.
        binding.spChild.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<StudentSubject> { _, _, _, item ->
            selectedChild = item
            getStudentEducationalApps(
                subscription?.originalTenantId.orEmpty(),
                item.studentId ?: 0L
            )
        })
        // The spinner is made visible only after its adapter and listener are in place.
        binding.spChild.visibility = View.VISIBLE
    }

    /**
     * A null list becomes an empty adapter, so items from an earlier child are cleared.
     */
    private fun setupAdapter(list: List<EducationalAppCredential>?) {
        binding.rvApps.adapter = EducationalAppsAdapter(
            binding.rvApps.context,
            list.orEmpty(),
            Utils.isGooglePlayServicesAvailable(this)
        )
        // The empty-state view shows for a null or empty list and hides otherwise.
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

    private fun getStudentEducationalApps(originTenantId: String, studentId: Long) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getStudentEducationalApps(this, originTenantId, studentId) { success, list ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                setupAdapter(list)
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
