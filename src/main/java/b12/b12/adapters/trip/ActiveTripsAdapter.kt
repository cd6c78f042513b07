/*
 * Shows one row for each active bus trip: the user's thumbnail picture, first name, a status line
 * with a matching icon, and a map button. onCreateViewHolder inflates item_user_active_trip, and
 * the ViewHolder looks up its views once. onBindViewHolder then fills those cached views for the
 * item at the given position. The numeric status in activeTripInfo is matched against the
 * companion constants to pick the text and icon, and tapping the map button opens MapActivity with
 * the whole trip passed as JSON.
 */
package b12.b12.adapters.trip

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.activities.busTrips.MapActivity
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.Utils
import b12.b12.models.trip.ActiveTrip

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class ActiveTripsAdapter(
    var context: Activity,
    private var activeTrips: List<ActiveTrip>
) : RecyclerView.Adapter<ActiveTripsAdapter.ViewHolder>() {

    /**
     * Status codes as they appear in activeTripInfo.status. Only these seven values have a branch
     * in onBindViewHolder.
     */
    companion object {
        const val TRACKING_STATUS_STARTED = 1
        const val TRACKING_STATUS_NEARBY = 2
        const val TRACKING_STATUS_ARRIVED_HOME = 3
        const val TRACKING_STATUS_ARRIVED_SCHOOL = 4
        const val TRACKING_STATUS_STUDENT_ON_BOARDED = 5
        const val TRACKING_STATUS_STUDENT_OFF_BOARDED = 6
        const val TRACKING_STATUS_LEFT_WITHOUT_STUDENT = 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_user_active_trip, parent, false)

        return ViewHolder(view)
    }

    /**
     * The count is the size of the list given at construction, and nothing in this class replaces
     * that list.
     */
    override fun getItemCount(): Int {
        return activeTrips.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every view in the row is set again on each bind, because holders are recycled between
        // positions.
        Extensions.notNull(activeTrips[position]) { activeTrip ->
            holder.ivProfilePicture.let {
                Picasso.get().load(activeTrip.user.profilePictureThumbnailUrl)
                    .placeholder(R.drawable.ic_profile_placeholder).into(it)
            }
            holder.txtName.text = activeTrip.user.firstName

            // The button shows only when the tenant enables maps and the Play services check also
            // returns true. If either is false it is GONE and takes no space in the row.
            holder.btnCheckMap.visibility =
                if (activeTrip.tenant.isMapEnabled && Utils.isGooglePlayServicesAvailable(
                        context
                    ))
                    View.VISIBLE
                else
                    View.GONE

            // The listener captures this bind's activeTrip, so after recycling a tap opens the
            // trip now at this position. The trip is serialized with Gson under the key
            // selected_trip, so any reader of this extra needs that key and the ActiveTrip JSON
            // shape.
            holder.btnCheckMap.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        MapActivity::class.java
                    ).putExtra("selected_trip", Gson().toJson(activeTrip))
                )
            }

            // For example, status 2 gives bus_is_nearby with ic_bus_near_home. Several codes share
            // icons: 1, 5 and 7 use ic_bus_in_route, and 3 and 6 use ic_bus_arrived_home. A value
            // outside 1 to 7 matches no branch, so the text and icon stay as the holder's previous
            // bind left them.
            when (activeTrip.activeTripInfo.status) {
                TRACKING_STATUS_STARTED -> {
                    holder.txtStatus.text = context.getString(R.string.bus_trip_started)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_in_route)
                }

                TRACKING_STATUS_NEARBY -> {
                    holder.txtStatus.text = context.getString(R.string.bus_is_nearby)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_near_home)
                }

                TRACKING_STATUS_ARRIVED_HOME -> {
                    holder.txtStatus.text = context.getString(R.string.bus_arrived_home)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_arrived_home)
                }

                TRACKING_STATUS_ARRIVED_SCHOOL -> {
                    holder.txtStatus.text = context.getString(R.string.bus_arrived_school)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_arrived_school)
                }
                TRACKING_STATUS_STUDENT_ON_BOARDED -> {
                    holder.txtStatus.text = context.getString(R.string.student_on_boarded)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_in_route)
                }
                TRACKING_STATUS_STUDENT_OFF_BOARDED -> {
                    holder.txtStatus.text = context.getString(R.string.student_off_boarded)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_arrived_home)
                }
                TRACKING_STATUS_LEFT_WITHOUT_STUDENT -> {
                    holder.txtStatus.text = context.getString(R.string.left_without_student)
                    holder.ivStatus.setImageResource(R.drawable.ic_bus_in_route)
                }
            }
        }
    }

    /**
     * Each holder keeps a reference to its adapter because this is an inner class.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)
        val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
        val ivProfilePicture: CircleImageView = itemView.findViewById(R.id.iv_profilePicture)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
        val btnCheckMap: ImageButton = itemView.findViewById(R.id.btn_checkMap)
    }
}
