/*
 * Shows the active bus trips of the stored profile for the currently selected tenant. onCreate
 * finds the subscription whose tenantId matches the selected tenant id and passes that id to
 * getActiveTrips. getActiveTrips shows the loading view, asks Api for the trips, and then either
 * fills the list through setupTripsAdapter or shows an error dialog.
 */
package b12.b12.activities.busTrips

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.trip.ActiveTripsAdapter
import b12.b12.databinding.ActivityActiveTripsBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.trip.ActiveTrip

class ActiveTripsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityActiveTripsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActiveTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val profileInfo = LocalPreferences.getProfileInfo(this)
        // If there is no profile, no subscriptions, or no subscription for the selected tenant,
        // this is null and no request is made, so the screen keeps its initial layout.
        val subscription = profileInfo?.subscriptions?.firstOrNull { checkSub -> checkSub.tenantId == LocalPreferences.getSelectedTenantId(this) }

        subscription.notNull { tenantSubscription ->
            getActiveTrips(tenantSubscription.tenantId)
        }

        binding.toolbar.setNavigationOnClickListener{
            finish()
        }

    }

    private fun setupTripsAdapter(trips: List<ActiveTrip>) {
        binding.rvTrips.adapter = ActiveTripsAdapter(this@ActiveTripsActivity , trips)
        // The placeholder view is shown only for an empty list, which includes a successful
        // response with a null list turned empty by orEmpty below.
        binding.nothingToShowView.root.visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun getActiveTrips(tenantId: Int) {
        binding.loadingView.root.visibility = View.VISIBLE

        Api.getActiveTrips(
            this@ActiveTripsActivity,
            tenantId
        ) { success, activeTrips ->
            binding.loadingView.root.visibility = View.GONE

            if (success)
                setupTripsAdapter(activeTrips.orEmpty())
            else
                Utils.showDialog(
                    this@ActiveTripsActivity,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok),
                    null
                )
        }

    }
}
