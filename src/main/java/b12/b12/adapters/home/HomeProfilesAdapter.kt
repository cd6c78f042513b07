/*
 * Shows Profile entries as rows of R.layout.item_profile, with a picture, a first name and a
 * selection marker. Selection lives in each Profile's isSelected flag, which the row binding
 * reads. deselectAllProfiles and selectProfile change that flag and trigger rebinds. Clicks only
 * report the profile and its position; they do not change the selection themselves.
 */
package b12.b12.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.user.Profile

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class HomeProfilesAdapter(
    private var profiles: List<Profile>,
    val clickListener: ((profile: Profile, position: Int) -> Unit)
) : RecyclerView.Adapter<HomeProfilesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeProfilesAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_profile, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return profiles.count()
    }

    override fun onBindViewHolder(holder: HomeProfilesAdapter.ViewHolder, position: Int) {
        notNull(profiles[position]) { profile ->
            if (!profile.profilePictureUrl.isNullOrBlank())
                // The placeholder shows while the picture loads.
                Picasso.get().load(profile.profilePictureUrl).placeholder(R.drawable.ic_profile_placeholder).into(holder.ivImage)
            else // a null path cancels a recycled row's load and shows the placeholder
                Picasso.get().load(null as String?).placeholder(R.drawable.ic_profile_placeholder).into(holder.ivImage)
            holder.txtName.text = profile.firstName
            // The marker follows isSelected on every bind, so it can only change through a rebind.
            holder.selectedView.visibility = if (profile.isSelected) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener {
                clickListener.invoke(profile, position)
            }
        }
    }

    /**
     * Clears every flag and then redraws rows 0 through size - 1. For 4 profiles, that is
     * notifyItemRangeChanged(0, 4).
     */
    fun deselectAllProfiles(){
        for (profile in profiles) {
            profile.isSelected = false
        }
        notifyItemRangeChanged(0, profiles.size)
    }

    /**
     * Sets only this flag and leaves the others as they are. Single selection therefore needs
     * deselectAllProfiles first. A position outside the list throws IndexOutOfBoundsException.
     */
    fun selectProfile(position: Int){
        profiles[position].isSelected = true
        notifyItemChanged(position)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: CircleImageView = itemView.findViewById(R.id.iv_image)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
        val selectedView: ImageView = itemView.findViewById(R.id.selected_view)
    }
}
