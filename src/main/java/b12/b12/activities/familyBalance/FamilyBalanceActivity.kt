/*
 * Shows the family balance for the subscription whose tenant id matches the tenant selected in
 * LocalPreferences. Only when that subscription exists does onCreate request the balance and show
 * txtMozon if Mozon is enabled. The Api callback hides the loading view, then fills the views
 * through updateViews or shows an error dialog.
 */
package b12.b12.activities.familyBalance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.databinding.ActivityFamilyBalanceBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.user.FamilyBalance

class FamilyBalanceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFamilyBalanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamilyBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscription of the tenant currently selected by the user
        val subscription = (LocalPreferences.getProfileInfo(this)?.subscriptions?.firstOrNull { it.tenantId == LocalPreferences.getSelectedTenantId(this) })

        binding.toolbar.setNavigationOnClickListener { this.finish() }

        Extensions.notNull(subscription) {
            getFamilyBalance(it.tenantId)
            binding.txtMozon.visibility = if(it.isMozonEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun updateViews(balance: FamilyBalance?) {
        binding.txtBalance.text = balance?.familyBalance.toString()
        binding.txtFamilyId.text = getString(R.string.mozon_family_id, balance?.mozonFamilyId)
        // The family id line is hidden whenever balance or its Mozon family id is null, so the
        // formatted text is never shown in that case.
        binding.txtFamilyId.visibility = if(balance?.mozonFamilyId == null) View.GONE else View.VISIBLE
    }

    private fun getFamilyBalance(tenantId: Int) {
        // The loading view stays visible until the Api callback runs, which hides it after success
        // and failure alike.
        binding.loadingView.root.visibility = View.VISIBLE

        Api.getFamilyBalance(this, tenantId) { success, familyBalance ->
            binding.loadingView.root.visibility = View.GONE

            if(success) {
                updateViews(familyBalance)
            } else {
                Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
            }
        }
    }
}
