/*
 * Shows one active bus trip on a Google map and keeps the bus position current. onCreate parses
 * the trip from the "selected_trip" JSON extra, fills in the name, picture and status, and starts
 * a timer that calls getBusLastLocation on the UI thread every 30 seconds. onMapReady stores the
 * map and adds home and school markers. Each successful location response goes to updateBusMarker,
 * which creates the bus marker on the first position and moves it after that. onDestroy stops the
 * polling timer.
 */
package b12.b12.activities.busTrips

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.databinding.ActivityMapBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils
import b12.b12.models.trip.ActiveTrip
import b12.b12.models.trip.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.util.Timer
import kotlin.concurrent.timer

class MapActivity : AppCompatActivity() , OnMapReadyCallback {

    private lateinit var binding: ActivityMapBinding

    /**
     * Null when the extra is absent, because Gson returns null for null input; every later step
     * skips its work in that case.
     */
    private var trip: ActiveTrip? = null

    /**
     * Starts as an idle Timer so onDestroy can cancel something even when polling never started.
     * requestLocationUpdates replaces it.
     */
    private var timer: Timer = Timer()

    /**
     * Assigned only in onMapReady. updateBusMarker reads it, so it depends on the map being ready
     * before the first successful location response.
     */
    internal lateinit var mMap: GoogleMap

    /**
     * Null until the first bus position arrives, then reused so that the map holds a single bus
     * marker.
     */
    private var busMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val selectedTrip = intent.getStringExtra("selected_trip")
        trip  = Gson().fromJson(selectedTrip, object : TypeToken<ActiveTrip>() {}.type)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Obtain the SupportMapFragment and get notified when the map is ready to be used
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later and asynchronously, so the home and school markers appear after
        // the views below are filled in.
        mapFragment.getMapAsync(this)

        trip.notNull { trip ->

            binding.txtName.text = trip.user.firstName
            Picasso.get().load(trip.user.profilePictureThumbnailUrl)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(binding.ivProfilePicture)

            // Status codes 1 to 7 each choose a text and an icon. Any other value leaves the
            // layout's default text and image in place.
            when(trip.activeTripInfo.status) {
                1 -> {
                    binding.txtStatus.text = getString(R.string.bus_trip_started)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_in_route)
                }
                2 -> {
                    binding.txtStatus.text = getString(R.string.bus_is_nearby)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_near_home)
                }
                3 -> {
                    binding.txtStatus.text = getString(R.string.bus_arrived_home)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_arrived_home)
                }
                4 -> {
                    binding.txtStatus.text = getString(R.string.bus_arrived_school)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_arrived_school)
                }
                5 -> {
                    binding.txtStatus.text = getString(R.string.student_on_boarded)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_in_route)
                }
                6 -> {
                    binding.txtStatus.text = getString(R.string.student_off_boarded)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_arrived_home)
                }
                7 -> {
                    binding.txtStatus.text = getString(R.string.left_without_student)
                    binding.ivStatus.setImageResource(R.drawable.ic_bus_in_route)
                }

            }

            // Polling starts only when a trip was parsed.
            requestLocationUpdates(trip.activeTripInfo.tripInstanceId)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel stops further runs, and purge removes the cancelled tasks from the timer's queue.
        timer.cancel()
        timer.purge()
    }

    private fun requestLocationUpdates(tripInstanceId: Long) {
        // The arguments are a non-daemon thread, a 0 ms initial delay and a 30 * 1000 = 30000 ms
        // period. The first request therefore goes out at once and the next ones follow every 30
        // s.
        timer = timer(
            "timer",
            false,
            0L,
            30 * 1000L)
        {
            // The timer task runs on a background thread, so the request and the map updates are
            // moved to the main thread.
            runOnUiThread {
                getBusLastLocation(tripInstanceId)
            }
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored for updateBusMarker, which adds the bus marker to this same map.
        mMap = googleMap

        // Add home and school markers
        trip.notNull { trip ->

            trip.user.userAddress.also {
                // Each marker is added only when its address is non-null, so a trip can show the
                // home marker, the school marker, both or neither.
                it.notNull { homeAddress ->
                    mMap.addMarker(MarkerOptions()
                        .position(LatLng(
                            homeAddress.latitude,
                            homeAddress.longitude))
                        .icon(Utils.bitmapDescriptorFromVector(this, R.drawable.ic_bus_arrived_home))
                        .title(getString(R.string.homeAddress)))
                }
            }

            trip.tenant.tenantAddress.also {
                it.notNull { tenantAddress ->
                    mMap.addMarker(MarkerOptions()
                        .position(LatLng(
                            tenantAddress.latitude,
                            tenantAddress.longitude))
                        .icon(Utils.bitmapDescriptorFromVector(this, R.drawable.ic_bus_arrived_school))
                        .title(getString(R.string.schoolAddress)))
                }
            }
        }

    }

    /**
     * A null point is ignored. The first point creates the marker and zooms the camera to level
     * 18. Later points only move the marker and leave the camera where it is.
     */
    private fun updateBusMarker(geoPoint: GeoPoint?) {
        geoPoint.notNull { point ->
            if( busMarker != null) {
                busMarker?.position = LatLng(
                    point.latitude,
                    point.longitude
                )
            } else {
                busMarker = mMap.addMarker(MarkerOptions()
                    .position(LatLng(
                        point.latitude,
                        point.longitude))
                    .icon(Utils.bitmapDescriptorFromVector(this@MapActivity, R.drawable.ic_bus))
                    .title(getString(R.string.bus)))

                mMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            point.latitude,
                            point.longitude
                        ), 18f));
            }
        }
    }

    internal fun getBusLastLocation(tripInstanceId: Long) {
        // Failed requests are ignored, and the marker keeps its last position until the next
        // 30-second tick.
        Api.getBusLastLocation( tripInstanceId) { success, geoPoint ->
            if (success)
                updateBusMarker(geoPoint)
        }
    }
}
