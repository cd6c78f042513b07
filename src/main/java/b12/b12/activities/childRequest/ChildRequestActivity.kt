/*
 * Lets a guardian pick children and gates, then send either a pickup or a late request for them.
 * On create it finds the subscription for the selected tenant, fetches the request config for that
 * subscription's origin tenant, and builds the profile list from that config. Button taps go
 * through checkConfigAndRequest. For pickups that need GPS, it first waits for one location fix
 * and keeps only children within the allowed distance of their chosen gate. addRequest then posts
 * the request and closes the screen on success. Location updates start in getCurrentLocation and
 * are removed after the first fix or in onDestroy.
 */
package b12.b12.activities.childRequest

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import b12.b12.R
import b12.b12.adapters.profile.ChildRequestProfileAdapter
import b12.b12.databinding.ActivityChildRequestBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.childPickupRequest.ChildGate
import b12.b12.models.childPickupRequest.ChildPickupRequest
import b12.b12.models.childPickupRequest.ChildPickupRequestConfig
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import java.util.concurrent.TimeUnit

class ChildRequestActivity : AppCompatActivity() {

    /**
     * Sent as the request type inside ChildPickupRequest; only CHILD_REQUEST_PICKUP can trigger
     * the GPS distance check.
     */
    companion object {
        const val CHILD_REQUEST_PICKUP = 0
        const val CHILD_REQUEST_DELAY = 1
    }

