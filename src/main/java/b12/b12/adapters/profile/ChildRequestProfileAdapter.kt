/*
 * Shows tenant sub-profiles as rows with photo, full name and, for selected rows, a spinner of the
 * tenant gates. Selection and the chosen gate are stored on the TenantSubProfile objects
 * themselves, so each bind redraws from the model and getSelectedProfiles reads the result back. A
 * row click toggles selection through profileSelectChange only when isRequestAllowed is true.
 * Otherwise it shows a toast, and such rows are drawn dimmed.
 */
package b12.b12.adapters.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.setOnItemSelectedListener
import b12.b12.models.childPickupRequest.TenantGate
import b12.b12.models.childPickupRequest.TenantSubProfile

import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The context is used for the toast and for each spinner adapter, and the one tenantGates list
 * feeds every row's spinner.
 */
class ChildRequestProfileAdapter(var context: Context, private val profiles: List<TenantSubProfile>,
                                 val tenantGates: List<TenantGate>) : RecyclerView.Adapter<ChildRequestProfileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_child_request_profile, parent, false))
    }

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Extensions.notNull(profiles[position]) {
            Picasso.get().load(it.profilePictureThumbnailUrl)
                    .placeholder(b12.b12.R.drawable.ic_profile_placeholder)
                    .into(holder.ivImage)

            holder.txtName.text = it.fullName

            // The tick and the gate spinner both follow isSelected, so a gate can only be picked
            // on a selected row.
            holder.selectedView.visibility = when (it.isSelected) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            holder.spGate.visibility = when (it.isSelected) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // The listener is set again on each bind because holders are recycled, and it captures
            // this bind's profile and position.
            holder.itemView.setOnClickListener { _ ->
                if (it.isRequestAllowed) {
                    profileSelectChange(position)
                } else {
                    Toast.makeText(context, context.getString(R.string.cannot_request_child), Toast.LENGTH_LONG).show()
                }
            }

            // The adapter is set before selectedIndex below, since that index points into its
            // items.
            holder.spGate.setAdapter(MaterialSpinnerAdapter(context, (tenantGates)))

            // The user's pick is written straight into the model, so it travels with the objects
            // that getSelectedProfiles returns.
            holder.spGate.setOnItemSelectedListener<TenantGate> { _, _, _, item -> it.selectedGate = item }

            // Every bind shows the profile's gate (the server's, or the one the user picked), so a
            // rebound row keeps it; a gate not in the list becomes the first. With no gates, the
            // selected gate is left as it was.
            if (tenantGates.isNotEmpty()) {
                holder.spGate.selectedIndex = tenantGates.indexOf(it.selectedGate).coerceAtLeast(0)
                // With gates [A, B] and selectedGate B, the index is 1 and B is written back
                // unchanged. With selectedGate null, indexOf gives -1, which is coerced to 0, and
                // A is stored so the model matches the spinner.
                it.selectedGate = tenantGates[holder.spGate.selectedIndex]
            }

            // Both branches set alpha because a recycled view keeps whatever value the last bind
            // gave it.
            if (it.isRequestAllowed) {
                holder.itemView.alpha = 1F
            } else {
                holder.itemView.alpha = 0.4F
            }
        }

    }

    /**
     * Flips selection in the model and redraws only that row, which rebinds it with its gate.
     */
    fun profileSelectChange(position: Int) {
        this.profiles[position].isSelected = !this.profiles[position].isSelected
        notifyItemChanged(position)
    }

    /**
     * Keeps list order and returns the same model objects, each still carrying its selectedGate.
     */
    fun getSelectedProfiles(): List<TenantSubProfile> = profiles.filter { it.isSelected }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage = itemView.findViewById<CircleImageView>(R.id.iv_image)
        val txtName = itemView.findViewById<TextView>(R.id.txt_name)
        val selectedView = itemView.findViewById<ImageView>(R.id.selected_view)
        val spGate = itemView.findViewById<MaterialSpinner>(R.id.sp_gate)
    }
}
