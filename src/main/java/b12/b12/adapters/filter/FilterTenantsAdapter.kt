/*
 * Shows subscription tenants as rows with a logo, name and selection mark, and passes each tap to
 * clickListener with that row's position. Selection state lives in each Subscription's isSelected
 * field, not in the adapter. The caller changes it through deselectAllTenants and selectTenant,
 * which change the list and ask the RecyclerView to redraw. Calling deselectAllTenants before
 * selectTenant leaves exactly one row marked.
 */
package b12.b12.adapters.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.user.Subscription

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class FilterTenantsAdapter(
    private var tenants: List<Subscription>,
    val clickListener: (Subscription, Int) -> Unit
) : RecyclerView.Adapter<FilterTenantsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount() = tenants.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        tenants[position].notNull { tenant ->
            Picasso.get().load(tenant.tenantLogoUrlThumbnail).placeholder(R.drawable.ic_profile_placeholder).into(holder.ivImage)
            holder.txtName.text = tenant.tenantName
            // Both branches set visibility, because a reused row may still show the mark from an
            // earlier tenant.
            holder.selectedView.visibility = if (tenant.isSelected) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener {
                // The position is the one captured when this row was bound, and that is what
                // clickListener receives.
                clickListener(tenant, position)
            }
        }
    }

    fun deselectAllTenants(){
        tenants.forEach {
            it.isSelected = false
        }

        // Every row is rebound so all marks disappear; an empty list gives a zero-length range.
        notifyItemRangeChanged(0, tenants.size)
    }

    fun selectTenant(position: Int){
        // The position must be in 0 until tenants.size, or the lookup throws.
        tenants[position].isSelected = true
        notifyItemChanged(position)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivImage: CircleImageView = itemView.findViewById(R.id.iv_image)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
        val selectedView: ImageView = itemView.findViewById(R.id.selected_view)
    }

}