    /**
     * Set only when a subscription matches the selected tenant; otherwise it stays null, getConfig
     * never runs and both buttons do nothing.
     */
    private var originTenantId: String? = null
    /**
     * Null until getConfig succeeds, and checkConfigAndRequest ignores taps while it is null.
     */
    private var configs: ChildPickupRequestConfig? = null
    lateinit var binding: ActivityChildRequestBinding
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Matches the stored profile's subscriptions against the selected tenant id; the config is
        // loaded only when a match is found.
        LocalPreferences.getProfileInfo(this)?.subscriptions?.firstOrNull { it.tenantId == LocalPreferences.getSelectedTenantId(this) }.notNull {
            originTenantId = it.originTenantId
            getConfig()
        }

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnLate.setOnClickListener { checkConfigAndRequest(CHILD_REQUEST_DELAY) }
        binding.btnPickup.setOnClickListener { checkConfigAndRequest(CHILD_REQUEST_PICKUP) }
    }

    private fun setupProfilesAdapter() {
        configs.notNull {
            // With no sub-profiles, the dialog's OK button closes the screen instead of showing an
            // empty list.
            if (it.tenantSubProfiles.isEmpty())
                Utils.showDialog(
                    this@ChildRequestActivity,
                    getString(R.string.error),
                    getString(R.string.dont_have_student_in_tenant),
                    null,
                    null,
                    getString(R.string.ok)
                ) { _, _ ->
                    finish()
                }
            else binding.rvProfiles.adapter = ChildRequestProfileAdapter(binding.rvProfiles.context, it.tenantSubProfiles, it.tenantGates)
        }
    }

    private fun getConfig() {
        binding.loadingView.root.visibility = View.VISIBLE
        // A null origin tenant is sent as an empty string.
        Api.getChildPickupRequestConfig(this, originTenantId ?: "") { success, config ->
            binding.loadingView.root.visibility = View.GONE
            // On failure configs keeps its old value and no adapter is set, so later taps are
            // ignored.
            if (success) {
                configs = config
                setupProfilesAdapter()
            } else {
                Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
            }
        }
    }


    private fun checkConfigAndRequest(requestType: Int) {
        configs.notNull { config ->
            (binding.rvProfiles.adapter as ChildRequestProfileAdapter?).notNull { adapter ->
                val selectedProfiles = adapter.getSelectedProfiles()

                // Covers both a null and an empty selection with the same toast.
                if (selectedProfiles?.isNotEmpty() == true) {
                    // In the GPS branch this list is filled later, inside the location callback,
                    // not before getCurrentLocation returns.
                    val selectedChildren: MutableList<ChildGate> = arrayListOf()

                    if (config.gpsRequired && requestType == CHILD_REQUEST_PICKUP) {
                        // Example: with an allowed distance of 200 m, a child whose gate is 150 m
                        // away is added, while one 350 m away only gets a toast. The request still
                        // goes out for the first child; if none are in range, nothing is sent.
                        getCurrentLocation { currentLocation ->
                            selectedProfiles.forEach {
                                val childLocation = Location("gate")
                                childLocation.latitude = it.selectedGate.location.latitude
                                childLocation.longitude = it.selectedGate.location.longitude

                                // distanceTo gives metres, so it compares directly with
                                // gpsAllowedDistanceToGatesMeters.
                                if (currentLocation.distanceTo(childLocation) <= config.gpsAllowedDistanceToGatesMeters)
                                    selectedChildren.add(ChildGate(it.childTenantUserId, it.selectedGate.gateId))
                                else Toast.makeText(this, getString(R.string.child_not_in_gate_range, it.fullName), Toast.LENGTH_LONG).show()
                            }

                            if (selectedChildren.isNotEmpty())
                                addRequest(requestType, selectedChildren)
                        }
                    } else {
                        selectedProfiles.forEach {
                            selectedChildren.add(ChildGate(it.childTenantUserId, it.selectedGate.gateId))
                        }

                        if (selectedChildren.isNotEmpty())
                            addRequest(requestType, selectedChildren)
                    }
                } else Toast.makeText(this, getString(R.string.select_children), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Both calls in this class come from inside configs.notNull, so configs is set when they reach
     * this point.
     */
    internal fun addRequest(requestType: Int, selectedChildren: MutableList<ChildGate>) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.childPickupRequest(
            this,
            ChildPickupRequest(selectedChildren, configs!!.guardianTenantUserId, originTenantId ?: "", requestType)
        ) { success ->
            binding.loadingView.root.visibility = View.GONE
            // The screen closes only on success; on failure it stays open so the user can retry
            // with the same selection.
            if (success) {
                Toast.makeText(this, getString(R.string.done_successfully), Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
            }
        }
    }

    // create huawei location listener
    internal fun getCurrentLocation(locationListener: (location: Location) -> Unit) {
        when {
            // Without fine-location permission, it asks with request code 111 and drops the
            // pending listener, so the user must tap again after granting.
            Utils.allPermissionsGranted(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) -> {
                // When GPS is off, it offers the system location settings and does not retry the
                // request.
                if (Utils.isGpsEnabled(this)) {
                    // The client and callback are replaced on every call, so unsubscribing acts
                    // only on the latest subscription.
                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

                    // Updates arrive every 10 s at most and 5 s at fastest, but the callback uses
                    // only the first non-empty result.
                    locationRequest = LocationRequest.create().apply {
                        interval = TimeUnit.SECONDS.toMillis(10)
                        fastestInterval = TimeUnit.SECONDS.toMillis(5)
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }
                    locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // The first fix is handed to the listener, and then updates stop and
                            // the loading view hides, so the listener runs at most once per
                            // subscription.
                            if (locationResult.locations.isNotEmpty()) {
                                locationListener(locationResult.locations.first())
                                unsubscribeToLocationUpdates()
                                binding.loadingView.root.visibility = View.GONE
                            }
                        }
                    }

                    // The loading view is shown only once the request is registered; if a
                    // SecurityException is thrown, no loading view appears and no callback fires.
                    try {
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                        binding.loadingView.root.visibility = View.VISIBLE
                    } catch (e: SecurityException) {
                    }

                } else
                    Utils.showDialog(
                        this,
                        getString(R.string.location_services_off),
                        getString(R.string.enable_location_services),
                        getString(R.string.ok),
                        { _, _ ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        },
                        null,
                        null
                    )
            }
            else -> {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 111)
            }
        }
    }

    // Updates still waiting for a fix when the screen closes are removed with it.
    override fun onDestroy() {
        super.onDestroy()
        // fusedLocationProviderClient is assigned before locationCallback in getCurrentLocation,
        // so it is also set whenever this check passes.
        if (::locationCallback.isInitialized) unsubscribeToLocationUpdates()
    }

    internal fun unsubscribeToLocationUpdates() {
        try {
            // May run twice for the same callback, once after the first fix and again from
            // onDestroy; a SecurityException is ignored.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        } catch (e: SecurityException) {
        }
    }
}
