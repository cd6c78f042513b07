/*
 * Lists user profiles with photo, first name and a tick on selected ones, in multi-select or
 * single-select mode. Selection lives in each Profile's isSelected, so binds redraw from the model
 * and getSelectedProfiles reads it back. Row clicks change selection and then call selectListener.
 * The public select methods change selection without calling it.
 */
package b12.b12.adapters.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions
import b12.b12.models.user.Profile

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

/**
 * multiSelect is fixed for the adapter's lifetime, and selectListener may be null, in which case
 * clicks only change selection.
 */
class ProfileSelectionAdapter(private val profiles: List<Profile>,
                              val multiSelect: Boolean,
                              val selectListener: (() -> Unit)?) : RecyclerView.Adapter<ProfileSelectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false))
    }

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Extensions.notNull(profiles[position]) {
            Picasso.get().load(it.profilePictureUrl)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(holder.ivImage)

            holder.txtName.text = it.firstName

            holder.selectedView.visibility = when (it.isSelected) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // In single-select mode, with row 0 selected, tapping row 2 clears all rows with a
            // full redraw, then selects row 2. Tapping row 0 again changes nothing and does not
            // call the listener.
            holder.itemView.setOnClickListener { _ ->
                if (multiSelect) {
                    profileSelectChange(position)
                    selectListener?.invoke()
                } else if (!it.isSelected) {
                    unselectAllProfiles()
                    selectProfile(position)
                    selectListener?.invoke()
                }

            }
        }

    }

    fun profileSelectChange(position: Int) {
        this.profiles[position].isSelected = !this.profiles[position].isSelected
        notifyItemChanged(position)
    }

    fun getSelectedProfiles() : List<Profile> = profiles.filter { it.isSelected }

    /**
     * Notifies the whole data set because every row may change.
     */
    fun selectAllProfiles() {
        profiles.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun unselectAllProfiles() {
        profiles.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Only sets the flag, unlike profileSelectChange, so repeat calls leave the row selected.
     */
    fun selectProfile(position: Int) {
        this.profiles[position].isSelected = true
        notifyItemChanged(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage = itemView.findViewById<CircleImageView>(R.id.iv_image)
        val txtName = itemView.findViewById<TextView>(R.id.txt_name)
        val selectedView = itemView.findViewById<ImageView>(R.id.selected_view)
    }
}
