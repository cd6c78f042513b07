/*
 * Shows the Teams credentials for the subscription whose tenantId matches the tenant currently
 * selected in LocalPreferences. onCreate inflates the binding, finds that subscription in the
 * cached profile and, when one matches, requests credentials by its originTenantId. The API
 * callback hides the loading view and then either fills the list or shows an error dialog.
 */
package b12.b12.activities.msTeams

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.teamsCredentials.TeamsCredentialsAdapter
import b12.b12.databinding.ActivityTeamsCredentialsBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.user.TeamsCredentials

class TeamsCredentialsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTeamsCredentialsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamsCredentialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the profile, its subscriptions or a matching subscription is missing, the lambda
        // never gets a subscription and no request is made.
        LocalPreferences.getProfileInfo(this)?.subscriptions?.find { it.tenantId == LocalPreferences.getSelectedTenantId(this) }.notNull {

            getTeamsCredentials(it.originTenantId)
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupTeamsCredentialsAdapter(credentials: List<TeamsCredentials>) {
        binding.rvCredentials.apply {
            adapter = TeamsCredentialsAdapter(context, credentials)
        }
        binding.nothingToShowView.apply {
            // The adapter is set even for an empty list, so the list shows no rows and the
            // placeholder view is shown instead.
            root.visibility = if (credentials.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun getTeamsCredentials(originTenantId: String) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getTeamsCredentials(this, originTenantId) { success: Boolean, response: List<TeamsCredentials>? ->
            binding.loadingView.root.visibility = View.GONE
            if (success)
                // A successful call with a null body counts as an empty list, which shows the
                // placeholder rather than the error dialog.
                setupTeamsCredentialsAdapter(response ?: listOf())
            else
                Utils.showDialog(
                    this, getString(R.string.error), getString(R.string.something_went_wrong),
                    null, null, getString(R.string.ok), null
                )

        }
    }
}
